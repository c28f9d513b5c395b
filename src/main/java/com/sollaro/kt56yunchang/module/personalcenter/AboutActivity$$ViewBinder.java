/*
 * Binds and releases the two AboutActivity views for ButterKnife. bind finds each required view by
 * id and casts it into the target's field. unbind sets both fields back to null.
 */
package com.sollaro.kt56yunchang.module.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.tv_version = null;
  }
}
