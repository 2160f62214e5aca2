/*
 * Drives a RecyclerView feed of community recommendations in which each TopicRecommendEntity's
 * item type picks the row: an auto-turning banner, a post card, a horizontal user strip, a
 * two-column chosen grid with a change button, a horizontal topic strip or a topic header. The
 * entity list is the shared state that the add, insert and remove methods change before sending
 * RecyclerView notifications. onCreateViewHolder stores the parent's Context, which binding, span
 * building and every click listener then use for Glide loads and activity starts, so none of them
 * may run before a holder is created. Post cards flip favourite and like state through
 * CommunityService, and the grid pages through CommunityService using changeType and cateId.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lanvilor.deeplibrary.AutoScaleHeightImageView;
import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.WebActivity;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.topic.RecUserAllActivity;
import com.lanvilor.tao.community.topic.TopicDetailActivity;
import com.lanvilor.tao.community.topic.span.HighlightMovementMethod;
import com.lanvilor.tao.community.topic.span.MentionClickListener;
import com.lanvilor.tao.community.topic.span.MentionSpan;
import com.lanvilor.tao.community.topic.span.SpanTextBuilder;
import com.lanvilor.tao.community.topic.span.TopicTagClickListener;
import com.lanvilor.tao.community.topic.span.TopicTagSpan;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.decoration.layout.SpacingItemDecoration;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.main.fragment.topic.entity.CatePageChosen;
import com.lanvilor.tao.main.fragment.topic.entity.CommunityPicture;
import com.lanvilor.tao.main.fragment.topic.entity.RecBanner;
import com.lanvilor.tao.main.fragment.topic.entity.RecContentBlog;
import com.lanvilor.tao.main.fragment.topic.entity.RecContentUser;
import com.lanvilor.tao.main.fragment.topic.entity.TopicAll;
import com.lanvilor.tao.main.fragment.topic.entity.TopicDetail;
import com.lanvilor.tao.main.fragment.topic.entity.TopicRecommendEntity;
import com.lanvilor.tao.util.glideutils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

class TopicRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null: both the constructor and setEntities turn null into an empty list. A non-null
     * list from the caller is stored by reference, so changes made here show up in the caller's
     * list and the other way round.
     */
    private List<TopicRecommendEntity> entities;
    /**
     * Pages of the banner row, taken from the first banner entity that gets bound; while null the
     * banner has not been set up. It is never reset, so later binds, including after setEntities,
     * keep the first banner's pages and click handling.
     */
    private List<RecBanner> banners;
    private Context context;
    /**
     * Index of the last entity when the adapter was built, e.g. 3 entities give 2 and an empty
     * list gives -1; no other method updates it.
     */
    private int lastIndex = -1;
    /**
     * Single grid adapter for the chosen row, created on the first type 7 bind and kept; later
     * binds only swap its items, and the change button's callbacks write to it.
     */
    private TopicRecommendGreatAdapter greatAdapter;
    /**
     * Page count from the most recently bound chosen grid; starts at 1 and caps the page the
     * change button requests.
     */
    private int pageTotal = 1;
    /**
     * Page the next change tap will request: set to one past the bound page and advanced after
     * each successful fetch.
     */
    private int currentPage;
    /**
     * Selects the service used for the chosen grid: 11 calls fetchTopicChosen, 12 calls
     * fetchCateChosen, and any other value makes the button do nothing.
     */
    private int changeType;
    /**
     * Category id sent with both chosen-grid fetches; it is read when the button is tapped, so
     * setting it after binding still takes effect.
     */
    private int cateId;
    /**
     * Passed to the grid adapter only when that adapter is created, so it must be set before the
     * first chosen row is bound; -1 until set.
     */
    private int greatPosition = -1;

    /**
     * Accepts null as an empty feed. No notification is sent because no RecyclerView can be
     * observing the adapter yet.
     */
    public TopicRecommendAdapter(List<TopicRecommendEntity> entities) {
        this.entities = entities == null ? new ArrayList<TopicRecommendEntity>() : entities;
        lastIndex = this.entities.size() - 1;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    /**
     * Replaces the whole list and rebinds every row. The banner and the grid adapter survive, so a
     * new banner entity does not rebuild the banner, while the grid's items and paging are reread
     * on its next bind.
     */
    public void setEntities(List<TopicRecommendEntity> entities) {
        this.entities = entities == null ? new ArrayList<TopicRecommendEntity>() : entities;
        notifyDataSetChanged();
        onEntitiesChanged();
    }

    /**
     * Only accepts an existing index, 0 to size-1; a negative pos or pos equal to size returns
     * without change, so appending goes through addEntity. Besides the insertion it marks every
     * row from pos to the end as changed, e.g. with 5 entities and pos 2 the list grows to 6 and
     * rows 2 through 5 (6-2 = 4 rows) are rebound.
     */
    public void insertEntity(int pos, TopicRecommendEntity entity) {
        if (pos < 0 || pos >= entities.size())
            return;
        entities.add(pos, entity);
        notifyItemInserted(pos);
        notifyItemRangeChanged(pos, entities.size() - pos);
        onEntitiesChanged();
    }

    /**
     * Reads the size before adding, so pos is the index the new entity lands at, e.g. 4 for a list
     * that held 4.
     */
    public void addEntity(TopicRecommendEntity entity) {
        int pos = entities.size();
        entities.add(entity);
        notifyItemInserted(pos);
        onEntitiesChanged();
    }

    // Hook called after the data changes; does nothing at present.
    private void onEntitiesChanged() {
    }

    /**
     * Adds ents at the end; the inserted range starts at the old size, e.g. 10 entities plus 3
     * gives start 10, count 3. A full data-set change is sent right after, so every row is rebound
     * as well. A null ents makes addAll throw.
     */
    public void appendEntities(List<TopicRecommendEntity> ents) {
        entities.addAll(ents);
        notifyItemRangeInserted(entities.size() - ents.size(), ents.size());
        notifyDataSetChanged();
        onEntitiesChanged();
    }

    /**
     * Checks pos like insertEntity, but addAll places ents at the end of the list rather than at
     * pos. The notifications follow that: an insertion at the old size, then a change from pos to
     * the old last row. With 8 entities, pos 3 and 2 new ones, the list becomes 10, rows 8-9 are
     * inserted and rows 3-7 (10-3-2 = 5 rows) are rebound. onEntitiesChanged is not called here.
     */
    public void insertEntities(int pos, List<TopicRecommendEntity> ents) {
        if (pos < 0 || pos >= entities.size())
            return;
        entities.addAll(ents);
        notifyItemRangeInserted(entities.size() - ents.size(), ents.size());
        notifyItemRangeChanged(pos, entities.size() - pos - ents.size());
    }

    /**
     * After removal the size equals the index the removed item had, which is why size is the
     * position notified: 5 entities remove index 4 and notify 4. An empty list makes remove(-1)
     * throw.
     */
    public void removeLastEntity() {
        entities.remove(entities.size() - 1);
        notifyItemRemoved(entities.size());
        onEntitiesChanged();
    }

    /**
     * pos must be a valid index or remove throws. Only the removal is notified; rows after pos
     * move up without being rebound, and their click listeners capture entity objects, not adapter
     * positions.
     */
    public void removeEntity(int pos) {
        entities.remove(pos);
        notifyItemRemoved(pos);
        onEntitiesChanged();
    }

    /**
     * Computes the new index after adding, as size-1, which is the same index addEntity captures
     * before adding.
     */
    public void appendEntity(TopicRecommendEntity ent) {
        entities.add(ent);
        notifyItemInserted(entities.size() - 1);
        onEntitiesChanged();
    }

    /**
     * onLoadStart and onLoadFinish have empty bodies; calling them changes nothing.
     */
    public void onLoadStart() {
    }

    public void onLoadFinish() {
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored on every create, so the field holds the Context of the latest parent; binding,
        // span building and listeners all read this field rather than the holder's view.
        context = parent.getContext();
        // Stays null for a type not listed below, so every entity's item type must be one of the
        // six handled values.
        RecyclerView.ViewHolder holder = null;
        // 1: banner, 2: blog, 3: users, 7: chosen grid, 12: topic list, 13: topic header
        switch (viewType) {
            case 1:
                holder = new BannerViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_item_topic_rec_header_banner, parent, false));
                break;
            case 2:
                holder = new TopicRecommendBlog(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_item_topic_rec_blog, parent, false));
                break;
            case 3:
                holder = new TopicRecommendUser(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_item_topic_rec_user, parent, false));
                break;
            case 7:
                holder = new TopicRecommendGreat(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_item_topic_rec_great, parent, false));
                break;
            case 12:
                holder = new TopicRecommendHeader2(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_item_topic_rec_header_2, parent, false));
                break;
            case 13:
                holder = new TopicRecommendHeader3(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_item_topic_rec_header_3, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Wraps the whole text in one MentionSpan whose click listener gets the same SpannableString
     * and the user id. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span. It
     * reads the context field, so it only works after a holder has been created.
     */
    private SpannableString createMentionSpan(String content, String id, int windowId) {
        SpannableString mentionSpan = new SpannableString(content);
        mentionSpan.setSpan(new MentionSpan(new MentionClickListener(context, mentionSpan, id), windowId),
                0, mentionSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mentionSpan;
    }

    /**
     * Same as createMentionSpan but with a TopicTagSpan and a numeric topic id; used for the
     * #topic# mark on post cards.
     */
    private SpannableString createTopicSpan(String content, int id, int windowId) {
        SpannableString topicSpan = new SpannableString(content);
        topicSpan.setSpan(new TopicTagSpan(new TopicTagClickListener(context, topicSpan, id), windowId),
                0, topicSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return topicSpan;
    }

    /**
     * Switches on getItemViewType(position) again and casts holder to the class onCreateViewHolder
     * made for that type, so the two switches must stay in step.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TopicRecommendEntity entity = entities.get(position);
        switch (getItemViewType(position)) {
            case 1:
                // Builds the banner only on the first banner bind; later binds of any banner row,
                // including recycled ones, skip this block and leave the pages and auto-turn
                // running.
                if (banners == null) {
                    banners = entity.getRecBanners();
                    BannerViewHolder bannerHolder = ((BannerViewHolder) holder);
                    // The creator returns a fresh TopicBannerViewHolder per page; the indicator
                    // array gives the unfocused dot first, then the focused one.
                    bannerHolder.banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return newHolder();
                        }

                        public TopicBannerViewHolder newHolder() {
                            return new TopicBannerViewHolder();
                        }
                    }, banners).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                            .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // position is the page index into banners. An "html" banner
                                    // opens WebActivity with the description as the jump URL; a
                                    // "weibo" banner parses the description as a long post id, so
                                    // non-numeric text throws NumberFormatException; any other
                                    // type does nothing. equals is called on the type, so a null
                                    // type throws.
                                    RecBanner recBanner = banners.get(position);
                                    if (recBanner.getType().equals("html")) {
                                        Intent intent = new Intent(context, WebActivity.class);
                                        intent.putExtra("jumpUrl", recBanner.getContent().getDescription());
                                        intent.putExtra("jumpTitle", "社区");
                                        context.startActivity(intent);
                                    } else if (recBanner.getType().equals("weibo")) {
                                        Intent intent = new Intent(context, TopicDetailActivity.class);
                                        intent.putExtra("wid", Long.valueOf(recBanner.getContent().getDescription()));
                                        context.startActivity(intent);
                                    }
                                }
                            })
                            .setScrollDuration(1200);
                    // Pages turn every 2000 ms, each turn animating over the 1200 ms scroll
                    // duration set above.
                    bannerHolder.banner.startTurning(2000L);
                }
                break;
            case 2:
                // topicMark is built even when the topic name is null (it then reads "#null#"),
                // but it is only appended when a name exists. For originals it follows the
                // message; for reposts it goes into the repost block, and only when the repost has
                // a picture.
                final RecContentBlog content = entity.getContentBlog();
                final TopicRecommendBlog blogHolder = ((TopicRecommendBlog) holder);
                //话题
                final SpannableString topicMark = createTopicSpan("#" + content.getTname() + "#", content.getTid(), 0);
                //头像
                Glide.with(context).load(content.getIcon())
                        .apply(new RequestOptions().placeholder(R.drawable.loading).circleCrop())
                        .into(blogHolder.ivTopicDetailHeader);
                //视图
                blogHolder.tvTopicDetailName.setText(content.getNickName());
                blogHolder.tvTopicDetailTime.setText(content.getCtime());
                final SpannableStringBuilder topicSpannableStringBuilder = new SpannableStringBuilder();
                //评论或自己写的动弹（不是转载某动弹的）
                try {
                    // A throw or a null result from SpanTextBuilder leaves the message builder
                    // without the body, while the rest of the card still binds.
                    SpannableString messageSpan = SpanTextBuilder.buildSpannable(2, context, blogHolder.tvTopicDetailMessage, content.getContent());
                    if (messageSpan != null)
                        topicSpannableStringBuilder.append(messageSpan);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (content.getIsTurn() == 0 && content.getTname() != null)
                    topicSpannableStringBuilder.append(topicMark);
                //图片
                if (content.getIsTurn() == 0) {
                    // Original post: the image view is always shown, holding the picture or
                    // nothing, and the repost block is hidden.
                    CommunityPicture origPic = content.getPicture();
                    if (origPic != null) {
                        // Integer division, so the ratio is rounded down and min >= 1 means height
                        // >= width: 800 high by 600 wide gives 1 and gets the circle transform
                        // with the loading placeholder, while 600 by 800 gives 0 and gets the
                        // loading_z placeholder without a transform. A width of 0 throws
                        // ArithmeticException.
                        int min = origPic.getHeight() / origPic.getWidth();
                        if (min > 1 || min == 1) {
                            Glide.with(context).load(origPic.getImgUrl())
                                    .apply(new RequestOptions().placeholder(R.drawable.loading)
                                            .transform(new GlideCircleTransform()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                                    .into(blogHolder.ivTopicDetailImg);
                        } else {
                            Glide.with(context).load(origPic.getImgUrl())
                                    .apply(new RequestOptions().placeholder(R.drawable.loading_z)
                                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                                    .into(blogHolder.ivTopicDetailImg);
                        }
                    } else {
                        // Clearing cancels any Glide load still aimed at this recycled view from
                        // an earlier bind, so an old picture cannot arrive after the drawable is
                        // set to null.
                        Glide.with(context).clear(blogHolder.ivTopicDetailImg);
                        blogHolder.ivTopicDetailImg.setImageDrawable(null);
                    }
                    blogHolder.tvTopicDetailTurn.setVisibility(View.GONE);
                    blogHolder.ivTopicDetailImg.setVisibility(View.VISIBLE);
                } else {
                    // Repost: the block reads "@author : repost text" followed by the topic mark,
                    // and the image view shows the reposted picture when there is one.
                    SpannableStringBuilder turnListBuilder = new SpannableStringBuilder();
                    final CommunityPicture picture = content.getTurnData().getPicture();
                    // The @mention and its separator are only added when the reposted item has a
                    // picture; without one the block holds just the repost text.
                    if (picture != null) {
                        blogHolder.ivTopicDetailImg.setVisibility(View.VISIBLE);
                        turnListBuilder.append(createMentionSpan("@" + content.getTurnData().getNickName(), content.getTurnData().getUid() + "", 0));
                        turnListBuilder.append(" : ");
                        // Same rounded-down height/width choice as for originals.
                        int min = picture.getHeight() / picture.getWidth();
                        if (min > 1 || min == 1) {
                            Glide.with(context).load(picture.getImgUrl())
                                    .apply(new RequestOptions().placeholder(R.drawable.loading)
                                            .transform(new GlideCircleTransform()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                                    .into(blogHolder.ivTopicDetailImg);
                        } else {
                            Glide.with(context).load(picture.getImgUrl())
                                    .apply(new RequestOptions().placeholder(R.drawable.loading_z)
                                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                                    .into(blogHolder.ivTopicDetailImg);
                        }
                    } else {
                        blogHolder.ivTopicDetailImg.setVisibility(View.GONE);
                    }
                    // An exception while building or appending the repost text is caught, leaving
                    // the block with whatever was appended before it.
                    try {
                        turnListBuilder.append(SpanTextBuilder.buildSpannable(2, context, blogHolder.tvTopicDetailTurn,
                                content.getTurnData().getContent()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (picture != null && content.getTname() != null) {
                        turnListBuilder.append(topicMark);
                    }
                    blogHolder.tvTopicDetailTurn.setVisibility(View.VISIBLE);
                    blogHolder.tvTopicDetailTurn.setText(turnListBuilder);
                    blogHolder.tvTopicDetailTurn.setMovementMethod(new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW));
                    // Tapping the repost block opens the reposted item's detail only when that
                    // item has a picture; the listener captures picture, so a picture-less repost
                    // block ignores taps.
                    blogHolder.tvTopicDetailTurn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (picture == null)
                                return;
                            Intent intent = new Intent(context, TopicDetailActivity.class);
                            intent.putExtra("wid", content.getTurnData().getWid());
                            context.startActivity(intent);
                        }
                    });
                }
                // Set for both originals and reposts; for a repost it holds the reposter's own
                // message without the topic mark.
                blogHolder.tvTopicDetailMessage.setText(topicSpannableStringBuilder);
                blogHolder.tvTopicDetailMessage.setMovementMethod(new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW));
                // isKeep 0 shows the empty favourite icon and any other value the filled one;
                // isLike is read the same way for the like icon and count colour below.
                Glide.with(context).load(content.getIsKeep() == 0 ? R.mipmap.topic_comment_love : R.mipmap.topic_comment_inlove)
                        .into(blogHolder.ivTopicRecBlogLove);
                // Counts are turned into text with + "" since setText(int) would treat an int as a
                // string resource id.
                blogHolder.tvTopicRecBlogReply.setText(content.getComments() + "");
                blogHolder.tvTopicRecBlogZan.setText(content.getLikes() + "");
                Glide.with(context).load(content.getIsLike() == 0 ? R.mipmap.topic_comment_zan_normal : R.mipmap.topic_comment_zan)
                        .into(blogHolder.ivTopicRecBlogZan);
                blogHolder.tvTopicRecBlogZan.setTextColor(content.getIsLike() == 0 ? context.getResources().getColor(R.color.deep_9_color)
                        : context.getResources().getColor(R.color.deep_main_color));
                // The message text and the whole row both open the post's detail by wid, the same
                // target the reply icon uses.
                blogHolder.tvTopicDetailMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TopicDetailActivity.class);
                        intent.putExtra("wid", content.getWid());
                        context.startActivity(intent);
                    }
                });
                blogHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TopicDetailActivity.class);
                        intent.putExtra("wid", content.getWid());
                        context.startActivity(intent);
                    }
                });
                blogHolder.ivTopicRecBlogReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TopicDetailActivity.class);
                        intent.putExtra("wid", content.getWid());
                        // The reply icon also passes hasComment and hasZan, each 1 when its count
                        // is above 0, e.g. 3 comments and 0 likes give 1 and 0.
                        intent.putExtra("hasComment", content.getComments() > 0 ? 1 : 0);
                        intent.putExtra("hasZan", content.getLikes() > 0 ? 1 : 0);
                        context.startActivity(intent);
                    }
                });
                // Avatar and nickname both open the author's user page by uid.
                blogHolder.ivTopicDetailHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CommunityUCActivity.class);
                        intent.putExtra("uid", content.getUid());
                        context.startActivity(intent);
                    }
                });
                blogHolder.tvTopicDetailName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CommunityUCActivity.class);
                        intent.putExtra("uid", content.getUid());
                        context.startActivity(intent);

                    }
                });
                blogHolder.ivTopicRecBlogLove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requests the opposite of the current state, 1 when isKeep is 0 and 0
                        // otherwise. Any onNext flips isKeep locally without checking the response
                        // state, then redraws the icon and shows a toast picked by the new value;
                        // onError only prints the trace, so the icon stays as it was.
                        CommunityService.getInstance().favoriteWeibo(content.getWid(), content.getIsKeep() == 0 ? 1 : 0, new Subscriber<ResponseState>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(ResponseState responseState) {
                                content.setIsKeep(content.getIsKeep() == 0 ? 1 : 0);
                                Glide.with(context).load(content.getIsKeep() == 0 ? R.mipmap.topic_comment_love : R.mipmap.topic_comment_inlove)
                                        .into(blogHolder.ivTopicRecBlogLove);
                                Toast.makeText(context, content.getIsKeep() == 0 ? "取消收藏" : "收藏成功!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                blogHolder.ivTopicRecBlogZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Always sends 1, whatever the current like state; the local toggle
                        // happens only when the response state is 0, and errors are ignored,
                        // leaving the count and icon as they were.
                        CommunityService.getInstance().toggleLike(content.getWid(), 1, new Subscriber<ResponseState>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(ResponseState responseState) {
                                if (responseState.getState() == 0) {
                                    //切换点赞状态
                                    content.setIsLike(content.getIsLike() == 0 ? 1 : 0);
                                    // isLike is flipped first, so the count moves with the new
                                    // state: isLike 0 and 5 likes become isLike 1 and 6 likes, and
                                    // a second success brings back 0 and 5.
                                    content.setLikes(content.getIsLike() == 0 ? content.getLikes() - 1 : content.getLikes() + 1);
                                    blogHolder.tvTopicRecBlogZan.setText(content.getLikes() + "");
                                    Glide.with(context).load(content.getIsLike() == 0 ? R.mipmap.topic_comment_zan_normal : R.mipmap.topic_comment_zan)
                                            .into(blogHolder.ivTopicRecBlogZan);
                                    blogHolder.tvTopicRecBlogZan.setTextColor(content.getIsLike() == 0 ? context.getResources().getColor(R.color.deep_9_color)
                                            : context.getResources().getColor(R.color.deep_main_color));
                                }
                            }
                        });
                    }
                });
                break;
            case 3:
                // A new horizontal LinearLayoutManager and TopicRecommendUserAdapter are set on
                // every bind, so the strip always shows the entity's current users.
                List<RecContentUser> contentUsers = entity.getContentUsers();
                TopicRecommendUser userHolder = (TopicRecommendUser) holder;
                RecyclerView rvTopicRecUser = userHolder.rvTopicRecUser;
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                TopicRecommendUserAdapter adapter = new TopicRecommendUserAdapter(contentUsers);
                rvTopicRecUser.setLayoutManager(layoutManager);
                rvTopicRecUser.setAdapter(adapter);
                userHolder.tvTopicRecUserMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RecUserAllActivity.class);
                        // The see-all page gets the entity's flag as id and its recommended-user
                        // type as type.
                        intent.putExtra("id", entity.getFlag());
                        intent.putExtra("type", entity.getRecUserType());
                        context.startActivity(intent);
                    }
                });
                break;
            case 7:
                CatePageChosen catePageChosen = entity.getCatePageChosen();
                // pageTotal and currentPage are shared adapter fields, so the last chosen row
                // bound sets the paging the button uses.
                pageTotal = catePageChosen.getPageTotal();
                TopicRecommendGreat greatHolder = (TopicRecommendGreat) holder;
                RecyclerView rvTopicRecGreat = greatHolder.rvTopicRecGreat;
                // The grid adapter, spacing decoration and layout are set up once; calling
                // addItemDecoration on every bind would stack extra spacing, so later binds only
                // replace the items.
                if (greatAdapter == null) {
                    GridLayoutManager greatLayoutManager = new GridLayoutManager(context, 2);
                    greatAdapter = new TopicRecommendGreatAdapter(null);
                    rvTopicRecGreat.addItemDecoration(new SpacingItemDecoration(20, context, 0));
                    rvTopicRecGreat.setHasFixedSize(true);
                    rvTopicRecGreat.setLayoutManager(greatLayoutManager);
                    // greatPosition is read only here, so changes after this point do not reach
                    // the grid.
                    greatAdapter.setGreatPosition(greatPosition);
                    rvTopicRecGreat.setAdapter(greatAdapter);
                }
                greatAdapter.setItems(catePageChosen.getItems());
                // The next request is one past the bound page, e.g. pageCurr 2 makes the first tap
                // ask for page 3.
                currentPage = catePageChosen.getPageCurr();
                currentPage++;
                greatHolder.tvTopicRecGreatChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Wraps past the last page: with pageTotal 3 and currentPage 4 the tap
                        // asks for page 1, and success moves it to 2. A failed fetch leaves
                        // currentPage as it is, so the next tap retries the same page. changeType
                        // and cateId are read at tap time.
                        if (currentPage > pageTotal) currentPage = 1;
                        if (changeType == 11) {
                            CommunityService.getInstance().fetchTopicChosen(cateId, currentPage, new Subscriber<CatePageChosen>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(CatePageChosen catePageChosen) {
                                    // Success replaces the grid items and advances the page for
                                    // the next tap.
                                    greatAdapter.setItems(catePageChosen.getItems());
                                    currentPage++;
                                }
                            });
                        } else if (changeType == 12) {
                            CommunityService.getInstance().fetchCateChosen(cateId, currentPage, new Subscriber<CatePageChosen>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(CatePageChosen catePageChosen) {
                                    greatAdapter.setItems(catePageChosen.getItems());
                                    currentPage++;
                                }
                            });
                        }
                    }
                });
                break;
            case 12:
                // Like the user strip, a new horizontal layout manager and TopicHeader2Adapter are
                // made on every bind.
                List<TopicAll> topicAlls = entity.getTopicAlls();
                TopicRecommendHeader2 header2 = (TopicRecommendHeader2) holder;
                RecyclerView rvItemTopicRecH2Item = header2.rvItemTopicRecH2Item;
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
                layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                TopicHeader2Adapter header2Adapter = new TopicHeader2Adapter(topicAlls);
                rvItemTopicRecH2Item.setLayoutManager(layoutManager1);
                rvItemTopicRecH2Item.setAdapter(header2Adapter);
                break;
            case 13:
                TopicDetail topicDetail = entity.getTopicDetail();
                TopicRecommendHeader3 header3 = (TopicRecommendHeader3) holder;
                // The header image is center-cropped and the text below it shows the topic's
                // description.
                Glide.with(context).load(topicDetail.getImage())
                        .apply(new RequestOptions().centerCrop())
                        .into(header3.ivTopicRecHeader3);
                header3.tvTopicRecHeader3.setText(topicDetail.getDescribe());
                break;
            default:
                break;
        }
    }


    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entity's item type directly; it must be one of the values onCreateViewHolder
        // handles.
        return entities.get(position).getItemType();
    }

    /**
     * Only has effect before the first chosen row is bound, since the value is passed to the grid
     * adapter once, when it is created.
     */
    public void setGreatPosition(int greatPosition) {
        this.greatPosition = greatPosition;
    }


    /**
     * Post-card holder; ButterKnife.bind fills the annotated fields from the row view by id.
     */
    class TopicRecommendBlog extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_topic_detail_header)
        ImageView ivTopicDetailHeader;
        @BindView(R.id.rl_con_header)
        RelativeLayout rlConHeader;
        @BindView(R.id.tv_topic_detail_name)
        TextView tvTopicDetailName;
        @BindView(R.id.tv_topic_detail_follow)
        TextView tvTopicDetailFollow;
        @BindView(R.id.tv_topic_detail_time)
        TextView tvTopicDetailTime;
        @BindView(R.id.xx_line)
        View xxLine;
        @BindView(R.id.tv_topic_detail_message)
        TextView tvTopicDetailMessage;
        @BindView(R.id.iv_topic_detail_img)
        AutoScaleHeightImageView ivTopicDetailImg;
        @BindView(R.id.tv_topic_detail_turn)
        TextView tvTopicDetailTurn;
        @BindView(R.id.iv_topic_rec_blog_love)
        ImageView ivTopicRecBlogLove;
        @BindView(R.id.iv_topic_rec_blog_reply)
        ImageView ivTopicRecBlogReply;
        @BindView(R.id.tv_topic_rec_blog_reply)
        TextView tvTopicRecBlogReply;
        @BindView(R.id.iv_topic_rec_blog_zan)
        ImageView ivTopicRecBlogZan;
        @BindView(R.id.tv_topic_rec_blog_zan)
        TextView tvTopicRecBlogZan;

        public TopicRecommendBlog(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * User-strip holder: the nested horizontal list and the see-all link.
     */
    class TopicRecommendUser extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_topic_rec_user)
        RecyclerView rvTopicRecUser;
        @BindView(R.id.tv_topic_rec_user_more)
        TextView tvTopicRecUserMore;

        public TopicRecommendUser(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Chosen-grid holder: the two-column grid and the change button that pages it.
     */
    class TopicRecommendGreat extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_topic_rec_great)
        TextView tvTopicRecGreat;
        @BindView(R.id.tv_topic_rec_great_new)
        TextView tvTopicRecGreatNew;
        @BindView(R.id.tv_topic_rec_great_change)
        TextView tvTopicRecGreatChange;
        @BindView(R.id.rv_topic_rec_great)
        RecyclerView rvTopicRecGreat;

        public TopicRecommendGreat(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class TopicRecommendHeader2 extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_item_topic_rec_h2_item)
        RecyclerView rvItemTopicRecH2Item;

        public TopicRecommendHeader2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Topic-header holder: the center-cropped image and the description text.
     */
    class TopicRecommendHeader3 extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_topic_rec_header_3)
        ImageView ivTopicRecHeader3;
        @BindView(R.id.tv_topic_rec_header_3)
        TextView tvTopicRecHeader3;

        public TopicRecommendHeader3(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Finds its banner with findViewById rather than Butter Knife, so the banner layout must
     * contain R.id.convenientBanner for the bind code to work.
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder {
        ConvenientBanner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = ((ConvenientBanner) itemView.findViewById(R.id.convenientBanner));
        }
    }


}
