/*
 * Fills a mail row ViewHolder's three text fields from a row view inflated from mail_item, and
 * unbind nulls them again. MailAdapter's ViewHolder runs this from its constructor, before getView
 * sets any text.
 */
package com.sollaro.kt56yunchang.module.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;

public class MailActivity$MailAdapter$ViewHolder$$ViewBinder<T extends MailActivity.MailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The row's R.id.title goes into field title1; it is looked up inside the row view, separately
    // from the activity's own title field bound from the same id.
    view = finder.findRequiredView(source, R.id.title, "field 'title1'");
    target.title1 = finder.castView(view, R.id.title, "field 'title1'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void unbind(T target) {
    target.title1 = null;
    target.content = null;
    target.time = null;
  }
}
