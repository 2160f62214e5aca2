/*
 * Shows one list made of two parts: every consignee entry first, then every tracking step.
 * getItemViewType splits positions at the consignee count, and onCreateViewHolder picks a holder
 * and layout by that type. onBindViewHolder maps each position back into the matching list. The
 * two setters replace a list and redraw everything. The shop id given at construction feeds the
 * chat button of each consignee row.
 */
package com.lanvilor.tao.ec.logistics.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.chat.EcChatActivity;
import com.lanvilor.tao.ec.logistics.dialog.CopyTipDialog;
import com.lanvilor.tao.entity.LogisticsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The logistics of one order: first the consignee rows (carrier, waybill number with a copy
 * button, consignee and address, contact the shop), then one row per tracking step, newest first.
 */
public class LogisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CONSIGNEE = 0;
    private static final int TYPE_STEP = 1;

    private long shopId;
    /**
     * Never null, because the setters swap a null argument for an empty list; the size sums and
     * get calls below therefore need no null checks.
     */
    private List<LogisticsEntity.DataBeanX.ConsigneeInfoBean> consigneeInfo = new ArrayList<>();
    private List<LogisticsEntity.DataBeanX.DeliveryInfoBean> deliveryInfo = new ArrayList<>();

    public LogisticsAdapter(long shopId) {
        this.shopId = shopId;
    }

    public void setConsigneeInfo(List<LogisticsEntity.DataBeanX.ConsigneeInfoBean> consigneeInfo) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list appear
        // only after another notify.
        this.consigneeInfo = consigneeInfo == null ? new ArrayList<LogisticsEntity.DataBeanX.ConsigneeInfoBean>() : consigneeInfo;
        notifyDataSetChanged();
    }

    public void setDeliveryInfo(List<LogisticsEntity.DataBeanX.DeliveryInfoBean> deliveryInfo) {
        this.deliveryInfo = deliveryInfo == null ? new ArrayList<LogisticsEntity.DataBeanX.DeliveryInfoBean>() : deliveryInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 1 consignee and 3 steps, position 0 is the consignee row and positions 1 to 3 are
        // steps.
        return position < consigneeInfo.size() ? TYPE_CONSIGNEE : TYPE_STEP;
    }

    @Override
    public int getItemCount() {
        // Either list may be empty; with both empty, no rows show.
        return consigneeInfo.size() + deliveryInfo.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_CONSIGNEE) {
            return new ConsigneeHolder(inflater.inflate(R.layout.rv_item_logistics_consignee_v2, parent, false));
        }
        return new StepHolder(inflater.inflate(R.layout.rv_item_logistics_step_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which onCreateViewHolder chose from the same view
        // type.
        if (holder instanceof ConsigneeHolder) {
            ((ConsigneeHolder) holder).bind(consigneeInfo.get(position));
        } else {
            // Subtracts the consignee rows: with 1 consignee, position 2 is step 1. Only step 0
            // gets the latest colour.
            int step = position - consigneeInfo.size();
            ((StepHolder) holder).bind(deliveryInfo.get(step), step == 0);
        }
    }

    class ConsigneeHolder extends RecyclerView.ViewHolder {
        TextView deliveryName;
        TextView deliveryNo;
        TextView copy;
        TextView consignee;
        TextView address;
        TextView contactMall;

        ConsigneeHolder(View itemView) {
            super(itemView);
            deliveryName = (TextView) itemView.findViewById(R.id.tv_logistics_delivery_name);
            deliveryNo = (TextView) itemView.findViewById(R.id.tv_logistics_delivery_no);
            copy = (TextView) itemView.findViewById(R.id.tv_logistics_copy);
            consignee = (TextView) itemView.findViewById(R.id.tv_logistics_consignee);
            address = (TextView) itemView.findViewById(R.id.tv_logistics_address);
            contactMall = (TextView) itemView.findViewById(R.id.tv_logistics_contact_mall);
        }

        /**
         * Sets the texts and re-attaches both click handlers on every bind, so a recycled holder
         * acts on the entry it now shows.
         */
        void bind(final LogisticsEntity.DataBeanX.ConsigneeInfoBean info) {
            final Context context = itemView.getContext();
            deliveryName.setText("承运公司: " + info.getDeliveryName());
            deliveryNo.setText("运单编号: " + info.getDeliveryNo());
            consignee.setText("收货人: " + info.getConsignee() + "  " + info.getPhone());
            // Joins the area name and the address with no separator.
            address.setText("收货地址: " + info.getAreaName() + info.getAddress());
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies only the waybill number, as plain text with no label, then shows the
                    // tip dialog.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, info.getDeliveryNo()));
                    new CopyTipDialog(context).show();
                }
            });
            // Chat opens only for a logged-in user, with the shop's chat id "sh_" + shopId.
            contactMall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceHelper.getInstance().getBoolean("isLogin", false)) {
                        context.startActivity(new Intent(context, EcChatActivity.class).putExtra("userId", "sh_" + shopId));
                    }
                }
            });
        }
    }

    class StepHolder extends RecyclerView.ViewHolder {
        TextView context;
        TextView time;

        StepHolder(View itemView) {
            super(itemView);
            context = (TextView) itemView.findViewById(R.id.tv_logistics_step_context);
            time = (TextView) itemView.findViewById(R.id.tv_logistics_step_time);
        }

        /**
         * latest picks deep_main_color for the first step and deep_9_color for every other step;
         * both texts get the same colour.
         */
        void bind(LogisticsEntity.DataBeanX.DeliveryInfoBean step, boolean latest) {
            context.setText(step.getContext());
            time.setText(step.getTime());
            // getColor(int) reads the colour from the resources without a theme.
            int color = itemView.getResources().getColor(latest ? R.color.deep_main_color : R.color.deep_9_color);
            context.setTextColor(color);
            time.setTextColor(color);
        }
    }
}
