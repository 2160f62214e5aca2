/*
 * RecyclerView adapter over Coupons rows, where each row's itemType picks a header, usable or
 * unusable holder. Usable rows compare their coupon id with selectedCouponId to show the selected
 * or unselected icon. Tapping a different usable coupon stores its id, redraws the list and posts
 * a CouponSelectEvent on RxBus. Binding a row that matches the stored id also posts an event, so a
 * preselected coupon passed to the constructor is reported as soon as its row appears. Unusable
 * rows only display text.
 */
package com.lanvilor.tao.ec.coupons;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.util.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

class CouponsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null: both the constructor and setCoupons swap a null list for an empty one.
     */
    List<Coupons> coupons;
    /**
     * Captured in onCreateViewHolder, which always runs before any bind, and used by the holders
     * for Glide.
     */
    private Context context;
    private int selectedPosition = 0;

    /**
     * The coupon with this id shows as selected, and its row posts a select event when it is
     * bound.
     */
    public CouponsListAdapter(long selectedCouponId, List<Coupons> coupons) {
        this.coupons = coupons == null ? new ArrayList<Coupons>() : coupons;
        this.selectedCouponId = selectedCouponId;
    }

    public void setCoupons(List<Coupons> coupons) {
        this.coupons = coupons == null ? new ArrayList<Coupons>() : coupons;
        notifyDataSetChanged();

    }

    /**
     * The list passed in must not be null, unlike in setCoupons. The start index is taken after
     * addAll: 5 rows plus 3 new gives size 8, so the range starts at 8 - 3 = 5 and covers 3 items.
     */
    public void appendCoupons(List<Coupons> coupons) {
        this.coupons.addAll(coupons);
        notifyItemRangeInserted(this.coupons.size() - coupons.size(), coupons.size());
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Refreshes only the new position.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyItemChanged(selectedPosition);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        RecyclerView.ViewHolder vh = null;
        if (viewType == Coupons.HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_coupons_header, parent, false);
            vh = new CouponsHeader(view);
        } else if (viewType == Coupons.COUPONS_USABLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_coupons_usadle, parent, false);
            vh = new CouponsUsable(view);
        } else if (viewType == Coupons.COUPONS_UNUSABLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_coupons_unusable, parent, false);
            vh = new CouponsUnusable(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Re-reads the type from the row so each cast matches the holder onCreateViewHolder made
        // for that type.
        int viewType = getItemViewType(position);
        if (viewType == Coupons.HEADER) {
            ((CouponsHeader) holder).bind(position);
        } else if (viewType == Coupons.COUPONS_USABLE) {
            ((CouponsUsable) holder).bind(position);
        } else if (viewType == Coupons.COUPONS_UNUSABLE) {
            ((CouponsUnusable) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public int getItemViewType(int position) {
        Coupons coupons1 = coupons.get(position);
        return coupons1.getItemType();
    }

    class CouponsUsable extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_coupons_subtract_price)
        TextView tvCouponsSubtractPrice;
        @BindView(R.id.tv_coupons_deadline)
        TextView tvCouponsDeadline;
        @BindView(R.id.tv_coupons_title)
        TextView tvCouponsTitle;
        @BindView(R.id.tv_coupons_desc)
        TextView tvCouponsDesc;
        @BindView(R.id.ll_coupons_content)
        LinearLayout llCouponsContent;
        @BindView(R.id.iv_coupons_is_select)
        ImageView ivCouponsIsSelect;

        public CouponsUsable(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            final CouponsBean bean = coupons.get(position).getCouponsBean();
            tvCouponsSubtractPrice.setText(bean.getSubtractPrice());
            tvCouponsDeadline.setText(bean.getUseDate());
            tvCouponsDesc.setText(bean.getIntroduction());
            tvCouponsTitle.setText(bean.getCouponName());
            // Runs on every bind, so a selected row posts its event again each time it scrolls
            // back into view.
            if (selectedCouponId == bean.getCouponId()){
                com.bumptech.glide.Glide.with(context).load(R.mipmap.coupons_select).into(ivCouponsIsSelect);
                selected=true;
                RxBus.getInstance().post(new CouponSelectEvent(selected,bean));
            }else {
                com.bumptech.glide.Glide.with(context).load(R.mipmap.coupons_unselect).into(ivCouponsIsSelect);
            }
            llCouponsContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the coupon that is already selected does nothing; a tap never clears
                    // the selection.
                    if (selectedCouponId != bean.getCouponId()) {
                        // The rebind happens on a later layout pass, by which time
                        // selectedCouponId holds the new id, so the old row switches to the
                        // unselected icon.
                        notifyDataSetChanged();
                        // Sets the icon at once so the tapped row changes without waiting for the
                        // rebind.
                        com.bumptech.glide.Glide.with(context).load(R.mipmap.coupons_select).into(ivCouponsIsSelect);
                        selectedCouponId = bean.getCouponId();
                        selected = true;
                        RxBus.getInstance().post(new CouponSelectEvent(selected,bean));
                    }
                }
            });

        }
    }

    class CouponsUnusable extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_coupons_subtract_price)
        TextView tvCouponsSubtractPrice;
        @BindView(R.id.tv_coupons_deadline)
        TextView tvCouponsDeadline;
        @BindView(R.id.tv_coupons_title)
        TextView tvCouponsTitle;
        @BindView(R.id.tv_coupons_desc)
        TextView tvCouponsDesc;

        public CouponsUnusable(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Same four texts as a usable row, but no icon or click handler, so these coupons can't be
         * picked.
         */
        public void bind(int position) {
            CouponsBean bean = coupons.get(position).getCouponsBean();
            tvCouponsSubtractPrice.setText(bean.getSubtractPrice());
            tvCouponsDeadline.setText(bean.getUseDate());
            tvCouponsDesc.setText(bean.getIntroduction());
            tvCouponsTitle.setText(bean.getCouponName());
        }
    }

    private class CouponsHeader extends RecyclerView.ViewHolder {
        private TextView msgView;

        public CouponsHeader(View view) {
            super(view);
            msgView = (TextView) view.findViewById(R.id.tv_coupons_header_msg);
        }

        public void bind(int position) {
            msgView.setText(coupons.get(position).getMsg());
        }
    }

    /**
     * Only ever set to true, so every event posted from this adapter reports a selection.
     */
    private boolean selected = false;
    /**
     * Shared by every usable holder; the constructor sets it and a tap on a different coupon
     * replaces it.
     */
    private long selectedCouponId = 0;
}
