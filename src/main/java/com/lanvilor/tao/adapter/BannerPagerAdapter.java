/*
 * Shows a banner of remote images in a ViewPager that seems to scroll without end by repeating the
 * given URL list. Each page is an ImageView inflated from a layout and filled by Glide, then added
 * to the pager's container. destroyItem removes that same view, and isViewFromObject compares by
 * identity because the page key is the view itself.
 */
package com.lanvilor.tao.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
	private List<String> imageUrls;
	private Context context;

	public BannerPagerAdapter(Context context, List<String> imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		// A fixed, very large page count, so the user can keep swiping; positions are wrapped back
		// onto the real images in instantiateItem.
		return 100000;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = (ImageView) LayoutInflater.from(context).inflate(
				R.layout.viewpager_commend, container, false);
		// Wraps the pager position onto the list, e.g. position 7 with 3 URLs loads index 1. The
		// list must not be empty, or the modulo divides by zero.
		String url = imageUrls.get(position % imageUrls.size());
		Glide.with(context)
				.load(url)
				.apply(new RequestOptions().placeholder(R.drawable.loading)
						.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
				.into(view);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
