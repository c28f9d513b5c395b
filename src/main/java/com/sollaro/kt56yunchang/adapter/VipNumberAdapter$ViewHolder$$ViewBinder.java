/*
 * Finds the four TextViews and the LinearLayout of a VIP row by resource id and stores them in a
 * VipNumberAdapter.ViewHolder, and unbind drops all five references.
 */
package com.sollaro.kt56yunchang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;

public class VipNumberAdapter$ViewHolder$$ViewBinder<T extends VipNumberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vipNumber, "field 'vipNumber'");
    target.vipNumber = finder.castView(view, R.id.vipNumber, "field 'vipNumber'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    view = finder.findRequiredView(source, R.id.companyName, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.companyName, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // castView casts to the target field's type, so llt_siteName must be a LinearLayout in the
    // layout or binding fails with an exception that quotes the description.
    view = finder.findRequiredView(source, R.id.llt_siteName, "field 'lltSiteName'");
    target.lltSiteName = finder.castView(view, R.id.llt_siteName, "field 'lltSiteName'");
  }

  @Override public void unbind(T target) {
    target.vipNumber = null;
    target.contact = null;
    target.companyName = null;
    target.address = null;
    target.lltSiteName = null;
  }
}
