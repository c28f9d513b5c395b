/*
 * Wires the four views of an authentication row into a ViewHolder's fields by resource id, and
 * clears them again on unbind. ButterKnife calls bind when the holder is built from a row view and
 * unbind when the binding is released. The two methods must name the same fields so that no field
 * keeps a stale view.
 */
package com.sollaro.kt56yunchang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;

public class AuthenticationAdapter$ViewHolder$$ViewBinder<T extends com.sollaro.kt56yunchang.adapter.AuthenticationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up as required. A row layout without one of these ids makes ButterKnife
   * fail, and the quoted field text names the missing field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_authentication_name, "field 'tvAuthenticationName'");
    target.tvAuthenticationName = finder.castView(view, R.id.tv_authentication_name, "field 'tvAuthenticationName'");
    view = finder.findRequiredView(source, R.id.tv_authentication_status, "field 'tvAuthenticationStatus'");
    target.tvAuthenticationStatus = finder.castView(view, R.id.tv_authentication_status, "field 'tvAuthenticationStatus'");
    view = finder.findRequiredView(source, R.id.iv_authentication_image, "field 'ivAuthenticationImage'");
    target.ivAuthenticationImage = finder.castView(view, R.id.iv_authentication_image, "field 'ivAuthenticationImage'");
    view = finder.findRequiredView(source, R.id.tv_authentication_notice, "field 'tvAuthenticationNotice'");
    target.tvAuthenticationNotice = finder.castView(view, R.id.tv_authentication_notice, "field 'tvAuthenticationNotice'");
  }

  @Override public void unbind(T target) {
    target.tvAuthenticationName = null;
    target.tvAuthenticationStatus = null;
    target.ivAuthenticationImage = null;
    target.tvAuthenticationNotice = null;
  }
}
