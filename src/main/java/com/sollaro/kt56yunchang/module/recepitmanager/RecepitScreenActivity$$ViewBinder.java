/*
 * Connects RecepitScreenActivity to its layout: seven fields get their views, and clicks on the
 * two date fields and the submit button are sent to the activity's showdate, showdatee and submit
 * methods. Binding happens once when the activity calls ButterKnife.bind after setContentView, and
 * unbind clears the field references.
 */
package com.sollaro.kt56yunchang.module.recepitmanager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import com.sollaro.kt56yunchang.widget.nicespinner.NiceSpinner;

// Generated code from Butter Knife. Do not modify!
public class RecepitScreenActivity$$ViewBinder<T extends RecepitScreenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description if the id is absent from the inflated
   * layout, so any id removed from the layout must also be removed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recepitSite2, "field 'recepitSite2'");
    target.recepitSite2 = finder.castView(view, R.id.recepitSite2, "field 'recepitSite2'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.orderCode, "field 'orderCode'");
    target.orderCode = finder.castView(view, R.id.orderCode, "field 'orderCode'");
    view = finder.findRequiredView(source, R.id.recepitSite, "field 'recepitSite'");
    target.recepitSite = finder.castView(view, R.id.recepitSite, "field 'recepitSite'");
    view = finder.findRequiredView(source, R.id.recepitStatus, "field 'recepitStatus'");
    target.recepitStatus = finder.castView(view, R.id.recepitStatus, "field 'recepitStatus'");
    // This view is both stored in a field and given a click handler, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.tv_create_date_start, "field 'tvCreateDateStart' and method 'showdate'");
    target.tvCreateDateStart = finder.castView(view, R.id.tv_create_date_start, "field 'tvCreateDateStart'");
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap opens the date dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showdate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_create_date_end, "field 'tvCreateDateEnd' and method 'showdatee'");
    target.tvCreateDateEnd = finder.castView(view, R.id.tv_create_date_end, "field 'tvCreateDateEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showdatee();
      }
    });
    // The submit button has no field and only receives the click handler, which calls submit.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Click listeners set in bind stay on their views; only the seven field references are nulled.
   */
  @Override public void unbind(T target) {
    target.recepitSite2 = null;
    target.title = null;
    target.orderCode = null;
    target.recepitSite = null;
    target.recepitStatus = null;
    target.tvCreateDateStart = null;
    target.tvCreateDateEnd = null;
  }
}
