/*
 * Feeds a RecyclerView with round navigation icons and labels from IndexHeaderNavEntity items, and
 * opens a category or hand-pick screen on tap. The item list is never null, because both the
 * constructor and setItems swap null for an empty list. An empty list makes the adapter show four
 * loading placeholders. bind reads the shared context that is captured whenever a holder is
 * created.
 */
package com.lanvilor.tao.main.fragment.home.index;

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

import com.lanvilor.tao.R;
import com.lanvilor.tao.home.cate.CateActivity;
import com.lanvilor.tao.main.fragment.home.handpick.HandPickActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class IndexerHeadNavAdapter extends RecyclerView.Adapter<IndexerHeadNavAdapter.HolderView> {
    List<IndexHeaderNavEntity> items;
    private Context context;

    /**
     * Null input becomes an empty list, so getItemCount and bind never dereference null.
     */
    public IndexerHeadNavAdapter(List<IndexHeaderNavEntity> items) {
        if (null == items) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int position) {
        // The context is refreshed from the parent on each holder creation, and bind uses it for
        // Glide and for starting activities.
        context = parent.getContext();
        return new HolderView(LayoutInflater.from(context).inflate(R.layout.rv_item_indexer_header1, parent, false));
    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        holder.bind(position);
    }

    // Four placeholder items are shown while there is no data
    @Override
    public int getItemCount() {
        return items.size() == 0 ? 4 : items.size();
    }

    /**
     * Passing null or an empty list returns the adapter to the four-placeholder state; a list of
     * seven gives seven rows.
     */
    public void setItems(List<IndexHeaderNavEntity> items) {
        if (null == items) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        // A full refresh is needed because the count can jump between the placeholder four and the
        // real size.
        notifyDataSetChanged();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_indexer_header1)
        ImageView ivIndexerHeader1;
        @BindView(R.id.tv_indexer_header1)
        TextView tvIndexerHeader1;

        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // Placeholder path: there is no entity to read, so only the loading drawable is shown
            // and any text or listener left from an earlier bind is cleared.
            if (items.size() == 0) {
                tvIndexerHeader1.setText("");
                itemView.setOnClickListener(null);
                com.bumptech.glide.Glide
                        .with(context)
                        .load(R.drawable.loading)
                        .apply(new com.bumptech.glide.request.RequestOptions().circleCrop())
                        .into(ivIndexerHeader1);
            } else {
                // With a non-empty list the count equals items.size(), so position always lies
                // within the list.
                final IndexHeaderNavEntity entity = items.get(position);
                // Glide shows the loading drawable while the remote image arrives and crops the
                // result to a circle.
                com.bumptech.glide.Glide
                        .with(context)
                        .load(entity.getImage())
                        .apply(new com.bumptech.glide.request.RequestOptions().circleCrop().placeholder(R.drawable.loading))
                        .into(ivIndexerHeader1);
                tvIndexerHeader1.setText(entity.getName());

                // A new listener replaces any earlier one on each bind, and it closes over this
                // row's entity.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Type 1 opens the category screen. Types 2, 3 and 4 open HandPickActivity
                        // with the name as title and the type passed on, so type 3 yields
                        // handpick_type 3. Other types do nothing.
                        switch (entity.getType()) {
                            case 1:
                                context.startActivity(new Intent(context, CateActivity.class));
                                break;
                            case 2:
                            case 3:
                            case 4:
                                context.startActivity(new Intent(context, HandPickActivity.class)
                                        .putExtra("handpick_title", entity.getName())
                                        .putExtra("handpick_type", entity.getType()));
                                break;
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

        }
    }

}
