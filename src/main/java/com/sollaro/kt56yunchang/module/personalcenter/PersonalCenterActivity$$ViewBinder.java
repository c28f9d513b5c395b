/*
 * Attaches PersonalCenterActivity to its layout. Four views are looked up and cast into title,
 * imgHead, tv_username and tv_version, and ten more views are fetched only to receive click
 * listeners that call the matching handler methods on the target. Every listener is a
 * DebouncingOnClickListener, which ignores further clicks on any debounced view until a runnable
 * posted after the first click has run. unbind clears just the four fields, since the click-only
 * views are never stored on the target.
 */
package com.sollaro.kt56yunchang.module.personalcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollaro.kt56yunchang.R;

public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    // From here on the found view is not kept on the target and the description names only the
    // method, but a missing id still makes findRequiredView fail during bind.
    view = finder.findRequiredView(source, R.id.login_out, "method 'loginOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginOut();
      }
    });
    view = finder.findRequiredView(source, R.id.reset_password, "method 'reviseAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reviseAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.revise_site, "method 'reviseSite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reviseSite();
      }
    });
    // Handler names such as InitShortOrderCode and tv_set_lableprinter are called exactly as
    // declared on the activity, so renaming either side requires changing the other.
    view = finder.findRequiredView(source, R.id.tv_init_short_order_code, "method 'InitShortOrderCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.InitShortOrderCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set_lableprinter, "method 'tv_set_lableprinter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_set_lableprinter();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_authentication, "method 'gotoAuthentication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoAuthentication();
      }
    });
    view = finder.findRequiredView(source, R.id.mail, "method 'mail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mail();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_version, "method 'gotoCheckVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoCheckVersion();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about, "method 'gotoAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call_service_center, "method 'callServiceCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callServiceCenter();
      }
    });
  }

  /**
   * Only the four fields assigned in bind are reset; the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.imgHead = null;
    target.tv_username = null;
    target.tv_version = null;
  }
}
