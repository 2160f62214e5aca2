/*
 * Presents a product's parameters as name and value rows in a bottom-sheet RecyclerView. The
 * caller's WareParames list is stored at construction and handed to ParamAdapter in onCreate,
 * after ButterKnife binds the views. The done text dismisses the dialog.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.ware.entity.WareParames;

import java.util.ArrayList;
import java.util.List;

public class WareParamDialog extends Dialog {

    @BindView(R.id.rv_ware_p)
    RecyclerView rvWareP;
    @BindView(R.id.tv_ware_p_title)
    TextView tvWarePTitle;
    @BindView(R.id.tv_ware_p_done)
    TextView tvWarePDone;
    Context context;
    private List<WareParames> params;
    private ParamAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * wareParames may be null, because ParamAdapter turns a null list into an empty one.
     */
    public WareParamDialog(@NonNull Context context, List<WareParames> wareParames) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.params = wareParames;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ware_parame_v2);
        ButterKnife.bind(this);
        // A LinearLayoutManager built from only a context lays rows out vertically.
        layoutManager = new LinearLayoutManager(context);
        rvWareP.setLayoutManager(layoutManager);
        adapter = new ParamAdapter(params);
        rvWareP.setAdapter(adapter);
    }

    @Override
    public void show() {
        // The window is adjusted only after super.show(), then written back so the sheet docks at
        // the bottom with full width, content height and no decor padding.
        super.show();
        Window win = this.getWindow();
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(layoutParams);
    }

    private class ParamAdapter extends RecyclerView.Adapter {
        private List<WareParames> params;

        public ParamAdapter(List<WareParames> params) {
            // The caller's list is used directly, not copied. A null list gives an adapter with
            // zero rows.
            this.params = params == null ? new ArrayList<WareParames>() : params;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createParamHolder(parent, viewType);
        }

        public ParamHolder createParamHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent with attachToRoot set to false keeps the row's XML
            // layout params and leaves attaching the view to RecyclerView.
            return new ParamHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_ware_pd_v2, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createParamHolder is the only place holders are created, and
            // it always returns a ParamHolder.
            bindParamHolder((ParamHolder) holder, position);
        }

        public void bindParamHolder(ParamHolder holder, int position) {
            // Each row shows the parameter name in keyView and its value in valueView.
            holder.keyView.setText(params.get(position).getParameterName());
            holder.valueView.setText(params.get(position).getParameterValue());
        }

        @Override
        public int getItemCount() {
            return params.size();
        }
    }

    public class ParamHolder extends RecyclerView.ViewHolder {

        TextView keyView;
        TextView valueView;

        public ParamHolder(View itemView) {
            super(itemView);
            // Both text views are found once per holder and reused each time the row is rebound.
            keyView = (TextView) itemView.findViewById(R.id.tv_item_ware_pd_key);
            valueView = (TextView) itemView.findViewById(R.id.tv_item_ware_pd_value);
        }
    }

    @OnClick(R.id.tv_ware_p_done)
    public void onViewClicked() {
        dismiss();
    }
}
