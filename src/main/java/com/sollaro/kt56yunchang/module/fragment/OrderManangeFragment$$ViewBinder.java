/*
 * Attaches the views of OrderManangeFragment's layout to its eight bound fields and clears them
 * again. bind looks up each id in the source with findRequiredView, casts the view to the field's
 * type with castView, and stores it on the target. unbind later sets the same eight fields to
 * null. The quoted field name is the label ButterKnife puts in its error when an id is missing or
 * a cast fails.
 */
package com.sollaro.kt56yunchang.module.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;

public class OrderManangeFragment$$ViewBinder<T extends com.sollaro.kt56yunchang.module.fragment.OrderManangeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required, so a layout without one of these ids fails during bind, before
   * any field after it is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.iv_head_title, "field 'ivHeadTitle'");
    target.ivHeadTitle = finder.castView(view, R.id.iv_head_title, "field 'ivHeadTitle'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.startll, "field 'startll'");
    target.startll = finder.castView(view, R.id.startll, "field 'startll'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
    view = finder.findRequiredView(source, R.id.tabBar, "field 'mTabBar'");
    target.mTabBar = finder.castView(view, R.id.tabBar, "field 'mTabBar'");
    view = finder.findRequiredView(source, R.id.scan_image, "field 'scanImage'");
    target.scanImage = finder.castView(view, R.id.scan_image, "field 'scanImage'");
    view = finder.findRequiredView(source, R.id.query, "field 'query'");
    target.query = finder.castView(view, R.id.query, "field 'query'");
  }

  /**
   * Setting the fields to null keeps the fragment from holding views of a layout it no longer
   * shows.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.ivHeadTitle = null;
    target.llTitle = null;
    target.startll = null;
    target.pullRefreshList = null;
    target.mTabBar = null;
    target.scanImage = null;
    target.query = null;
  }
}
