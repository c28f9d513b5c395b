/*
 * Wires the password screen's views into RevisePWActivity. bind looks up five view ids in source,
 * casts each into the matching field of target, and routes submit taps to target.onClick(). unbind
 * nulls those same five fields so the activity no longer holds its views.
 */
package com.sollaro.kt56yunchang.module.personalcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollaro.kt56yunchang.R;

public class RevisePWActivity$$ViewBinder<T extends RevisePWActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain all five ids.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.nickName, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nickName, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.old_pw, "field 'oldPw'");
    target.oldPw = finder.castView(view, R.id.old_pw, "field 'oldPw'");
    view = finder.findRequiredView(source, R.id.new_pw, "field 'newPw'");
    target.newPw = finder.castView(view, R.id.new_pw, "field 'newPw'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.nickName = null;
    target.oldPw = null;
    target.newPw = null;
    target.btnSubmit = null;
  }
}
