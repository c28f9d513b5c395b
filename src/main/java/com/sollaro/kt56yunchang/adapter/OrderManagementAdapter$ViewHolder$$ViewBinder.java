/*
 * Binds the eleven TextViews of an order management row to OrderManagementAdapter.ViewHolder
 * fields. They cover the waybill, station, cargo, both parties' names and phones, destination,
 * address, date and member number. ButterKnife calls bind once per new holder and unbind when the
 * binding is released.
 */
package com.sollaro.kt56yunchang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;

public class OrderManagementAdapter$ViewHolder$$ViewBinder<T extends com.sollaro.kt56yunchang.adapter.OrderManagementAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the row layout lacks one of these ids, or holds a non-TextView
   * there, binding fails with the quoted field text in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trackNumber, "field 'trackNumber'");
    target.trackNumber = finder.castView(view, R.id.trackNumber, "field 'trackNumber'");
    view = finder.findRequiredView(source, R.id.daozhan, "field 'daozhan'");
    target.daozhan = finder.castView(view, R.id.daozhan, "field 'daozhan'");
    view = finder.findRequiredView(source, R.id.cargoInfo, "field 'cargoInfo'");
    target.cargoInfo = finder.castView(view, R.id.cargoInfo, "field 'cargoInfo'");
    view = finder.findRequiredView(source, R.id.consignorName, "field 'consignorName'");
    target.consignorName = finder.castView(view, R.id.consignorName, "field 'consignorName'");
    view = finder.findRequiredView(source, R.id.consignorPhone, "field 'consignorPhone'");
    target.consignorPhone = finder.castView(view, R.id.consignorPhone, "field 'consignorPhone'");
    view = finder.findRequiredView(source, R.id.consigneeName, "field 'consigneeName'");
    target.consigneeName = finder.castView(view, R.id.consigneeName, "field 'consigneeName'");
    view = finder.findRequiredView(source, R.id.consigneePhone, "field 'consigneePhone'");
    target.consigneePhone = finder.castView(view, R.id.consigneePhone, "field 'consigneePhone'");
    view = finder.findRequiredView(source, R.id.mudidi, "field 'mudidi'");
    target.mudidi = finder.castView(view, R.id.mudidi, "field 'mudidi'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.huiyuanhao, "field 'huiyuanhao'");
    target.huiyuanhao = finder.castView(view, R.id.huiyuanhao, "field 'huiyuanhao'");
  }

  /**
   * Clears each of the eleven fields that bind set, so the holder no longer refers to the row's
   * views. Adding a field to the holder needs a line here and in bind.
   */
  @Override public void unbind(T target) {
    target.trackNumber = null;
    target.daozhan = null;
    target.cargoInfo = null;
    target.consignorName = null;
    target.consignorPhone = null;
    target.consigneeName = null;
    target.consigneePhone = null;
    target.mudidi = null;
    target.address = null;
    target.date = null;
    target.huiyuanhao = null;
  }
}
