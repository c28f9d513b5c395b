/*
 * Binds BasePresenter's two error-message strings: bind fills both fields from the resources of
 * the context the finder takes from source, and unbind has nothing to release.
 */
package com.sollaro.kt56yunchang.app;

import android.content.res.Resources;

import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;

public class BasePresenter$$ViewBinder<T extends BasePresenter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    Resources res = finder.getContext(source).getResources();
    target.errorParserString = res.getString(R.string.parser_failed);
    target.errorNetConnectString = res.getString(R.string.http_exception_error);
  }

  @Override public void unbind(T target) {
  }
}
