/*
 * Lists TopicFlag entries as clickable names in a RecyclerView, and wraps each name in # signs.
 * Holders are inflated from rv_item_topic_select and keep only the name text. Binding sets that
 * text and a click handler that passes the TopicFlag object itself to the TopicClickListener, if
 * one is set. setTopics replaces the list and appendTopics extends it, and both are followed by
 * notify calls.
 */
package com.lanvilor.tao.community.post.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.post.entity.TopicFlag;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
    /**
     * Never null, because a null argument becomes an empty list in both the constructor and
     * setTopics.
     */
    private List<TopicFlag> topics;
    private TopicClickListener listener;

    public TopicAdapter(List<TopicFlag> topics) {
        this.topics = topics == null ? new ArrayList<TopicFlag>() : topics;
    }

    public void setTopics(List<TopicFlag> topics) {
        this.topics = topics == null ? new ArrayList<TopicFlag>() : topics;
        notifyDataSetChanged();
    }

    public void appendTopics(List<TopicFlag> topics) {
        this.topics.addAll(topics);
        // For example, with 4 topics and 2 appended the size is 6, so rows 4 and 5 are reported as
        // inserted before the full refresh.
        notifyItemRangeInserted(this.topics.size() - topics.size(), topics.size());
        notifyDataSetChanged();
    }

    public void setOnTopicClickListener(TopicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTopicHolder(parent, viewType);


    }

    public TopicViewHolder createTopicHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_topic_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder holder, int position) {
        bindTopicHolder(holder, position);
    }

    public void bindTopicHolder(final TopicViewHolder holder, int position) {
        final TopicFlag topic = topics.get(position);
        // A topic named tea is shown as #tea#.
        holder.nameView.setText("#" + topic.getName() + "#");
        // Only the name text is clickable, not the whole row. The topic is captured at bind time,
        // so the callback gets that object even if the list is replaced before the row is bound
        // again.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Brackets the handler for the tracing library, and exit runs whether or not a
                // listener is set.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (listener != null) {
                    listener.onTopicClick(topic);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_topic_select_item);
        }

    }

    public interface TopicClickListener {
        void onTopicClick(TopicFlag topic);
    }
}
