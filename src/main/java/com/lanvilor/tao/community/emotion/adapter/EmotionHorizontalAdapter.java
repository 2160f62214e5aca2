/*
 * Backs the horizontal strip of emoji-set tabs under the emoji panel. Each row inflates the tab
 * layout, shows the item's drawable at a sixth of the screen width and paints a background chosen
 * by the item's selected flag. Clicks go to an OnEmotionClickListener with the row's position and
 * the whole item list. The adapter never changes selected flags itself; the listener does that and
 * notifies the changed rows, as EmojiKeyboardBase does.
 */
package com.lanvilor.tao.community.emotion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.emotion.model.EmotionItem;
import com.lanvilor.tao.community.emotion.util.DimensionUtil;

import java.util.List;

public class EmotionHorizontalAdapter extends RecyclerView.Adapter {
    private List<EmotionItem> emotions;
    private LayoutInflater inflater;
    private OnEmotionClickListener listener;
    private Context context;

    public EmotionHorizontalAdapter(Context context, List<EmotionItem> items) {
        this.emotions = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((EmotionViewHolder) holder, position);
    }

    public EmotionViewHolder createItemView(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.recyclerview_horizontal_item, parent, false);
        return new EmotionViewHolder(view);
    }

    public void bindItem(final EmotionViewHolder holder, int pos) {
        final EmotionItem item = emotions.get(pos);
        // The listener is read when a row is bound, so rows bound before setOnEmotionClickListener
        // is called get no click handlers until they are bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from pos, so it follows
                    // the row if items have moved since binding.
                    int position = holder.getLayoutPosition();
                    listener.onEmotionClick(holder.itemView, position, emotions);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    listener.onEmotionLongClick(holder.itemView, position, emotions);
                    return false;
                }
            });
        }

        // Each item takes one sixth of the screen width. For example, 1080 px gives 180 px.
        float itemWidth = DimensionUtil.getScreenWidth(context) / 6;
        holder.image.getLayoutParams().width = (int) itemWidth;
        holder.image.setImageDrawable(item.drawable);
        // Only a rebind refreshes this color, so changing selected needs a notifyItemChanged for
        // that row.
        if (item.selected) {
            holder.image.setBackgroundColor(context.getResources().getColor(R.color.bg_horizontal_btn_selected));
        } else {
            holder.image.setBackgroundColor(context.getResources().getColor(R.color.bg_horizontal_btn_normal));
        }
    }

    @Override
    public int getItemCount() {
        return emotions.size();
    }

    public void setOnEmotionClickListener(OnEmotionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the row's ImageView, looked up once per inflated row rather than on every bind.
     */
    class EmotionViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public EmotionViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_btn);
        }
    }

    /**
     * Receives clicks and long clicks with the live item list, so a handler can change the items
     * and look up the one at pos.
     */
    public interface OnEmotionClickListener {
        public void onEmotionClick(View itemView, int pos, List<EmotionItem> items);

        public void onEmotionLongClick(View itemView, int pos, List<EmotionItem> items);
    }
}
