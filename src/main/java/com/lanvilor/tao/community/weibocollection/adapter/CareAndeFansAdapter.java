/*
 * Shows a list of users in a RecyclerView; each row has a circular avatar, a nickname and profile
 * text. onCreateViewHolder inflates a row and MyAdapter binds its views through ButterKnife.
 * onBindViewHolder fills the row from the shared items list and attaches click handlers. Tapping
 * the avatar or the nickname opens CommunityUCActivity for that user, and tapping the rest of the
 * row goes to the listener.
 */
package com.lanvilor.tao.community.weibocollection.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.entity.CareEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class CareAndeFansAdapter extends RecyclerView.Adapter<CareAndeFansAdapter.MyAdapter> {
    /**
     * The list read by getItemCount and bindItem; only replaceItems and appendItems change it, and
     * each change is followed by a full redraw.
     */
    private List<CareEntity.DataBean.ItemsBean> items = new ArrayList<>();
    /**
     * Optional; while it is null, row taps do nothing beyond the trace calls.
     */
    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(MyAdapter holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public MyAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyAdapter inflateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent root, and RecyclerView attaches the returned view
        // itself.
        View inflate = View.inflate(parent.getContext(), R.layout.item_careandfans,
                null);
        return new MyAdapter(inflate);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class MyAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.user_icon_care)
        ImageView userIconCare;
        @BindView(R.id.notice_fans_name_care)
        TextView noticeFansNameCare;
        @BindView(R.id.notice_fans_time_care)
        TextView noticeFansTimeCare;
        @BindView(R.id.ll_origin)
        LinearLayout llOrigin;
        @BindView(R.id.out_origin)
        RelativeLayout outOrigin;

        public MyAdapter(View itemView) {
            super(itemView);
            // Fills the five @BindView fields from itemView, so they can be used as soon as the
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * All three click handlers capture position and read items at the index the row had when it
     * was bound.
     */
    public void bindItem(final MyAdapter holder, final int position) {
        //头像
        if (items.get(position).getIcon() == null) {
            // An icon of null shows the loading drawable, still circle-cropped; otherwise the icon
            // loads with a placeholder shown until it arrives.
            Glide.with(holder.itemView.getContext()).load(R.drawable.loading)
                    .apply(new RequestOptions().
                            circleCrop()).into(holder.userIconCare);
        } else {

            Glide.with(holder.itemView.getContext()).load(items.get(position).getIcon())
                    .apply(new RequestOptions().placeholder(R.mipmap.coom_icon_2x_3v).
                            circleCrop()).into(holder.userIconCare);
        }
        //昵称
        holder.noticeFansNameCare.setText(items.get(position).getNickName());
        //描述
        holder.noticeFansTimeCare.setText(items.get(position).getProfile());
        //点击头像，跳转到别人的个人中心
        holder.userIconCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler body is wrapped in a matching enter and exit call to the trace
                // engine.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                long id = items.get(position).getUid();
                Intent intent = new Intent(holder.itemView.getContext(), CommunityUCActivity.class);
                // The target activity receives the user id as the long extra "uid"; the nickname
                // handler sends the same extra.
                intent.putExtra("uid", id);
                holder.itemView.getContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.noticeFansNameCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                long uid = items.get(position).getUid();
                Intent intent = new Intent(holder.itemView.getContext(), CommunityUCActivity.class);
                intent.putExtra("uid", uid);
                holder.itemView.getContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //点击条目
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Taps on the row itself are passed on only if a listener has been set.
                if (listener != null) {
                    listener.onItemClick(position, items.get(position).getNickName(), items.get(position).getUid());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * After clearing, items ends up holding the elements of list in the same order, and every row
     * is redrawn.
     */
    public void replaceItems(List<CareEntity.DataBean.ItemsBean> list) {
        items.clear();
        list.addAll(items);
        items.removeAll(items);
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void appendItems(List<CareEntity.DataBean.ItemsBean> list) {
        // New entries go after the existing ones, yet all rows are redrawn, not just the added
        // range.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String nickName, long uid);
    }
}
