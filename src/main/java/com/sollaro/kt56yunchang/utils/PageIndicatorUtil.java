/*
 * Rotates a ViewPager forward one page every SCROLL_DELAY milliseconds by reposting a runnable on
 * a Handler tied to the constructing thread's looper. start and stop control the chain; each run
 * wraps from the last page back to the first, e.g. page 2 of 3 moves to (2+1)%3 = 0.
 */
package com.sollaro.kt56yunchang.utils;

import android.os.Handler;
import android.support.v4.view.ViewPager;

/**
 * 传入viewpager，可实现自动轮播
 *
 */

public class PageIndicatorUtil {

    private static final long SCROLL_DELAY = 5000;
    private ViewPager pager;
    private Handler handler = new Handler();
    private Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            int currentItem = pager.getCurrentItem();
            // With no adapter the runnable does not repost, so rotation stops until start is
            // called again.
            if (pager.getAdapter() != null) {
                int maxItems = pager.getAdapter().getCount();
                if (maxItems != 0) {
                    pager.setCurrentItem((currentItem + 1) % maxItems, true);
                }else {
                    pager.setCurrentItem(0,true);
                }
                handler.postDelayed(autoScroll, SCROLL_DELAY);
            }
        }
    };

    public PageIndicatorUtil(ViewPager pager) {
        this.pager = pager;
    }

    public void stop() {
        handler.removeCallbacks(autoScroll);
    }

    public void start() {
        // Clearing any pending run first keeps repeated start calls from running two chains at
        // once.
        handler.removeCallbacks(autoScroll);
        handler.postDelayed(autoScroll, SCROLL_DELAY);
    }

}
