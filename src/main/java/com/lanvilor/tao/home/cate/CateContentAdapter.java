/*
 * RecyclerView adapter that shows one row per second-level category: the row's name plus a nested
 * three-column grid of its third-level categories. setData replaces the list and refreshes the
 * whole view. onCreateViewHolder and onBindViewHolder forward to createContentHolder and
 * bindContentHolder, and each Content holder reads the outer adapter's data list by position. A
 * holder builds its nested grid adapter on its first bind and reuses it when it is recycled.
 */
package com.lanvilor.tao.home.cate;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.home.cate.entity.CateAll;

import java.util.ArrayList;
import java.util.List;

class CateContentAdapter extends RecyclerView.Adapter {

    private Context context;

    List<CateAll.SecondCatesBean> data;

    public CateContentAdapter(List<CateAll.SecondCatesBean> cateAlls) {
        // A null list becomes an empty list, so getItemCount and data.get never see null; setData
        // follows the same rule.
        this.data = null == cateAlls ? new ArrayList<CateAll.SecondCatesBean>() : cateAlls;
    }

    public void setData(List<CateAll.SecondCatesBean> data) {
        this.data = null == data ? new ArrayList<CateAll.SecondCatesBean>() : data;
        notifyDataSetChanged();
    }

    public Content createContentHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new Content(LayoutInflater.from(context).inflate(R.layout.rv_item_cate_content, parent, false));
    }

    public void bindContentHolder(Content holder, int layoutPosition) {
        holder.bind(layoutPosition);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContentHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindContentHolder((Content) holder, position);
    }


    class Content extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_cate_item)
        RecyclerView rvCateItem;

        @BindView(R.id.tv_cate_name)
        TextView tvCateName;

        private GridSpacingDecoration itemDecoration;
        private GridLayoutManager itemLayoutManager;
        private ContentItemAdapter itemAdapter;

        public Content(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Created once per holder with spacing 15 and span 3, matching the three columns the
            // grid gets in bind.
            itemDecoration = new GridSpacingDecoration(itemView.getContext(), 15, 3);
        }


        public void bind(int position) {
            final CateAll.SecondCatesBean secondCatesBean = data.get(position);

            tvCateName.setText(secondCatesBean.getSecondName());

            // Setup runs only on a holder's first bind. A recycled holder keeps its layout
            // manager, decoration and adapter, so the decoration is not added a second time.
            if (itemAdapter == null) {
                itemLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
                itemAdapter = new ContentItemAdapter(null);
                rvCateItem.setLayoutManager(itemLayoutManager);
                rvCateItem.addItemDecoration(itemDecoration);
                rvCateItem.setAdapter(itemAdapter);
            }
            // Each item must carry a non-null thirdCates list. Nine or fewer entries set showAll
            // to true; for example, 9 gives true and 12 gives false.
            if (secondCatesBean.getThirdCates().size() <= 9) {
                itemAdapter.setShowAll(true);
            } else {
                itemAdapter.setShowAll(false);
            }
            itemAdapter.setSecondName(secondCatesBean.getSecondName());
            itemAdapter.setSecondId(secondCatesBean.getSecondId());
            itemAdapter.setThirdCates(secondCatesBean.getThirdCates());
        }
    }

}
