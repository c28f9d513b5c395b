/*
 * Binds the six TextViews of a detail row by resource id into a
 * TransitVehicleRecordDetailAdapter.ViewHolder, and unbind sets them back to null so the holder no
 * longer references the row's views.
 */
package com.sollaro.kt56yunchang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;

public class TransitVehicleRecordDetailAdapter$ViewHolder$$ViewBinder<T extends TransitVehicleRecordDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws when its id is absent from the inflated row, so every id used
    // here must stay in item_transit_vehicle_record_detail.
    view = finder.findRequiredView(source, R.id.tv_short_order_code, "field 'tvShortOrderCode'");
    target.tvShortOrderCode = finder.castView(view, R.id.tv_short_order_code, "field 'tvShortOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_consignee_name, "field 'tvConsigneeName'");
    target.tvConsigneeName = finder.castView(view, R.id.tv_consignee_name, "field 'tvConsigneeName'");
    view = finder.findRequiredView(source, R.id.tv_cargo_name, "field 'tvCargoName'");
    target.tvCargoName = finder.castView(view, R.id.tv_cargo_name, "field 'tvCargoName'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_create_date, "field 'tvCreateDate'");
    target.tvCreateDate = finder.castView(view, R.id.tv_create_date, "field 'tvCreateDate'");
    // The tv_order_status view goes into the field spelled tvOderStatus, and the description
    // string names that same field so a lookup error points at it.
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOderStatus'");
    target.tvOderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOderStatus'");
  }

  @Override public void unbind(T target) {
    target.tvShortOrderCode = null;
    target.tvConsigneeName = null;
    target.tvCargoName = null;
    target.tvRemark = null;
    target.tvCreateDate = null;
    target.tvOderStatus = null;
  }
}
