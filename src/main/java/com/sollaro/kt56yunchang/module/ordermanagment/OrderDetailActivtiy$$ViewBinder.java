/*
 * Wires the order detail screen's layout into its fields and click handlers. bind looks up each
 * required view in source by id, casts it to the field's declared type and stores it on target.
 * For the edit, delete, save and print-label buttons it also installs a debouncing listener that
 * calls the matching target method. unbind later clears every stored field. Butter Knife calls
 * bind once the content view exists and unbind when the screen is torn down, so bind must run
 * after setContentView, and fields read after unbind are null.
 */
package com.sollaro.kt56yunchang.module.ordermanagment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;

// Generated code from Butter Knife. Do not modify!
public class OrderDetailActivtiy$$ViewBinder<T extends OrderDetailActivtiy> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom with one reused local. Each pair first finds the view; findRequiredView
   * fails with an error naming the quoted field if the id is absent from the layout. castView then
   * checks the view against the field type. So a layout edit that drops or retypes a view breaks
   * binding here, not later at first use. target is final because the anonymous listeners below
   * capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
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
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tvAccountName'");
    target.tvAccountName = finder.castView(view, R.id.tv_account_name, "field 'tvAccountName'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.tv_account_number, "field 'tvAccountNumber'");
    target.tvAccountNumber = finder.castView(view, R.id.tv_account_number, "field 'tvAccountNumber'");
    view = finder.findRequiredView(source, R.id.llt_bank_info, "field 'lltBankInfo'");
    target.lltBankInfo = finder.castView(view, R.id.llt_bank_info, "field 'lltBankInfo'");
    view = finder.findRequiredView(source, R.id.tv_receipt, "field 'tvReceipt'");
    target.tvReceipt = finder.castView(view, R.id.tv_receipt, "field 'tvReceipt'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    // insured_fee and insured_sum are assigned under the target's own field names. The binder
    // writes fields directly, so every bound field must stay non-private.
    view = finder.findRequiredView(source, R.id.insured_fee, "field 'insured_fee'");
    target.insured_fee = finder.castView(view, R.id.insured_fee, "field 'insured_fee'");
    view = finder.findRequiredView(source, R.id.insured_sum, "field 'insured_sum'");
    target.insured_sum = finder.castView(view, R.id.insured_sum, "field 'insured_sum'");
    view = finder.findRequiredView(source, R.id.tv_doorin, "field 'tvDoorin'");
    target.tvDoorin = finder.castView(view, R.id.tv_doorin, "field 'tvDoorin'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_cargo_status, "field 'tvCargoStatus'");
    target.tvCargoStatus = finder.castView(view, R.id.tv_cargo_status, "field 'tvCargoStatus'");
    view = finder.findRequiredView(source, R.id.tv_consignee_area, "field 'tvConsigneeArea'");
    target.tvConsigneeArea = finder.castView(view, R.id.tv_consignee_area, "field 'tvConsigneeArea'");
    // The quoted description names both the field and the click method, so a missing btn_edit is
    // reported for both. The listener is set on the same view that was just stored in btnEdit.
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'editOrder'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls editOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // doClick ignores the clicked view and calls the target method directly, so each bound
        // method must take no parameters and be non-private.
        target.editOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.llt_cz, "field 'lltCZ'");
    target.lltCZ = finder.castView(view, R.id.llt_cz, "field 'lltCZ'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // Same pattern as the edit button: the view is stored in btn_del and its click routes to del.
    // The title bar's right text in the activity also calls del.
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'del'");
    target.btn_del = finder.castView(view, R.id.btn_del, "field 'btn_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.del();
      }
    });
    view = finder.findRequiredView(source, R.id.trackeNumber, "field 'trackeNumber'");
    target.trackeNumber = finder.castView(view, R.id.trackeNumber, "field 'trackeNumber'");
    // The btnSave click goes to save. Whether the button is visible is decided by the activity,
    // not here.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'save'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zongyunfei, "field 'tv_zongyunfei'");
    target.tv_zongyunfei = finder.castView(view, R.id.tv_zongyunfei, "field 'tv_zongyunfei'");
    view = finder.findRequiredView(source, R.id.tv_songhuofei, "field 'tv_songhuofei'");
    target.tv_songhuofei = finder.castView(view, R.id.tv_songhuofei, "field 'tv_songhuofei'");
    view = finder.findRequiredView(source, R.id.tv_zhongzhuangfei, "field 'tv_zhongzhuangfei'");
    target.tv_zhongzhuangfei = finder.castView(view, R.id.tv_zhongzhuangfei, "field 'tv_zhongzhuangfei'");
    view = finder.findRequiredView(source, R.id.tv_qitafei, "field 'tv_qitafei'");
    target.tv_qitafei = finder.castView(view, R.id.tv_qitafei, "field 'tv_qitafei'");
    view = finder.findRequiredView(source, R.id.tv_shouxufei, "field 'tv_shouxufei'");
    target.tv_shouxufei = finder.castView(view, R.id.tv_shouxufei, "field 'tv_shouxufei'");
    view = finder.findRequiredView(source, R.id.tv_daishoufei, "field 'tv_daishoufei'");
    target.tv_daishoufei = finder.castView(view, R.id.tv_daishoufei, "field 'tv_daishoufei'");
    view = finder.findRequiredView(source, R.id.tv_zongheji, "field 'tv_zongheji'");
    target.tv_zongheji = finder.castView(view, R.id.tv_zongheji, "field 'tv_zongheji'");
    // The timeline list view is only bound here. It gets its adapter later, once the trace request
    // returns.
    view = finder.findRequiredView(source, R.id.timeline_listView, "field 'timeline_listView'");
    target.timeline_listView = finder.castView(view, R.id.timeline_listView, "field 'timeline_listView'");
    view = finder.findRequiredView(source, R.id.guiji_01, "field 'guiji_01'");
    target.guiji_01 = finder.castView(view, R.id.guiji_01, "field 'guiji_01'");
    view = finder.findRequiredView(source, R.id.guiji_02, "field 'guiji_02'");
    target.guiji_02 = finder.castView(view, R.id.guiji_02, "field 'guiji_02'");
    view = finder.findRequiredView(source, R.id.guiji_03, "field 'guiji_03'");
    target.guiji_03 = finder.castView(view, R.id.guiji_03, "field 'guiji_03'");
    view = finder.findRequiredView(source, R.id.guiji_04, "field 'guiji_04'");
    target.guiji_04 = finder.castView(view, R.id.guiji_04, "field 'guiji_04'");
    // view_01 to view_03 are plain View fields, so they are stored without castView, and any view
    // type in the layout satisfies them.
    view = finder.findRequiredView(source, R.id.view_01, "field 'view_01'");
    target.view_01 = view;
    view = finder.findRequiredView(source, R.id.view_02, "field 'view_02'");
    target.view_02 = view;
    view = finder.findRequiredView(source, R.id.view_03, "field 'view_03'");
    target.view_03 = view;
    view = finder.findRequiredView(source, R.id.tv_mudidi, "field 'tv_mudidi'");
    target.tv_mudidi = finder.castView(view, R.id.tv_mudidi, "field 'tv_mudidi'");
    // The print button has a click method on the target but no field. The found view is used only
    // to attach the listener and is never stored, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_print_lable, "method 'printLable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.printLable();
      }
    });
  }

  /**
   * Nulls every field set in bind so the target no longer holds the view tree. The click listeners
   * stay attached to the views themselves. Calling unbind before bind just writes nulls over
   * nulls.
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
    target.tvCash = null;
    target.tvOnback = null;
    target.tvDeduct = null;
    target.tvAdvanceRegular = null;
    target.tvAdvanceInformal = null;
    target.tvCollectionMoney = null;
    target.tvAccountName = null;
    target.tvBank = null;
    target.tvAccountNumber = null;
    target.lltBankInfo = null;
    target.tvReceipt = null;
    target.tvNotice = null;
    target.insured_fee = null;
    target.insured_sum = null;
    target.tvDoorin = null;
    target.tvRemark = null;
    target.tvCargoStatus = null;
    target.tvConsigneeArea = null;
    target.btnEdit = null;
    target.lltCZ = null;
    target.tvDate = null;
    target.btn_del = null;
    target.trackeNumber = null;
    target.btnSave = null;
    target.tv_zongyunfei = null;
    target.tv_songhuofei = null;
    target.tv_zhongzhuangfei = null;
    target.tv_qitafei = null;
    target.tv_shouxufei = null;
    target.tv_daishoufei = null;
    target.tv_zongheji = null;
    target.timeline_listView = null;
    target.guiji_01 = null;
    target.guiji_02 = null;
    target.guiji_03 = null;
    target.guiji_04 = null;
    target.view_01 = null;
    target.view_02 = null;
    target.view_03 = null;
    target.tv_mudidi = null;
  }
}
