/*
 * A RecyclerView adapter that shows one row per TopicAll in the list passed to its constructor.
 * onCreateViewHolder hands off to createHeaderHolder, which inflates the row layout and saves the
 * parent's Context in a field. onBindViewHolder hands off to bindHeader, which loads the topic
 * image with Glide (center crop, a placeholder and GlideTransform), sets the topic name, and
 * installs a click listener. The click listener starts CommunityTopicActivity with the topic's tid
 * and tName as extras. bindHeader uses the saved Context, so it works only after at least one
 * holder has been created.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.main.fragment.topic.entity.TopicAll;
import com.lanvilor.tao.util.glideutils.GlideTransform;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class TopicHeader2Adapter extends RecyclerView.Adapter{


    /**
     * Set from the parent on every holder creation and read by bindHeader and by the click
     * listener; it is null until the first onCreateViewHolder call.
     */
    Context context;
    List<TopicAll> topics;
    //最近一次创建的item view
    private View headerView;


    /**
     * Stores the caller's list by reference, so RecyclerView sees changes to it only after the
     * adapter's notify methods are called.
     */
    public TopicHeader2Adapter(List<TopicAll> topics) {
        this.topics = topics;
    }

    @Override
    public int getItemCount() {
        // One row per topic; if the list is null this throws NullPointerException.
        return topics.size();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHeaderHolder(parent,viewType);

    }


    /**
     * viewType is ignored, so every row uses the same layout; attachToRoot is false because
     * RecyclerView adds the view to the parent itself.
     */
    public Header2ViewHolder createHeaderHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_topic_rec_header_2_item, parent, false);
        return new Header2ViewHolder(headerView);
    }




    /**
     * The listener keeps the bind-time position and reads topics at click time, so both extras
     * come from whatever entry is at that index when the row is tapped.
     */
    public void bindHeader(Header2ViewHolder viewHolder,final int position) {

        // Glide shows the placeholder until the image loads, then applies center crop followed by
        // GlideTransform.
        Glide.with(context)
                .load(this.topics.get(position).getImage())
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.mipmap.loading_topic_header)
                        .transform(new GlideTransform(context)))

                .into(viewHolder.image);

        viewHolder.title.setText(topics.get(position).getTname());

        // Holders are recycled, so each bind replaces the previous listener and the row always
        // opens the topic it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(context, CommunityTopicActivity.class);
                intent.putExtra("tid", topics.get(position).getTid());
                intent.putExtra("tName", topics.get(position).getTname());
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast cannot fail, because createHeaderHolder is the only place holders are made and
        // it always returns a Header2ViewHolder.
        bindHeader((Header2ViewHolder) holder,position);

    }



    /**
     * Looks up the image and title views once per inflated row so that binds do not repeat
     * findViewById.
     */
    public class Header2ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;

        public Header2ViewHolder(View itemView) {
            super(itemView);
            image  = (ImageView)itemView.findViewById(R.id.iv_topic_rec_header_2);
            title  = (TextView)itemView.findViewById(R.id.tv_topic_rec_header_2);
        }
    }



}
