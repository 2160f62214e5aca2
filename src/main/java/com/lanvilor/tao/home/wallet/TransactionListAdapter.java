/*
 * RecyclerView adapter over a list of TransactionDetail rows. A null list becomes an empty one, so
 * getItemCount always has a list to count. setItems replaces the list and appendItems adds to its
 * end. Each holder reads its row from the adapter's list by position and fills the type, time and
 * amount.
 */
package com.lanvilor.tao.home.wallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;

import java.util.ArrayList;
import java.util.List;

class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.TransactionHolder> {

    List<TransactionDetail> items;
    private Context context;

    public TransactionListAdapter(List<TransactionDetail> items) {
        // Stores the given list itself, not a copy, so appendItems later adds to the caller's
        // list.
        this.items = items == null ? new ArrayList<TransactionDetail>() : items;
    }

    public void setItems(List<TransactionDetail> items) {
        this.items = items == null ? new ArrayList<TransactionDetail>() : items;
        notifyDataSetChanged();
    }

    public void appendItems(List<TransactionDetail> items) {
        // Expects a non-null list; the new rows go at the end of the current list.
        this.items.addAll(items);
        // Example: 20 rows plus 10 appended gives an insert starting at 20 with a count of 10.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        notifyDataSetChanged();
    }

    @Override
    public TransactionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent's context, taken while creating a holder.
        context = parent.getContext();
        return new TransactionHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_transaction_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(TransactionHolder holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TransactionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_transaction_type)
        TextView tvTransactionType;
        @BindView(R.id.tv_transaction_date)
        TextView tvTransactionDate;
        @BindView(R.id.tv_transaction_price)
        TextView tvTransactionPrice;
        @BindView(R.id.iv_transaction_from)
        ImageView ivTransactionFrom;

        public TransactionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int position) {
            final TransactionDetail item = items.get(position);
            // Type 1 gets the first label and every other value gets the second.
            tvTransactionType.setText(item.getType() == 1 ? "购物返现" : "推广返现");
            tvTransactionDate.setText(item.getTime());
            // The amount is appended as its string form after the same fixed leading symbol used
            // for the balance.
            tvTransactionPrice.setText("\uffe5" + item.getMoney());
        }
    }

}
