/*
 * Adapter for an income list that shows a fixed number of rows and a foot row that expands the
 * list. The expanded field drives both getItemCount and getItemViewType: while collapsed there are
 * three positions and the last one is the foot. Tapping the foot sets expanded to 1 and triggers a
 * full refresh, after which there are six positions and every one is a normal row.
 */
package com.lanvilor.tao.ec.courtesyrecommended.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topictextsearcn.customview.circleimageview.XfermodeRoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class IncomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private int normalViewType = 0;
    private int footViewType = 1;
    /**
     * 0 means collapsed, giving three positions with the last as foot; the foot click sets it to
     * 1, giving six normal positions, and nothing in this adapter sets it back.
     */
    private int expanded = 0;//0为未展开
    private List<String> items = new ArrayList<>();
    @Override
    public int getItemViewType(int position) {
        // Example: collapsed, the count is 3, so position 2 is the foot and positions 0 and 1 are
        // normal; once expanded, every position is normal.
        return expanded == 0 ?(
                position == getItemCount()-1 ? footViewType : normalViewType
        ):normalViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types returned by getItemViewType reach here, so the null start is replaced
        // in both branches.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == normalViewType){
            // Inflating with no parent means the inflater does not apply the layout params of the
            // item's root view.
            view = View.inflate(parent.getContext(), R.layout.item_recommend_myincome_normal_v2, null);
            holder = new IncomeHolder(view);
        }else if (viewType ==  footViewType){
            view = View.inflate(parent.getContext(), R.layout.item_recommend_foot_v2, null);
            holder = new FootHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RankingAdapter.RankingHolder){

        }else if (holder instanceof FootHolder){
            ((FootHolder) holder).footText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Expanding changes the count from 3 to 6 and turns the old foot position into
                    // a normal row, so a full notifyDataSetChanged is used rather than a single
                    // item change.
                    expanded = 1;
                    notifyDataSetChanged();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return expanded== 0? 3 : 6;
    }

    public class IncomeHolder extends RecyclerView.ViewHolder{
        XfermodeRoundImageView icon;
        TextView name;
        TextView phone;
        TextView time;
        TextView money;
        LinearLayout rankLayout;
        public IncomeHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.my_income_icon);
            name = itemView.findViewById(R.id.my_income_item_name);
            phone = itemView.findViewById(R.id.my_income_item_phone);
            time = itemView.findViewById(R.id.my_income_item_time);
            money = itemView.findViewById(R.id.my_income_item_money);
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
