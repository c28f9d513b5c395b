/*
 * Supplies one image page per ImageBean to a ViewPager. instantiateItem inflates a page, loads the
 * bean's URL into its image view, keeps that URL as the view's tag and wires clicks. onClick then
 * reports the tag to the single listener set through setOnNewsPagerListener. Pages whose remark
 * holds a link also open it in UiOpenUrl.
 */
package com.sollaro.kt56yunchang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.model.bean.ImageBean;
import com.sollaro.kt56yunchang.module.main.UiOpenUrl;
import com.sollaro.kt56yunchang.utils.AQuery;
import com.sollaro.kt56yunchang.utils.ToolString;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener {

	private List<ImageBean> list;
	private Context context;
	private OnPagerListener mListener;

	public interface OnPagerListener {
		public void onPagerClicked(String url);
	}

	public ImagePagerAdapter(Context context, List<ImageBean> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so an identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	public ImageBean getItem(int position) {
		return list.get(position);
	}

	/**
	 * Removes the same view that instantiateItem added, since the key object is that view.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.pager_imageview, null);
		AQuery aq=new AQuery(view);
		String url=list.get(position).getUrl();
		aq.find(R.id.image).tag(url).clicked(this).image(url);		//加载图片
		// Only a remark containing "http" gets a click that opens UiOpenUrl. A missing remark or
		// one without a link keeps the click that only tells the listener.
		if(ToolString.isEmpty(list.get(position).getRemark())||!(list.get(position).getRemark().indexOf("http")!=-1)) {
			aq.find(R.id.image).clicked(this);		//备注不是链接时，点击只通知监听
		}else {
			aq.find(R.id.image)
					.clicked(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The listener is told first, so a link page still reports its URL
							// before the web page opens.
							ImagePagerAdapter.this.onClick(v);
							Intent intentWeb = new Intent(context, UiOpenUrl.class);
							intentWeb.putExtra("pageurl",list.get(position).getRemark());
							intentWeb.putExtra("title","快托推广");
							context.startActivity(intentWeb);
						}
					});
		}
		try {
			((ViewPager) container).addView(view, 0);
		} catch (Exception e) {

		}

		return view;
	}

	/**
	 * Only one listener is kept: a later call replaces it, and null turns click reporting off.
	 */
	public void setOnNewsPagerListener(OnPagerListener l) {
		mListener = l;
	}

	@Override
	public void onClick(View v) {
		if (null != mListener) {
			// The tag is the image URL set in instantiateItem, so the listener receives that URL,
			// not the remark.
			mListener.onPagerClicked(v.getTag().toString());
		}
	}
}
