/*
 * Displays a user's posts in a RecyclerView. Each row shows the avatar, name, time, rich text
 * content with a topic tag, an image preview, and comment, favorite and like counts.
 * createBlogView inflates one row layout per holder and stores the parent's Context in a shared
 * field that bind, the span builders and every click handler use, so a holder must be created
 * before any bind. BlogView.bind fills a row from items by position and chooses between an
 * original post and a repost. It also wires taps to the detail screen, to the author's page, or to
 * favorite and like requests whose results update the item and the row in place.
 */
package com.lanvilor.tao.community.uc;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.topic.TopicDetailActivity;
import com.lanvilor.tao.community.topic.span.HighlightMovementMethod;
import com.lanvilor.tao.community.topic.span.MentionClickListener;
import com.lanvilor.tao.community.topic.span.MentionSpan;
import com.lanvilor.tao.community.topic.span.SpanTextBuilder;
import com.lanvilor.tao.community.topic.span.TopicTagClickListener;
import com.lanvilor.tao.community.topic.span.TopicTagSpan;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.entity.UserWeiboListEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CommunityUCAdapter extends RecyclerView.Adapter {
    /**
     * Set from the parent view in createBlogView and read by bind, the span builders and all click
     * handlers; it stays null until the first holder is created.
     */
    private Context context;
    /**
     * Package-private and held by reference: setItems replaces it, addItems appends to it, and
     * bind reads it by position.
     */
    List<UserWeiboListEntity.DataBean.ItemsBean> items;

    public CommunityUCAdapter(List<UserWeiboListEntity.DataBean.ItemsBean> items) {
        // A null list becomes an empty ArrayList, so getItemCount and addItems do not start from
        // null; a non-null list is kept as given rather than copied, so the caller's later changes
        // show through.
        this.items = items == null ? new ArrayList<UserWeiboListEntity.DataBean.ItemsBean>() : items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same layout and holder type.
        return createBlogView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createBlogView is the only holder factory in this adapter.
        bindBlogView((BlogView) holder, position);
    }

    public BlogView createBlogView(ViewGroup parent, int viewType) {
        // Storing the context here is what later binds and clicks depend on; binding before any
        // holder exists would find it null.
        context = parent.getContext();
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        BlogView blogView = new BlogView(LayoutInflater.from(context).inflate(R.layout.rv_item_community_uc, parent, false));
        return blogView;
    }

    public void bindBlogView(BlogView holder, int position) {
        holder.bind(position);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the whole list and redraws every row; null is treated as empty, as in the
     * constructor.
     */
    public void setItems(List<UserWeiboListEntity.DataBean.ItemsBean> items) {
        this.items = items == null ? new ArrayList<UserWeiboListEntity.DataBean.ItemsBean>() : items;
        notifyDataSetChanged();
    }

    public void addItems(List<UserWeiboListEntity.DataBean.ItemsBean> items) {
        this.items.addAll(items);
        // The inserted range starts at the old size: 10 rows plus 5 new gives
        // notifyItemRangeInserted(10, 5). The following notifyDataSetChanged then refreshes all
        // rows as well.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, filled by ButterKnife in the constructor, and populates them in bind;
     * as an inner class it reads the adapter's items and context.
     */
    public class BlogView extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_rv_item_community_uc_header)
        ImageView ivRvItemCommunityUcHeader;
        @BindView(R.id.tv_rv_item_community_uc_name)
        TextView tvRvItemCommunityUcName;
        @BindView(R.id.tv_rv_item_community_uc_time)
        TextView tvRvItemCommunityUcTime;
        @BindView(R.id.tv_rv_item_community_uc_content)
        TextView tvContent;
        @BindView(R.id.tv_rv_item_community_uc_reply)
        TextView tvRvItemCommunityUcReply;
        @BindView(R.id.iv_rv_item_community_uc_reply)
        ImageView ivRvItemCommunityUcReply;
        @BindView(R.id.iv_rv_item_community_uc_love)
        ImageView ivRvItemCommunityUcLove;
        @BindView(R.id.iv_rv_item_community_uc_zan)
        ImageView ivRvItemCommunityUcZan;
        @BindView(R.id.tv_rv_item_community_uc_zan)
        TextView tvRvItemCommunityUcZan;
        @BindView(R.id.rl_rv_item_community_uc_img)
        RelativeLayout rlImg;
        @BindView(R.id.iv_rv_item_community_uc_img)
        ImageView ivRvItemCommunityUcImg;
        @BindView(R.id.tv_rv_item_community_uc_content_turn)
        TextView tvContentTurn;
        @BindView(R.id.tv_rv_item_community_uc_img_size)
        TextView tvRvItemCommunityUcImgSize;


        public BlogView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // position must lie within items. The item is final so the click listeners below
            // capture it and change its fields in place.
            final UserWeiboListEntity.DataBean.ItemsBean item = items.get(position);
            String tag = "#" + item.getTname() + "#";
            // Built on every bind but appended only in some cases below. For a topic name Food the
            // text is #Food#, with one span from 0 to 6; the appends check getTname before using
            // it.
            final SpannableString tagSpan = buildLinkSpan(tag, item.getTid(), 0);
            com.bumptech.glide.Glide.with(context).load(item.getIcon()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading)
                    .circleCrop()).into(ivRvItemCommunityUcHeader);
            tvRvItemCommunityUcName.setText(item.getNickName());
            tvRvItemCommunityUcTime.setText(item.getCtime());
            // Collects the main text: the parsed content first, then the topic tag for an original
            // post.
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            // Any exception while building the content span is printed and skipped, so the row
            // still shows the tag and the rest of its fields.
            try {
                SpannableString spannableStringBuilder = SpanTextBuilder.buildSpannable(2,
                        context, tvContent, item.getContent());
                if (spannableStringBuilder != null) {
                    spannableString.append(spannableStringBuilder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // isTurn 0 marks an original post; any other value is handled as a repost whose images
            // and text come from getTurnData.
            if (item.getIsTurn() == 0 && item.getTname() != null) {
                spannableString.append(tagSpan);
            }
            if (item.getIsTurn() == 0) {
                final List<String> images = item.getImages();
                if (images != null && images.size() > 0) {
                    // The counter shows how many images there are, while only the first is loaded
                    // as the preview.
                    tvRvItemCommunityUcImgSize.setText("" + images.size());
                    com.bumptech.glide.Glide.with(context).load(images.get(0))
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                            .into(ivRvItemCommunityUcImg);
                }
                // Visibility is set on every bind because holders are reused; a row last bound as
                // a repost would otherwise keep showing its repost text.
                tvContentTurn.setVisibility(View.GONE);
                rlImg.setVisibility(images != null && images.size() > 0 ? View.VISIBLE : View.GONE);
            } else {
                SpannableStringBuilder spur = new SpannableStringBuilder();
                // In a repost, the images, author mention and content in the second text view all
                // come from the reposted post, not from item.
                final List<String> images = item.getTurnData().getImages();
                if (images != null && images.size() > 0) {
                    rlImg.setVisibility(View.VISIBLE);
                    ivRvItemCommunityUcImg.setVisibility(View.VISIBLE);
                    // The mention and the topic tag are added only when the reposted post has
                    // images. A nickname Ann with uid 42 gives "@Ann : " before the content, with
                    // the span over "@Ann" and "42" passed on as the user id.
                    final SpannableString ser = buildTagSpan("@" + item.getTurnData().getNickName(), "" + item.getTurnData().getUid(), 0);
                    spur.append(ser);
                    spur.append(" : ");
                    tvRvItemCommunityUcImgSize.setText("" + images.size());
                    com.bumptech.glide.Glide.with(context).load(images.get(0))
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                            .into(ivRvItemCommunityUcImg);
                } else {
                    // With no images the preview area is hidden, so a recycled row's old counter
                    // and image stay out of sight.
                    rlImg.setVisibility(View.GONE);
                }
                // An exception from the builder is printed, and the view then shows only the
                // mention prefix and tag, if any.
                try {
                    SpannableString spannableStringBUidler = SpanTextBuilder.buildSpannable(2,
                            context, tvContentTurn, item.getTurnData().getContent());
                    spur.append(spannableStringBUidler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (images != null && images.size() > 0 && item.getTname() != null) {
                    spur.append(tagSpan);
                }
                tvContentTurn.setVisibility(View.VISIBLE);
                tvContentTurn.setText(spur);
                // Uses the same pair of color resource ids as the main text below.
                tvContentTurn.setMovementMethod(new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW));
                tvContentTurn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // Tapping the repost text opens the reposted post's detail by its wid, but
                        // only when it has images; otherwise the tap does nothing.
                        if (images != null && images.size() > 0) {
                            Intent intent = new Intent(context, TopicDetailActivity.class);
                            intent.putExtra("wid", item.getTurnData().getWid());
                            context.startActivity(intent);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            // The main text and the listeners below are set after both branches, so they apply to
            // originals and reposts alike.
            tvContent.setText(spannableString);
            tvContent.setMovementMethod(new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW));
            //isKeep 0 未收藏 1 收藏

            com.bumptech.glide.Glide.with(context).load(item.getIsKeep() == 0 ? R.mipmap.topic_comment_love : R.mipmap.topic_comment_inlove).into(ivRvItemCommunityUcLove);
            tvRvItemCommunityUcReply.setText("" + item.getComments());
            tvRvItemCommunityUcZan.setText("" + item.getLikes());
            // isLike 0 selects the normal icon and deep_9_color text; any other value selects the
            // active icon and deep_main_color.
            com.bumptech.glide.Glide.with(context).load(item.getIsLike() == 0 ? R.mipmap.topic_comment_zan_normal : R.mipmap.topic_comment_zan).into(ivRvItemCommunityUcZan);
            tvRvItemCommunityUcZan.setTextColor(item.getIsLike() == 0 ? context.getResources().getColor(R.color.deep_9_color) : context.getResources().getColor(R.color.deep_main_color));
            // The content text and the whole row open the same detail screen, passing item's wid
            // under the key wid.
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    intent.putExtra("wid", item.getWid());
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    intent.putExtra("wid", item.getWid());
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            ivRvItemCommunityUcReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    intent.putExtra("wid", item.getWid());
                    // The reply icon adds two 0/1 flags derived from the counts: 0 comments and 4
                    // likes give hasComment 0 and hasZan 1.
                    intent.putExtra("hasComment", item.getComments() > 0 ? 1 : 0);
                    intent.putExtra("hasZan", item.getLikes() > 0 ? 1 : 0);
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            ivRvItemCommunityUcHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The avatar and the name both open the author's page, passing item's uid
                    // under the key uid.
                    Intent intent = new Intent(context, CommunityUCActivity.class);
                    intent.putExtra("uid", item.getUid());
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            tvRvItemCommunityUcName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    Intent intent = new Intent(context, CommunityUCActivity.class);
                    intent.putExtra("uid", item.getUid());
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            ivRvItemCommunityUcLove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The second argument is the requested state: 1 to favorite when isKeep is 0,
                    // otherwise 0 to unfavorite.
                    CommunityService.getInstance().favoriteWeibo(item.getWid(), item.getIsKeep() == 0 ? 1 : 0,
                            new Subscriber<ResponseState>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed request only prints the error; the item and its
                                    // icon stay unchanged.
                                    e.printStackTrace();
                                }

                                @Override
                                public void onNext(ResponseState responseState) {
                                    onLoveResult(responseState);
                                }

                                public void onLoveResult(ResponseState responseState) {
                                    // Flips isKeep whenever a response arrives, without reading
                                    // its state, then redraws the icon and shows a toast chosen by
                                    // the new value.
                                    item.setIsKeep(item.getIsKeep() == 0 ? 1 : 0);
                                    com.bumptech.glide.Glide.with(context).load(item.getIsKeep() == 0 ? R.mipmap.topic_comment_love :
                                            R.mipmap.topic_comment_inlove).into(ivRvItemCommunityUcLove);
                                    Toast.makeText(context, item.getIsKeep() == 0 ? "取消收藏" : "收藏成功!", Toast
                                            .LENGTH_SHORT).show();
                                }
                            });
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            ivRvItemCommunityUcZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Passes 1 whatever the current isLike value is; the row flips its own state
                    // only after a successful response.
                    CommunityService.getInstance().toggleLike(item.getWid(), 1,
                            new Subscriber<ResponseState>() {
                                @Override
                                public void onCompleted() {

                                }

                                // Errors are ignored, so a failed request leaves the like state,
                                // count and icon as they were.
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(ResponseState responseState) {
                                    onZanResult(responseState);
                                }

                                public void onZanResult(ResponseState responseState) {
                                    // State 0 is treated as success. isLike then flips and the
                                    // count follows it: isLike 0 with 5 likes becomes isLike 1
                                    // with 6, and isLike 1 with 6 becomes 0 with 5.
                                    if (responseState.getState() == 0) {
                                        item.setIsLike(item.getIsLike() == 0 ? 1 : 0);
                                        item.setLikes(item.getIsLike() == 0 ? item.getLikes() - 1 : item.getLikes() +
                                                1);
                                        tvRvItemCommunityUcZan.setText("" + item.getLikes());
                                        com.bumptech.glide.Glide.with(context).load(item.getIsLike() == 0 ? R.mipmap.topic_comment_zan_normal
                                                : R.mipmap.topic_comment_zan).into(ivRvItemCommunityUcZan);
                                        tvRvItemCommunityUcZan.setTextColor(item.getIsLike() == 0 ?
                                                context.getResources().getColor(R.color.deep_9_color) : context
                                                .getResources().getColor(R.color.deep_main_color));
                                    }
                                }
                            });
                    NBSEventTraceEngine.onClickEventExit();
                }
            });


        }
    }

    /**
     * Puts one mention span over the whole string. userId goes to MentionClickListener.
     */
    private SpannableString buildTagSpan(String text, String userId, int color) {
        // color is passed on to MentionSpan unchanged; the one caller in this adapter passes 0.
        SpannableString spannableString = new SpannableString(text);
        MentionSpan mentionSpan = new MentionSpan(new MentionClickListener(context, spannableString, userId), color);
        // The span covers the whole string, from 0 to its length; SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either end outside it.
        spannableString.setSpan(mentionSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Built like buildTagSpan, but it attaches a topic span whose listener gets the numeric topic
     * id. It reads context, so a holder must have been created before it runs.
     */
    private SpannableString buildLinkSpan(String text, int topicId, int color) {
        SpannableString spannableString = new SpannableString(text);
        TopicTagSpan topicTagSpan = new TopicTagSpan(new TopicTagClickListener(context, spannableString, topicId), color);
        spannableString.setSpan(topicTagSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
