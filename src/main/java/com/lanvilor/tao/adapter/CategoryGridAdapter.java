/*
 * Shows at most six categories in a grid, each as a square image above its name. Tapping the image
 * opens CateActivity with that category's id and name. The image side is a third of the screen
 * width minus 5 px, computed once in the constructor. Recycled cells keep their views through a
 * holder in the view tag, and every bind replaces the text, image and click listener.
 */
package com.lanvilor.tao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.CateActivity;
import com.lanvilor.tao.entity.ClassFinalEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {
	
	private Context context;
	
	private List<ClassFinalEntity> classes;
	
	private int itemSize;
	
	public CategoryGridAdapter(Context context, List<ClassFinalEntity> classes) {
		this.context = context;
		this.classes = classes;
		// For example, 1080 / 3 - 5 = 355 px per side.
		itemSize = context.getResources().getDisplayMetrics().widthPixels / 3 - 5;
	}

	@Override
	public int getCount() {
		// Caps the count at six, so a list of 8 shows positions 0 to 5 and a list of 4 shows all
		// four.
		return classes.size() < 6 ? classes.size() : 6;
	}

	@Override
	public Object getItem(int position) {
		return classes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryGridViewHolder holder;
		
		if (convertView == null) {
			holder = new CategoryGridViewHolder();
			
		    convertView = LayoutInflater.from(context).inflate(R.layout.gridview_cat_listview_item_three, parent, false);
		    holder.image = (ImageView)convertView.findViewById(R.id.gridview_cat_listview_item_classimage);
		    holder.name = (TextView)convertView.findViewById(R.id.gridview_cat_listview_item_classname);
		    holder.image.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
		    convertView.setTag(holder);
		} else {
			holder = (CategoryGridViewHolder)convertView.getTag();
		}
		
		final ClassFinalEntity entity = classes.get(position);
		
		holder.name.setText(entity.getName());
		com.bumptech.glide.Glide.with(context).load(entity.getImage()).into(holder.image);
        // The listener is replaced on every bind and captures the final entity, so a recycled cell
        // opens the category it currently shows.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enter and exit calls bracket the click so the trace engine can time the whole
                // handler.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(context,CateActivity.class);
                // The numeric id is sent as a String by appending an empty string.
                intent.putExtra("classId",entity.getCategoryId() + "");
                intent.putExtra("className", entity.getName());
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

		
		return convertView;
	}
	
	class CategoryGridViewHolder {
		
		ImageView image;
		
		TextView name;
	}
}
