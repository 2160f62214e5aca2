/*
 * Shows refund detail entries in a RecyclerView, one inflated row per entry. A null list given to
 * the constructor or to setItems is replaced by an empty one, so getItemCount and bindRefundView
 * never see null. Each RefundView binds its five text views through ButterKnife. bindData shows or
 * hides each view from the entry's fields, and posts a BooleanHolder(true) on RxBus when the info
 * text contains one of three phrases.
 */
package com.lanvilor.tao.ec.refund;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.refund.RefundDetail.RefundsDetailsInfoBean;
import com.lanvilor.tao.util.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

class RefundDetailAdapter extends RecyclerView.Adapter<RefundDetailAdapter.RefundView> {

    /**
     * Held by reference, not copied, so rows change only after a notify call when a caller edits
     * this list directly.
     */
    List<RefundsDetailsInfoBean> items;

    public RefundDetailAdapter(List<RefundsDetailsInfoBean> items) {
        this.items = items == null ? new ArrayList<RefundsDetailsInfoBean>() : items;
    }

    @Override
    public void onBindViewHolder(RefundView holder, int position) {
        bindRefundView(holder, position);
    }

    @Override
    public RefundView onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRefundView(parent, viewType);
    }

    public RefundView createRefundView(ViewGroup parent, int viewType) {
        return new RefundView(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_refund_detail_v2, parent, false));
    }

    public void bindRefundView(RefundView holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the whole list and rebinds every row through notifyDataSetChanged.
     */
    public void setItems(List<RefundsDetailsInfoBean> dets) {
        items = dets == null ? new ArrayList<RefundsDetailsInfoBean>() : dets;
        notifyDataSetChanged();
    }

    public class RefundView extends RecyclerView.ViewHolder {

        public RefundView(View itemView) {
            super(itemView);
            // Fills the @BindView fields below by id from the inflated row.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_reject)
        TextView tvReject;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public void bindData(RefundsDetailsInfoBean detail) {
            // Each branch sets visibility both ways because holders are reused and would otherwise
            // keep the previous entry's state.
            if (detail.getRefundsInfo() != null) {
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(detail.getRefundsInfo());
                // The post runs on every bind of a matching entry, so scrolling such a row back
                // into view posts again.
                if (detail.getRefundsInfo().contains("退款成功")
                        || detail.getRefundsInfo().contains("同意退款")
                        || detail.getRefundsInfo().contains("取消")) {
                    RxBus.getInstance().post(new BooleanHolder(true));
                }
            } else {
                tvInfo.setVisibility(View.GONE);
            }
            if (detail.getRefundsMoney() > 0.0d) {
                tvPrice.setVisibility(View.VISIBLE);
                // The double is appended as is, so 12.5 shows as 12.5 and 10 shows as 10.0.
                tvPrice.setText("退款金额: " + detail.getRefundsMoney());
            } else {
                tvPrice.setVisibility(View.GONE);
            }
            if (detail.getRejectReason() != null) {
                tvReject.setVisibility(View.VISIBLE);
                tvReject.setText("拒绝原因: " + detail.getRejectReason());
            } else {
                tvReject.setVisibility(View.GONE);
            }
            if (detail.getRefundsReason() != null) {
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText("退款原因: " + detail.getRefundsReason());
            } else {
                tvReason.setVisibility(View.GONE);
            }
            if (detail.getApplyTime() != null) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(detail.getApplyTime());
            } else {
                tvTime.setVisibility(View.GONE);
            }
        }
    }
}
