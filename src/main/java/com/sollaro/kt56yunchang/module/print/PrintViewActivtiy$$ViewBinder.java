/*
 * Wires PrintViewActivtiy's annotated view fields and its two click handlers to the inflated
 * layout through ButterKnife. bind looks up each id in source with the Finder, casts the view to
 * the field's type and stores it on target, then attaches debouncing click listeners that call
 * goback and btn_goprint. unbind sets every field that bind assigned back to null. Each lookup is
 * required, so the activity must have set its content view before ButterKnife.bind reaches bind.
 * The quoted strings only name the field or method in the error raised when a lookup fails.
 */
package com.sollaro.kt56yunchang.module.print;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;

/**
 * The type parameter lets one binder fill PrintViewActivtiy or any subclass, since it reaches the
 * package-visible fields through target.
 */
public class PrintViewActivtiy$$ViewBinder<T extends PrintViewActivtiy> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose views are searched, here the activity passed to
   * ButterKnife.bind(this), and finder decides how ids are looked up in it. Lookups run in field
   * order, so the first failing id throws and leaves every later field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the typed field assignment keeps each reference.
    View view;
    // findRequiredView throws an IllegalStateException carrying this description when R.id.title
    // is not in the layout, instead of returning null.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView casts to the declared field type, MyTitleLayout here, and reports a view of the
    // wrong class with the same description rather than a bare ClassCastException.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_cargo_code, "field 'tvCargoCode'");
    target.tvCargoCode = finder.castView(view, R.id.tv_cargo_code, "field 'tvCargoCode'");
    view = finder.findRequiredView(source, R.id.tv_cargo_info, "field 'tvCargoInfo'");
    target.tvCargoInfo = finder.castView(view, R.id.tv_cargo_info, "field 'tvCargoInfo'");
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tvConsignee'");
    target.tvConsignee = finder.castView(view, R.id.tv_consignee, "field 'tvConsignee'");
    view = finder.findRequiredView(source, R.id.tv_shipper, "field 'tvShipper'");
    target.tvShipper = finder.castView(view, R.id.tv_shipper, "field 'tvShipper'");
    view = finder.findRequiredView(source, R.id.tv_freight_amount, "field 'tvFreightAmount'");
    target.tvFreightAmount = finder.castView(view, R.id.tv_freight_amount, "field 'tvFreightAmount'");
    view = finder.findRequiredView(source, R.id.tv_freight_fee, "field 'tvFreightFee'");
    target.tvFreightFee = finder.castView(view, R.id.tv_freight_fee, "field 'tvFreightFee'");
    view = finder.findRequiredView(source, R.id.tv_delivery_charge, "field 'tvDeliveryCharge'");
    target.tvDeliveryCharge = finder.castView(view, R.id.tv_delivery_charge, "field 'tvDeliveryCharge'");
    view = finder.findRequiredView(source, R.id.tv_bill_money, "field 'tvBillMoney'");
    target.tvBillMoney = finder.castView(view, R.id.tv_bill_money, "field 'tvBillMoney'");
    view = finder.findRequiredView(source, R.id.tv_discounted_money, "field 'tvDiscountedMoney'");
    target.tvDiscountedMoney = finder.castView(view, R.id.tv_discounted_money, "field 'tvDiscountedMoney'");
    view = finder.findRequiredView(source, R.id.tv_discounted, "field 'tvDiscounted'");
    target.tvDiscounted = finder.castView(view, R.id.tv_discounted, "field 'tvDiscounted'");
    view = finder.findRequiredView(source, R.id.tv_money_other, "field 'tvMoneyOther'");
    target.tvMoneyOther = finder.castView(view, R.id.tv_money_other, "field 'tvMoneyOther'");
    view = finder.findRequiredView(source, R.id.tv_onget, "field 'tvOnget'");
    target.tvOnget = finder.castView(view, R.id.tv_onget, "field 'tvOnget'");
    view = finder.findRequiredView(source, R.id.tv_cash, "field 'tv_deduct'");
    target.tv_deduct = finder.castView(view, R.id.tv_cash, "field 'tv_deduct'");
    view = finder.findRequiredView(source, R.id.tv_deduct, "field 'tvCash'");
    target.tvCash = finder.castView(view, R.id.tv_deduct, "field 'tvCash'");
    view = finder.findRequiredView(source, R.id.tv_onback, "field 'tvOnback'");
    target.tvOnback = finder.castView(view, R.id.tv_onback, "field 'tvOnback'");
    view = finder.findRequiredView(source, R.id.tv_advance_regular, "field 'tvAdvanceRegular'");
    target.tvAdvanceRegular = finder.castView(view, R.id.tv_advance_regular, "field 'tvAdvanceRegular'");
    view = finder.findRequiredView(source, R.id.tv_advance_Informal, "field 'tvAdvanceInformal'");
    target.tvAdvanceInformal = finder.castView(view, R.id.tv_advance_Informal, "field 'tvAdvanceInformal'");
    view = finder.findRequiredView(source, R.id.tv_collection_money, "field 'tvCollectionMoney'");
    target.tvCollectionMoney = finder.castView(view, R.id.tv_collection_money, "field 'tvCollectionMoney'");
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tvAccountName'");
    target.tvAccountName = finder.castView(view, R.id.tv_account_name, "field 'tvAccountName'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.tv_account_number, "field 'tvAccountNumber'");
    target.tvAccountNumber = finder.castView(view, R.id.tv_account_number, "field 'tvAccountNumber'");
    // lltBankInfo, llt_collection and lltOtherService go through the same castView, so their ids
    // must be LinearLayouts in the layout or binding stops here.
    view = finder.findRequiredView(source, R.id.llt_bank_info, "field 'lltBankInfo'");
    target.lltBankInfo = finder.castView(view, R.id.llt_bank_info, "field 'lltBankInfo'");
    view = finder.findRequiredView(source, R.id.tv_receipt, "field 'tvReceipt'");
    target.tvReceipt = finder.castView(view, R.id.tv_receipt, "field 'tvReceipt'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.tv_doorin, "field 'tvDoorin'");
    target.tvDoorin = finder.castView(view, R.id.tv_doorin, "field 'tvDoorin'");
    view = finder.findRequiredView(source, R.id.tv_owndelivery, "field 'tv_owndelivery'");
    target.tv_owndelivery = finder.castView(view, R.id.tv_owndelivery, "field 'tv_owndelivery'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_cargo_status, "field 'tvCargoStatus'");
    target.tvCargoStatus = finder.castView(view, R.id.tv_cargo_status, "field 'tvCargoStatus'");
    view = finder.findRequiredView(source, R.id.tv_consignee_area, "field 'tvConsigneeArea'");
    target.tvConsigneeArea = finder.castView(view, R.id.tv_consignee_area, "field 'tvConsigneeArea'");
    view = finder.findRequiredView(source, R.id.llt_collection, "field 'llt_collection'");
    target.llt_collection = finder.castView(view, R.id.llt_collection, "field 'llt_collection'");
    view = finder.findRequiredView(source, R.id.lltOtherService, "field 'lltOtherService'");
    target.lltOtherService = finder.castView(view, R.id.lltOtherService, "field 'lltOtherService'");
    // remark is a separate TextView from tvRemark; the activity fills both from the same "remark"
    // key.
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    // The description names the method, so a missing back button is reported against 'goback'
    // rather than a field.
    view = finder.findRequiredView(source, R.id.btn_goback, "method 'goback'");
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the main
    // thread has run, so a quick double tap calls goback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the button's listener keeps a
        // reference to the activity.
        target.goback();
      }
    });
    // Each accepted click on btn_submit sends the order to the presenter again through
    // btn_goprint, which is why the debounce matters here.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'btn_goprint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_goprint();
      }
    });
  }

  /**
   * Only the fields are cleared: the click listeners set in bind stay on the buttons and the views
   * are not touched. After this, any method call on these fields in the activity throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvCargoCode = null;
    target.tvCargoInfo = null;
    target.tvConsignee = null;
    target.tvShipper = null;
    target.tvFreightAmount = null;
    target.tvFreightFee = null;
    target.tvDeliveryCharge = null;
    target.tvBillMoney = null;
    target.tvDiscountedMoney = null;
    target.tvDiscounted = null;
    target.tvMoneyOther = null;
    target.tvOnget = null;
    target.tv_deduct = null;
    target.tvCash = null;
    target.tvOnback = null;
    target.tvAdvanceRegular = null;
    target.tvAdvanceInformal = null;
    target.tvCollectionMoney = null;
    target.tvAccountName = null;
    target.tvBank = null;
    target.tvAccountNumber = null;
    target.lltBankInfo = null;
    target.tvReceipt = null;
    target.tvNotice = null;
    target.tvDoorin = null;
    target.tv_owndelivery = null;
    target.tvRemark = null;
    target.tvCargoStatus = null;
    target.tvConsigneeArea = null;
    target.llt_collection = null;
    target.lltOtherService = null;
    target.remark = null;
  }
}
