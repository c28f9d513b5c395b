/*
 * Binds MailActivity's title bar and pull-to-refresh mail list from the source into the target's
 * fields, and unbind sets both back to null. bind must run before onCreate configures the list.
 */
package com.sollaro.kt56yunchang.module.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;

public class MailActivity$$ViewBinder<T extends MailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.mail_list, "field 'mailList'");
    target.mailList = finder.castView(view, R.id.mail_list, "field 'mailList'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.mailList = null;
  }
}
