package com.lanvilor.tao.main.fragment.topic;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topic.TopicDetailActivity;
import com.lanvilor.tao.community.topic.span.SpanTextBuilder;
import com.lanvilor.tao.main.fragment.topic.entity.CateChosen;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of chosen posts: each card shows the post's picture, its text and its like and comment
 * counts, and opens the post on a tap.
 */
class TopicRecommendGreatAdapter extends RecyclerView.Adapter<TopicRecommendGreatAdapter.TopicGreatView> {
    private List<CateChosen> items;
    private Context context;
    /**
     * The topic whose page shows this grid, or -1 outside a topic page.
     */
    private int greatPosition = -1;

    public TopicRecommendGreatAdapter(List<CateChosen> items) {
        this.items = items == null ? new ArrayList<CateChosen>() : items;
    }

    public void setItems(List<CateChosen> items) {
        this.items = items == null ? new ArrayList<CateChosen>() : items;
        notifyDataSetChanged();
    }

    public void setGreatPosition(int greatPosition) {
        this.greatPosition = greatPosition;
    }

    @Override
    public TopicGreatView onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new TopicGreatView(LayoutInflater.from(context).inflate(R.layout.rv_item_topic_rec_great_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TopicGreatView holder, int position) {
        final CateChosen item = items.get(position);
        Glide.with(context).load(item.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.loading).centerCrop())
                .into(holder.ivTopicRecGreatImg);
        try {
            holder.tvTopicRecGreatTitle.setText(SpanTextBuilder.buildSpannable(2, context, holder.tvTopicRecGreatTitle, item.getContent()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.tvTopicRecGreatTitle.setText(item.getContent());
        }
        holder.tvTopicRecGreatZan.setText(item.getLikes() + "");
        holder.tvTopicRecGreatReply.setText(item.getComments() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TopicDetailActivity.class);
                intent.putExtra("wid", item.getWid());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TopicGreatView extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_topic_rec_great_img)
        ImageView ivTopicRecGreatImg;
        @BindView(R.id.tv_topic_rec_great_title)
        TextView tvTopicRecGreatTitle;
        @BindView(R.id.iv_topic_rec_great_zan)
        ImageView ivTopicRecGreatZan;
        @BindView(R.id.tv_topic_rec_great_zan)
        TextView tvTopicRecGreatZan;
        @BindView(R.id.iv_topic_rec_great_reply)
        ImageView ivTopicRecGreatReply;
        @BindView(R.id.tv_topic_rec_great_reply)
        TextView tvTopicRecGreatReply;

        public TopicGreatView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
