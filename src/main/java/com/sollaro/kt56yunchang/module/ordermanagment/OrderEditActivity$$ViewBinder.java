/*
 * Connects an OrderEditActivity to the views of its layout. bind looks up each view by resource id
 * in the given source, casts it to the type of the matching activity field and stores it there. It
 * also hooks two buttons to activity methods through debounced click listeners: the clear button
 * beside the short-code fields calls shortCodeClear, and the submit button calls submit. unbind is
 * meant to run after bind and sets every bound view field back to null, so the activity no longer
 * holds those views.
 */
package com.sollaro.kt56yunchang.module.ordermanagment;

import android.view.View;

import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;

/**
 * The binder is typed on T rather than on the activity class alone, so a subclass of
 * OrderEditActivity can be passed and still have its inherited fields written directly. Because of
 * that direct assignment, each bound field must be visible to this package and must not be
 * private.
 */
public class OrderEditActivity$$ViewBinder<T extends com.sollaro.kt56yunchang.module.ordermanagment.OrderEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run strictly in order and stop at the first failure. findRequiredView throws when
   * an id is absent from source, and castView throws when the view's class does not fit the field;
   * both put the quoted description in the message. For example, if the layout had no bank2 view,
   * the throw would come at the bank2 lookup with a message naming field 'bank2'. Every field
   * before it would already be set, bank2 would stay unset, and the submit button would get no
   * listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single holder is reused for every lookup, and each listener below is attached to whatever
    // view it holds at that moment.
    View view;
    // The quoted string is used only to build the exception message; the lookup itself depends
    // solely on the R.id value.
    view = finder.findRequiredView(source, R.id.trackNumber, "field 'trackNumber'");
    target.trackNumber = finder.castView(view, R.id.trackNumber, "field 'trackNumber'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.shortCode_1, "field 'shortCode1'");
    target.shortCode1 = finder.castView(view, R.id.shortCode_1, "field 'shortCode1'");
    view = finder.findRequiredView(source, R.id.shortCode_2, "field 'shortCode2'");
    target.shortCode2 = finder.castView(view, R.id.shortCode_2, "field 'shortCode2'");
    // This description names both the field and the click method because this one view serves
    // both; the cast on the next line uses only the field part.
    view = finder.findRequiredView(source, R.id.btn_shortCode_clear, "field 'btnShortCodeClear' and method 'shortCodeClear'");
    target.btnShortCodeClear = finder.castView(view, R.id.btn_shortCode_clear, "field 'btnShortCodeClear'");
    // This must stay directly after the clear-button lookup, because moving it below the next
    // findRequiredView would attach the listener to shortCode_3 instead. DebouncingOnClickListener
    // drops further clicks until the main thread runs the re-enable it posts, so a fast double tap
    // calls shortCodeClear only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        // target is captured from the final parameter, so the listener keeps a reference to the
        // activity for as long as the button holds the listener.
        target.shortCodeClear();
      }
    });
    view = finder.findRequiredView(source, R.id.shortCode_3, "field 'shortCode3'");
    target.shortCode3 = finder.castView(view, R.id.shortCode_3, "field 'shortCode3'");
    view = finder.findRequiredView(source, R.id.et_station, "field 'etStation'");
    target.etStation = finder.castView(view, R.id.et_station, "field 'etStation'");
    view = finder.findRequiredView(source, R.id.et_pitStop, "field 'etPitStop'");
    target.etPitStop = finder.castView(view, R.id.et_pitStop, "field 'etPitStop'");
    view = finder.findRequiredView(source, R.id.edt_goods_name, "field 'edtGoodsName'");
    target.edtGoodsName = finder.castView(view, R.id.edt_goods_name, "field 'edtGoodsName'");
    view = finder.findRequiredView(source, R.id.edt_goods_amount, "field 'edtGoodsAmount'");
    target.edtGoodsAmount = finder.castView(view, R.id.edt_goods_amount, "field 'edtGoodsAmount'");
    view = finder.findRequiredView(source, R.id.edt_goods_volume, "field 'edtGoodsVolume'");
    target.edtGoodsVolume = finder.castView(view, R.id.edt_goods_volume, "field 'edtGoodsVolume'");
    view = finder.findRequiredView(source, R.id.edt_goods_weight, "field 'edtGoodsWeight'");
    target.edtGoodsWeight = finder.castView(view, R.id.edt_goods_weight, "field 'edtGoodsWeight'");
    view = finder.findRequiredView(source, R.id.tv_consignee_name, "field 'tv_consignee_name'");
    target.tv_consignee_name = finder.castView(view, R.id.tv_consignee_name, "field 'tv_consignee_name'");
    view = finder.findRequiredView(source, R.id.edt_consignee_phone, "field 'edtConsigneePhone'");
    target.edtConsigneePhone = finder.castView(view, R.id.edt_consignee_phone, "field 'edtConsigneePhone'");
    view = finder.findRequiredView(source, R.id.tv_shipper_name, "field 'tv_shipper_name'");
    target.tv_shipper_name = finder.castView(view, R.id.tv_shipper_name, "field 'tv_shipper_name'");
    view = finder.findRequiredView(source, R.id.edt_shipper_phone, "field 'edtShipperPhone'");
    target.edtShipperPhone = finder.castView(view, R.id.edt_shipper_phone, "field 'edtShipperPhone'");
    view = finder.findRequiredView(source, R.id.tv_freight_amount, "field 'tvFreightAmount'");
    target.tvFreightAmount = finder.castView(view, R.id.tv_freight_amount, "field 'tvFreightAmount'");
    view = finder.findRequiredView(source, R.id.edt_freight, "field 'edtFreight'");
    target.edtFreight = finder.castView(view, R.id.edt_freight, "field 'edtFreight'");
    view = finder.findRequiredView(source, R.id.edt_advance_regular, "field 'edtAdvanceRegular'");
    target.edtAdvanceRegular = finder.castView(view, R.id.edt_advance_regular, "field 'edtAdvanceRegular'");
    view = finder.findRequiredView(source, R.id.edt_advance_Informal, "field 'edtAdvanceInformal'");
    target.edtAdvanceInformal = finder.castView(view, R.id.edt_advance_Informal, "field 'edtAdvanceInformal'");
    view = finder.findRequiredView(source, R.id.edt_collection_money, "field 'edtCollectionMoney'");
    target.edtCollectionMoney = finder.castView(view, R.id.edt_collection_money, "field 'edtCollectionMoney'");
    // The id and the field name differ here (ckb_useCard and useCard); only the id decides which
    // view is found, and the field on the left decides where it is stored.
    view = finder.findRequiredView(source, R.id.ckb_useCard, "field 'useCard'");
    target.useCard = finder.castView(view, R.id.ckb_useCard, "field 'useCard'");
    view = finder.findRequiredView(source, R.id.edt_identification, "field 'edtIdentification'");
    target.edtIdentification = finder.castView(view, R.id.edt_identification, "field 'edtIdentification'");
    view = finder.findRequiredView(source, R.id.edt_accountname, "field 'edtAccountname'");
    target.edtAccountname = finder.castView(view, R.id.edt_accountname, "field 'edtAccountname'");
    view = finder.findRequiredView(source, R.id.edt_bank, "field 'edtBank'");
    target.edtBank = finder.castView(view, R.id.edt_bank, "field 'edtBank'");
    view = finder.findRequiredView(source, R.id.edt_accountnumber, "field 'edtAccountnumber'");
    target.edtAccountnumber = finder.castView(view, R.id.edt_accountnumber, "field 'edtAccountnumber'");
    // castView returns whatever type the target field declares. If the activity changes this
    // field's type to one the layout view is not an instance of, bind throws here rather than at
    // the view's first use.
    view = finder.findRequiredView(source, R.id.llt_bankinfo, "field 'lltBankinfo'");
    target.lltBankinfo = finder.castView(view, R.id.llt_bankinfo, "field 'lltBankinfo'");
    view = finder.findRequiredView(source, R.id.ckb_receipt, "field 'ckbReceipt'");
    target.ckbReceipt = finder.castView(view, R.id.ckb_receipt, "field 'ckbReceipt'");
    view = finder.findRequiredView(source, R.id.ckb_notice, "field 'ckbNotice'");
    target.ckbNotice = finder.castView(view, R.id.ckb_notice, "field 'ckbNotice'");
    view = finder.findRequiredView(source, R.id.ckb_doorin, "field 'ckbDoorin'");
    target.ckbDoorin = finder.castView(view, R.id.ckb_doorin, "field 'ckbDoorin'");
    view = finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'");
    target.edtRemark = finder.castView(view, R.id.edt_remark, "field 'edtRemark'");
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment'");
    target.tvPayment = finder.castView(view, R.id.tv_payment, "field 'tvPayment'");
    view = finder.findRequiredView(source, R.id.sp_salesman, "field 'spSalesman'");
    target.spSalesman = finder.castView(view, R.id.sp_salesman, "field 'spSalesman'");
    // The id llt_expect is stored in the field lltExcept, so a search by either spelling finds
    // only one side of this binding.
    view = finder.findRequiredView(source, R.id.llt_expect, "field 'lltExcept'");
    target.lltExcept = finder.castView(view, R.id.llt_expect, "field 'lltExcept'");
    view = finder.findRequiredView(source, R.id.btn_freight, "field 'btn_freight'");
    target.btn_freight = finder.castView(view, R.id.btn_freight, "field 'btn_freight'");
    view = finder.findRequiredView(source, R.id.tifu, "field 'tifu_text'");
    target.tifu_text = finder.castView(view, R.id.tifu, "field 'tifu_text'");
    view = finder.findRequiredView(source, R.id.daozhan, "field 'daozhan'");
    target.daozhan = finder.castView(view, R.id.daozhan, "field 'daozhan'");
    view = finder.findRequiredView(source, R.id.xianfu, "field 'xianfu_text'");
    target.xianfu_text = finder.castView(view, R.id.xianfu, "field 'xianfu_text'");
    view = finder.findRequiredView(source, R.id.huifu, "field 'huifu_text'");
    target.huifu_text = finder.castView(view, R.id.huifu, "field 'huifu_text'");
    view = finder.findRequiredView(source, R.id.koufu, "field 'koufu_text'");
    target.koufu_text = finder.castView(view, R.id.koufu, "field 'koufu_text'");
    view = finder.findRequiredView(source, R.id.insured_sum, "field 'insuredSum'");
    target.insuredSum = finder.castView(view, R.id.insured_sum, "field 'insuredSum'");
    view = finder.findRequiredView(source, R.id.insured_fee, "field 'insuredFee'");
    target.insuredFee = finder.castView(view, R.id.insured_fee, "field 'insuredFee'");
    view = finder.findRequiredView(source, R.id.et_payment, "field 'et_payment'");
    target.et_payment = finder.castView(view, R.id.et_payment, "field 'et_payment'");
    view = finder.findRequiredView(source, R.id.et_tigoods_way, "field 'et_tigoods_way'");
    target.et_tigoods_way = finder.castView(view, R.id.et_tigoods_way, "field 'et_tigoods_way'");
    view = finder.findRequiredView(source, R.id.boolean_transfer, "field 'booleanTransfer'");
    target.booleanTransfer = finder.castView(view, R.id.boolean_transfer, "field 'booleanTransfer'");
    view = finder.findRequiredView(source, R.id.pay_way, "field 'pay_way'");
    target.pay_way = finder.castView(view, R.id.pay_way, "field 'pay_way'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.company_number, "field 'companyNumber'");
    target.companyNumber = finder.castView(view, R.id.company_number, "field 'companyNumber'");
    view = finder.findRequiredView(source, R.id.consigneeArea, "field 'consigneeArea'");
    target.consigneeArea = finder.castView(view, R.id.consigneeArea, "field 'consigneeArea'");
    view = finder.findRequiredView(source, R.id.is_return, "field 'is_return'");
    target.is_return = finder.castView(view, R.id.is_return, "field 'is_return'");
    view = finder.findRequiredView(source, R.id.delivery_address, "field 'delivery_address'");
    target.delivery_address = finder.castView(view, R.id.delivery_address, "field 'delivery_address'");
    view = finder.findRequiredView(source, R.id.agency_fund, "field 'agencyFund'");
    target.agencyFund = finder.castView(view, R.id.agency_fund, "field 'agencyFund'");
    view = finder.findRequiredView(source, R.id.agency_fund_way, "field 'agencyFundWay'");
    target.agencyFundWay = finder.castView(view, R.id.agency_fund_way, "field 'agencyFundWay'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.bank_username, "field 'bankUserName'");
    target.bankUserName = finder.castView(view, R.id.bank_username, "field 'bankUserName'");
    view = finder.findRequiredView(source, R.id.account_number, "field 'accountNumber'");
    target.accountNumber = finder.castView(view, R.id.account_number, "field 'accountNumber'");
    view = finder.findRequiredView(source, R.id.poundage, "field 'poundage'");
    target.poundage = finder.castView(view, R.id.poundage, "field 'poundage'");
    // daozhan and daozhan_text are separate ids bound to separate fields (daozhan and
    // daozhanText), so an edit to one does not affect the other.
    view = finder.findRequiredView(source, R.id.daozhan_text, "field 'daozhanText'");
    target.daozhanText = finder.castView(view, R.id.daozhan_text, "field 'daozhanText'");
    view = finder.findRequiredView(source, R.id.bank1, "field 'bank1'");
    target.bank1 = finder.castView(view, R.id.bank1, "field 'bank1'");
    view = finder.findRequiredView(source, R.id.bank2, "field 'bank2'");
    target.bank2 = finder.castView(view, R.id.bank2, "field 'bank2'");
    // This view is looked up only for its click; no activity field keeps the submit button, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    // The debounce state in DebouncingOnClickListener is shared across its instances, so a clear
    // click and a submit click arriving before the re-enable runs collapse to the first one.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        // This is invoked from the view's click dispatch on the main thread, after the debounce
        // check has let the click through.
        target.submit();
      }
    });
  }

  /**
   * Sets each of the 60 fields that bind assigned back to null, in the same order bind used. It
   * should only be called after bind, and the activity must not read these fields afterwards,
   * because any later access through them sees null.
   */
  @Override public void unbind(T target) {
    target.trackNumber = null;
    target.title = null;
    target.shortCode1 = null;
    target.shortCode2 = null;
    target.btnShortCodeClear = null;
    target.shortCode3 = null;
    target.etStation = null;
    target.etPitStop = null;
    target.edtGoodsName = null;
    target.edtGoodsAmount = null;
    target.edtGoodsVolume = null;
    target.edtGoodsWeight = null;
    target.tv_consignee_name = null;
    target.edtConsigneePhone = null;
    target.tv_shipper_name = null;
    target.edtShipperPhone = null;
    target.tvFreightAmount = null;
    target.edtFreight = null;
    target.edtAdvanceRegular = null;
    target.edtAdvanceInformal = null;
    target.edtCollectionMoney = null;
    target.useCard = null;
    target.edtIdentification = null;
    target.edtAccountname = null;
    target.edtBank = null;
    target.edtAccountnumber = null;
    target.lltBankinfo = null;
    target.ckbReceipt = null;
    target.ckbNotice = null;
    target.ckbDoorin = null;
    target.edtRemark = null;
    target.tvPayment = null;
    target.spSalesman = null;
    target.lltExcept = null;
    target.btn_freight = null;
    target.tifu_text = null;
    target.daozhan = null;
    target.xianfu_text = null;
    target.huifu_text = null;
    target.koufu_text = null;
    target.insuredSum = null;
    target.insuredFee = null;
    target.et_payment = null;
    target.et_tigoods_way = null;
    target.booleanTransfer = null;
    target.pay_way = null;
    target.area = null;
    target.companyNumber = null;
    target.consigneeArea = null;
    target.is_return = null;
    target.delivery_address = null;
    target.agencyFund = null;
    target.agencyFundWay = null;
    target.bankName = null;
    target.bankUserName = null;
    target.accountNumber = null;
    target.poundage = null;
    target.daozhanText = null;
    target.bank1 = null;
    // bank2 is the last field bound before the submit listener. Any view added to bind needs a
    // matching clearing line in this method so that unbind keeps releasing every field bind set.
    target.bank2 = null;
  }
}
