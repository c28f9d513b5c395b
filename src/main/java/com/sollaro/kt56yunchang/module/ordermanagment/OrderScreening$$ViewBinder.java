/*
 * Wires the order filter screen's widget fields to their layout views and routes three clicks to
 * its methods, using the ButterKnife ViewBinder contract. bind looks up each id in the source,
 * casts the view to the field's declared type and stores it on the target, and unbind clears the
 * same eighteen fields. bind must run before the screen touches any of these fields, and after
 * unbind they are null again, so nothing may read them after that.
 */
package com.sollaro.kt56yunchang.module.ordermanagment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollaro.kt56yunchang.R;

public class OrderScreening$$ViewBinder<T extends com.sollaro.kt56yunchang.module.ordermanagment.OrderScreening> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from the source layout, findRequiredView throws
   * and the quoted text names the field (and any click method) in the error, so the lines after
   * the failing one never run.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_consignee_name, "field 'edt_consignee_name'");
    // castView converts the found view to the field's declared type; a view of another type in the
    // layout makes it throw with the same quoted description.
    target.edt_consignee_name = finder.castView(view, R.id.edt_consignee_name, "field 'edt_consignee_name'");
    view = finder.findRequiredView(source, R.id.edt_consignee_phone, "field 'edt_consignee_phone'");
    target.edt_consignee_phone = finder.castView(view, R.id.edt_consignee_phone, "field 'edt_consignee_phone'");
    view = finder.findRequiredView(source, R.id.tv_shipper_name, "field 'tv_shipper_name'");
    target.tv_shipper_name = finder.castView(view, R.id.tv_shipper_name, "field 'tv_shipper_name'");
    view = finder.findRequiredView(source, R.id.edt_shiperphone, "field 'edt_shiperphone'");
    target.edt_shiperphone = finder.castView(view, R.id.edt_shiperphone, "field 'edt_shiperphone'");
    view = finder.findRequiredView(source, R.id.edt_shipper_phone, "field 'edt_shipper_phone'");
    target.edt_shipper_phone = finder.castView(view, R.id.edt_shipper_phone, "field 'edt_shipper_phone'");
    view = finder.findRequiredView(source, R.id.tv_create_date_start, "field 'tv_create_date_start' and method 'showdate'");
    target.tv_create_date_start = finder.castView(view, R.id.tv_create_date_start, "field 'tv_create_date_start'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run its posted re-enable, so a fast double tap calls showdate once rather than opening
    // the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showdate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_create_date_end, "field 'tv_create_date_end' and method 'showdatee'");
    target.tv_create_date_end = finder.castView(view, R.id.tv_create_date_end, "field 'tv_create_date_end'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showdatee();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_shipper_address, "field 'edtShipperAddress'");
    target.edtShipperAddress = finder.castView(view, R.id.edt_shipper_address, "field 'edtShipperAddress'");
    view = finder.findRequiredView(source, R.id.edt_consignee_address, "field 'edtConsigneeAddress'");
    target.edtConsigneeAddress = finder.castView(view, R.id.edt_consignee_address, "field 'edtConsigneeAddress'");
    // The same debouncing applies to submit, so a quick double tap sends the result only once.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.daozhan, "field 'daozhan'");
    target.daozhan = finder.castView(view, R.id.daozhan, "field 'daozhan'");
    view = finder.findRequiredView(source, R.id.fazhan, "field 'fazhan'");
    target.fazhan = finder.castView(view, R.id.fazhan, "field 'fazhan'");
    // The layout ids dao1 and fa1 feed fields named dao and fa, so renaming either side means
    // changing both the id and the quoted field name.
    view = finder.findRequiredView(source, R.id.dao1, "field 'dao'");
    target.dao = finder.castView(view, R.id.dao1, "field 'dao'");
    view = finder.findRequiredView(source, R.id.fa1, "field 'fa'");
    target.fa = finder.castView(view, R.id.fa1, "field 'fa'");
    view = finder.findRequiredView(source, R.id.et_pitStart, "field 'etPitStart'");
    target.etPitStart = finder.castView(view, R.id.et_pitStart, "field 'etPitStart'");
    view = finder.findRequiredView(source, R.id.edt_huiyuanhao, "field 'edt_huiyuanhao'");
    target.edt_huiyuanhao = finder.castView(view, R.id.edt_huiyuanhao, "field 'edt_huiyuanhao'");
    view = finder.findRequiredView(source, R.id.edit_yundanhao, "field 'edit_yundanhao'");
    target.edit_yundanhao = finder.castView(view, R.id.edit_yundanhao, "field 'edit_yundanhao'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds the views; the click listeners
   * that bind attached stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.edt_consignee_name = null;
    target.edt_consignee_phone = null;
    target.tv_shipper_name = null;
    target.edt_shiperphone = null;
    target.edt_shipper_phone = null;
    target.tv_create_date_start = null;
    target.tv_create_date_end = null;
    target.edtShipperAddress = null;
    target.edtConsigneeAddress = null;
    target.btnSubmit = null;
    target.title = null;
    target.daozhan = null;
    target.fazhan = null;
    target.dao = null;
    target.fa = null;
    target.etPitStart = null;
    target.edt_huiyuanhao = null;
    target.edit_yundanhao = null;
  }
}
