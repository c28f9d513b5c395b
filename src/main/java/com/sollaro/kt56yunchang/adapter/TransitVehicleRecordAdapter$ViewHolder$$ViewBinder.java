/*
 * Looks up three TextViews by resource id in a row view and stores them in a
 * TransitVehicleRecordAdapter.ViewHolder, and unbind clears them again; ButterKnife.bind in the
 * holder's constructor runs bind.
 */
package com.sollaro.kt56yunchang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;

public class TransitVehicleRecordAdapter$ViewHolder$$ViewBinder<T extends TransitVehicleRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting the description string when the id is missing,
    // so a row layout without this view fails at bind time rather than when the view is first
    // used.
    view = finder.findRequiredView(source, R.id.tv_shipper, "field 'tvShipper'");
    target.tvShipper = finder.castView(view, R.id.tv_shipper, "field 'tvShipper'");
    view = finder.findRequiredView(source, R.id.tv_no_complete_count, "field 'tvNoCompleteCount'");
    target.tvNoCompleteCount = finder.castView(view, R.id.tv_no_complete_count, "field 'tvNoCompleteCount'");
    view = finder.findRequiredView(source, R.id.tv_deliver_time, "field 'tvDeliverTime'");
    target.tvDeliverTime = finder.castView(view, R.id.tv_deliver_time, "field 'tvDeliverTime'");
  }

  @Override public void unbind(T target) {
    target.tvShipper = null;
    target.tvNoCompleteCount = null;
    target.tvDeliverTime = null;
  }
}
