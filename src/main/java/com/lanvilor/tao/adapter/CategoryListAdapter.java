/*
 * Lists the first-level categories of a root entity, one row per item. Each row has a title, a
 * nested grid of that item's child categories and a "more" label. Each bind builds a new
 * CategoryGridAdapter for the row, so the nested grid shows at most six children. The row position
 * is kept in the label's tag so its click handler can read it.
 */
package com.lanvilor.tao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvilor.deeplibrary.MyGridView;
import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.ClassFirstEntity;
import com.lanvilor.tao.entity.ClassRootEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class CategoryListAdapter extends BaseAdapter {
	
	private ClassRootEntity root;
	
	private Context context;
	
	public CategoryListAdapter(ClassRootEntity root, Context c) {
		this.root = root;
		this.context = c;
	}

	@Override
	public int getCount() {
		// Reads root.getItems() on every call, so that list must not be null.
		return root.getItems().size();
	}

	@Override
	public Object getItem(int position) {
		return root.getItems().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryListViewHolder holder;
		
		if (convertView == null) {
			holder = new CategoryListViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_cat_listview_item, parent, false);
			holder.title = (TextView)convertView.findViewById(R.id.cat_listview_item_classname);
			holder.grid = (MyGridView)convertView.findViewById(R.id.cat_listview_item_gridview);
			holder.moreButton = (TextView)convertView.findViewById(R.id.cat_listview_item_more);
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    int pos = (Integer) v.getTag();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
			
			convertView.setTag(holder);
		} else {
			holder = (CategoryListViewHolder)convertView.getTag();
		}
		
		ClassFirstEntity entity = root.getItems().get(position);
		holder.title.setText(entity.getName());
		
		// A fresh adapter each bind means a recycled row's grid is fully rebuilt for the new
		// category.
		CategoryGridAdapter adapter = new CategoryGridAdapter(context, entity.getCategoryItems());
		holder.grid.setAdapter(adapter);
		// The grid carries the category name as its tag.
		holder.grid.setTag(entity.getName());
		holder.moreButton.setTag(position);
		return convertView;
	}
	
	static class CategoryListViewHolder {
		
		TextView title;
		
		MyGridView grid;
		
		TextView moreButton;
	}
}
