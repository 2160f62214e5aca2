/*
 * Backs a drop-down list of strings in which one entry is marked as chosen. setSelectedPosition
 * stores the index and asks the list to redraw. getView then reuses a recycled row through the
 * holder kept in its tag, or inflates a new one, and updateItemView gives the selected row the
 * selected colour and a check icon on its right, and every other row the unselected colour and no
 * icon.
 */
package com.lanvilor.tao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;

import java.util.List;

public class GirdDropDownAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * Starts at 0 so the first entry shows as chosen; -1 makes updateItemView leave colour and
     * icon untouched.
     */
    private int selectedPosition = 0;

    public GirdDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.items = list;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in its tag, so its views are not looked up
        // again.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        updateItemView(position, viewHolder);

        return view;
    }

    private void updateItemView(int position, ViewHolder viewHolder) {
        viewHolder.mText.setText(items.get(position));
        // With -1, only the text is set, so a recycled row keeps whatever colour and icon it had
        // before.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                // The check icon goes in the end (right) slot; the other rows clear all four slots
                // so a recycled row loses it.
                viewHolder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.drop_down_checked), null);
            } else {
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                viewHolder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.text)
        TextView mText;

        /**
         * Fills mText from the row view; item_list_drop_down must contain a TextView with id text.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
