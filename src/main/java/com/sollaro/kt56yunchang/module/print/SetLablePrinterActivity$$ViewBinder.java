/*
 * Binds SetLablePrinterActivity's IP field, title, connection-type spinner and IP section to the
 * layout, and sends btn_submit clicks through a debouncing listener to submit. Every lookup is
 * required, so a missing id or a view of another type stops binding at that field. unbind nulls
 * the four fields and leaves the click listener in place.
 */
package com.sollaro.kt56yunchang.module.print;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import com.sollaro.kt56yunchang.widget.nicespinner.NiceSpinner;

public class SetLablePrinterActivity$$ViewBinder<T extends SetLablePrinterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_ip, "field 'edt_ip'");
    target.edt_ip = finder.castView(view, R.id.edt_ip, "field 'edt_ip'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_type, "field 'et_type'");
    // et_type must be a NiceSpinner in the layout, because castView checks the view against the
    // field's type.
    target.et_type = finder.castView(view, R.id.et_type, "field 'et_type'");
    view = finder.findRequiredView(source, R.id.llt_ipinfo, "field 'llt_ipinfo'");
    target.llt_ipinfo = finder.castView(view, R.id.llt_ipinfo, "field 'llt_ipinfo'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.edt_ip = null;
    target.title = null;
    target.et_type = null;
    target.llt_ipinfo = null;
  }
}
