/*
 * Shows one order's fields for confirmation and then passes the order to RecordQRPresenter for
 * printing and recording. onCreate binds the views, builds the presenter, reads the OrderPrint
 * extra "orderdatas", fills the screen from its string map through bindDatas, and then asks the
 * presenter for a short order code. The map from order.getOrder() is shared state: setShortCodeTwo
 * writes "new_shortCode" into it, btn_goprint passes it to submit_QR, and the onTicketPrinted
 * callback passes it to record. The intent must carry the extra, because order is used without a
 * null check.
 */
package com.sollaro.kt56yunchang.module.print;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.model.bean.OrderPrint;
import com.sollaro.kt56yunchang.module.record.IRecord;
import com.sollaro.kt56yunchang.module.record.IRecordQR;
import com.sollaro.kt56yunchang.presenter.RecordQRPresenter;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;

import java.util.Map;

/**
 * Confirmation screen for one order before it is recorded. It shows the order's map of string
 * fields; on submit RecordQRPresenter prints the QR ticket with that map and then records it.
 */
public class PrintViewActivtiy extends BaseActivity implements IRecord, IRecordQR {

    @Bind(R.id.title)
    MyTitleLayout title;

    @Bind(R.id.tv_cargo_code)
    TextView tvCargoCode;
    @Bind(R.id.tv_cargo_info)
    TextView tvCargoInfo;


    @Bind(R.id.tv_consignee)
    TextView tvConsignee;
    @Bind(R.id.tv_shipper)
    TextView tvShipper;


    @Bind(R.id.tv_freight_amount)
    TextView tvFreightAmount;
    /**
     * 运费
     */
    @Bind(R.id.tv_freight_fee)
    TextView tvFreightFee;
    @Bind(R.id.tv_delivery_charge)
    TextView tvDeliveryCharge;
    /**
     * 接货费
     */
    @Bind(R.id.tv_bill_money)
    TextView tvBillMoney;
    @Bind(R.id.tv_discounted_money)
    TextView tvDiscountedMoney;
    /**
     * 保价费
     */
    @Bind(R.id.tv_discounted)
    TextView tvDiscounted;
    @Bind(R.id.tv_money_other)
    TextView tvMoneyOther;

    /**
     * 提
     */
    @Bind(R.id.tv_onget)
    TextView tvOnget;
    /**
     * 扣付
     */
    @Bind(R.id.tv_cash)
    TextView tv_deduct;
    /**
     * 现付
     */
    @Bind(R.id.tv_deduct)
    TextView tvCash;
    /**
     * 回
     */
    @Bind(R.id.tv_onback)
    TextView tvOnback;

    /**
     * 定期垫付
     */
    @Bind(R.id.tv_advance_regular)
    TextView tvAdvanceRegular;
    /**
     * 非定期垫付
     */
    @Bind(R.id.tv_advance_Informal)
    TextView tvAdvanceInformal;
    /**
     * 代收金额
     */
    @Bind(R.id.tv_collection_money)
    TextView tvCollectionMoney;
    /**
     * 账户名称
     */
    @Bind(R.id.tv_account_name)
    TextView tvAccountName;
    /**
     * 银行
     */
    @Bind(R.id.tv_bank)
    TextView tvBank;
    /**
     * 账户账号
     */
    @Bind(R.id.tv_account_number)
    TextView tvAccountNumber;
    @Bind(R.id.llt_bank_info)
    LinearLayout lltBankInfo;
    /**
     * 开具回单
     */
    @Bind(R.id.tv_receipt)
    TextView tvReceipt;
    /**
     * 配货通知
     */
    @Bind(R.id.tv_notice)
    TextView tvNotice;
    /**
     * 送货上门
     */
    @Bind(R.id.tv_doorin)
    TextView tvDoorin;
    /**
     * 自提货
     */
    @Bind(R.id.tv_owndelivery)
    TextView tv_owndelivery;
    /**
     * 备注
     */
    @Bind(R.id.tv_remark)
    TextView tvRemark;

