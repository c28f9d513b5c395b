/*
 * Connects HomeFragment's layout to its fields and click methods. bind looks up eleven views by id
 * in the given source and stores each in the matching field of the target. For seven of them it
 * also installs a click listener that calls a method on the target. unbind clears the same eleven
 * fields, so bind must run before any of them is read; HomeFragment's onDestroyView reaches unbind
 * through ButterKnife.unbind.
 */
package com.sollaro.kt56yunchang.module.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollaro.kt56yunchang.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with this description in its message, when the id is absent from
    // source, so every id here must exist in the inflated layout; the text names both the field
    // and the click method that depend on it.
    view = finder.findRequiredView(source, R.id.llt_record, "field 'lltRecord' and method 'gotoRecord'");
    // castView converts the view to the field's declared type (RelativeLayout for lltRecord), so a
    // layout using a different view class fails at bind time rather than on first use.
    target.lltRecord = finder.castView(view, R.id.llt_record, "field 'lltRecord'");
    // The listener holds the final target and forwards each accepted click to gotoRecord; the
    // debouncing base class drops clicks arriving in quick succession, so a fast double tap fires
    // the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.llt_personal_center, "field 'lltPersonalCenter' and method 'gotoPersonalCenter'");
    target.lltPersonalCenter = finder.castView(view, R.id.llt_personal_center, "field 'lltPersonalCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPersonalCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.notice, "field 'notice' and method 'getNotice'");
    target.notice = finder.castView(view, R.id.notice, "field 'notice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNotice();
      }
    });
    // llt_service is only stored, with no listener attached, so taps on it reach no method through
    // this binder; recepit_Manager below is handled the same way.
    view = finder.findRequiredView(source, R.id.llt_service, "field 'lltService'");
    target.lltService = finder.castView(view, R.id.llt_service, "field 'lltService'");
    view = finder.findRequiredView(source, R.id.llt_online_order, "field 'lltOnlineOrder' and method 'gotoOnLineOrderList'");
    target.lltOnlineOrder = finder.castView(view, R.id.llt_online_order, "field 'lltOnlineOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoOnLineOrderList();
      }
    });
    view = finder.findRequiredView(source, R.id.llt_transfer_order, "field 'lltTransferOrder' and method 'gotoTransfer'");
    target.lltTransferOrder = finder.castView(view, R.id.llt_transfer_order, "field 'lltTransferOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTransfer();
      }
    });
    view = finder.findRequiredView(source, R.id.freight_fmanagement, "field 'freightFmanagement' and method 'freightManagement'");
    target.freightFmanagement = finder.castView(view, R.id.freight_fmanagement, "field 'freightFmanagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.freightManagement();
      }
    });
    view = finder.findRequiredView(source, R.id.recepit_Manager, "field 'recepitManager'");
    target.recepitManager = finder.castView(view, R.id.recepit_Manager, "field 'recepitManager'");
    view = finder.findRequiredView(source, R.id.llt_order_management, "field 'lltOrderManagement' and method 'gotoOrderManagement'");
    target.lltOrderManagement = finder.castView(view, R.id.llt_order_management, "field 'lltOrderManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoOrderManagement();
      }
    });
    // pager and indicator take no clicks, but HomeFragment's banner methods dereference both, so
    // the banner code needs this bind to have run first.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so code that reaches a bound view after unbind sees
    // null.
    target.lltRecord = null;
    target.lltPersonalCenter = null;
    target.notice = null;
    target.lltService = null;
    target.lltOnlineOrder = null;
    target.lltTransferOrder = null;
    target.freightFmanagement = null;
    target.recepitManager = null;
    target.lltOrderManagement = null;
    target.pager = null;
    target.indicator = null;
  }
}
