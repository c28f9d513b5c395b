/*
 * Looks up the order tracking screen's five views by resource id and casts each into the matching
 * field of the OrderTrack target. It also wires the scan and query buttons to the target's onClick
 * and onQueryClick handlers. bind must run before the activity touches those fields, and unbind
 * sets every field back to null so the target no longer refers to the views.
 */
package com.sollaro.kt56yunchang.module.ordertrack;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollaro.kt56yunchang.R;

public class OrderTrack$$ViewBinder<T extends OrderTrack> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source
    // view tree, so each id bound here must exist in activity_order_track.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.webView1, "field 'webView1'");
    target.webView1 = finder.castView(view, R.id.webView1, "field 'webView1'");
    view = finder.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
    target.btnScan = finder.castView(view, R.id.btn_scan, "field 'btnScan'");
    // A debouncing listener ignores further clicks until a runnable posted after the first click
    // has run, so a quick double tap does not start the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.query, "field 'query' and method 'onQueryClick'");
    target.query = finder.castView(view, R.id.query, "field 'query'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onQueryClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.webView1 = null;
    target.btnScan = null;
    target.textView = null;
    target.query = null;
  }
}
