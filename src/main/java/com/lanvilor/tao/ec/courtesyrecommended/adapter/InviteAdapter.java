/*
 * Adapter for the list of invited users, fed whole lists through addInvites, which replaces the
 * contents and refreshes. The row count equals the list size; when the list holds fewer than five
 * entries, position 3 is drawn as a foot row instead of an invite, and a tap on it is passed to
 * the OnFootClickListener given through setOnFootClickListener. Invite rows show the icon, name,
 * phone, time and the two status strings of the entry at their position.
 */
package com.lanvilor.tao.ec.courtesyrecommended.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.RecommendedEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private int normalViewType = 0;
    private int footViewType = 1;
    private int mode = 0;
    /**
     * Filled only through addInvites; its size sets both the row count and whether a foot row
     * appears.
     */
    private List<RecommendedEntity.DataBean.MyInviteListBean> inviteList = new ArrayList<>();
    private OnFootClickListener listener;

    /**
     * Callback for the foot tap, so the host decides what the tap does.
     */
    public interface OnFootClickListener{
        void onFootClick2();
    }

    @Override
    public int getItemViewType(int position) {
        // Examples: size 4 gives invite rows at 0 to 2 and the foot at 3; size 3 has no position
        // 3, so no foot; size 5 or more shows every entry as a normal row.
        return inviteList.size()<5 ?(
                position==3?footViewType:normalViewType
        ):normalViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == normalViewType){
            view = View.inflate(parent.getContext(), R.layout.item_recommend_myincome_normals_v2, null);
            holder = new InviteHolder(view);
        }else if (viewType ==  footViewType){
            view = View.inflate(parent.getContext(), R.layout.item_recommend_foot_v2, null);
            holder = new FootHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InviteHolder){
            // Each bind starts a new load into this holder's icon, so a reused holder shows the
            // entry now at this position; the circle crop and placeholder apply until and after
            // the image arrives.
            Glide.with(holder.itemView.getContext())
                    .load(inviteList.get(position).getUserIcon())
                    .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.touxiang_v2_2x))
                    .into(((InviteHolder)holder).icon);
            ((InviteHolder)holder).name.setText(inviteList.get(position).getName());
            ((InviteHolder)holder).phone.setText(inviteList.get(position).getPhone());
            ((InviteHolder)holder).time.setText(inviteList.get(position).getTime());
            ((InviteHolder)holder).receivedAmount.setText(inviteList.get(position).getGetStatus());
            ((InviteHolder)holder).usedAmount.setText(inviteList.get(position).getUseStatus());
        }else if (holder instanceof FootHolder){
            ((FootHolder) holder).footText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    listener.onFootClick2();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return inviteList.size();
    }

    public void addInvites(List<RecommendedEntity.DataBean.MyInviteListBean> invites){
        // Each response carries the whole list to show, so it replaces the earlier rows. A full
        // refresh is needed because both the count and the foot position depend on the size.
        inviteList.clear();
        inviteList.addAll(invites);
        notifyDataSetChanged();
    }

    public void setOnFootClickListener(OnFootClickListener listener){
        this.listener = listener;
    }

    public class InviteHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView name;
        TextView phone;
        TextView receivedAmount;
        TextView usedAmount;
        TextView time;
        LinearLayout rankLayout;
        public InviteHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.my_income_icon);
            name = itemView.findViewById(R.id.my_income_item_name);
            phone = itemView.findViewById(R.id.my_income_item_phone);
            receivedAmount = itemView.findViewById(R.id.my_income_item_ylq);
            usedAmount = itemView.findViewById(R.id.my_income_item_ysy);
            time = itemView.findViewById(R.id.my_income_item_lqsj);
            rankLayout = itemView.findViewById(R.id.rank_out_ll);
        }
    }

    public class FootHolder extends RecyclerView.ViewHolder{
        TextView footText;
        public FootHolder(View itemView) {
            super(itemView);
            footText = itemView.findViewById(R.id.item_foot_tv);
        }
    }
}
