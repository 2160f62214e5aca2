/*
 * Shows a list of rules in a bottom-docked dialog. The constructor stores the list, onCreate
 * inflates the layout, binds the views and attaches RuleAdapter, and show() then reshapes the
 * window. RuleAdapter reads the same list on every bind, so the rows follow whatever the list
 * holds whenever the RecyclerView rebinds.
 */
package com.lanvilor.tao.ec.ware.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.order.entity.TuanRuleParames;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog listing the group-buy rules (cluster-rule) as name/value rows, laid out like the
 * ware parameter dialog. Tapping the done text closes it.
 */
public class TuanRuleDialog extends Dialog {

    /**
     * No assignment appears in this class; onCreate reads these right after
     * ButterKnife.bind(this), so they are only usable after that call.
     */
    RecyclerView rvWareP;
    TextView tvWarePTitle;
    TextView tvWarePDone;
    private Context context;
    private List<TuanRuleParames> rules;

    public TuanRuleDialog(@NonNull Context context, List<TuanRuleParames> rules) {
        super(context, R.style.MyDialog);
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing. A
        // non-null list is kept as passed, not copied.
        this.rules = rules == null ? new ArrayList<TuanRuleParames>() : rules;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ware_parame_v2);
        // Binding must come before the next lines, which dereference the bound views.
        ButterKnife.bind(this);
        tvWarePTitle.setText("拼团规则");
        rvWareP.setLayoutManager(new LinearLayoutManager(context));
        rvWareP.setAdapter(new RuleAdapter());
    }

    /**
     * Docked at the bottom, full width, height wrapping the content, like the other ware dialogs.
     */
    @Override
    public void show() {
        // The window's attributes are changed after super.show(), once the dialog has been shown
        // and onCreate has run.
        super.show();
        Window win = this.getWindow();
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view's padding lets the content reach both screen edges and the
        // bottom.
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(layoutParams);
    }

    public void onViewClicked() {
        dismiss();
    }

    private class RuleAdapter extends RecyclerView.Adapter<RuleHolder> {
        @Override
        public RuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself; parent is still
            // passed so the row's layout params are resolved.
            return new RuleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_ware_pd_v2, parent, false));
        }

        @Override
        public void onBindViewHolder(RuleHolder holder, int position) {
            holder.keyView.setText(rules.get(position).getParameterName());
            holder.valueView.setText(rules.get(position).getParameterValue());
        }

        @Override
        public int getItemCount() {
            return rules.size();
        }
    }

    private static class RuleHolder extends RecyclerView.ViewHolder {
        TextView keyView;
        TextView valueView;

        RuleHolder(View itemView) {
            super(itemView);
            keyView = (TextView) itemView.findViewById(R.id.tv_item_ware_pd_key);
            valueView = (TextView) itemView.findViewById(R.id.tv_item_ware_pd_value);
        }
    }
}
