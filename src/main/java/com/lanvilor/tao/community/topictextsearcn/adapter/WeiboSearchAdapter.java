/*
 * Shows post search results as cards. Each card has a cover image, a topic name, content text, and
 * like and comment counts. Rows come from items, which setItems replaces and addItems extends.
 * Tapping the like icon asks CommunityService to toggle the like. On a response, the adapter flips
 * the item's like state and count in memory and updates the card, provided that row still shows
 * the same item. Tapping the comment count or the card body opens TopicDetailActivity with the
 * item's wid, and tapping the name opens CommunityTopicActivity with tid and tName.
 */
package com.lanvilor.tao.community.topictextsearcn.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.topic.TopicDetailActivity;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.entity.TopicSearchWeiboEntity;
import com.lanvilor.tao.main.fragment.topic.CommunityTopicActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class WeiboSearchAdapter extends RecyclerView.Adapter {
    private List<TopicSearchWeiboEntity.DataBean.ItemsBean> items = new ArrayList<>();
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindWeiboItem((WeiboViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWeiboHolder(parent, viewType);
    }
    public WeiboViewHolder createWeiboHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, as in TopicSearchAdapter.
        View view = View.inflate(parent.getContext(), R.layout.item_card, null);
        return new WeiboViewHolder(view);
    }

    public class WeiboViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverImage;
        private final TextView userNameText;
        private final TextView contentText;
        private final TextView commentCountText;
        private final TextView likeCountText;
        private final ImageView likeIcon;
        private final TextView emptyText;
        private final LinearLayout lineLayout;

        public WeiboViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.card_iv);
            userNameText = (TextView) itemView.findViewById(R.id.content_card_name);
            contentText = (TextView) itemView.findViewById(R.id.content_card);
            commentCountText = (TextView) itemView.findViewById(R.id.card_contect);
            likeCountText = (TextView) itemView.findViewById(R.id.card_like);
            likeIcon = (ImageView) itemView.findViewById(R.id.card_like_iv);
            emptyText = (TextView) itemView.findViewById(R.id.card_search_result);
            lineLayout = (LinearLayout) itemView.findViewById(R.id.card_line);
        }
    }
    /**
     * Sets every view on each bind, including the click listeners. A recycled holder therefore
     * never keeps listeners or images from the item it showed before.
     */
    public void bindWeiboItem(final WeiboViewHolder holder, final int position) {

        holder.contentText.setText(items.get(position).getContent());
        holder.likeCountText.setText("" + items.get(position).getLikes());
        holder.commentCountText.setText("" + items.get(position).getComments());
        holder.userNameText.setText(items.get(position).getTname());
        // Shows the loading drawable until the cover image arrives. Glide ties the request to the
        // view's context.
        Glide.with(holder.itemView.getContext())
                .load(items.get(position).getImage())
                .apply(new RequestOptions().placeholder(R.drawable.loading))
                .into(holder.coverImage);
        // isLike 0 shows the normal icon, and any other value shows the liked icon. The same rule
        // is used again after a toggle.
        Glide.with(holder.itemView.getContext())
                .load(items.get(position).getIsLike() == 0 ? R.mipmap.topic_comment_zan_normal :  R.mipmap.topic_comment_zan)
                .into(holder.likeIcon);
        //点赞
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Takes the item at tap time and keeps a final reference to it. The response then
                // updates that object even if the list has moved on.
                final TopicSearchWeiboEntity.DataBean.ItemsBean item = items.get(position);
                // The second argument is passed as 1 on every tap, whatever the current like
                // state. onError and onCompleted leave the item and the view unchanged.
                CommunityService.getInstance().toggleLike(item.getWid(), 1,new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(Object o) {
                        ResponseState responseState = (ResponseState) o;
                        updateLike(responseState);
                    }
                    public void updateLike(ResponseState status) {
                        // Runs on any onNext value. The ResponseState contents are not read before
                        // flipping the local state.
                        item.setIsLike((item.getIsLike() == 0) ? 1 : 0);
                        // Reads isLike after the flip. A newly liked item gains one and an unliked
                        // item loses one, for example isLike 0 with 5 likes becomes isLike 1 with
                        // 6.
                        item.setLikes((item.getIsLike() == 0) ?
                                item.getLikes() - 1 : item.getLikes() + 1);
                        int current = holder.getAdapterPosition();
                        // The holder may have been recycled for another row while the request was
                        // pending. The view is updated only if it still shows this same item
                        // object. The data change above stays either way.
                        if (current == RecyclerView.NO_POSITION || current >= items.size() || items.get(current) != item) {
                            return;
                        }
                        holder.likeCountText.setText("" + item.getLikes());
                        Glide.with(v.getContext())
                                .load(item.getIsLike() == 0 ? R.mipmap.topic_comment_zan_normal : R.mipmap.topic_comment_zan)
                                .into(holder.likeIcon);
                    }
                });
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //跳转详情页
        holder.commentCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(holder.itemView.getContext(), TopicDetailActivity.class);
                intent.putExtra("wid", items.get(position).getWid());
                holder.itemView.getContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.lineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(holder.itemView.getContext(), TopicDetailActivity.class);
                intent.putExtra("wid", items.get(position).getWid());
                holder.itemView.getContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Opens the topic screen by the item's tid, and shows its tname as the title extra.
        holder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(v.getContext(), CommunityTopicActivity.class);
                intent.putExtra("tid",items.get(position).getTid());
                intent.putExtra("tName",items.get(position).getTname());
                v.getContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        if (items.size() <= 0) {
            holder.emptyText.setVisibility(View.VISIBLE);
        } else {
            holder.emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * After it runs, items holds the elements of lists, and all rows are rebound.
     */
    public void setItems(List<TopicSearchWeiboEntity.DataBean.ItemsBean> lists) {
        items.clear();
        lists.addAll(items);
        items.removeAll(items);
        items.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Appends the new page of results after the existing ones, then refreshes all rows.
     */
    public void addItems(List<TopicSearchWeiboEntity.DataBean.ItemsBean> commentDetails) {
        items.addAll(commentDetails);
        notifyDataSetChanged();
    }
}
