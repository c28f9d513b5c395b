/*
 * Copies view references from a layout into the fields of an order-detail activity, and clears
 * them again. bind works through one fixed list of resource ids. For each id, findRequiredView
 * fetches the view from source through the finder, castView converts it to the field's declared
 * type, and the result is stored on target. unbind sets the same fields back to null in the same
 * order and touches only the target's references. bind must run before the activity reads any of
 * these fields, and after unbind each of them reads as null.
 */
package com.sollaro.kt56yunchang.module.onlineorder;

import android.view.View;

import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;

/**
 * Assigns every view field of OnlineOrderDetailActivity from its layout by resource id. The type
 * parameter lets any subclass of the activity reuse this binder. The field names here must match
 * the activity's fields, and the view classes those fields declare must match the layout. Renaming
 * a field or dropping an id means changing the matching lines here and in unbind.
 */
public class OnlineOrderDetailActivity$$ViewBinder<T extends OnlineOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Precondition: source must already hold the inflated layout, because each lookup goes through
   * finder against source, not through target. The steps run top to bottom with no rollback, so if
   * one lookup or cast throws, the fields assigned above it keep their views and the ones below
   * are left untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable shared by every lookup; it only carries a view from
    // findRequiredView to the matching castView and is not read after that.
    View view;
    // Every pair follows this pattern: findRequiredView throws an IllegalStateException quoting
    // the description string when the id is absent from the layout, and castView throws one when
    // the view's class does not fit the field's declared type. The field named id holds the view
    // found under the resource id also named id, like any other field here.
    view = finder.findRequiredView(source, R.id.id, "field 'id'");
    target.id = finder.castView(view, R.id.id, "field 'id'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.fazhan, "field 'fazhan'");
    target.fazhan = finder.castView(view, R.id.fazhan, "field 'fazhan'");
    view = finder.findRequiredView(source, R.id.daozhan, "field 'daozhan'");
    target.daozhan = finder.castView(view, R.id.daozhan, "field 'daozhan'");
    view = finder.findRequiredView(source, R.id.tranfer, "field 'tranfer'");
    target.tranfer = finder.castView(view, R.id.tranfer, "field 'tranfer'");
    view = finder.findRequiredView(source, R.id.endSite, "field 'endSite'");
    target.endSite = finder.castView(view, R.id.endSite, "field 'endSite'");
    view = finder.findRequiredView(source, R.id.mudidi, "field 'mudidi'");
    target.mudidi = finder.castView(view, R.id.mudidi, "field 'mudidi'");
    view = finder.findRequiredView(source, R.id.mark, "field 'mark'");
    target.mark = finder.castView(view, R.id.mark, "field 'mark'");
    // The field and the id both keep the capital C in CargoNumber; nothing here normalises
    // spelling, so the id must match the layout exactly and the field must match the activity
    // exactly.
    view = finder.findRequiredView(source, R.id.CargoNumber, "field 'CargoNumber'");
    target.CargoNumber = finder.castView(view, R.id.CargoNumber, "field 'CargoNumber'");
    // From here on, ids use underscores (consignor_number) while fields use camel case
    // (consignorNumber). The quoted description names the field, so an error message points at the
    // activity field rather than the layout id.
    view = finder.findRequiredView(source, R.id.consignor_number, "field 'consignorNumber'");
    target.consignorNumber = finder.castView(view, R.id.consignor_number, "field 'consignorNumber'");
    view = finder.findRequiredView(source, R.id.consignor_name, "field 'consignorName'");
    target.consignorName = finder.castView(view, R.id.consignor_name, "field 'consignorName'");
    view = finder.findRequiredView(source, R.id.consignor_phone, "field 'consignorPhone'");
    target.consignorPhone = finder.castView(view, R.id.consignor_phone, "field 'consignorPhone'");
    // textView2 is a required lookup like the rest, so this view must exist in the layout, or bind
    // stops here with an exception.
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.consignorID, "field 'consignorID'");
    target.consignorID = finder.castView(view, R.id.consignorID, "field 'consignorID'");
    view = finder.findRequiredView(source, R.id.consignor_address, "field 'consignorAddress'");
    target.consignorAddress = finder.castView(view, R.id.consignor_address, "field 'consignorAddress'");
    view = finder.findRequiredView(source, R.id.consignor_company_name, "field 'consignorCompanyName'");
    target.consignorCompanyName = finder.castView(view, R.id.consignor_company_name, "field 'consignorCompanyName'");
    view = finder.findRequiredView(source, R.id.consignee_number, "field 'consigneeNumber'");
    target.consigneeNumber = finder.castView(view, R.id.consignee_number, "field 'consigneeNumber'");
    view = finder.findRequiredView(source, R.id.consignee, "field 'consignee'");
    target.consignee = finder.castView(view, R.id.consignee, "field 'consignee'");
    view = finder.findRequiredView(source, R.id.consignee_phone, "field 'consigneePhone'");
    target.consigneePhone = finder.castView(view, R.id.consignee_phone, "field 'consigneePhone'");
    view = finder.findRequiredView(source, R.id.consigneeID, "field 'consigneeID'");
    target.consigneeID = finder.castView(view, R.id.consigneeID, "field 'consigneeID'");
    view = finder.findRequiredView(source, R.id.consignee_address, "field 'consigneeAddress'");
    target.consigneeAddress = finder.castView(view, R.id.consignee_address, "field 'consigneeAddress'");
    view = finder.findRequiredView(source, R.id.consignee_company, "field 'consigneeCompany'");
    target.consigneeCompany = finder.castView(view, R.id.consignee_company, "field 'consigneeCompany'");
    view = finder.findRequiredView(source, R.id.goods_values, "field 'goodsValues'");
    target.goodsValues = finder.castView(view, R.id.goods_values, "field 'goodsValues'");
    view = finder.findRequiredView(source, R.id.insurance, "field 'insurance'");
    target.insurance = finder.castView(view, R.id.insurance, "field 'insurance'");
    view = finder.findRequiredView(source, R.id.collect_payment, "field 'collectPayment'");
    target.collectPayment = finder.castView(view, R.id.collect_payment, "field 'collectPayment'");
    view = finder.findRequiredView(source, R.id.collect_payment_fee_way, "field 'collectPaymentFeeWay'");
    target.collectPaymentFeeWay = finder.castView(view, R.id.collect_payment_fee_way, "field 'collectPaymentFeeWay'");
    view = finder.findRequiredView(source, R.id.poundage, "field 'poundage'");
    target.poundage = finder.castView(view, R.id.poundage, "field 'poundage'");
    view = finder.findRequiredView(source, R.id.transportFee, "field 'transportFee'");
    target.transportFee = finder.castView(view, R.id.transportFee, "field 'transportFee'");
    view = finder.findRequiredView(source, R.id.delivery, "field 'delivery'");
    target.delivery = finder.castView(view, R.id.delivery, "field 'delivery'");
    view = finder.findRequiredView(source, R.id.returnOrder, "field 'returnOrder'");
    target.returnOrder = finder.castView(view, R.id.returnOrder, "field 'returnOrder'");
    // The goods rows come in three identical blocks with suffixes 1 to 3, and each block binds
    // eight views: huowuN, goodsNameN, goodsAmountN, goodsPackingN, goodsWeightN, goodsVolumeN,
    // transport_feeN into transportFeeN, and goodsN. Adding a row means eight more pairs here,
    // eight more null lines in unbind, and the matching fields and ids.
    view = finder.findRequiredView(source, R.id.huowu1, "field 'huowu1'");
    target.huowu1 = finder.castView(view, R.id.huowu1, "field 'huowu1'");
    view = finder.findRequiredView(source, R.id.goodsName1, "field 'goodsName1'");
    target.goodsName1 = finder.castView(view, R.id.goodsName1, "field 'goodsName1'");
    view = finder.findRequiredView(source, R.id.goodsAmount1, "field 'goodsAmount1'");
    target.goodsAmount1 = finder.castView(view, R.id.goodsAmount1, "field 'goodsAmount1'");
    view = finder.findRequiredView(source, R.id.goodsPacking1, "field 'goodsPacking1'");
    target.goodsPacking1 = finder.castView(view, R.id.goodsPacking1, "field 'goodsPacking1'");
    view = finder.findRequiredView(source, R.id.goodsWeight1, "field 'goodsWeight1'");
    target.goodsWeight1 = finder.castView(view, R.id.goodsWeight1, "field 'goodsWeight1'");
    view = finder.findRequiredView(source, R.id.goodsVolume1, "field 'goodsVolume1'");
    target.goodsVolume1 = finder.castView(view, R.id.goodsVolume1, "field 'goodsVolume1'");
    // In each block, only the transport fee id has an underscore (transport_fee1) while its field
    // is transportFee1; the other seven ids match their field names exactly.
    view = finder.findRequiredView(source, R.id.transport_fee1, "field 'transportFee1'");
    target.transportFee1 = finder.castView(view, R.id.transport_fee1, "field 'transportFee1'");
    view = finder.findRequiredView(source, R.id.goods1, "field 'goods1'");
    target.goods1 = finder.castView(view, R.id.goods1, "field 'goods1'");
    // The second goods block uses the same eight ids with suffix 2; a missing id here fails after
    // all of block 1 has already been assigned.
    view = finder.findRequiredView(source, R.id.huowu2, "field 'huowu2'");
    target.huowu2 = finder.castView(view, R.id.huowu2, "field 'huowu2'");
    view = finder.findRequiredView(source, R.id.goodsName2, "field 'goodsName2'");
    target.goodsName2 = finder.castView(view, R.id.goodsName2, "field 'goodsName2'");
    view = finder.findRequiredView(source, R.id.goodsAmount2, "field 'goodsAmount2'");
    target.goodsAmount2 = finder.castView(view, R.id.goodsAmount2, "field 'goodsAmount2'");
    view = finder.findRequiredView(source, R.id.goodsPacking2, "field 'goodsPacking2'");
    target.goodsPacking2 = finder.castView(view, R.id.goodsPacking2, "field 'goodsPacking2'");
    view = finder.findRequiredView(source, R.id.goodsWeight2, "field 'goodsWeight2'");
    target.goodsWeight2 = finder.castView(view, R.id.goodsWeight2, "field 'goodsWeight2'");
    view = finder.findRequiredView(source, R.id.goodsVolume2, "field 'goodsVolume2'");
    target.goodsVolume2 = finder.castView(view, R.id.goodsVolume2, "field 'goodsVolume2'");
    view = finder.findRequiredView(source, R.id.transport_fee2, "field 'transportFee2'");
    target.transportFee2 = finder.castView(view, R.id.transport_fee2, "field 'transportFee2'");
    view = finder.findRequiredView(source, R.id.goods2, "field 'goods2'");
    target.goods2 = finder.castView(view, R.id.goods2, "field 'goods2'");
    // The third goods block. The suffix must agree across the id, the field and the description,
    // or one row's views land in another row's fields.
    view = finder.findRequiredView(source, R.id.huowu3, "field 'huowu3'");
    target.huowu3 = finder.castView(view, R.id.huowu3, "field 'huowu3'");
    view = finder.findRequiredView(source, R.id.goodsName3, "field 'goodsName3'");
    target.goodsName3 = finder.castView(view, R.id.goodsName3, "field 'goodsName3'");
    view = finder.findRequiredView(source, R.id.goodsAmount3, "field 'goodsAmount3'");
    target.goodsAmount3 = finder.castView(view, R.id.goodsAmount3, "field 'goodsAmount3'");
    view = finder.findRequiredView(source, R.id.goodsPacking3, "field 'goodsPacking3'");
    target.goodsPacking3 = finder.castView(view, R.id.goodsPacking3, "field 'goodsPacking3'");
    view = finder.findRequiredView(source, R.id.goodsWeight3, "field 'goodsWeight3'");
    target.goodsWeight3 = finder.castView(view, R.id.goodsWeight3, "field 'goodsWeight3'");
    view = finder.findRequiredView(source, R.id.goodsVolume3, "field 'goodsVolume3'");
    target.goodsVolume3 = finder.castView(view, R.id.goodsVolume3, "field 'goodsVolume3'");
    view = finder.findRequiredView(source, R.id.transport_fee3, "field 'transportFee3'");
    target.transportFee3 = finder.castView(view, R.id.transport_fee3, "field 'transportFee3'");
    view = finder.findRequiredView(source, R.id.goods3, "field 'goods3'");
    target.goods3 = finder.castView(view, R.id.goods3, "field 'goods3'");
    // addGoods and cleanGoods are only stored, like submit and dayin below; this binder attaches
    // no listeners to any of them.
    view = finder.findRequiredView(source, R.id.addGoods, "field 'addGoods'");
    target.addGoods = finder.castView(view, R.id.addGoods, "field 'addGoods'");
    view = finder.findRequiredView(source, R.id.cleanGoods, "field 'cleanGoods'");
    target.cleanGoods = finder.castView(view, R.id.cleanGoods, "field 'cleanGoods'");
    // The id total_transportFee mixes an underscore with camel case, while the field is
    // totalTransportFee; it is a separate view from total, which is bound further down.
    view = finder.findRequiredView(source, R.id.total_transportFee, "field 'totalTransportFee'");
    target.totalTransportFee = finder.castView(view, R.id.total_transportFee, "field 'totalTransportFee'");
    view = finder.findRequiredView(source, R.id.deliveryFee, "field 'deliveryFee'");
    target.deliveryFee = finder.castView(view, R.id.deliveryFee, "field 'deliveryFee'");
    view = finder.findRequiredView(source, R.id.transferFee, "field 'transferFee'");
    target.transferFee = finder.castView(view, R.id.transferFee, "field 'transferFee'");
    view = finder.findRequiredView(source, R.id.otherFeeName, "field 'otherFeeName'");
    target.otherFeeName = finder.castView(view, R.id.otherFeeName, "field 'otherFeeName'");
    view = finder.findRequiredView(source, R.id.otherFee, "field 'otherFee'");
    target.otherFee = finder.castView(view, R.id.otherFee, "field 'otherFee'");
    // total and totalTransportFee come from two different ids. If both views share a class,
    // swapping those ids would still compile and bind without error, and the mix-up would only
    // show on screen.
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    view = finder.findRequiredView(source, R.id.transport_fee_way, "field 'transportFeeWay'");
    target.transportFeeWay = finder.castView(view, R.id.transport_fee_way, "field 'transportFeeWay'");
    view = finder.findRequiredView(source, R.id.kickback, "field 'kickback'");
    target.kickback = finder.castView(view, R.id.kickback, "field 'kickback'");
    // nei, dao and yue are three separate required views, each with its own id. None is optional,
    // so all three must be present in every layout this activity inflates.
    view = finder.findRequiredView(source, R.id.nei, "field 'nei'");
    target.nei = finder.castView(view, R.id.nei, "field 'nei'");
    view = finder.findRequiredView(source, R.id.dao, "field 'dao'");
    target.dao = finder.castView(view, R.id.dao, "field 'dao'");
    view = finder.findRequiredView(source, R.id.yue, "field 'yue'");
    target.yue = finder.castView(view, R.id.yue, "field 'yue'");
    view = finder.findRequiredView(source, R.id.pay_way, "field 'payWay'");
    target.payWay = finder.castView(view, R.id.pay_way, "field 'payWay'");
    // remark is a different view from mark, which is bound near the top. The names differ by one
    // letter, so check both the id and the field when editing either one.
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    // The field svScrollView comes from the id sv_scrollView; castView fails if the field's
    // declared type does not fit the class the layout uses for that id.
    view = finder.findRequiredView(source, R.id.sv_scrollView, "field 'svScrollView'");
    target.svScrollView = finder.castView(view, R.id.sv_scrollView, "field 'svScrollView'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.dayin, "field 'dayin'");
    target.dayin = finder.castView(view, R.id.dayin, "field 'dayin'");
    // In this group of four (fa_renzheng, shou_renzheng, shou_yichang, fa_yichang), the fields
    // keep the underscores, so each field name is identical to its id.
    view = finder.findRequiredView(source, R.id.fa_renzheng, "field 'fa_renzheng'");
    target.fa_renzheng = finder.castView(view, R.id.fa_renzheng, "field 'fa_renzheng'");
    view = finder.findRequiredView(source, R.id.shou_renzheng, "field 'shou_renzheng'");
    target.shou_renzheng = finder.castView(view, R.id.shou_renzheng, "field 'shou_renzheng'");
    view = finder.findRequiredView(source, R.id.shou_yichang, "field 'shou_yichang'");
    target.shou_yichang = finder.castView(view, R.id.shou_yichang, "field 'shou_yichang'");
    view = finder.findRequiredView(source, R.id.fa_yichang, "field 'fa_yichang'");
    target.fa_yichang = finder.castView(view, R.id.fa_yichang, "field 'fa_yichang'");
    // This is the last binding. If bind gets past it, all 77 ids were found and cast, so the
    // activity can read every field after bind returns without null checks.
    view = finder.findRequiredView(source, R.id.fukuandanwei, "field 'fukuandanwei'");
    target.fukuandanwei = finder.castView(view, R.id.fukuandanwei, "field 'fukuandanwei'");
  }

  /**
   * Only drops the target's references. It does no lookups and leaves the views themselves
   * unchanged, and calling it on a target whose fields are already null just assigns null again.
   */
  @Override public void unbind(T target) {
    // The same 77 fields in the same order as bind; a field added to bind but left out here would
    // keep its view reference after unbind.
    target.id = null;
    target.title = null;
    target.fazhan = null;
    target.daozhan = null;
    target.tranfer = null;
    target.endSite = null;
    target.mudidi = null;
    target.mark = null;
    target.CargoNumber = null;
    target.consignorNumber = null;
    target.consignorName = null;
    target.consignorPhone = null;
    target.textView2 = null;
    target.consignorID = null;
    target.consignorAddress = null;
    target.consignorCompanyName = null;
    target.consigneeNumber = null;
    target.consignee = null;
    target.consigneePhone = null;
    target.consigneeID = null;
    target.consigneeAddress = null;
    target.consigneeCompany = null;
    target.goodsValues = null;
    target.insurance = null;
    target.collectPayment = null;
    target.collectPaymentFeeWay = null;
    target.poundage = null;
    target.transportFee = null;
    target.delivery = null;
    target.returnOrder = null;
    // The three goods blocks are cleared here in sequence, eight fields per suffix, matching their
    // grouping in bind.
    target.huowu1 = null;
    target.goodsName1 = null;
    target.goodsAmount1 = null;
    target.goodsPacking1 = null;
    target.goodsWeight1 = null;
    target.goodsVolume1 = null;
    target.transportFee1 = null;
    target.goods1 = null;
    target.huowu2 = null;
    target.goodsName2 = null;
    target.goodsAmount2 = null;
    target.goodsPacking2 = null;
    target.goodsWeight2 = null;
    target.goodsVolume2 = null;
    target.transportFee2 = null;
    target.goods2 = null;
    target.huowu3 = null;
    target.goodsName3 = null;
    target.goodsAmount3 = null;
    target.goodsPacking3 = null;
    target.goodsWeight3 = null;
    target.goodsVolume3 = null;
    target.transportFee3 = null;
    target.goods3 = null;
    target.addGoods = null;
    target.cleanGoods = null;
    target.totalTransportFee = null;
    target.deliveryFee = null;
    target.transferFee = null;
    target.otherFeeName = null;
    target.otherFee = null;
    target.total = null;
    target.transportFeeWay = null;
    target.kickback = null;
    target.nei = null;
    target.dao = null;
    target.yue = null;
    target.payWay = null;
    target.remark = null;
    target.svScrollView = null;
    target.submit = null;
    target.dayin = null;
    target.fa_renzheng = null;
    target.shou_renzheng = null;
    target.shou_yichang = null;
    target.fa_yichang = null;
    // The last field cleared. After this, every field bind assigned reads as null, so code that
    // runs after unbind must not use them.
    target.fukuandanwei = null;
  }
}
