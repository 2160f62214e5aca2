/*
 * Shows topic search results in a RecyclerView, one row per item in its list. setItems replaces
 * the list and addItems appends to it, and both redraw every row. Tapping a row opens
 * CommunityTopicActivity for that topic, passing its tid and name.
 */
package com.lanvilor.tao.community.topictextsearcn.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.TopicSearchTopicEntity;
import com.lanvilor.tao.main.fragment.topic.CommunityTopicActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class TopicSearchAdapter extends RecyclerView.Adapter {

    private List<TopicSearchTopicEntity.DataBean.ItemsBean> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTopicItem((TopicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTopicHolder(parent, viewType);
    }

    public TopicViewHolder createTopicHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the row's layout params come from the RecyclerView's
        // layout manager rather than from the root of item_topic.
        View view = View.inflate(parent.getContext(), R.layout.item_topic, null);
        return new TopicViewHolder(view);
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        private final TextView hashText;
        private final TextView titleText;
        private final TextView joinCountText;
        private final TextView emptyText;
        private final LinearLayout topicLayout;

        public TopicViewHolder(View itemView) {
            super(itemView);
            hashText = (TextView) itemView.findViewById(R.id.topic_tv);

            titleText = (TextView) itemView.findViewById(R.id.title_topic);

            joinCountText = (TextView) itemView.findViewById(R.id.contect_topic);

            emptyText = (TextView) itemView.findViewById(R.id.topic_search_result);

            topicLayout = (LinearLayout) itemView.findViewById(R.id.topic_out);
        }
    }

    /**
     * Only called for positions below items.size(), because getItemCount returns that size.
     */
    public void bindTopicItem(final TopicViewHolder holder, final int position) {
        if (items.size() <= 0) {
            holder.emptyText.setVisibility(View.VISIBLE);
        } else {
            holder.emptyText.setVisibility(View.GONE);
        }
        holder.hashText.setText("#");
        // Builds the join line by appending the count to a fixed label, for example 12 joins gives
        // "12人加入".
        holder.joinCountText.setText(items.get(position).getJoins() + "人加入");
        holder.titleText.setText(items.get(position).getName());
        // The listener captures the position at bind time. If items change without a rebind, a tap
        // reads whatever item now sits at that index.
        holder.topicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent  = new Intent(v.getContext(), CommunityTopicActivity.class);
                intent.putExtra("tid",items.get(position).getTid());
                intent.putExtra("tName",items.get(position).getName());
                v.getContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * When it returns, items holds the elements of lists, and the whole list view is refreshed.
     */
    public void setItems(List<TopicSearchTopicEntity.DataBean.ItemsBean> lists) {
        items.clear();
        lists.addAll(items);
        items.removeAll(items);
        items.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates, then refreshes every row instead of only the
     * inserted range.
     */
    public void addItems(List<TopicSearchTopicEntity.DataBean.ItemsBean> commentDetails) {
        items.addAll(commentDetails);
        notifyDataSetChanged();
    }
}
