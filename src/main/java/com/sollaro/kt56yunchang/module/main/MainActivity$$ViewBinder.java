/*
 * Connects MainActivity's four annotated fields to views. bind looks up each id in source through
 * the Finder and casts the view to the field's type. unbind sets the same fields back to null, so
 * the activity no longer holds the views.
 */
package com.sollaro.kt56yunchang.module.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;

public class MainActivity$$ViewBinder<T extends com.sollaro.kt56yunchang.module.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing, so each field is
    // either bound or binding stops with an error.
    view = finder.findRequiredView(source, R.id.rb_order, "field 'rbOrder'");
    target.rbOrder = finder.castView(view, R.id.rb_order, "field 'rbOrder'");
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rbHome'");
    target.rbHome = finder.castView(view, R.id.rb_home, "field 'rbHome'");
    view = finder.findRequiredView(source, R.id.rb_people, "field 'rbPeople'");
    target.rbPeople = finder.castView(view, R.id.rb_people, "field 'rbPeople'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
  }

  @Override
  public void unbind(T target) {
    target.rbOrder = null;
    target.rbHome = null;
    target.rbPeople = null;
    target.radioGroup = null;
  }
}
