/*
 * Supplies one page of the emoji grid: each cell is a new square ImageView built from the page's
 * emotion names, plus one extra cell at the end that shows the delete icon. EmojiRepository turns
 * each name into a drawable for the adapter's map type, so the same adapter serves any emoji set.
 */
package com.lanvilor.tao.community.emotion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.emotion.util.EmojiRepository;

import java.util.List;

public class EmotionGridAdapter extends BaseAdapter {

    private List<String> emotions;
    private int itemSize;
    private Context context;
    private int mapType;

    @Override
    public Object getItem(int position) {
        return getEmotion(position);
    }

    public EmotionGridAdapter(Context context, List<String> emotions, int itemSize, int mapType) {
        this.context = context;
        this.emotions = emotions;
        this.itemSize = itemSize;
        this.mapType = mapType;
    }

    @Override
    public int getCount() {
        // One more than the names, for the delete cell; 20 names give 21 cells.
        return emotions.size() + 1;
    }

    public String getEmotion(int position) {
        return emotions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = new ImageView(context);
        // The padding is an eighth of the cell on each side, so a 113 px cell pads by 14 px and
        // draws its image in the middle 85 px.
        iv.setPadding(itemSize / 8, itemSize / 8, itemSize / 8, itemSize / 8);
        iv.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        // 最后一个用来显示删除按钮
        if (position == getCount() - 1) {
            iv.setImageResource(R.drawable.compose_emotion_delete);
        } else {
            //显示表情
            String name = emotions.get(position);
            int id = EmojiRepository.getEmotionResId(mapType, name);
            iv.setImageResource(id);
        }

        return iv;
    }

}
