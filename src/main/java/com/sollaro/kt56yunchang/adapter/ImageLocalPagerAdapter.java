/*
 * Feeds a ViewPager one page per drawable resource id in list. instantiateItem inflates
 * pager_imageview, puts that id's image in its ImageView and adds the page to the pager;
 * destroyItem removes the same view again.
 */
package com.sollaro.kt56yunchang.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sollaro.kt56yunchang.R;

import java.util.List;

/**
 * Pages one local image per drawable id, the counterpart of ImagePagerAdapter before the server's
 * banners arrive. The pages do not react to clicks.
 */
public class ImageLocalPagerAdapter extends PagerAdapter {

	private List<Integer> list;
	private Context context;

	public ImageLocalPagerAdapter(Context context, List<Integer> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key object, so matching by identity
		// is enough.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// The view is inflated without a parent so that addView below can attach it to the pager.
		View view = LayoutInflater.from(context).inflate(R.layout.pager_imageview, null);
		((ImageView) view.findViewById(R.id.image)).setImageResource(list.get(position));
		((ViewPager) container).addView(view, 0);
		return view;
	}
}
