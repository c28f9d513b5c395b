/*
 * Wires the site-editing screen's views into Revise_Site_Activity. bind resolves eight view ids
 * from source and casts each into the like-named field of target, attaching a debouncing listener
 * to the submit button that calls target.onClick(). unbind clears those eight fields afterwards.
 */
package com.sollaro.kt56yunchang.module.personalcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollaro.kt56yunchang.R;

public class Revise_Site_Activity$$ViewBinder<T extends Revise_Site_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.site_name, "field 'siteName'");
    target.siteName = finder.castView(view, R.id.site_name, "field 'siteName'");
    view = finder.findRequiredView(source, R.id.site_number, "field 'siteNumber'");
    target.siteNumber = finder.castView(view, R.id.site_number, "field 'siteNumber'");
    view = finder.findRequiredView(source, R.id.insured_rate, "field 'insuredRate'");
    target.insuredRate = finder.castView(view, R.id.insured_rate, "field 'insuredRate'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // The description names both the field and the method because this one view feeds the
    // btnSubmit field and the click handler; a missing id fails here before any listener exists.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // DebouncingOnClickListener ignores taps that arrive before the previous one has finished
    // dispatching, which guards against duplicate submits from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.companyName = null;
    target.siteName = null;
    target.siteNumber = null;
    target.insuredRate = null;
    target.contact = null;
    target.phone = null;
    target.btnSubmit = null;
  }
}
