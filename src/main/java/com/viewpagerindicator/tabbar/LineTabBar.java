/*
 * Builds a horizontal row of text tabs, each drawing a colored bar under its text whose color
 * depends on whether that tab is selected. addTab appends tabs to an inner LinearLayout, and
 * setCurrentItem marks one child selected, which makes each child rebuild its underline. Underline
 * colors and height are read from styled attributes in the constructor, kept on the bar, and
 * copied into each tab when it is created or when a setter runs. While measuring, the bar splits
 * its width evenly among the tabs and each tab forces itself to that width.
 */
package com.viewpagerindicator.tabbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.R;

/**
 * tab带下划线的
 */
public class LineTabBar extends LinearLayout {
    private AttributeSet mAttrs = null;
    private int mDefStyle;
    /**
     * Text appearance resource applied to every tab created later by addTab; stays 0 when the
     * attribute is not set.
     */
    private int mRsidTextAppearance = 0;

    public LineTabBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        mAttrs = attrs;
        mDefStyle = defStyle;
        // Missing attributes fall back to red for the selected line, white for the unselected line
        // and 5 pixels for the line height.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineTabBar, defStyle, 0);
        mLineSelectedColor = typedArray.getColor(R.styleable.LineTabBar_lineSelectedColor, Color.RED);
        mLineUnselectedColor = typedArray.getColor(R.styleable.LineTabBar_lineUnselectedColor, Color.WHITE);
        mLineHeight = typedArray.getDimensionPixelSize(R.styleable.LineTabBar_lineHeight, 5);
        mRsidTextAppearance = typedArray.getResourceId(R.styleable.LineTabBar_myTextAppearance, 0);
        typedArray.recycle();
        setHorizontalScrollBarEnabled(false);
        // All tabs live in this inner layout, which fills the bar; the bar itself only ever holds
        // this one child.
        mTabLayout = new LinearLayout(context, null);
        addView(mTabLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public LineTabBar(Context context) {
        this(context, null);
    }

    public LineTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiLineTabBarStyle);
    }

    /**
     * Called on every tab click after the selection has been updated, so both arguments carry the
     * clicked index, even when that tab was already selected.
     */
    public interface OnTabSelectedListener {
        public void onTabSelected(int index, int selectedTabIndex);
    }

    private OnTabSelectedListener mTabSelectedListener;

    public void setOnTabSelectedListener(OnTabSelectedListener l) {
        mTabSelectedListener = l;
    }

    private int mLineSelectedColor;
    private int mLineUnselectedColor;
    private int mLineHeight;
    /**
     * Width in pixels that each tab forces on itself in its own onMeasure; -1 lets tabs size
     * themselves.
     */
    private int mTabWidth;

    /**
     * Stores the color for tabs added later and pushes it into every existing tab; the cast holds
     * because addTab adds only UnderlineTextView children.
     */
    public void setLineSelectedColor(int mLineSelectedColor) {
        this.mLineSelectedColor = mLineSelectedColor;
        int count = mTabLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            UnderlineTextView view = (UnderlineTextView) mTabLayout.getChildAt(i);
            if (view != null) {
                view.setLineSelectedColor(mLineSelectedColor);
            }
        }
    }

    public void setLineUnselectedColor(int mLineUnselectedColor) {
        this.mLineUnselectedColor = mLineUnselectedColor;
        int count = mTabLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            UnderlineTextView view = (UnderlineTextView) mTabLayout.getChildAt(i);
            if (view != null) {
                view.setLineUnselectedColor(mLineUnselectedColor);
            }
        }
    }

    public void setLineHeight(int mLineHeight) {
        this.mLineHeight = mLineHeight;
        int count = mTabLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            UnderlineTextView view = (UnderlineTextView) mTabLayout.getChildAt(i);
            if (view != null) {
                view.setLineHeight(mLineHeight);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
        final int childCount = mTabLayout.getChildCount();
        // With fewer than two tabs or an UNSPECIFIED width, tabs keep their natural width. For
        // example, 720 pixels and 3 tabs give 240 pixels per tab; integer division drops any
        // remainder.
        if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            mTabWidth = MeasureSpec.getSize(widthMeasureSpec) / childCount;
        } else {
            mTabWidth = -1;
        }

        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();
        // When an exact width changes, reapplying the selection calls setSelected on every tab
        // again, so each one rebuilds its underline.
        if (lockedExpanded && oldWidth != newWidth) {
            setCurrentItem(mSelectedTabIndex);
        }
    }

    /**
     * The pending runnable from animateToTab, kept so it can be cancelled or posted again; null
     * once it has run.
     */
    private Runnable mTabSelector;

    /**
     * Cancels any runnable still queued, so at most one is pending. The runnable reads the tab's
     * position after layout and then clears the field itself.
     */
    private void animateToTab(final int position) {
        final View tabView = mTabLayout.getChildAt(position);
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
        mTabSelector = new Runnable() {
            public void run() {
                final int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                mTabSelector = null;
            }
        };
        post(mTabSelector);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A runnable that was still pending when the view was detached is queued again once the
        // view is back in a window.
        if (mTabSelector != null) {
            post(mTabSelector);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The field is kept rather than cleared, so onAttachedToWindow can post it again.
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
    }

    private final LinearLayout mTabLayout;


    public void addTab(CharSequence text) {
        final UnderlineTextView tabView = new UnderlineTextView(getContext());
        // A tab's index is its position at insertion, which matches its child index as long as
        // tabs are only appended.
        tabView.mIndex = mTabLayout.getChildCount();
        tabView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                UnderlineTextView clickedView = (UnderlineTextView) view;
                int clickedTabIndex = clickedView.getIndex();
                // A click on the already selected tab skips setCurrentItem, but the listener below
                // still fires.
                if (mSelectedTabIndex != clickedTabIndex) {
                    setCurrentItem(clickedTabIndex);
                }
                if (mSelectedTabIndex == clickedTabIndex && mTabSelectedListener != null) {
                    mTabSelectedListener.onTabSelected(clickedTabIndex, mSelectedTabIndex);
                }
            }
        });
        tabView.setText(text);
        tabView.setTextAppearance(getContext(),mRsidTextAppearance);
        tabView.setLineHeight(mLineHeight);
        tabView.setLineSelectedColor(mLineSelectedColor);
        tabView.setLineUnselectedColor(mLineUnselectedColor);
        tabView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // A weight of 1 on every tab shares the inner layout's width equally.
        rlp.weight = 1;

        mTabLayout.addView(tabView, rlp);
        // Applies a selection requested before this tab existed. For example, setCurrentItem(2)
        // with no tabs selects the third tab when it is added.
        if (mSelectedTabIndex == tabView.mIndex) {
            setCurrentItem(mSelectedTabIndex);
        }
        requestLayout();
    }

    /**
     * -1 means no tab is selected.
     */
    private int mSelectedTabIndex = -1;

    public void setCurrentItem(int item) {

        // The index is stored without a range check. An index with no matching tab leaves every
        // tab unselected until a tab with that index is added.
        mSelectedTabIndex = item;
        final int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = mTabLayout.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                animateToTab(item);
            }
        }
        requestLayout();
    }

    public int getCurrentItem() {
        return mSelectedTabIndex;
    }

    /**
     * A tab whose underline is a ColorDrawable set as its bottom compound drawable, rebuilt
     * whenever its colors, height, selection state or measurement change.
     */
    private class UnderlineTextView extends TextView {
        private int mLineSelectedColor = Color.RED;
        private int mLineUnselectedColor = Color.WHITE;
        private int mLineHeight = 0;
        /**
         * Position given by addTab and reported back to the click listener.
         */
        private int mIndex = -1;

        public UnderlineTextView(Context context) {
            super(context);
        }

        public void setLineSelectedColor(int lineSelectedColor) {
            this.mLineSelectedColor = lineSelectedColor;
            updateUnderline();
        }

        public void setLineUnselectedColor(int lineUnselectedColor) {
            this.mLineUnselectedColor = lineUnselectedColor;
            updateUnderline();
        }

        @Override
        public void setLineHeight(int lineHeight) {
            this.mLineHeight = lineHeight;
            updateUnderline();
        }

        /**
         * The underline spans the width from the last measurement by mLineHeight pixels, so before
         * the first measure it is 0 pixels wide.
         */
        private void updateUnderline() {
            if (isSelected()) {
                ColorDrawable drawable = new ColorDrawable(mLineSelectedColor);
                drawable.setBounds(0, 0, getMeasuredWidth(), mLineHeight);
                setCompoundDrawables(null, null, null, drawable);
            } else {
                ColorDrawable drawable = new ColorDrawable(mLineUnselectedColor);
                drawable.setBounds(0, 0, getMeasuredWidth(), mLineHeight);
                setCompoundDrawables(null, null, null, drawable);
            }
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The underline is rebuilt from this first pass, before the optional second pass
            // forces the width to mTabWidth; its width is therefore the one from this first pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            updateUnderline();
            if (mTabWidth > 0) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(mTabWidth, MeasureSpec.EXACTLY),
                        heightMeasureSpec);
            }
        }

        @Override
        public void setSelected(boolean selected) {
            // Selection decides which of the two colors the rebuilt underline uses.
            super.setSelected(selected);
            updateUnderline();
        }

        public int getIndex() {
            return mIndex;
        }
    }
}
