/*
 * Adapter for the ranking list, fed whole lists through addRankings. The row count equals the list
 * size; with fewer than seven entries, position 5 becomes a foot row whose tap is passed to the
 * OnFootClickListener. Ranking rows show name, phone and success count with a rank badge: the
 * first three positions each have their own background, and later ones share one background
 * showing the 1-based rank as text.
 */
package com.lanvilor.tao.ec.courtesyrecommended.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.RecommendedEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private int normalViewType = 0;
    private int footViewType = 1;
    private int mode = 0;
    private List<RecommendedEntity.DataBean.RankingListBean> rankingList = new ArrayList<>();
    private OnFootClickListener listener;

    public interface OnFootClickListener{
        void onFootClick();
    }

    @Override
    public int getItemViewType(int position) {
        // Examples: size 6 gives ranking rows at 0 to 4 and the foot at 5; size 5 or fewer has no
        // position 5 and so no foot; size 7 or more shows every entry as a row.
        return rankingList.size()<7 ?(
                position==5?footViewType:normalViewType
                ):normalViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == normalViewType){
            view = View.inflate(parent.getContext(), R.layout.item_recommend_normal_v2, null);
            holder = new RankingHolder(view);
        }else if (viewType ==  footViewType){
            view = View.inflate(parent.getContext(), R.layout.item_recommend_foot_v2, null);
            holder = new FootHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are not recycled, so rank text set on the badge for positions 3 and up, or a
        // phone set for one row, never carries over to a row that leaves those views unset.
        holder.setIsRecyclable(false);
        if (holder instanceof RankingHolder){
            ((RankingHolder) holder).name.setText(rankingList.get(position).getName());
            // A null phone leaves the text from the layout in place instead of passing null to
            // setText.
            if (rankingList.get(position).getPhone() != null)
                ((RankingHolder) holder).phone.setText(rankingList.get(position).getPhone());
            ((RankingHolder) holder).personCount.setText(rankingList.get(position).getSuccessPerson());
            if (position == 0)
                ((RankingHolder) holder).rankIcon.setBackgroundResource(R.mipmap.jinpai_v2_2x);
            else if (position == 1)
                ((RankingHolder) holder).rankIcon.setBackgroundResource(R.mipmap.yinpai_v2_2x);
            else if (position == 2)
                ((RankingHolder) holder).rankIcon.setBackgroundResource(R.mipmap.tongpai_v2_2x);
            else{
                ((RankingHolder) holder).rankIcon.setBackgroundResource(R.mipmap.paihang_v2_2x);
                ((RankingHolder) holder).rankIcon.setText((position+1)+"");
            }
        }else if (holder instanceof FootHolder){
            ((FootHolder) holder).footText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The listener field is read when the foot is tapped, so it only needs to be
                    // set before the tap, not before binding.
                    listener.onFootClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rankingList.size();
    }

    public void addRankings(List<RecommendedEntity.DataBean.RankingListBean> rankings){
        // Each response carries the whole list to show, so it replaces the earlier rows. A full
        // refresh is needed because the count and the foot position both depend on the size.
        rankingList.clear();
        rankingList.addAll(rankings);
        notifyDataSetChanged();
    }

    public void setOnFootClickListener(OnFootClickListener listener){
        this.listener = listener;
    }

    public class RankingHolder extends RecyclerView.ViewHolder{
        TextView rankIcon;
        TextView name;
        TextView phone;
        TextView personCount;
        LinearLayout rankLayout;
        public RankingHolder(View itemView) {
            super(itemView);
            rankIcon = itemView.findViewById(R.id.rank_item_iv);
            name = itemView.findViewById(R.id.rank_item_name);
            phone = itemView.findViewById(R.id.rank_item_phone);
            personCount = itemView.findViewById(R.id.rank_item_person_number);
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
