/*
 * Lists price comparison entries, each with a source icon, a source name and a two-decimal price.
 * Icons are chosen by matching the source name against three known names, and any other name uses
 * the first icon. The first row's price gets its own color; all other rows share a second color.
 */
package com.lanvilor.tao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.ProductCompareEntity;

import java.util.List;

public class ProductCompareAdapter extends BaseAdapter {

	private Context context;
	private List<ProductCompareEntity> entities;
	// 商标图标
	private int[] sourceIcons = { R.drawable.icon_tb, R.drawable.icon_jd,
			R.drawable.icon_tm };
	// 商标名字
	private String[] sourceNames;

	public ProductCompareAdapter(Context context,
			List<ProductCompareEntity> entities) {
		this.context = context;
		this.entities = entities;
	}

	/**
	 * Replaces the whole list and calls notifyDataSetChanged so that the list redraws with the new
	 * rows.
	 */
	public void setEntities(List<ProductCompareEntity> entities) {
		this.entities = entities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductCompareViewHolder holder;
		if (convertView == null) {
			holder = new ProductCompareViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_waredetail_bijia, parent, false);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.waredetail_listview_bijia_item_shangbiao);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.waredetail_listview_bijia_item_name);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.waredetail_listview_bijia_item_price);
			convertView.setTag(holder);
		} else {
			holder = (ProductCompareViewHolder) convertView.getTag();
		}

		// 按来源设置图标
		ProductCompareEntity entity = entities.get(position);
		// The source name is compared with equals, so getFromCode must not return null.
		String name = entity.getFromCode();
		if (name.equals("淘宝")) {
			Glide.with(context).load(sourceIcons[0])
					.into(holder.icon);
		} else if (name.equals("京东")) {
			Glide.with(context).load(sourceIcons[1])
					.into(holder.icon);

		} else if (name.equals("唯品会")) {
			Glide.with(context).load(sourceIcons[2])
					.into(holder.icon);

		} else {
			// Unrecognised source names fall back to the first icon, the same one used for the
			// first branch.
			Glide.with(context).load(sourceIcons[0])
					.into(holder.icon);
		}

		holder.nameView.setText(name);
		// Pads a one-digit fraction. For example, 99.9 is shown as "99.90", while a value with no
		// dot is shown as it is.
		String price = entity.getPrice() + "";
		if (price.contains(".")) {
			String[] split = price.split("\\.");
			if (split[1].length() == 1) {
				split[1] = split[1] + "0";
			}
			price = split[0] + "." + split[1];
		}
		holder.priceView.setText(price);
		// 第一项的价格使用第一主色，其余项使用普通价格色
		if (position == 0) {
			holder.priceView.setTextColor(context.getResources().getColor(
					R.color.waredetail_bijia_price_color_first));
		} else {
			holder.priceView.setTextColor(context.getResources().getColor(
					R.color.waredetail_bijia_price_color));
		}

		return convertView;
	}

	static class ProductCompareViewHolder {
		ImageView icon;
		TextView nameView;
		TextView priceView;
	}
}
