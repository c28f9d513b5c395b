/*
 * Connects the sign-off screen's twenty layout views to the activity's fields and wires the submit
 * button to the activity's onClick. bind looks up each id in the source, casts it to the field's
 * type and assigns it. unbind clears the same fields so the activity no longer holds the views.
 */
package com.sollaro.kt56yunchang.module.ordermanagment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;

public class ArrivalDetail2Activtiy$$ViewBinder<T extends ArrivalDetail2Activtiy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id makes findRequiredView fail with a message built from
    // the quoted field description.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.trackNumber, "field 'trackNumber'");
    target.trackNumber = finder.castView(view, R.id.trackNumber, "field 'trackNumber'");
    view = finder.findRequiredView(source, R.id.goodsNumber, "field 'goodsNumber'");
    target.goodsNumber = finder.castView(view, R.id.goodsNumber, "field 'goodsNumber'");
    // Here the layout id and the field name differ (goods_name to goodsName); the quoted string
    // names the field for error messages.
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_amount, "field 'goodsAmount'");
    target.goodsAmount = finder.castView(view, R.id.goods_amount, "field 'goodsAmount'");
    view = finder.findRequiredView(source, R.id.consignee_name, "field 'consigneeName'");
    target.consigneeName = finder.castView(view, R.id.consignee_name, "field 'consigneeName'");
    view = finder.findRequiredView(source, R.id.shipments_name, "field 'shipmentsName'");
    target.shipmentsName = finder.castView(view, R.id.shipments_name, "field 'shipmentsName'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.create_time, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.transport_fee, "field 'transportFee'");
    target.transportFee = finder.castView(view, R.id.transport_fee, "field 'transportFee'");
    view = finder.findRequiredView(source, R.id.shipments_pay, "field 'shipmentsPay'");
    target.shipmentsPay = finder.castView(view, R.id.shipments_pay, "field 'shipmentsPay'");
    view = finder.findRequiredView(source, R.id.checkout_pay, "field 'checkoutPay'");
    target.checkoutPay = finder.castView(view, R.id.checkout_pay, "field 'checkoutPay'");
    view = finder.findRequiredView(source, R.id.deduct_pay, "field 'deductPay'");
    target.deductPay = finder.castView(view, R.id.deduct_pay, "field 'deductPay'");
    view = finder.findRequiredView(source, R.id.consignee_pay, "field 'consigneePay'");
    target.consigneePay = finder.castView(view, R.id.consignee_pay, "field 'consigneePay'");
    view = finder.findRequiredView(source, R.id.delivery_name, "field 'deliveryName'");
    target.deliveryName = finder.castView(view, R.id.delivery_name, "field 'deliveryName'");
    view = finder.findRequiredView(source, R.id.delivery_phone, "field 'deliveryPhone'");
    target.deliveryPhone = finder.castView(view, R.id.delivery_phone, "field 'deliveryPhone'");
    view = finder.findRequiredView(source, R.id.delivery_IDCard, "field 'deliveryIDCard'");
    target.deliveryIDCard = finder.castView(view, R.id.delivery_IDCard, "field 'deliveryIDCard'");
    // The description mentions both the field and the method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The listener is attached to the view just found, before view is reused for the next lookup.
    // DebouncingOnClickListener filters rapid repeat taps before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each lookup and assignment stands alone, so the order of these pairs carries no meaning.
    view = finder.findRequiredView(source, R.id.sv_scrollView, "field 'svScrollView'");
    target.svScrollView = finder.castView(view, R.id.sv_scrollView, "field 'svScrollView'");
    view = finder.findRequiredView(source, R.id.tihuo_iv, "field 'tihuo_iv'");
    target.tihuo_iv = finder.castView(view, R.id.tihuo_iv, "field 'tihuo_iv'");
  }

  /**
   * Nulls exactly the twenty fields assigned in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.trackNumber = null;
    target.goodsNumber = null;
    target.goodsName = null;
    target.goodsAmount = null;
    target.consigneeName = null;
    target.shipmentsName = null;
    target.createTime = null;
    target.remark = null;
    target.transportFee = null;
    target.shipmentsPay = null;
    target.checkoutPay = null;
    target.deductPay = null;
    target.consigneePay = null;
    target.deliveryName = null;
    target.deliveryPhone = null;
    target.deliveryIDCard = null;
    target.btnSubmit = null;
    target.svScrollView = null;
    target.tihuo_iv = null;
  }
}
