/*
 * Tab strip for a ViewPager: one equal-width text tab per adapter page, each drawing a colored
 * underline whose color reflects whether it is selected. setViewPager must get a pager that
 * already has an adapter. It makes this view the pager's page-change listener, and
 * notifyDataSetChanged rebuilds the tabs from the adapter's titles. Tab clicks move the pager, and
 * page selections call setCurrentItem, which marks one child selected. The inner UnderlineTextView
 * redraws its underline whenever its selection, color, height or measure changes. Page callbacks
 * are also passed to an optional outer listener.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LineTabPageIndicator extends LinearLayout implements PageIndicator {
	// 接受点击事件进行界面翻转
	private final OnClickListener mTabClickListener = new OnClickListener() {
		public void onClick(View view) {
			UnderlineTextView tabView = (UnderlineTextView) view;
			int oldSelected = mViewPager.getCurrentItem();
			int newSelected = tabView.getIndex();
			mViewPager.setCurrentItem(newSelected, false);
			if (oldSelected == newSelected && mTabReselectedListener != null) {
				mTabReselectedListener.onTabReselected(newSelected);
			}
		}
	};
	
	/**
	 * A callback interface that an application can implement to be notified
	 * when a tab is reselected.
	 */
	public interface OnTabReselectedListener {
		void onTabReselected(int position);
	}

	/**
	 * Holds only UnderlineTextView children, which the line setters and the click listener rely on
	 * when casting.
	 */
	private final LinearLayout mTabLayout;
	
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mSelectedTabIndex;
	
	/**
	 * Width per tab in pixels, or -1 when none was computed; UnderlineTextView.onMeasure forces
	 * each tab to this width when it is positive.
	 */
	private int mTabWidth;
	private OnTabReselectedListener mTabReselectedListener;
	private static final CharSequence EMPTY_TITLE = "";
	/**
	 * Pending selector posted by animateToTab; kept so it can be removed on detach or replaced,
	 * and posted again on attach.
	 */
	private Runnable mTabSelector;
	
	private int mLineSelectedColor;
	private int mLineUnselectedColor;
	private int mLineHeight;

	public LineTabPageIndicator(Context context) {
		this(context, null);
	}

	public LineTabPageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.vpiLineTabPageIndicatorStyle);
	}

	AttributeSet mAttrs;
	/**
	 * Styled attributes fall back to a blue selected line, a white unselected line and a 5 pixel
	 * line height.
	 */
	public LineTabPageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		mAttrs = attrs;
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.LineTabPageIndicator,defStyle,0);
		mLineSelectedColor = a.getColor(R.styleable.LineTabPageIndicator_lineSelectedColor, Color.BLUE);
		mLineUnselectedColor = a.getColor(R.styleable.LineTabPageIndicator_lineUnselectedColor, Color.WHITE);
		mLineHeight = a.getDimensionPixelSize(R.styleable.LineTabPageIndicator_lineHeight, 5);
		a.recycle();
		
		setHorizontalScrollBarEnabled(false);
		
		mTabLayout = new LinearLayout(context, null);
		addView(mTabLayout, new ViewGroup.LayoutParams(
											ViewGroup.LayoutParams.MATCH_PARENT,
											ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setOnTabReselectedListener(OnTabReselectedListener listener) {
		mTabReselectedListener = listener;
	}
	
	/**
	 * Stores the color for tabs added later and pushes it into every existing tab, which redraws
	 * its underline at once.
	 */
	public void setLineSelectedColor(int lineSelectedColor) {
		mLineSelectedColor = lineSelectedColor;
		
		int childCount = mTabLayout.getChildCount();
		for (int i=0;i < childCount ;++i) {
			UnderlineTextView tv = (UnderlineTextView) mTabLayout.getChildAt(i);
			if(tv != null)
				tv.setLineSelectedColor(lineSelectedColor);
		}
	}
	
	/**
	 * Same pattern as setLineSelectedColor, for the unselected color.
	 */
	public void setLineUnselectedColor(int lineUnselectedColor) {
		mLineUnselectedColor = lineUnselectedColor;
		
		int childCount = mTabLayout.getChildCount();
		for (int i=0;i < childCount ;++i) {
			UnderlineTextView tv = (UnderlineTextView) mTabLayout.getChildAt(i);
			if(tv != null)
				tv.setLineUnselectedColor(lineUnselectedColor);
		}
	}
	
	/**
	 * Same pattern, for the underline's height in pixels.
	 */
	public void setLineHeight(int lineHeight) {
		mLineHeight = lineHeight;
		
		int childCount = mTabLayout.getChildCount();
		for (int i=0;i < childCount ;++i) {
			UnderlineTextView tv = (UnderlineTextView) mTabLayout.getChildAt(i);
			if(tv != null)
				tv.setLineHeight(lineHeight);
		}
	}

	/**
	 * With at least two tabs and an exact or at-most width, the width is split evenly: 720 pixels
	 * over 3 tabs gives 240 each. With one tab or an unspecified width, -1 lets each tab measure
	 * itself.
	 */
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final boolean vLockedExpanded = widthMode == MeasureSpec.EXACTLY;
		final int childCount = mTabLayout.getChildCount();
		if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY ||widthMode == MeasureSpec.AT_MOST)) {
						mTabWidth = MeasureSpec.getSize(widthMeasureSpec)/ childCount;
		} else {
			mTabWidth = -1;
		}

		final int oldWidth = getMeasuredWidth();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int newWidth = getMeasuredWidth();

		// Only an exact width that changed since the last pass applies the current selection
		// again.
		if (vLockedExpanded && oldWidth != newWidth) {
			// Recenter the tab display if we're at a new (scrolled) position
			setCurrentItem(mSelectedTabIndex);
		}
	}

	/**
	 * Removes any pending selector so only the latest selection is handled. The runnable is posted
	 * so it runs after layout, when the tab's left edge and width are known, and it clears the
	 * field once run.
	 */
	private void animateToTab(final int position) {
		final View tabView = mTabLayout.getChildAt(position);
		if (mTabSelector != null) {
			removeCallbacks(mTabSelector);
		}
		mTabSelector = new Runnable() {
			public void run() {
				final int scrollPos = tabView.getLeft()- (getWidth() - tabView.getWidth()) / 2;
				mTabSelector = null;
			}
		};
		post(mTabSelector);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A selector still pending at detach was removed there and is posted again here.
		if (mTabSelector != null) {
			post(mTabSelector);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mTabSelector != null) {
			removeCallbacks(mTabSelector);
		}
	}
	
	/**
	 * Width 0 with weight 1 makes all tabs share the row equally. The line settings are set before
	 * adding, so the first underline already uses them.
	 */
	private void addTab(int index, CharSequence text) {
		UnderlineTextView tabView = new UnderlineTextView(getContext());
		tabView.mIndex = index;
		tabView.setOnClickListener(mTabClickListener);
		tabView.setText(text);
		tabView.setLineHeight(mLineHeight);
		tabView.setLineSelectedColor(mLineSelectedColor);
		tabView.setLineUnselectedColor(mLineUnselectedColor);
		
		LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT,Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		lp.weight = 1;
		mTabLayout.addView(tabView, lp);
	}

	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	public void onPageSelected(int position) {
		setCurrentItem(position);
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	/**
	 * Returns early for the same pager so the tabs are not rebuilt. Unhooks this view from a
	 * previous pager, and throws before binding when the new pager has no adapter.
	 */
	public void setViewPager(ViewPager view) {
		if (mViewPager == view) {
			return;
		}
		if (mViewPager != null) {
			mViewPager.setOnPageChangeListener(null);
		}
		PagerAdapter adapter = view.getAdapter();
		if (adapter == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		mViewPager = view;
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	/**
	 * Needs a bound pager, since it reads the adapter from mViewPager. A null page title becomes
	 * empty text.
	 */
	public void notifyDataSetChanged() {
		mTabLayout.removeAllViews();
		PagerAdapter adapter = mViewPager.getAdapter();
		IconPagerAdapter iconAdapter = null;
		if (adapter instanceof IconPagerAdapter) {
			iconAdapter = (IconPagerAdapter) adapter;
		}
		final int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			if (title == null) {
				title = EMPTY_TITLE;
			}
			if (iconAdapter != null) {
				int iResId = iconAdapter.getIconResId(i);
			}
			addTab(i, title);
		}
		// Clamps a stored index above the page count: index 5 with 3 pages becomes 2.
		if (mSelectedTabIndex > count) {
			mSelectedTabIndex = count - 1;
		}
		setCurrentItem(mSelectedTabIndex);
		requestLayout();
	}

	/**
	 * Binding must come first because setCurrentItem throws while no pager is bound.
	 */
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	/**
	 * Moves the pager without animation, then marks only the child at item as selected, which
	 * redraws the underlines through UnderlineTextView.setSelected. An item outside the tab range
	 * leaves every tab unselected.
	 */
	public void setCurrentItem(int item) {
		if (mViewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		mSelectedTabIndex = item;
		mViewPager.setCurrentItem(item,false);

		final int tabCount = mTabLayout.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			final View child = mTabLayout.getChildAt(i);
			final boolean isSelected = (i == item);
			child.setSelected(isSelected);
			if (isSelected) {
				animateToTab(item);
			}
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	/**
	 * Draws its underline as a bottom compound drawable sized to its measured width and the line
	 * height. Because the width comes from measuring, the underline is rebuilt on every measure
	 * pass.
	 */
	private class UnderlineTextView extends TextView{
		private int mLineSelectedColor = Color.RED;
		private int mLineUnselectedColor = Color.WHITE;
		private int mLineHeight = 0;
		
		private int mIndex = -1;
		public UnderlineTextView(Context context) {
			super(context);
		}
		
		public void setLineSelectedColor(int lineSelectedColor) {
			mLineSelectedColor = lineSelectedColor;
			updateUnderline();
		}
		public void setLineUnselectedColor(int lineUnselectedColor) {
			mLineUnselectedColor = lineUnselectedColor;
			updateUnderline();
		}
		public void setLineHeight(int lineHeight) {
			mLineHeight = lineHeight;
			updateUnderline();
		}
		private void updateUnderline() {
			// The selected and unselected branches differ only in the color used.
			if(this.isSelected()){
				ColorDrawable cd = new ColorDrawable(mLineSelectedColor);// 颜色,只能是整形
				cd.setBounds(0, 0, this.getMeasuredWidth(), mLineHeight);// 画Color大小,如果不画,Color大小为0,只画设置的
				this.setCompoundDrawables(null, null, null, cd);// 画文字组建的大小和图层
			}
			else
			{
				ColorDrawable cd = new ColorDrawable(mLineUnselectedColor);// 颜色,只能是整形
				cd.setBounds(0, 0, this.getMeasuredWidth(), mLineHeight);// 画Color大小,如果不画,Color大小为0,只画设置的
				this.setCompoundDrawables(null, null, null, cd);// 画文字组建的大小和图层
			}
		}
		/**
		 * Measures once so updateUnderline has a width, then measures again at exactly mTabWidth
		 * when the parent set a fixed width. The drawable keeps the width from the first pass.
		 */
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			updateUnderline();
			// Re-measure at the fixed tab width when one is set
			if (mTabWidth > 0) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(mTabWidth,MeasureSpec.EXACTLY), heightMeasureSpec);
			}
		}
		@Override
		public void setSelected(boolean selected) {
			super.setSelected(selected);
			updateUnderline();
		}
		public int getIndex() {
			return mIndex;
		}
	}
}
