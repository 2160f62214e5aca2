/*
 * Lists up to four hot topics, from a list copied in through setItems. Each row shows a "#" mark,
 * the topic name and a joined count. buildViewHolder inflates item_topic, and bindItem fills the
 * row and makes its outer layout open CommunityTopicActivity with that topic's tid and name.
 */
package com.lanvilor.tao.community.topictextsearcn.adapter.HotAdapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.HotSearchAll;
import com.lanvilor.tao.main.fragment.topic.CommunityTopicActivity;

import java.util.ArrayList;
import java.util.List;

public class HotTopicAdapter extends RecyclerView.Adapter<HotTopicAdapter.MyViewHolder> {
    private List<HotSearchAll.DataBean.SubDataBean> items = new ArrayList<>();


    @Override
    public HotTopicAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }
    /**
     * Copies the given items into the adapter's own list and redraws every row; a null argument
     * throws after the old items are cleared.
     */
    public void setItems(List<HotSearchAll.DataBean.SubDataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public HotTopicAdapter.MyViewHolder buildViewHolder(ViewGroup parent, int viewType) {//创建item布局
        View view = View.inflate(parent.getContext(), R.layout.item_topic, null);
        HotTopicAdapter.MyViewHolder myViewHolder = new HotTopicAdapter.MyViewHolder(view);//然后将inflate的布局当参数传进MyViewHolder里去
        return myViewHolder;
    }

    public void bindItem(final HotTopicAdapter.MyViewHolder holder, final int position) {
        holder.titleTopic.setText(items.get(position).getName());
        // Joining the number to the suffix makes a string, so the count is not read as a resource
        // id: 120 shows as 120人加入.
        holder.contectTopic.setText(items.get(position).getJoins()+"人加入");
        holder.topicTv.setText("#");
        holder.topicOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), CommunityTopicActivity.class);
                intent.putExtra("tid", items.get(position).getTid());
                intent.putExtra("tName",items.get(position).getName());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the list at four rows: 7 items give 4, and 2 give 2.
        return items.size()<4?items.size():4;
    }

    /**
     * An inner holder whose fields ButterKnife binds to item_topic's views when it is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_tv)
        TextView topicTv;
        @BindView(R.id.title_topic)
        TextView titleTopic;
        @BindView(R.id.contect_topic)
        TextView contectTopic;
        @BindView(R.id.topic_out)
        LinearLayout topicOut;
        @BindView(R.id.topic_search_result)
        TextView topicSearchResult;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
