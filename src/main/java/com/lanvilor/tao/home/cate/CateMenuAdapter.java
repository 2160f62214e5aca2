/*
 * Lists CateFirst entries as a single-choice menu. selectedPosition marks one row, which bindData
 * draws with a visible left marker and the main color, while the other rows get no marker and the
 * normal color. A tap on another row moves the selection, redraws the old and new rows, and passes
 * the chosen CateFirst to the registered listener. Every tap also saves the row index in
 * EmotionPrefs under "select". The context is taken from the parent when a row is inflated and is
 * used while binding.
 */
package com.lanvilor.tao.home.cate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.emotion.util.EmotionPrefs;
import com.lanvilor.tao.home.cate.entity.CateFirst;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

class CateMenuAdapter extends RecyclerView.Adapter<CateMenuAdapter.Menu> {
    private Context context;
    private List<CateFirst> cateFirsts;
    private OnCateSelectedListener listener;
    /**
     * Index into cateFirsts. It starts at 0, the first row.
     */
    private int selectedPosition = 0;

    @Override
    public void onBindViewHolder(Menu holder, int position) {
        bindMenu(holder, position);
    }

    @Override
    public Menu onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateMenu(parent, viewType);
    }

    public CateMenuAdapter(List<CateFirst> cateFirsts) {
        this.cateFirsts = cateFirsts == null ? new ArrayList<CateFirst>() : cateFirsts;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Values outside 0 to size - 1 are ignored. Nothing is redrawn here, so rows already drawn
     * keep their old look until they are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (selectedPosition >= 0 && selectedPosition < cateFirsts.size()) {
            this.selectedPosition = selectedPosition;
        }
    }

    public List<CateFirst> getCateFirsts() {
        return cateFirsts;
    }

    /**
     * With an empty list even index 0 is out of range, so get throws IndexOutOfBoundsException.
     */
    public long getSelectedCateId() {
        return cateFirsts.get(selectedPosition).getFirstId();
    }

    public void setCateFirsts(List<CateFirst> cateFirsts) {
        // selectedPosition is not reset here, so it keeps pointing at the same index in the new
        // list.
        this.cateFirsts = cateFirsts == null ? new ArrayList<CateFirst>() : cateFirsts;
        notifyDataSetChanged();
    }

    public Menu inflateMenu(ViewGroup parent, int position) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_home_cate, parent, false);
        return new Menu(view);
    }

    public void bindMenu(Menu holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return cateFirsts.size();
    }

    public interface OnCateSelectedListener {
        void onCateSelected(CateFirst first);
    }

    public void setOnCateSelectedListener(OnCateSelectedListener listener) {
        this.listener = listener;
    }

    class Menu extends RecyclerView.ViewHolder {
        @BindView(R.id.v_menu_left)
        View vMenuLeft;
        @BindView(R.id.tv_cate_menu)
        TextView tvCateMenu;

        public Menu(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            CateFirst cateFirst = cateFirsts.get(position);
            if (position == selectedPosition) {
                vMenuLeft.setVisibility(View.VISIBLE);
                tvCateMenu.setTextColor(context.getResources().getColor(R.color.deep_main_color));
            } else {
                vMenuLeft.setVisibility(View.GONE);
                tvCateMenu.setTextColor(context.getResources().getColor(R.color.deep_normal_color));
            }
            tvCateMenu.setText(cateFirst.getFirstName());
            // position is captured when the row is bound. After notifyItemChanged the row is bound
            // again and gets a new listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // This is saved before the check below, so a tap on the already selected row
                    // is stored too.
                    EmotionPrefs.putInt(context,"select",position);
                    if (position != selectedPosition) {
                        // Example: with row 2 selected, tapping row 5 redraws row 2 without the
                        // marker and row 5 with it, then reports entry 5 to the listener.
                        int prePosition = selectedPosition;
                        selectedPosition = position;
                        notifyItemChanged(prePosition);
                        notifyItemChanged(selectedPosition);
                        if (listener != null) {
                            listener.onCateSelected(cateFirsts.get(position));
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
