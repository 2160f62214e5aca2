/*
 * Feeds a RecyclerView that shows one post's detail page from a list of FeedItem rows. Each row's
 * item type picks a layout and holder: 1 is the post with its author, text, images, products and
 * follow button; 2 is the comment count bar; 3 is the row of users who liked it; 5 is one comment
 * with its replies and like button. Callers change rows through the list methods, which edit items
 * and send the matching notify calls so RecyclerView rebinds. onBindViewHolder fills each holder
 * from the item's entity and builds clickable spans through SpanTextBuilder and the two span
 * helpers. It wires clicks to profile and detail activities, to CommunityService requests, or to
 * the two listener interfaces, all through the context field captured in onCreateViewHolder.
 */
package com.lanvilor.tao.community.topic.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topic.FeedItem;
import com.lanvilor.tao.community.topic.TopicDetailActivity;
import com.lanvilor.tao.community.topic.TopicZanAllActivity;
import com.lanvilor.tao.community.topic.WeiboReplyActivity;
import com.lanvilor.tao.community.topic.entity.BlogContentEntity;
import com.lanvilor.tao.community.topic.entity.BlogUserEntity;
import com.lanvilor.tao.community.topic.entity.BlogWareEntity;
import com.lanvilor.tao.community.topic.entity.CommentDetail;
import com.lanvilor.tao.community.topic.entity.CommentReply;
import com.lanvilor.tao.community.topic.span.HighlightMovementMethod;
import com.lanvilor.tao.community.topic.span.MentionClickListener;
import com.lanvilor.tao.community.topic.span.MentionSpan;
import com.lanvilor.tao.community.topic.span.SpanTextBuilder;
import com.lanvilor.tao.community.topic.span.TopicTagClickListener;
import com.lanvilor.tao.community.topic.span.TopicTagSpan;
import com.lanvilor.tao.community.topic.util.CurrentUser;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.decoration.layout.SpacingItemDecoration;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.util.glideutils.GlideCircleTransform;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class TopicDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder, since the constructor takes none; every Glide
     * load, span helper and activity start below reads it.
     */
    private Context context;
    /**
     * Held by reference, not copied, so the caller's list and the adapter share rows; edits made
     * outside these methods need their own notify call.
     */
    private List<FeedItem> items;

    private int lastIndex = -1;
    /**
     * Overwritten from item.getCount() each time a type 2 row binds, so getCommentCount reports
     * the count last shown.
     */
    private int commentCount = 0;
    /**
     * Built by the first header bind that has images, together with spacingDecoration, and kept
     * for later binds.
     */
    private TopicImgAdapter imageGridAdapter;
    private SpacingItemDecoration spacingDecoration;
    /**
     * Replaced by a fresh adapter on every bind of a type 3 row.
     */
    private TopicUserAdapter userAvatarAdapter;
    /**
     * Both listeners are optional; each click path checks for null before calling them.
     */
    private OnCommentActionListener commentActionListener;
    private OnFollowClickListener followClickListener;

    private Subscription subscription;

    public TopicDetailAdapter(List<FeedItem> _items) {

        // A null list becomes an empty ArrayList, so getItemCount and the list methods never
        // dereference null.
        this.items = _items == null ? new ArrayList<FeedItem>() : _items;

        lastIndex = items.size() - 1;

    }

    public List<FeedItem> getItems() {
        return items;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Only lasts until the next comment count row binds and writes its own value.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setItems(List<FeedItem> items) {

        // Same null handling as the constructor; a full refresh is used because the old and new
        // lists may differ at any row.
        this.items = items == null ? new ArrayList<>() : items;

        notifyDataSetChanged();

        onDataChanged();
    }

    public void insertItem(int index, FeedItem item) {

        // Only an existing position is accepted, so an index equal to size does nothing; use
        // addItem or appendItem to add at the end.
        if (index >= 0 && index < this.items.size()) {

            this.items.add(index, item);

            notifyItemInserted(index);
            // Rows after the insert point are rebound because their click handlers capture the
            // position they were bound at; without this a comment moved from row 3 to 4 would
            // still report 3.
            notifyItemRangeChanged(index, this.items.size() - index);

            onDataChanged();
        }

    }

    public void addItem(FeedItem item) {

        this.items.add(item);

        notifyItemInserted(this.items.size() - 1);

        onDataChanged();
    }

    public void updateItem(int index, FeedItem item) {

        if (index >= 0 && index < this.items.size()) {

            // A null replacement removes the row, so updateItem never stores null in the list.
            if (item == null) {

                this.removeItem(index);
            } else {

                this.items.set(index, item);

                notifyItemChanged(index, index);
            }
        }

    }

    public void replaceItemsFrom(int begin, List<FeedItem> other) {

        // Any begin outside the existing rows, including begin equal to size, falls back to
        // appendItems.
        if (begin >= 0 && begin < this.items.size()) {
            int replaced = this.items.size() - begin;
            List<FeedItem> subList = this.items.subList(0, begin);

            subList.addAll(other);

            this.items = subList;

            // The old rows from begin onward are reported as removed and the new ones as
            // inserted, so the row count follows a replacement of another length.
            notifyItemRangeRemoved(begin, replaced);
            notifyItemRangeInserted(begin, other.size());
        } else {

            this.appendItems(other);
        }

    }

    public void appendItems(List<FeedItem> items) {


        this.items.addAll(items);

        // The start is computed after addAll: with 4 rows and 3 added, size is 7 and the inserted
        // range is rows 4 to 6.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());

        onDataChanged();
    }

    public void insertItems(int position, List<FeedItem> items) {

        // As in insertItem, a position equal to size is ignored rather than appended.
        if (position >= 0 && position < this.items.size()) {

            this.items.addAll(position, items);

            // Example: 5 rows with 2 inserted at 1 reports rows 1 and 2 as inserted, then rebinds
            // rows 3 to 6 (count 7 - 1 - 2 = 4).
            notifyItemRangeInserted(position, items.size());
            // The rows shifted down are rebound, as in insertItem.
            notifyItemRangeChanged(position + items.size(), this.items.size() - position - items.size());


        }
    }

    // Hook called after the item list changes; currently does nothing.
    private void onDataChanged() {
    }

    public void removeLastItem() {

        // Needs at least one row: on an empty list the index is -1, which List.remove rejects with
        // IndexOutOfBoundsException.
        int lastPosition = this.items.size() - 1;

        this.items.remove(lastPosition);

        notifyItemRemoved(lastPosition);

        onDataChanged();
    }

    public void removeItem(int index) {



        // Precondition: index must name an existing row; updateItem calls this only after its own
        // range check.
        this.items.remove(index);

        notifyItemRemoved(index);

        // Rebinds from the removed position onward so shifted rows refresh the position their
        // click handlers capture.
        notifyItemRangeChanged(index, this.getItemCount());

        onDataChanged();
    }

    public void appendItem(FeedItem item) {

        this.items.add(item);

        notifyItemInserted(this.items.size() - 1);

        onDataChanged();
    }

    public void onResume() {

    }

    public void onPause() {

    }

    /**
     * Receives taps on a type 5 row's message and reply button, with the row position and the
     * comment's id and nickname.
     */
    public void setOnCommentActionListener(OnCommentActionListener listener) {

        this.commentActionListener = listener;
    }

    /**
     * Called instead of a follow request when the post's author is the current user.
     */
    public void setOnFollowClickListener(OnFollowClickListener listener) {

        this.followClickListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // onBindViewHolder relies on this having run first, which RecyclerView ensures by creating
        // a holder before binding it.
        context = parent.getContext();
        // Cases match FeedItem.getItemType values returned by getItemViewType; only 1, 2, 3 and 5
        // produce a holder, and any other type leaves it null.
        switch (viewType) {
            case 1:
                // attachToRoot is false because RecyclerView adds the holder's view to the parent
                // itself.
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_base_img_item, parent, false);
                holder = new TopicImgView(inflate);
                break;
            case 2:
                View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_base_comment_item, parent, false);
                holder = new TopicCommentView(inflate2);
                break;
            case 3:
                View inflate3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_base_user_item, parent, false);
                holder = new TopicUserView(inflate3);
                break;
            case 5:
                View inflate4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_topic_comment_1, parent, false);
                holder = new CommentReplyView(inflate4);
                break;
        }

        return holder;
    }

    private SpannableString buildClickableName(String data, String uid, int startPos) {

        SpannableString result = new SpannableString(data);
        // The click listener gets the uid as a string and the same SpannableString; startPos is
        // handed to MentionSpan unchanged.
        MentionSpan urlSpan = new MentionSpan(new MentionClickListener(context, result, uid), startPos);
        // The span covers the whole string, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after
        // it, such as the " : " after a forwarded author's name, outside the clickable area.
        result.setSpan(urlSpan, 0, result.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //在控件中设置setMovementMethod后才能生效
        return result;
    }

    private SpannableString buildTopicSpan(String data, int id, int startPos) {

        SpannableString result = new SpannableString(data);
        // Same pattern as buildClickableName, but the listener gets the numeric topic id instead
        // of a user id.
        TopicTagSpan span = new TopicTagSpan(new TopicTagClickListener(context, result, id), startPos);
        result.setSpan(span, 0, result.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //在控件中设置setMovementMethod后才能生效
        return result;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The item and its view type come from the same position, so each cast below matches the
        // holder created for that type.
        final FeedItem item = items.get(position);

        switch (getItemViewType(position)) {
            case 1:
                final TopicImgView headHolder = (TopicImgView) holder;
                final BlogContentEntity content = item.getContent();
                // The author gets the topic_follow_dal_3 icon, and the follow click below tests
                // the same condition to call followClickListener instead of the server.
                if (content.getUid() == CurrentUser.getUserId2()) {
                    com.bumptech.glide.Glide.with(context)
                            .load(R.mipmap.topic_follow_dal_3)
                            .into(headHolder.ivTopicDetailFollow);
                } else {
                    // isFollow 0 shows dal_2 and any other value shows dal_1; onFollowResult uses
                    // the same mapping after a toggle.
                    com.bumptech.glide.Glide.with(context)
                            .load(content.getIsFollow() == 0 ? R.mipmap.topic_follow_dal_2 : R.mipmap.topic_follow_dal_1)
                            .into(headHolder.ivTopicDetailFollow);

                }
                com.bumptech.glide.Glide.with(context)
                        .load(content.getIcon())
                        .apply(new com.bumptech.glide.request.RequestOptions()
                                .placeholder(R.drawable.loading)
                                .transform(new GlideCircleTransform(context))
                        )
                        .into(headHolder.ivTopicDetailHeader);

                SpannableStringBuilder builder = new SpannableStringBuilder();
                // SpanTextBuilder mode 2 turns the post text into spans; if it throws, the trace
                // is printed and builder goes on without that text.
                try {
                    builder.append(SpanTextBuilder.buildSpannable(2,context, headHolder.tvTopicDetailMessage, content.getContent()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The tag is always built but shown at most once: appended to the main message for
                // an original post, or to the forwarded text when that forward has images.
                SpannableString spannableString = buildTopicSpan("#" + content.getTname() + "#", content.getTid(), 0);
                List<String> images = new ArrayList<>();
                // isTurn 0 marks an original post; any other value takes images, products and the
                // extra text from getTurnData().
                if (content.getIsTurn() == 0) {
                    builder.append(spannableString);
                    images = content.getImages();
                } else {
                    images = content.getTurnData().getImages();
                    SpannableStringBuilder builder1 = new SpannableStringBuilder();
                    // The "@name : " prefix and the topic tag are added only when the forwarded
                    // data has at least one image; with none, its text stands alone.
                    if (images != null && images.size() > 0) {
                        builder1.append(buildClickableName("@" + content.getTurnData().getNickName(), "" + content.getTurnData().getUid(), 0));
                        builder1.append(" : ");
                    }
                    try {
                        builder1.append(SpanTextBuilder.buildSpannable(2,context, headHolder.tvTopicDetailTurn, content.getTurnData().getContent()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (images != null && images.size() > 0) {
                        builder1.append(spannableString);
                    }

                    headHolder.tvTopicDetailTurn.setVisibility(View.VISIBLE);
                    headHolder.tvTopicDetailTurn.setText(builder1);
                    headHolder.tvTopicDetailTurn.setMovementMethod(new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW));

                    // Copied into a final local so the anonymous listener can capture it.
                    final List<String> finalImages2 = images;
                    headHolder.tvTopicDetailTurn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each click handler brackets its body with NBSEventTraceEngine enter
                            // and exit calls; keep the exit call reachable when changing a body.
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // The forwarded post opens in TopicDetailActivity by its wid only when
                            // it has images; otherwise the tap does nothing.
                            if (finalImages2 != null && finalImages2.size() > 0) {

                                Intent intent = new Intent(context, TopicDetailActivity.class);
                                intent.putExtra("wid", content.getTurnData().getWid());
                                context.startActivity(intent);

                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
                headHolder.tvTopicDetailMessage.setText(builder);
                headHolder.tvTopicDetailMessage.setMovementMethod(new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW));
                headHolder.tvTopicDetailName.setText(content.getNickName());
                headHolder.tvTopicDetailTime.setText(content.getCtime());


                final RecyclerView rv2 = headHolder.rvTopicDetailImg;
                final List<String> finalImages = images;
                // The grid is set up only while imageGridAdapter is null, so it runs on the first
                // header bind with images, and the spacing decoration is added in the same step.
                if (imageGridAdapter == null && finalImages != null && finalImages.size() > 0) {
                    int _COLUMNS = 0;

                    // Columns follow the image count: 1 image gives 1 column, 2 give 2, and 3 or
                    // more give 3, so 5 images lay out as rows of 3 and 2.
                    if (finalImages.size() == 1) {
                        _COLUMNS = 1;
                    } else if (finalImages.size() == 2) {
                        _COLUMNS = 2;
                    } else if (finalImages.size() > 2 ) {
                        _COLUMNS = 3;
                    }

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, _COLUMNS);
                    imageGridAdapter = new TopicImgAdapter(null, _COLUMNS);

                    spacingDecoration = new SpacingItemDecoration(5, context);
                    rv2.addItemDecoration(spacingDecoration);
                    rv2.setHasFixedSize(true);
                    rv2.setLayoutManager(gridLayoutManager);
                    rv2.setAdapter(imageGridAdapter);
                    imageGridAdapter.setImages(finalImages);

                }

                // Avatar and name both open CommunityUCActivity with the author's uid under "uid".
                headHolder.ivTopicDetailHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Intent intent = new Intent(context, CommunityUCActivity.class);
                        intent.putExtra("uid", content.getUid());
                        context.startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                headHolder.tvTopicDetailName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Intent intent = new Intent(context, CommunityUCActivity.class);
                        intent.putExtra("uid", content.getUid());
                        context.startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                headHolder.ivTopicDetailFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);

                        if (content.getUid() == CurrentUser.getUserId2()) {

                            if (followClickListener != null) {

                                followClickListener.onFollowClick();
                            }

                        } else {
                            // The request asks for the opposite of the cached state: isFollow 0
                            // sends 1 and any other value sends 0.
                            CommunityService.getInstance().followUser(content.getUid(), content.getIsFollow() == 0 ? 1 : 0, new Subscriber() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                    // On error the trace is printed, and the flag and icon keep
                                    // their old state.
                                    e.printStackTrace();
                                }

                                @Override
                                public void onNext(Object obj) {

                                    // onNext casts to ResponseState, so the service must emit that
                                    // type for this subscriber.
                                    ResponseState response = (ResponseState) obj;

                                    onFollowResult(response);
                                }

                                public void onFollowResult(ResponseState response) {

                                    // Flipping the cached flag lets the icon, the toast and the
                                    // next tap's request read the new state: 0 becomes 1, the icon
                                    // switches to dal_1 and the toast says 关注成功.
                                    content.setIsFollow(content.getIsFollow() == 0 ? 1 : 0);

                                    com.bumptech.glide.Glide.with(context)
                                            .load(content.getIsFollow() == 0 ? R.mipmap.topic_follow_dal_2 : R.mipmap.topic_follow_dal_1)
                                            .into(headHolder.ivTopicDetailFollow);

                                    Toast.makeText(context, content.getIsFollow() == 0 ? "取消关注" : "关注成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                RecyclerView rv3 = headHolder.rvTopicDetailImgWare;
                LinearLayoutManager layoutManager3 = new LinearLayoutManager(context);
                layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);

                // Products come from the same source as the images: the post itself or its
                // forwarded data.
                List<BlogWareEntity> wares = new ArrayList<>();
                if (content.getIsTurn() == 0) {
                    wares = content.getProducts();
                } else {
                    wares = content.getTurnData().getProducts();
                }
                // With no products the divider view is hidden.
                if (wares == null || wares.size() <= 0) {
                    headHolder.topicDetailImgVLine.setVisibility(View.GONE);
                }
                // A new TopicWareAdapter and horizontal layout manager are built on every bind of
                // a header row.
                TopicWareAdapter tw = new TopicWareAdapter(wares);
                rv3.setHasFixedSize(true);
                rv3.setLayoutManager(layoutManager3);
                rv3.setAdapter(tw);

                break;
            case 2:
                final TopicCommentView holder1 = (TopicCommentView) holder;
                // Besides setCommentCount, this is the only write to commentCount; a count of 0 or
                // below shows the rlNoComment placeholder.
                commentCount = item.getCount();
                if (commentCount > 0) {
                    holder1.rlNoComment.setVisibility(View.GONE);
                } else {
                    holder1.rlNoComment.setVisibility(View.VISIBLE);
                }
                // A count of 12 shows "12条评论".
                holder1.tvTopicDetailComment.setText(item.getCount() + "条评论");

                break;
            case 3:
                BlogUserEntity entity = item.getUser();
                final TopicUserView holder2 = (TopicUserView) holder;
                // The label shows the total from getSum(), while the avatars come from getItems().
                holder2.tvTopicDetailUser.setText(entity.getSum() + "人赞");
                RecyclerView rv1 = holder2.rvTopicDetailUser;
                // Six avatars per grid row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
                userAvatarAdapter = new TopicUserAdapter(null);
                rv1.setHasFixedSize(true);
                rv1.setLayoutManager(gridLayoutManager);
                rv1.setAdapter(userAvatarAdapter);
                userAvatarAdapter.setUsers(entity.getItems());
                userAvatarAdapter.setListener(new TopicUserAdapter.TopicUserClickListener() {
                    @Override
                    public void onUserClick(long id) {
                        Intent intent = new Intent(context, CommunityUCActivity.class);
                        intent.putExtra("uid", id);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onMoreClick() {

                        Intent intent = new Intent(context, TopicZanAllActivity.class);
                        // Passes item.getTime() under the "wid" key to TopicZanAllActivity.
                        intent.putExtra("wid", item.getTime());
                        context.startActivity(intent);
                    }
                });

                break;
            case 5:
                final CommentReplyView holder3 = (CommentReplyView) holder;
                final CommentDetail detail = item.getDetail();
                com.bumptech.glide.Glide.with(context)
                        .load(detail.getIcon())
                        .apply(new com.bumptech.glide.request.RequestOptions()
                                .placeholder(R.drawable.loading)
                                .transform(new GlideCircleTransform(context))
                        )
                        .into(holder3.ivTopicCom1Header);

                holder3.ivTopicCom1Header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Intent intent = new Intent(context, CommunityUCActivity.class);
                        intent.putExtra("uid", detail.getUid());
                        context.startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder3.tvTopicCom1Name.setText(detail.getNickName());

                holder3.tvTopicCom1Name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Intent intent = new Intent(context, CommunityUCActivity.class);
                        intent.putExtra("uid", detail.getUid());
                        context.startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                holder3.tvTopicCom1Time.setText(detail.getTime());
                // Shown as plain number text; the like toggle below rewrites it after each
                // response.
                holder3.tvTopicDetailZan.setText("" + detail.getLikes());

                SpannableString spanText = null;
                try {
                    // If parsing throws, spanText stays null and the message view is given null
                    // text.
                    spanText = SpanTextBuilder.buildSpannable(2,context, holder3.tvTopicCom1Message, detail.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder3.tvTopicCom1Message.setText(spanText);
                holder3.tvTopicCom1Message.setMovementMethod(new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW));

                com.bumptech.glide.Glide.with(context)
                        .load(detail.getIsLike() == 0 ? R.mipmap.topic_comment_zan_normal : R.mipmap.topic_comment_zan)
                        .into(holder3.ivTopicDetailZanI);

                holder3.ivTopicDetailZanI.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);

                        CommunityService.getInstance().toggleLike((long)detail.getId(), 2, new Subscriber() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Object obj) {

                                ResponseState response = (ResponseState) obj;

                                onLikeResult(response);
                            }

                            public void onLikeResult(ResponseState response) {

                                // The flag flips first and the count follows the new flag: isLike
                                // 0 with 4 likes becomes isLike 1 with 5, and a second toggle
                                // returns to 0 and 4.
                                detail.setIsLike(detail.getIsLike() == 0 ? 1 : 0);
                                detail.setLikes(detail.getIsLike() == 0 ? detail.getLikes() - 1 : detail.getLikes() + 1);
                                holder3.tvTopicDetailZan.setText("" + detail.getLikes());
                                com.bumptech.glide.Glide.with(context)
                                        .load(detail.getIsLike() == 0 ? R.mipmap.topic_comment_zan_normal : R.mipmap.topic_comment_zan)
                                        .into(holder3.ivTopicDetailZanI);


                            }
                        });

                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                //回复

                RecyclerView rv4 = holder3.rvTopicCom1Rev;
                // A new reply adapter is attached on every bind; it starts with null and gets rows
                // only when the comment has replies.
                LinearLayoutManager layoutManager4 = new LinearLayoutManager(context);
                CommentReplyAdapter ra = new CommentReplyAdapter(null);
                rv4.setHasFixedSize(true);
                rv4.setLayoutManager(layoutManager4);
                rv4.setAdapter(ra);

                if (detail.getReplies() != null && detail.getReplies().size() > 0) {
                    List<CommentReply> replies = new ArrayList<>();
                    // With more than three replies in total, the preview shows the first three as
                    // type 1 rows and one type 2 row holding the rest: sum 7 gives three replies
                    // and a row for 4. Indices 0 to 2 are read, so getReplies() must hold at least
                    // three entries whenever sum exceeds 3.
                    if (detail.getSum() > 3) {
                        for (int i = 0; i < 3; i++) {
                            CommentReply e1 = new CommentReply(1, detail.getReplies().get(i));
                            replies.add(e1);
                        }
                        CommentReply e2 = new CommentReply(2, detail.getSum() - 3);
                        replies.add(e2);

                    } else {


                        // With a sum of 3 or less, every loaded reply is listed and no count row
                        // is added.
                        for (int i = 0; i < detail.getReplies().size(); i++) {
                            CommentReply e1 = new CommentReply(1, detail.getReplies().get(i));
                            replies.add(e1);

                        }
                    }

                    ra.setReplies(replies);

                }

                ra.setListener(new CommentReplyAdapter.ReplyClickListener() {
                    @Override
                    public void onMoreClick() {


                        // The count row opens WeiboReplyActivity with the comment id under "cid".
                        Intent intent = new Intent(context, WeiboReplyActivity.class);
                        intent.putExtra("cid", detail.getId());
                        context.startActivity(intent);
                    }
                });

                holder3.tvTopicCom1Message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);

                        if (commentActionListener != null) {

                            // position is the value captured at this bind; insertItem, insertItems
                            // and removeItem rebind shifted rows so it follows the row's current
                            // place.
                            commentActionListener.onCommentClick(position, detail.getId(), detail.getNickName());
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                holder3.tvTopicDetailReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);

                        if (commentActionListener != null) {

                            // Same arguments as the message tap; the listener tells the two apart
                            // only by which method is called.
                            commentActionListener.onReplyClick(position, detail.getId(), detail.getNickName());
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });


                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Callbacks from type 5 rows: position is the adapter row at bind time, commentId is
     * CommentDetail.getId(), and targetName its nickname.
     */
    public interface OnCommentActionListener {

        void onReplyClick(int position, int commentId, String targetName);

        void onCommentClick(int position, int commentId, String targetName);
    }

    /**
     * Fires only for the author's own follow button; other users' taps go straight to
     * CommunityService.followUser.
     */
    public interface OnFollowClickListener {

        void onFollowClick();
    }

    @Override
    public int getItemViewType(int position) {
        // Must return one of the types handled in onCreateViewHolder: 1, 2, 3 or 5.
        return items.get(position).getItemType();
    }

    /**
     * Holder for type 1 rows; the fields stay non-private because ButterKnife assigns them
     * directly, and the constructor's bind call fills them all.
     */
    class TopicImgView extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_topic_detail_header)
        ImageView ivTopicDetailHeader;
        @BindView(R.id.tv_topic_detail_name)
        TextView tvTopicDetailName;
        @BindView(R.id.tv_topic_detail_time)
        TextView tvTopicDetailTime;
        @BindView(R.id.tv_topic_detail_message)
        TextView tvTopicDetailMessage;
        @BindView(R.id.rv_topic_detail_img)
        RecyclerView rvTopicDetailImg;
        @BindView(R.id.rv_topic_detail_img_ware)
        RecyclerView rvTopicDetailImgWare;
        @BindView(R.id.tv_topic_detail_turn)
        TextView tvTopicDetailTurn;
        @BindView(R.id.rl_con_header)
        RelativeLayout rlConHeader;
        @BindView(R.id.iv_topic_detail_follow)
        ImageView ivTopicDetailFollow;
        @BindView(R.id.topic_detail_img_v_line)
        View topicDetailImgVLine;

        public TopicImgView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 2 rows: the count label and the empty-comments placeholder.
     */
    class TopicCommentView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_topic_detail_comment)
        TextView tvTopicDetailComment;
        @BindView(R.id.rl_no_comment)
        LinearLayout rlNoComment;

        public TopicCommentView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 5 rows: commenter, message, like button and count, reply button and the
     * nested reply list.
     */
    class CommentReplyView extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_topic_com_1_header)
        ImageView ivTopicCom1Header;
        @BindView(R.id.tv_topic_com_1_name)
        TextView tvTopicCom1Name;
        @BindView(R.id.tv_topic_com_1_time)
        TextView tvTopicCom1Time;
        @BindView(R.id.tv_topic_com_1_message)
        TextView tvTopicCom1Message;
        @BindView(R.id.rv_topic_com_1_rev)
        RecyclerView rvTopicCom1Rev;
        @BindView(R.id.rl_top_com_1_header)
        RelativeLayout rlTopCom1Header;
        @BindView(R.id.linearLayout2)
        LinearLayout linearLayout2;
        @BindView(R.id.tv_topic_detail_zan)
        TextView tvTopicDetailZan;
        @BindView(R.id.iv_topic_detail_zan_i)
        ImageView ivTopicDetailZanI;
        @BindView(R.id.tv_topic_detail_reply)
        TextView tvTopicDetailReply;

        public CommentReplyView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 3 rows: the like count label and the avatar grid.
     */
    class TopicUserView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_topic_detail_user)
        TextView tvTopicDetailUser;
        @BindView(R.id.rv_topic_detail_user)
        RecyclerView rvTopicDetailUser;

        public TopicUserView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
