/*
 * Binds the views of the order detail layout to the fields of a NewOrderDetailActivity (or
 * subclass) and wires two buttons to its methods. bind looks up each view by id in the source,
 * casts it to the type of the matching field and stores it on the target. btn_del and btn_save
 * also get click listeners that call del() and save(). unbind sets every field that bind filled
 * back to null, so the fields are only usable between a bind and the next unbind.
 */
package com.sollaro.kt56yunchang.module.ordermanagment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;

// Generated code from Butter Knife. Do not modify!
public class NewOrderDetailActivity$$ViewBinder<T extends NewOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind(this) in the activity's onCreate, so the source is the
   * activity and the finder searches its content view. Each pair of lines reuses the local view
   * variable, which lets the two buttons that carry handlers get their listener from the same
   * reference that was cast into the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, and the quoted text names the field in
    // that error. If the layout lacks any of these ids, binding stops at that line and every later
    // field stays unset.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView casts to the declared type of the field being assigned, here MyTitleLayout. The
    // description string only matters for the error raised when the view found under this id has a
    // different type.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The remaining TextView fields follow the same lookup-then-cast pattern. A layout change that
    // turns one of these ids into a non-TextView fails here at bind time, not later when the
    // activity calls setText.
    view = finder.findRequiredView(source, R.id.trackeNumber, "field 'trackeNumber'");
    target.trackeNumber = finder.castView(view, R.id.trackeNumber, "field 'trackeNumber'");
    view = finder.findRequiredView(source, R.id.tv_cargo_code, "field 'tvCargoCode'");
    target.tvCargoCode = finder.castView(view, R.id.tv_cargo_code, "field 'tvCargoCode'");
    view = finder.findRequiredView(source, R.id.tv_consignee_area, "field 'tvConsigneeArea'");
    target.tvConsigneeArea = finder.castView(view, R.id.tv_consignee_area, "field 'tvConsigneeArea'");
    view = finder.findRequiredView(source, R.id.tv_cargo_info, "field 'tvCargoInfo'");
    target.tvCargoInfo = finder.castView(view, R.id.tv_cargo_info, "field 'tvCargoInfo'");
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tvConsignee'");
    target.tvConsignee = finder.castView(view, R.id.tv_consignee, "field 'tvConsignee'");
    view = finder.findRequiredView(source, R.id.tv_shipper, "field 'tvShipper'");
    target.tvShipper = finder.castView(view, R.id.tv_shipper, "field 'tvShipper'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_freight_amount, "field 'tvFreightAmount'");
    target.tvFreightAmount = finder.castView(view, R.id.tv_freight_amount, "field 'tvFreightAmount'");
    view = finder.findRequiredView(source, R.id.tv_freight_fee, "field 'tvFreightFee'");
    target.tvFreightFee = finder.castView(view, R.id.tv_freight_fee, "field 'tvFreightFee'");
    view = finder.findRequiredView(source, R.id.tv_discounted_money, "field 'tvDiscountedMoney'");
    target.tvDiscountedMoney = finder.castView(view, R.id.tv_discounted_money, "field 'tvDiscountedMoney'");
    view = finder.findRequiredView(source, R.id.tv_discounted, "field 'tvDiscounted'");
    target.tvDiscounted = finder.castView(view, R.id.tv_discounted, "field 'tvDiscounted'");
    view = finder.findRequiredView(source, R.id.tv_onget, "field 'tvOnget'");
    target.tvOnget = finder.castView(view, R.id.tv_onget, "field 'tvOnget'");
    view = finder.findRequiredView(source, R.id.tv_cash, "field 'tvCash'");
    target.tvCash = finder.castView(view, R.id.tv_cash, "field 'tvCash'");
    view = finder.findRequiredView(source, R.id.tv_onback, "field 'tvOnback'");
    target.tvOnback = finder.castView(view, R.id.tv_onback, "field 'tvOnback'");
    view = finder.findRequiredView(source, R.id.tv_deduct, "field 'tvDeduct'");
    target.tvDeduct = finder.castView(view, R.id.tv_deduct, "field 'tvDeduct'");
    view = finder.findRequiredView(source, R.id.tv_advance_regular, "field 'tvAdvanceRegular'");
    target.tvAdvanceRegular = finder.castView(view, R.id.tv_advance_regular, "field 'tvAdvanceRegular'");
    view = finder.findRequiredView(source, R.id.tv_advance_Informal, "field 'tvAdvanceInformal'");
    target.tvAdvanceInformal = finder.castView(view, R.id.tv_advance_Informal, "field 'tvAdvanceInformal'");
    view = finder.findRequiredView(source, R.id.tv_collection_money, "field 'tvCollectionMoney'");
    target.tvCollectionMoney = finder.castView(view, R.id.tv_collection_money, "field 'tvCollectionMoney'");
    view = finder.findRequiredView(source, R.id.tv_receipt, "field 'tvReceipt'");
    target.tvReceipt = finder.castView(view, R.id.tv_receipt, "field 'tvReceipt'");
    view = finder.findRequiredView(source, R.id.insured_fee, "field 'insuredFee'");
    target.insuredFee = finder.castView(view, R.id.insured_fee, "field 'insuredFee'");
    view = finder.findRequiredView(source, R.id.packingFee, "field 'packingFee'");
    target.packingFee = finder.castView(view, R.id.packingFee, "field 'packingFee'");
    view = finder.findRequiredView(source, R.id.stevedoringFee, "field 'stevedoringFee'");
    target.stevedoringFee = finder.castView(view, R.id.stevedoringFee, "field 'stevedoringFee'");
    view = finder.findRequiredView(source, R.id.storageFee, "field 'storageFee'");
    target.storageFee = finder.castView(view, R.id.storageFee, "field 'storageFee'");
    view = finder.findRequiredView(source, R.id.deLiveryFee, "field 'deLiveryFee'");
    target.deLiveryFee = finder.castView(view, R.id.deLiveryFee, "field 'deLiveryFee'");
    view = finder.findRequiredView(source, R.id.serviceType, "field 'serviceType'");
    target.serviceType = finder.castView(view, R.id.serviceType, "field 'serviceType'");
    view = finder.findRequiredView(source, R.id.tv_consignee_address, "field 'consigneeAddress'");
    target.consigneeAddress = finder.castView(view, R.id.tv_consignee_address, "field 'consigneeAddress'");
    view = finder.findRequiredView(source, R.id.tv_shipper_address, "field 'shipperAddress'");
    target.shipperAddress = finder.castView(view, R.id.tv_shipper_address, "field 'shipperAddress'");
    view = finder.findRequiredView(source, R.id.serviceWay, "field 'serviceWay'");
    target.serviceWay = finder.castView(view, R.id.serviceWay, "field 'serviceWay'");
    view = finder.findRequiredView(source, R.id.insured_sum, "field 'insuredSum'");
    target.insuredSum = finder.castView(view, R.id.insured_sum, "field 'insuredSum'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_remark2, "field 'tvRemark2'");
    target.tvRemark2 = finder.castView(view, R.id.tv_remark2, "field 'tvRemark2'");
    // The description names both a field and a method because this view supplies both. A layout
    // without btn_del therefore breaks the field and the click handler together.
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'del'");
    target.btnDel = finder.castView(view, R.id.btn_del, "field 'btnDel'");
    // DebouncingOnClickListener suppresses clicks that arrive immediately after one it has just
    // accepted. Rapid repeated taps on the button therefore do not each reach del() and open one
    // confirmation dialog per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is a final parameter, so the anonymous listener can capture it. The listener
        // keeps that activity reference for as long as the view keeps the listener.
        target.del();
      }
    });
    // sc and the layouts and labels down to lltCz are bound as fields only; none of them gets a
    // click listener here.
    view = finder.findRequiredView(source, R.id.sc, "field 'sc'");
    target.sc = finder.castView(view, R.id.sc, "field 'sc'");
    view = finder.findRequiredView(source, R.id.carton, "field 'carton'");
    target.carton = finder.castView(view, R.id.carton, "field 'carton'");
    view = finder.findRequiredView(source, R.id.woodenBox, "field 'woodenBox'");
    target.woodenBox = finder.castView(view, R.id.woodenBox, "field 'woodenBox'");
    view = finder.findRequiredView(source, R.id.wovenBag, "field 'wovenBag'");
    target.wovenBag = finder.castView(view, R.id.wovenBag, "field 'wovenBag'");
    view = finder.findRequiredView(source, R.id.daike, "field 'daike'");
    target.daike = finder.castView(view, R.id.daike, "field 'daike'");
    view = finder.findRequiredView(source, R.id.songhuo, "field 'songhuo'");
    target.songhuo = finder.castView(view, R.id.songhuo, "field 'songhuo'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.isReturn, "field 'isReturn'");
    target.isReturn = finder.castView(view, R.id.isReturn, "field 'isReturn'");
    // btnPrint gets no listener in this binder; the activity attaches its print handler in
    // initListener, which runs after ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.btn_print, "field 'btnPrint'");
    target.btnPrint = finder.castView(view, R.id.btn_print, "field 'btnPrint'");
    view = finder.findRequiredView(source, R.id.llt_cz, "field 'lltCz'");
    target.lltCz = finder.castView(view, R.id.llt_cz, "field 'lltCz'");
    // Same pattern as btn_del: the field is set and save() is called on each accepted click, with
    // the same debouncing.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'save'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // save() only starts the next screen with the current order, so a click that slips past
        // the debounce could open that screen a second time.
        target.save();
      }
    });
  }

  /**
   * Clears every field reference that bind assigned, in the same order. The two click listeners
   * set in bind stay on their views, because only the activity's fields are touched here.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.trackeNumber = null;
    target.tvCargoCode = null;
    target.tvConsigneeArea = null;
    target.tvCargoInfo = null;
    target.tvConsignee = null;
    target.tvShipper = null;
    target.tvDate = null;
    target.tvFreightAmount = null;
    target.tvFreightFee = null;
    target.tvDiscountedMoney = null;
    target.tvDiscounted = null;
    target.tvOnget = null;
    target.tvCash = null;
    target.tvOnback = null;
    target.tvDeduct = null;
    target.tvAdvanceRegular = null;
    target.tvAdvanceInformal = null;
    target.tvCollectionMoney = null;
    target.tvReceipt = null;
    target.insuredFee = null;
    target.packingFee = null;
    target.stevedoringFee = null;
    target.storageFee = null;
    target.deLiveryFee = null;
    target.serviceType = null;
    target.consigneeAddress = null;
    target.shipperAddress = null;
    target.serviceWay = null;
    target.insuredSum = null;
    target.tvRemark = null;
    target.tvRemark2 = null;
    // btnDel is nulled like the rest, but its view still calls target.del() if it is clicked after
    // unbind, since the listener captured target, not the field.
    target.btnDel = null;
    target.sc = null;
    target.carton = null;
    target.woodenBox = null;
    target.wovenBag = null;
    target.daike = null;
    target.songhuo = null;
    target.ll1 = null;
    target.ll2 = null;
    target.isReturn = null;
    target.btnPrint = null;
    target.lltCz = null;
    // After this line, code in the activity that touches any bound field before binding again will
    // hit a NullPointerException.
    target.btnSave = null;
  }
}