    @Bind(R.id.tv_cargo_status)
    TextView tvCargoStatus;

    /**
     * 到站
     */
    @Bind(R.id.tv_consignee_area)
    TextView tvConsigneeArea;

    @Bind(R.id.llt_collection)
    LinearLayout llt_collection;


    @Bind(R.id.lltOtherService)
    LinearLayout lltOtherService;
    @Bind(R.id.remark)
    TextView remark;

    /**
     * Built with this activity in onCreate. The short-code request, btn_goprint and
     * onTicketPrinted all go through it.
     */
    private RecordQRPresenter recordPresenter;



    /**
     * Assigned from the intent in onCreate after initView, so it is null until then;
     * setShortCodeTwo adds entries to its map.
     */
    OrderPrint order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_view);
        // Binding must come after setContentView, or the required lookups in the view binder find
        // no views.
        ButterKnife.bind(this);
        // The presenter is created before the data load so that it already exists when
        // getShortOrderCode runs below.
        recordPresenter = new RecordQRPresenter(this);
        initView();



        // getSerializableExtra returns null when the extra is absent, and the next line would then
        // throw a NullPointerException.
        order = (OrderPrint) getIntent().getSerializableExtra("orderdatas");


        // bindDatas runs before the short-code request, so the screen shows the map as received; a
        // code stored later by setShortCodeTwo is never displayed.
        bindDatas(order.getOrder());
        // 小票上的货号
        recordPresenter.getShortOrderCode();


    }

    protected void initView() {
        title.setTitle("信息确认");
        title.setVisibility(View.VISIBLE);
        // The title's first listener has the same effect as goback: it closes the screen without
        // calling the presenter.
        title.setLisener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderdatas",PrintViewActivtiy.this.order);
                finishMe();
            }
        },null);
    }

    /**
     * Leaves through finishMe without printing or recording anything.
     */
    @OnClick(R.id.btn_goback)
    void goback(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderdatas",order);
        finishMe();
    }

    /**
     * Starts only the print step. In this class, record is called only from onTicketPrinted, so
     * the order is recorded here only after that callback arrives.
     */
    @OnClick(R.id.btn_submit)
    void btn_goprint(){
        recordPresenter.submit_QR(order.getOrder());
    }

    /**
     * 小票已打印：开单
     */
    @Override
    public void onTicketPrinted() {
        // Passes the same map that btn_goprint gave to submit_QR, so a new_shortCode stored before
        // printing also reaches record.
        recordPresenter.record(order.getOrder());
    }

    /**
     * Each text is a fixed label plus a map value passed through ToolString.emptyToString with ""
     * as its fallback, so a missing key shows just the label. The keys are case-sensitive and use
     * mixed styles, for example DELIVERY_FEE next to sumFee and consignee_pay.
     */
    private void bindDatas(Map<String,String> options){
        tvCargoStatus.setText("");
        // Example: autoIdentification A, shortMidCode 12 and cargoNumber 3 give 货号：A-12-3, so the
        // piece count also serves as the last part of the code.
        tvCargoCode.setText("货号：" + ToolString.emptyToString(options.get("autoIdentification"), "")+"-"+ToolString.emptyToString(options.get("shortMidCode"),"") +"-"+ToolString.emptyToString(options.get("cargoNumber"),""));
        tvConsigneeArea.setText("到站：" + ToolString.emptyToString(options.get("arriveStation"),""));
        StringBuilder sb = new StringBuilder();
        sb.append("货物：" + ToolString.emptyToString(options.get("cargoName"), "")).append(" | ");
        // The count is appended only when it is present and not "0". With cargoName 纸箱 and
        // cargoNumber 5 the line reads 货物：纸箱 | 5件; with 0 it ends at the separator.
        if (!ToolString.isEmpty(options.get("cargoNumber")) && !"0".equals(options.get("cargoNumber"))) {
            sb.append(options.get("cargoNumber")).append("件");
        }
        tvCargoInfo.setText(sb.toString());

        tvConsignee.setText("收货人：" + ToolString.emptyToString(options.get("consigneeName"), "") + "  " + ToolString.emptyToString(options.get("consigneePhone"), ""));
        tvShipper.setText("发货人：" + ToolString.emptyToString(options.get("shipmentsName"), "") + "  " + ToolString.emptyToString(options.get("shipmentsPhone"), ""));
        // The total is insuredFee plus sumFee as doubles, with a blank value counting as 0. For
        // insuredFee 2 and sumFee 30 the text is 合计：32.0元, because Double's string form keeps the
        // .0.
        String insuredFee = ToolString.emptyToString(options.get("insuredFee"), "");
        String transportFee = ToolString.emptyToString(options.get("sumFee"), "");
        Double insuredFeeD = 0.00d;
        Double transportFeeD = 0.00d;
        if (!"".equals(insuredFee)) {
            // parseDouble throws a NumberFormatException on non-numeric text, which aborts
            // bindDatas and therefore onCreate.
            insuredFeeD = Double.parseDouble(insuredFee);
        }
        if (!"".equals(transportFee)) {
            transportFeeD = Double.parseDouble(transportFee);
        }
        Double sum = insuredFeeD + transportFeeD;
        tvFreightAmount.setText("合计：" + sum + "元");
        // Shows sumFee exactly as stored, so its format can differ from the total above, for
        // example 30 against 32.0.
        tvFreightFee.setText("运费：" + ToolString.emptyToString(options.get("sumFee"), ""));
        tvDeliveryCharge.setText("送货费：" + ToolString.emptyToString(options.get("DELIVERY_FEE"), ""));
        tvBillMoney.setText("接货费：" + ToolString.emptyToString(options.get("TAKE_FEE"), ""));
        tvDiscountedMoney.setText("保价额：" + ToolString.emptyToString(options.get("insuredSum"), ""));
        tvDiscounted.setText("保价费：" + ToolString.emptyToString(options.get("insuredFee"), ""));
        tvMoneyOther.setText("其他费：" + ToolString.emptyToString(options.get("OTHER_FEE"), ""));
        tvOnget.setText("提付：" + ToolString.emptyToString(options.get("consignee_pay"), ""));
        tvCash.setText("现付：" + ToolString.emptyToString(options.get("shipments_pay"), ""));
        tvOnback.setText("回付：" + ToolString.emptyToString(options.get("checkout_pay"), ""));
        tv_deduct.setText("扣付：" + ToolString.emptyToString(options.get("deduct_pay"), ""));
        remark.setText("备注:"+ToolString.emptyToString(options.get("remark"), ""));

        // Only deliveryType "1" shows the door-delivery line. Any other value, including a missing
        // key, shows the self-pickup line instead.
        if ("1".equals(options.get("deliveryType"))) {
            tvDoorin.setVisibility(View.VISIBLE);
            tv_owndelivery.setVisibility(View.GONE);
        } else {
            tvDoorin.setVisibility(View.GONE);
            tv_owndelivery.setVisibility(View.VISIBLE);
        }

        // When remark is empty, tvRemark keeps its layout text, while the remark view above is
        // always set.
        if (!ToolString.isEmpty(options.get("remark"))) {
            tvRemark.setText(ToolString.emptyToString(options.get("remark"), ""));
        }

    }

    /**
     * Does nothing here; of the two short-code callbacks, only setShortCodeTwo affects the order.
     */
    @Override
    public void setShortCodeOne(String name) {

    }

    /**
     * Puts the code under new_shortCode in the map from order.getOrder(), which btn_goprint and
     * onTicketPrinted also pass on. Nothing on screen is updated.
     */
    @Override
    public void setShortCodeTwo(String code) {
        order.getOrder().put("new_shortCode", code);
    }

}
