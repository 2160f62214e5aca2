/*
 * Binds product items to grid cells with an image, a source icon in front of the name, a
 * two-decimal price, a comment count and a toggleable like counter. getView inflates a cell once
 * and wires its click listeners; bindView then refreshes the data and stores the row position in
 * view tags, because those listeners outlive any single row when cells are recycled. Likes are
 * kept only in memory as row positions in lovedPositions. updateLoveState redraws a counter from
 * that list, and toggleLove flips the state and adjusts the shown number. A tap on the image opens
 * WareDetailActivity with the item, up to eight items from the list and its like state.
 */
package com.lanvilor.tao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.deeplibrary.util.DensityUtil;
import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.WareDetailActivity;
import com.lanvilor.tao.entity.ProductItemBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类Gridview
 */
public class CategoryGridAdapter2 extends BaseAdapter {
	private Context context;
	private ArrayList<ProductItemBean> items;
	/**
	 * Row positions the user has liked. A liked row shows its good count plus one.
	 */
	private List<Integer> lovedPositions;
	private Drawable loveOffDrawable;
	private Drawable loveOnDrawable;
	/**
	 * Card size in pixels (342dp), used only in the unused Uri built in bindView.
	 */
	private int cardWidth;
	private int screenWidth;

	public CategoryGridAdapter2(Context context,
			ArrayList<ProductItemBean> items) {
		this.context = context;
		this.items = items;
		this.lovedPositions = new ArrayList<Integer>();
		// DensityUtil converts dp to pixels for this screen's density.
		this.cardWidth = DensityUtil.dip2px(context, 342);
		// 获取屏幕的宽度
		Point point = new Point();
		WindowManager window = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Screen width in pixels; bindView requests images half this wide, one per grid column.
		window.getDefaultDisplay().getSize(point);
		this.screenWidth = point.x;
		loadDrawables(context);
	}

	/**
	 * 加载赞图片
	 * 
	 * @param context
	 */
	private void loadDrawables(Context context) {
		loveOnDrawable = context.getResources().getDrawable(
				R.drawable.icon_category_love_on);
		loveOffDrawable = context.getResources().getDrawable(
				R.drawable.icon_category_love_off);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getProductItem(position);
	}

