/*
 * Shows a list of BlogWareEntity products in a RecyclerView, each as a 174-pixel square image with
 * a price line, and opens a product screen when an item is tapped. onCreateViewHolder delegates to
 * createWareHolder, which also stores the parent's Context. bindWare uses that stored Context both
 * for Glide and for starting activities, so binding relies on at least one holder having been
 * created first. Which detail screen opens depends on the ware's pfrom value.
 */
package com.lanvilor.tao.community.topic.adapter;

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
import com.lanvilor.tao.community.topic.entity.BlogWareEntity;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.ware.WareActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

class TopicWareAdapter extends RecyclerView.Adapter<TopicWareAdapter.WareViewHolder> {


    /**
     * Never null after construction: a null list passed in is replaced by an empty one, so
     * getItemCount returns 0 instead of failing.
     */
    private List<BlogWareEntity> wares;

    /**
     * Set in createWareHolder from the parent view, and null until the first holder is created.
     */
    private Context context;


    public TopicWareAdapter(List<BlogWareEntity> wares) {
        this.wares = wares == null ? new ArrayList<>() : wares;
    }

    @Override
    public WareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWareHolder(parent, viewType);
    }

    public WareViewHolder createWareHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        View topicView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_base_img_item_1_ware, parent, false);
        return new WareViewHolder(topicView);
    }

    @Override
    public void onBindViewHolder(final WareViewHolder holder, int position) {
        bindWare(holder, position);
    }


    @Override
    public int getItemCount() {
        return wares.size();
    }


    public class WareViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView priceText;


        public WareViewHolder(View view) {
            super(view);

            image = (ImageView) view.findViewById(R.id.iv_topic_img_item_1_ware);
            priceText = (TextView) view.findViewById(R.id.tv_topic_img_item_1_ware);

        }
    }

    public void bindWare(WareViewHolder holder, int position) {

        final BlogWareEntity ware = wares.get(position);

        //图片商品
        Glide
                .with(context).load(ware.getImage())
                .apply(new RequestOptions().override(174, 174).centerCrop().placeholder(R.drawable.loading))
                .into(holder.image);
        // Symbol and price are joined with no separator, e.g. symbol "$" and price "9.9" display
        // as "$9.9".
        holder.priceText.setText(ware.getSymbol() + ware.getPrice());
        // The ware is captured as a final local, so each listener opens the item it was bound to;
        // rebinding a reused holder replaces the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit calls bracket the click handling for the tracing library.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Wares whose pfrom equals "大鱼" open WareDetailActivity with id, image, price and
                // an empty name. Every other source opens WareActivity with only the id.
                // getPfrom() must not be null here, or equals throws.
                if (ware.getPfrom().equals("大鱼")) {
                    Intent intent = new Intent(context, WareDetailActivity.class);
                    intent.putExtra("ec_ware_id", ware.getPid());
                    intent.putExtra("ec_ware_image", ware.getImage());
                    intent.putExtra("ec_ware_price", ware.getPrice());
                    intent.putExtra("ec_ware_name", "");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WareActivity.class);
                    // Appending "" sends pid as a String extra, unlike ec_ware_id above, which
                    // keeps pid's own type.
                    intent.putExtra("productId", ware.getPid() + "");
                    context.startActivity(intent);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }


}
