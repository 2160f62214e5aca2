/*
 * Shows a list of ThirdCatesBean entries as image-and-name rows and opens CateActivity for the
 * tapped entry. The adapter keeps the list in thirdCates and the context taken from the parent
 * when a row is inflated. Each holder reads both when it is bound, so binding relies on a holder
 * having been created first, which RecyclerView does before binding. A null list becomes an empty
 * one, giving zero rows.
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
import com.lanvilor.tao.home.cate.entity.SecondF404;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

class CateItemAdapter extends RecyclerView.Adapter<CateItemAdapter.CateItem> {
    private Context context;
    private ArrayList<SecondF404.DataBean.ThirdCatesBean> thirdCates;

    @Override
    public void onBindViewHolder(CateItemAdapter.CateItem holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public CateItemAdapter.CateItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItem(parent, viewType);
    }

    public CateItemAdapter(ArrayList<SecondF404.DataBean.ThirdCatesBean> thirdCates) {
        this.thirdCates = thirdCates == null ? new ArrayList<SecondF404.DataBean.ThirdCatesBean>() : thirdCates;
    }

    public CateItemAdapter.CateItem inflateItem(ViewGroup parent, int position)
    {
        // Saved here for bindData and the click handler, which load images and start activities
        // with it.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.rv_item_cat_item, parent, false);
        return new CateItemAdapter.CateItem(view);
    }

    /**
     * The argument is cast to ArrayList, so a List of any other class throws ClassCastException.
     * notifyDataSetChanged then redraws every row.
     */
    public void setThirdCates(List<SecondF404.DataBean.ThirdCatesBean> thirdCates) {
        this.thirdCates = (ArrayList<SecondF404.DataBean.ThirdCatesBean>) (thirdCates == null ? new ArrayList<SecondF404.DataBean.ThirdCatesBean>() : thirdCates);
        notifyDataSetChanged();
    }

    public void bindItem(CateItemAdapter.CateItem holder, int position)
    {
        holder.bindData(position);
    }


    @Override
    public int getItemCount() {
        return thirdCates.size();
    }

    public class CateItem extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_item)
        ImageView ivItem;
        @BindView(R.id.tv_item)
        TextView tvItem;

        public CateItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {
            // position comes from onBindViewHolder, so it lies between 0 and getItemCount() - 1.
            final SecondF404.DataBean.ThirdCatesBean thirdCate = thirdCates.get(position);
            // The loading drawable shows until the image arrives, so a recycled row does not keep
            // showing its previous picture meanwhile.
            Glide.with(context)
                    .load(thirdCate.getThirdImage())
                    .apply(new RequestOptions().placeholder(R.drawable.loading))
                    .into(ivItem);
            tvItem.setText(thirdCate.getThirdName());
            // A new listener replaces the one a recycled holder had, so each tap uses the entry
            // bound last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    Intent intent = new Intent(context,CateActivity.class);
                    // The id is sent as a string, so an id of 42 becomes "42".
                    intent.putExtra("classId",""+thirdCate.getThirdId());
                    intent.putExtra("className",thirdCate.getThirdName());
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
