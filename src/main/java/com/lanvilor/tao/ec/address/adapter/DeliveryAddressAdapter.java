/*
 * Backs one RecyclerView with two lists. Positions below receivers.size() bind an address from
 * receivers, and later positions bind limitedReceivers at position minus that size. Both kinds
 * share one row layout, so each bind sets every part it uses, undoing what the other kind set on a
 * recycled holder. Address rows wire their buttons to the bean bound at that moment. Limited rows
 * get only their area and address text, with the action bar hidden and no tap handler. Callers
 * replace each list whole through its setter, which rebinds every row.
 */
package com.lanvilor.tao.ec.address.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.address.AddressActivity;
import com.lanvilor.tao.ec.address.c.AddressRecord;
import com.lanvilor.tao.ec.address.dialog.DeleteDialog;
import com.lanvilor.tao.entity.AddressEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's delivery addresses, then the limited ones (those that cannot be delivered to), which
 * show greyed with no actions. A tap on an address row goes to the listener with its index in
 * getReceivers(); its own buttons make it the default (posting AddressRecord), edit it in
 * AddressActivity, or delete it after DeleteDialog confirms.
 */
public class DeliveryAddressAdapter extends RecyclerView.Adapter<DeliveryAddressAdapter.AddressHolder> {

    public interface OnAddressItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Passed to DeleteDialog; context supplies colours and starts AddressActivity.
     */
    private final Activity activity;
    private final Context context;
    /**
     * The adapter's own list, filled by setReceivers; it covers the first receivers.size() adapter
     * positions.
     */
    private final List<AddressEntity.DataBean.ReceiverVwsBean> receivers = new ArrayList<>();
    private final List<AddressEntity.DataBean.LimieReceiverBean> limitedReceivers = new ArrayList<>();
    private OnAddressItemClickListener listener;

    public DeliveryAddressAdapter(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void setOnAddressItemClickListener(OnAddressItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the contents of list in place of the old ones and rebinds every row.
     */
    public void setReceivers(List<AddressEntity.DataBean.ReceiverVwsBean> list) {
        receivers.clear();
        receivers.addAll(list);
        notifyDataSetChanged();
    }

    public void setLimitedReceivers(List<AddressEntity.DataBean.LimieReceiverBean> list) {
        limitedReceivers.clear();
        limitedReceivers.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so an index from OnAddressItemClickListener reads the
     * matching address here.
     */
    public List<AddressEntity.DataBean.ReceiverVwsBean> getReceivers() {
        return receivers;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, so viewType is not used.
        return new AddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_address_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        if (position < receivers.size()) {
            bindReceiver(holder, receivers.get(position));
        } else {
            // With 3 receivers and 2 limited, getItemCount is 5, and position 4 reads
            // limitedReceivers index 1.
            AddressEntity.DataBean.LimieReceiverBean limited = limitedReceivers.get(position - receivers.size());
            int grey = ContextCompat.getColor(context, R.color.deep_9_color);
            // Clears texts that a recycled address row may still show.
            holder.consignee.setText("");
            holder.phone.setText("");
            holder.detail.setText(limited.getAreaName() + limited.getAddress());
            holder.detail.setTextColor(grey);
            holder.actions.setVisibility(View.GONE);
            // Drops a tap handler left by an earlier address bind.
            holder.itemView.setOnClickListener(null);
        }
    }

    private void bindReceiver(final AddressHolder holder, final AddressEntity.DataBean.ReceiverVwsBean bean) {
        holder.consignee.setText(bean.getConsignee());
        holder.phone.setText(bean.getPhone());
        holder.detail.setText(bean.getAreaName() + bean.getAddress());
        // Resets the colour that a limited row may have set on this holder.
        holder.detail.setTextColor(ContextCompat.getColor(context, R.color.deep_normal_color));
        holder.actions.setVisibility(View.VISIBLE);
        // Only an isDefault of 1 counts as default; the label and its colour follow from it.
        boolean isDefault = bean.getIsDefault() == 1;
        holder.setDefault.setText(isDefault ? "默认地址" : "设为默认");
        holder.setDefault.setTextColor(ContextCompat.getColor(context, isDefault ? R.color.deep_main_color : R.color.deep_9_color));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, not bind time, so it follows rows moved
                    // since binding. Because address rows come first, it indexes getReceivers().
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.setDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the bean's current values, with areaName and address joined into one text.
                EventBus.getDefault().post(new AddressRecord(bean.getIsDefault(), bean.getReceiverId(), bean.getConsignee(),
                        bean.getPhone(), bean.getAreaName() + bean.getAddress(), bean.getRegionCode()));
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddressActivity.class);
                // Type 1 is AddressActivity's edit mode; these extra keys match the ones it reads.
                intent.putExtra("type", 1);
                intent.putExtra("receiverId", bean.getReceiverId());
                intent.putExtra("areaName", bean.getAreaName());
                intent.putExtra("address", bean.getAddress());
                intent.putExtra("consignee", bean.getConsignee());
                intent.putExtra("phone", bean.getPhone());
                intent.putExtra("regionCode", bean.getRegionCode());
                context.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the id of the receiver to delete.
                new DeleteDialog(activity, context, bean.getReceiverId()).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Address rows first, then limited rows.
        return receivers.size() + limitedReceivers.size();
    }

    static class AddressHolder extends RecyclerView.ViewHolder {
        TextView consignee;
        TextView phone;
        TextView detail;
        LinearLayout actions;
        TextView setDefault;
        TextView edit;
        TextView delete;

        AddressHolder(View itemView) {
            super(itemView);
            consignee = (TextView) itemView.findViewById(R.id.tv_address_consignee);
            phone = (TextView) itemView.findViewById(R.id.tv_address_phone);
            detail = (TextView) itemView.findViewById(R.id.tv_address_detail);
            actions = (LinearLayout) itemView.findViewById(R.id.ll_address_actions);
            setDefault = (TextView) itemView.findViewById(R.id.tv_address_default);
            edit = (TextView) itemView.findViewById(R.id.tv_address_edit);
            delete = (TextView) itemView.findViewById(R.id.tv_address_delete);
        }
    }
}
