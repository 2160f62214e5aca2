/*
 * Shows the members of a group as a horizontal-or-vertical list of round avatar images, with a
 * leader badge on the first entry only. The list comes in through the constructor or setMembers
 * and is swapped wholesale; RecyclerView then calls onCreateViewHolder and onBindViewHolder, which
 * forward to the public createMemberView and bindMemberView. The Context captured while creating a
 * row is the one Glide later uses when binding, so creation must come before any bind.
 */
package com.lanvilor.tao.ec.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.order.entity.ClusterDetail;
import com.lanvilor.tao.util.glideutils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
class MemberAdapter extends RecyclerView.Adapter {
    /**
     * Set from the parent view in createMemberView and read in bindMemberView; RecyclerView
     * creates a holder before it binds one, so it is filled by the first bind.
     */
    private Context context;
    /**
     * Holds the caller's list reference as given, so later changes the caller makes to that list
     * show up here without a new call.
     */
    List<ClusterDetail.ClusterMemberBean> members;

    /**
     * A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
     */
    public MemberAdapter(List<ClusterDetail.ClusterMemberBean> members) {
        if (null == members) {
            this.members = new ArrayList<>();
        } else {
            this.members = members;
        }
    }

    public void setMembers(List<ClusterDetail.ClusterMemberBean> members) {
        if (null == members) {
            this.members = new ArrayList<>();
        } else {
            this.members = members;
        }
        // The whole list may differ, so every row is rebound rather than a range.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMemberView(parent, viewType);
    }

    public MemberViewHolder createMemberView(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MemberViewHolder(LayoutInflater.from(context).inflate(
                R.layout.rv_item_tuan_detail_member_v2, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMemberView((MemberViewHolder) holder, position);
    }

    public void bindMemberView(MemberViewHolder holder, int position) {
        // Holders are recycled, so the badge must be hidden explicitly: a holder first bound at
        // position 0 and reused at position 3 would otherwise keep its leader icon.
        if (position == 0) {
            holder.leaderIcon.setVisibility(View.VISIBLE);
        } else {
            holder.leaderIcon.setVisibility(View.GONE);
        }
        final ClusterDetail.ClusterMemberBean member = members.get(position);
        // A null icon URL loads the local no-member image instead; the same image is the
        // placeholder while a real icon loads, and the result is center-cropped then cut to a
        // circle.
        com.bumptech.glide.Glide.with(context)
                .load(null == member.getMemberIcon() ? R.mipmap.tuan_no_member_v2 : member.getMemberIcon())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.tuan_no_member_v2)
                        .transform(new GlideCircleTransform(context)))
                .into(holder.headerIcon);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }


    public class MemberViewHolder extends RecyclerView.ViewHolder {

        ImageView leaderIcon;
        ImageView headerIcon;

        public MemberViewHolder(View itemView) {
            super(itemView);
            leaderIcon = (ImageView) itemView.findViewById(R.id.iv_tuan_member_leader);
            headerIcon = (ImageView) itemView.findViewById(R.id.iv_tuan_member_header);
        }
    }
}
