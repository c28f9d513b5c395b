/*
 * Binds the five TextViews of one receipt list row to the adapter's ViewHolder and clears them
 * again, and ButterKnife.bind in the holder's constructor calls it.
 */
package com.sollaro.kt56yunchang.module.recepitmanager;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;

// Generated code from Butter Knife. Do not modify!
public class RecepitManngerAdapter$ViewHolder$$ViewBinder<T extends RecepitManngerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in the row view and cast to the field's TextView type, and the quoted
   * text only labels the field in the error raised when a required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderCode, "field 'orderCode'");
    target.orderCode = finder.castView(view, R.id.orderCode, "field 'orderCode'");
    view = finder.findRequiredView(source, R.id.receive_name, "field 'receive_name'");
    target.receive_name = finder.castView(view, R.id.receive_name, "field 'receive_name'");
    view = finder.findRequiredView(source, R.id.receive_sites_name, "field 'receive_sites_name'");
    target.receive_sites_name = finder.castView(view, R.id.receive_sites_name, "field 'receive_sites_name'");
    view = finder.findRequiredView(source, R.id.receive_time, "field 'receive_time'");
    target.receive_time = finder.castView(view, R.id.receive_time, "field 'receive_time'");
    // The layout id is capitalised as Sign while the field is lower-case sign, so renaming either
    // one needs the matching side changed here.
    view = finder.findRequiredView(source, R.id.Sign, "field 'sign'");
    target.sign = finder.castView(view, R.id.Sign, "field 'sign'");
  }

  /**
   * Only the field references are dropped; the views themselves and their listeners are left as
   * they are.
   */
  @Override public void unbind(T target) {
    target.orderCode = null;
    target.receive_name = null;
    target.receive_sites_name = null;
    target.receive_time = null;
    target.sign = null;
  }
}