	public ProductItemBean getProductItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		// The listeners are attached only when the cell is first inflated. They therefore read the
		// current row from view tags rather than capturing position.
		if (convertView == null) {
			// 没有控件
			holder = new CategoryViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gridview_category, parent, false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.category_gridview_item_image);
			holder.imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					// Reads the position that bindView stored under cateimg_tag, so a recycled
					// cell opens the item it currently shows.
					int position = (Integer) view.getTag(R.id.cateimg_tag);
					Intent intent = new Intent(context,
							WareDetailActivity.class);
					ProductItemBean productItemBean = getProductItem(position);
					// Sends at most the first eight items, copied into a new ArrayList because
					// subList only returns a view of the original list. With 12 items, indices 0
					// to 7 are sent.
					if (items.size() > 8) {
						// 最多取8件
						intent.putExtra("leisi",
								new ArrayList<ProductItemBean>(items.subList(0,
										8)));
					} else {
						intent.putExtra("leisi",
								new ArrayList<ProductItemBean>(items));
					}
					intent.putExtra("wareDetail", productItemBean);
					// The like state is passed to the detail screen from the in-memory position
					// list.
					intent.putExtra("isLove",
							lovedPositions.contains(position));
					intent.putExtra("productId", "" + productItemBean.getId());
					context.startActivity(intent);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			holder.commentView = (TextView) convertView
					.findViewById(R.id.category_gridview_item_commant);
			holder.countView = (TextView) convertView
					.findViewById(R.id.category_gridview_item_count);
			holder.countView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					TextView loverView = (TextView) view;
					// The plain tag set by bindView holds the row position of this counter.
					int position = (Integer) loverView.getTag();
					toggleLove(loverView, position);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			holder.nameView = (TextView) convertView
					.findViewById(R.id.category_gridview_item_name);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.category_gridview_item_price);
			// Stores the holder so that recycled cells skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			// 已经存在则复用
			holder = (CategoryViewHolder) convertView.getTag();
		}
		// 设置界面数据
		bindView(holder, items.get(position), position);
		return convertView;
	}

	private void bindView(CategoryViewHolder holder,
			ProductItemBean productItemBean, int position) {
		// 加载图像
		String url = productItemBean.getImage();
		Uri path = Uri.parse("http:" + url + "?w=" + screenWidth + "&h="
				+ cardWidth);
		// Requested image size: for example, a 1080px screen asks for w=540, with the height set
		// to 153dp in pixels.
		int imageWidth = screenWidth / 2;
		int imageHeight = DensityUtil.dip2px(context, 153);
		Glide.with(context)
				.load("http:" + url + "?w=" + imageWidth + "&h=" + imageHeight)
				.apply(new RequestOptions().placeholder(R.drawable.loading).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
				.into(holder.imageView);
		// 加载商品来源图标
		Drawable iconDrawable = null;
		String from = productItemBean.getPfrom();
		// A product without a source, like codes other than JD and TB, gets icon_tm.
		switch (from == null ? "" : from) {
		case "JD":
			iconDrawable = context.getResources().getDrawable(
					R.drawable.icon_jd);
			break;
		case "TB":
			iconDrawable = context.getResources().getDrawable(
					R.drawable.icon_tb);
			break;
		default:
			iconDrawable = context.getResources().getDrawable(
					R.drawable.icon_tm);
			break;
		}
		// Stores the position for the image click listener, under a keyed tag so it stays separate
		// from the countView's plain tag.
		holder.imageView.setTag(R.id.cateimg_tag, position);
		holder.commentView.setText("有" + productItemBean.getRemarkCount()
				+ "人评论");

		// Pads a one-digit fraction to two digits. For example, 12.5 becomes "12.50" and 12.0
		// becomes "12.00"; text without a dot is left unchanged.
		String price = productItemBean.getPrice() + "";
		if (price.contains(".")) {
			String[] split = price.split("\\.");
			if (split[1].length() == 1) {
				split[1] = split[1] + "0";
			}
			price = split[0] + "." + split[1];
		}

		holder.priceView.setText(productItemBean.getSymbol() + price);

		String name = productItemBean.getPname();
		// The two leading spaces are placeholders. The first is replaced by the source icon, and
		// the second separates the icon from the name.
		SpannableString spannableString = new SpannableString("  " + name);
		// ImageSpan draws the drawable at its bounds, which are empty by default, so the bounds
		// are set to its natural size.
		iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(),
				iconDrawable.getIntrinsicHeight());
		ImageSpan imageSpan = new ImageSpan(iconDrawable,
				DynamicDrawableSpan.ALIGN_BASELINE);
		// Covers only index 0, the first space, with the icon. EXCLUSIVE_EXCLUSIVE keeps text
		// inserted at the edges from joining the span.
		spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.nameView.setText(spannableString);
		holder.countView.setText(productItemBean.getGoodCount() + "");
		// The tag is read back by the counter's click listener to know which row was tapped.
		holder.countView.setTag(position);
		updateLoveState(holder.countView, position);
	}

	/**
	 * 更新赞控件的状态
	 * 
	 * @param loverView
	 *            赞控件
	 * @param position
	 *            item的位置
	 */
	@SuppressLint("NewApi")
	public void updateLoveState(TextView loverView, int position) {
		// Recomputes the counter from the item's stored good count, not from the current text. A
		// rebind therefore shows, for example, 7 for an item that is not liked and 8 once it is
		// liked.
		if (lovedPositions.contains(position)) {
			loverView.setCompoundDrawablesRelativeWithIntrinsicBounds(
					loveOnDrawable, null, null, null);
			// Shows one more than the stored count, which matches the increment toggleLove makes
			// on screen.
			loverView.setText((items.get(position).getGoodCount() + 1) + "");
			loverView.setTextColor(context.getResources().getColor(
					R.color.waredetail_bijia_price_color_first));
		} else {
			loverView.setCompoundDrawablesRelativeWithIntrinsicBounds(
					loveOffDrawable, null, null, null);
			loverView.setText(items.get(position).getGoodCount() + "");
			loverView.setTextColor(context.getResources().getColor(
					R.color.goodcolor_off));
		}
	}

	/**
	 * 切换赞状态
	 * 
	 * @param loverView
	 *            赞控件
	 * @param position
	 *            item的位置
	 */
	@SuppressLint("NewApi")
	public void toggleLove(TextView loverView, int position) {
		// Parses the currently shown number, so the text must be a plain integer; bindView and
		// updateLoveState always write one.
		int count = Integer.parseInt(loverView.getText().toString());
		if (lovedPositions.contains(position)) {
			// Passes an Integer object so that List.remove(Object) removes the value; remove(int)
			// would remove by index.
			lovedPositions.remove(new Integer(position));
			loverView.setCompoundDrawablesRelativeWithIntrinsicBounds(
					loveOffDrawable, null, null, null);
			count -= 1;
			loverView.setText(count + "");
			loverView.setTextColor(context.getResources().getColor(
					R.color.goodcolor_off));
		} else {
			// Adds the position and bumps the shown count by one, e.g. "7" becomes "8". A later
			// rebind gives the same number through updateLoveState.
			lovedPositions.add(new Integer(position));
			loverView.setCompoundDrawablesRelativeWithIntrinsicBounds(
					loveOnDrawable, null, null, null);
			count += 1;
			loverView.setText(count + "");
			loverView.setTextColor(context.getResources().getColor(
					R.color.waredetail_bijia_price_color_first));
		}
	}

	static class CategoryViewHolder {
		ImageView imageView;
		TextView commentView;
		TextView countView;
		TextView nameView;
		TextView priceView;
	}
}
