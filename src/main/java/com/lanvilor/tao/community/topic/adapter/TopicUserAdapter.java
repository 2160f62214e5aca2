/*
 * Shows at most six round user avatars in a RecyclerView, with the sixth slot replaced by a "more"
 * icon. onCreateViewHolder inflates the avatar item and records the parent's Context, which
 * bindUser then uses for Glide. Clicks go to the TopicUserClickListener set through setListener.
 * An avatar tap calls onUserClick with that user's uid, and a tap on the sixth slot calls
 * onMoreClick. With no listener set, clicks do nothing. setUsers replaces the list and redraws all
 * slots.
 */
package com.lanvilor.tao.community.topic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topic.entity.BlogUserEntity;
import com.lanvilor.tao.util.glideutils.GlideCircleTransform;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

class TopicUserAdapter extends RecyclerView.Adapter {
    /**
     * Never null: null passed to the constructor or to setUsers becomes an empty list.
     */
    List<BlogUserEntity.ItemsBean> users;
    /**
     * Set when a holder is created and read while binding, which RecyclerView always does
     * afterwards.
     */
    Context context;
    /**
     * May stay null; both click handlers check it before calling.
     */
    private TopicUserClickListener listener;

    public TopicUserAdapter(List<BlogUserEntity.ItemsBean> users) {
        this.users = users == null ? new ArrayList<BlogUserEntity.ItemsBean>() : users;
    }

    public void setUsers(List<BlogUserEntity.ItemsBean> users) {
        this.users = users == null ? new ArrayList<BlogUserEntity.ItemsBean>() : users;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUser((UserViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Caps the row at six items. With 10 users it reports 6, and with 3 users it reports 3.
        // The "more" slot at position 5 therefore exists only when there are at least six users.
        return users.size() < 6 ? users.size() : 6;
    }

    public UserViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_base_img_item_1_user, parent, false);
        return new UserViewHolder(view);
    }

    public void bindUser(UserViewHolder holder, final int position) {
        switch (position) {
            // Positions 0 to 4 show users. The click handler reads users at tap time to get the
            // uid for this position.
            default:
                // The avatar is requested at 138 by 138 and cropped with GlideCircleTransform.
                com.bumptech.glide.Glide.with(context).load(users.get(position).getIcon()).apply(new com.bumptech.glide.request.RequestOptions().override(138, 138).centerCrop()
                        .transform(new GlideCircleTransform(context))).into(holder.avatarView);
                holder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (listener != null) {
                            listener.onUserClick(users.get(position).getUid());
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            // With exactly six users, the sixth user is not shown; this slot gets the icon and the
            // onMoreClick action instead.
            case 5:
                // the last visible slot shows the "more" entry instead of a user
                com.bumptech.glide.Glide.with(context).load(R.mipmap.topic_morezan).into(holder.avatarView);
                holder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (listener != null) {
                            listener.onMoreClick();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
        }
    }

    public void setListener(TopicUserClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives avatar taps as a uid and taps on the sixth slot as a separate onMoreClick call.
     */
    public interface TopicUserClickListener {
        void onMoreClick();

        void onUserClick(long uid);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_topic_img_item_1_user);
        }
    }
}
