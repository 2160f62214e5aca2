/*
 * Shows the ThirdCatesBean entries of one second-level entry, either as a preview of at most
 * previewCount cells or as all of them once showAll is set. With showAll off, the cell at index
 * previewCount - 1 becomes a more tile that opens CateItemActivity with secondId and secondName.
 * Every other cell shows an image and name and opens CateActivity for its entry. The owner sets
 * secondId, secondName and showAll directly. The context is taken from the parent at inflation and
 * is used while binding and on taps.
 */
package com.lanvilor.tao.home.cate;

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
import com.lanvilor.tao.activity.CateActivity;
import com.lanvilor.tao.home.cate.entity.CateAll;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

class ContentItemAdapter extends RecyclerView.Adapter<ContentItemAdapter.ContentItem> {
    private Context context;
    private ArrayList<CateAll.SecondCatesBean.ThirdCatesBean> thirdCates;
    private boolean showAll = false;
    /**
     * Number of cells shown while showAll is false. The last of these cells is the more tile.
     */
    private int previewCount=9;
    private long secondId;
    private String secondName;

    @Override
    public void onBindViewHolder(ContentItemAdapter.ContentItem holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ContentItemAdapter.ContentItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItem(parent, viewType);
    }

    public ContentItemAdapter(List<CateAll.SecondCatesBean.ThirdCatesBean> thirdCates) {
        // A null list becomes an empty one. Any other List that is not an ArrayList makes the cast
        // throw ClassCastException.
        this.thirdCates = (ArrayList<CateAll.SecondCatesBean.ThirdCatesBean>) (thirdCates == null ? new ArrayList<CateAll.SecondCatesBean.ThirdCatesBean>() : thirdCates);
    }

    public void setThirdCates(List<CateAll.SecondCatesBean.ThirdCatesBean> thirdCates) {
        this.thirdCates = (ArrayList<CateAll.SecondCatesBean.ThirdCatesBean>) (thirdCates == null ? new ArrayList<CateAll.SecondCatesBean.ThirdCatesBean>() : thirdCates);
        notifyDataSetChanged();
    }

    /**
     * This only stores the flag. Rows are counted and drawn again only after the caller notifies
     * the adapter.
     */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public ContentItemAdapter.ContentItem inflateItem(ViewGroup parent, int position)
    {
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.rv_item_cate_item, parent, false);
        return new ContentItem(view);
    }

    public void bindItem(ContentItemAdapter.ContentItem holder, int position)
    {
        holder.bindData(position);
    }


    @Override
    public int getItemCount() {
        // Example: 15 entries give 9 cells with showAll false and 15 with it true, while 6 entries
        // give 6 cells either way.
        return thirdCates.size() > previewCount ? showAll ? thirdCates.size() : previewCount : thirdCates.size();
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public void setSecondId(long secondId) {
        this.secondId = secondId;
    }

    public class ContentItem extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_item)
        ImageView imageView;
        @BindView(R.id.tv_item)
        TextView textView;
        @BindView(R.id.tv_more)
        TextView tvMore;

        public ContentItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The more tile is chosen by position alone. With showAll false, cell 8 is the more tile
         * and entries 0 to 7 are shown normally.
         */
        public void bindData(final int position) {
            if(position == previewCount-1 && !showAll)
            {
                // Both branches set the visibility of all three views, because a recycled holder
                // may have been the other kind of cell before.
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       NBSEventTraceEngine.onClickEventEnter(v, this);
                       // secondId and secondName are read at tap time, so they must be set before
                       // the user taps.
                       context.startActivity(new Intent(context,CateItemActivity.class)
                               .putExtra("second_id",secondId)
                               .putExtra("second_name",secondName));
                       NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }else{
                final CateAll.SecondCatesBean.ThirdCatesBean thirdCate = thirdCates.get(position);
                Glide.with(context)
                        .load(thirdCate.getThirdCover())
                        .apply(new RequestOptions().override(120,120).placeholder(R.drawable.loading))
                        .into(imageView);
                textView.setText(thirdCate.getThirdName());
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.GONE);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        Intent intent = new Intent(context,CateActivity.class);
                        // The id is sent as a string, so 42 becomes "42".
                        intent.putExtra("classId",""+thirdCate.getThirdId());
                        intent.putExtra("className",thirdCate.getThirdName());
                        context.startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
    }
}
