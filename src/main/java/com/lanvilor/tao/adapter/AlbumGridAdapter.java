/*
 * Feeds a grid of square cells, one per file path. Each cell's side is a fifth of the screen width
 * minus one pixel. Position 0 always shows a fixed icon on a dark background and never reads its
 * path. Every other position loads the file at its path through Glide with center crop. Cells are
 * reused through a holder stored in the view tag, so each bind resets the background, scale type
 * and image.
 */
package com.lanvilor.tao.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvilor.tao.R;

import java.io.File;
import java.util.List;

public class AlbumGridAdapter extends BaseAdapter {

    private Context context = null;
    private List<String> paths;
    private int screenWidth;

    public AlbumGridAdapter(Context c, List<String> paths) {
        context = c;
        this.paths = paths;

        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        // Read once in the constructor, so a later change in display width does not resize cells.
        screenWidth = point.x;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Because position 0 is the icon cell, the list needs a placeholder entry at index 0 for
        // the icon to appear.
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;

        if (convertView == null) {
            holder = new AlbumViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_album_image_layout, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.albumimage_view);

            // For a 1080 px wide screen, 1080 / 5 - 1 = 215 px per side.
            convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth / 5 - 1, screenWidth / 5 - 1));

            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }

        if (position == 0) {
            holder.image.setBackgroundColor(context.getResources().getColor(R.color.cardview_dark_background));
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_xiangce));
        }else{
        	holder.image.setBackgroundColor(context.getResources().getColor(R.color.cardview_light_background));
        	holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        	File file = new File(paths.get(position));
        	// DiskCacheStrategy.RESOURCE keeps only the decoded, transformed image on disk and not
        	// the source data.
        	com.bumptech.glide.Glide.with(context).load(file).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)).into(holder.image);
        }
        
        return convertView;
    }
    
    static class AlbumViewHolder {
    	public ImageView image = null;
    }
}
