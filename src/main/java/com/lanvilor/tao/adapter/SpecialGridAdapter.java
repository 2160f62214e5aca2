/*
 * Fills a home page sale grid with eight cells, using four drawables repeated twice. Every cell
 * shows the same fixed name, current price, old price and discount text. getView inflates the cell
 * layout once, keeps the views in a holder on the view tag, and rebinds the image and texts on
 * each call.
 */
package com.lanvilor.tao.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;

/**
 * 首页–特卖模板内实现
 */

public class SpecialGridAdapter extends BaseAdapter {
	/**
	 * The length of this array sets the cell count, and getItem returns the drawable resource id
	 * at each position.
	 */
	int[] imageIds = { R.drawable.special_img_1, R.drawable.special_img_2,
			R.drawable.special_img_3, R.drawable.special_img_4,
			R.drawable.special_img_1, R.drawable.special_img_2,
			R.drawable.special_img_3, R.drawable.special_img_4 };
	private Context context;

	public SpecialGridAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return imageIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpecialViewHolder holder = null;
		if (null == convertView) {
			// 如果convertview为空，则加载布局
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gridview_home_special, parent, false);
			holder = new SpecialViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.home_special_gridview_item_img);
			holder.nowPriceView = (TextView) convertView
					.findViewById(R.id.home_special_gridview_item_now_price);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.home_special_gridview_item_name);
			holder.oldPriceView = (TextView) convertView
					.findViewById(R.id.home_special_gridview_item_old_price);
			holder.discountView = (TextView) convertView
					.findViewById(R.id.home_special_gridview_item_zhekou);
			convertView.setTag(holder);
		} else {
			// 已经存在则复用
			holder = (SpecialViewHolder) convertView.getTag();
		}
		// Glide loads a local drawable resource here instead of a URL.
		Glide.with(context).load(imageIds[position])
				.apply(new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
				.into(holder.imageView);
		holder.nameView.setText("ZARA 羊毛呢中长款大衣");
		holder.nowPriceView.setText("￥269");
		holder.oldPriceView.setText("￥489");
		// setFlags replaces all of the paint flags with strike-through only. Antialiasing is
		// therefore switched back on in the next line.
		holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.oldPriceView.getPaint().setAntiAlias(true);
		holder.discountView.setText("3");
		return convertView;
	}

	class SpecialViewHolder {
		ImageView imageView;
		TextView nowPriceView;
		TextView nameView;
		TextView oldPriceView;
		TextView discountView;
	}

}
