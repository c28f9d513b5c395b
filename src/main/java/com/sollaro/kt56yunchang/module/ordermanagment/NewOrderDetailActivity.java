/*
 * Shows one waybill's details and lets the user void it, print a label for it or go on to the
 * arrival step. onCreate reads an OrderBean from the "order" intent extra and binds the views.
 * initView then sets up the title bar and the operation bar and requests the order's goods entries
 * from the server. initListener wires the title's right-hand text and the print button, and
 * bindDatas fills the labels. bindDatas runs once straight after onCreate, while the four goods
 * fields are still null, and again when the request succeeds. The cargo and packing rows therefore
 * first show as empty with zero counts and are refilled later.
 */
package com.sollaro.kt56yunchang.module.ordermanagment;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.GoodsDetailBean;
import com.sollaro.kt56yunchang.model.bean.GoodsEntity1;
import com.sollaro.kt56yunchang.model.bean.GoodsEntity2;
import com.sollaro.kt56yunchang.model.bean.GoodsEntity3;
import com.sollaro.kt56yunchang.model.bean.GoodsEntity4;
import com.sollaro.kt56yunchang.model.bean.OrderBean;
import com.sollaro.kt56yunchang.model.bean.OrderObjcBean;
import com.sollaro.kt56yunchang.model.bean.RespOrderObjcBean;
import com.sollaro.kt56yunchang.model.bean.ReturnBase;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.network.IOrderApi;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewOrderDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    MyTitleLayout title;
    /**
     * Set once in onCreate from the intent extra. Every later method dereferences it without a
     * null check, so the activity must be started with a Serializable OrderBean under the key
     * "order".
     */
    private OrderBean order;

    /**
     * The four goods fields stay null until getOrderInfo succeeds with a non-null object.
     * bindDatas skips null entries, and the print handler passes whatever they hold at click time.
     */
    private GoodsEntity1 goodsEntity1;
    private GoodsEntity2 goodsEntity2;
    private GoodsEntity3 goodsEntity3;
    private GoodsEntity4 goodsEntity4;

    @Bind(R.id.trackeNumber)
    TextView trackeNumber;
    @Bind(R.id.tv_cargo_code)
    TextView tvCargoCode;
    @Bind(R.id.tv_consignee_area)
    TextView tvConsigneeArea;
    @Bind(R.id.tv_cargo_info)
    TextView tvCargoInfo;
    @Bind(R.id.tv_consignee)
    TextView tvConsignee;
    @Bind(R.id.tv_shipper)
    TextView tvShipper;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_freight_amount)
    TextView tvFreightAmount;
    @Bind(R.id.tv_freight_fee)
    TextView tvFreightFee;
    @Bind(R.id.tv_discounted_money)
    TextView tvDiscountedMoney;
    @Bind(R.id.tv_discounted)
    TextView tvDiscounted;
    @Bind(R.id.tv_onget)
    TextView tvOnget;
    @Bind(R.id.tv_cash)
    TextView tvCash;
    @Bind(R.id.tv_onback)
    TextView tvOnback;
    @Bind(R.id.tv_deduct)
    TextView tvDeduct;
    @Bind(R.id.tv_advance_regular)
    TextView tvAdvanceRegular;
    @Bind(R.id.tv_advance_Informal)
    TextView tvAdvanceInformal;
    @Bind(R.id.tv_collection_money)
    TextView tvCollectionMoney;
    @Bind(R.id.tv_receipt)
    TextView tvReceipt;
    @Bind(R.id.insured_fee)
    TextView insuredFee;
    @Bind(R.id.packingFee)
    TextView packingFee;
    @Bind(R.id.stevedoringFee)
    TextView stevedoringFee;
    @Bind(R.id.storageFee)
    TextView storageFee;
    @Bind(R.id.deLiveryFee)
    TextView deLiveryFee;
    @Bind(R.id.serviceType)
    TextView serviceType;
    @Bind(R.id.tv_consignee_address)
    TextView consigneeAddress;
    @Bind(R.id.tv_shipper_address)
    TextView shipperAddress;
    @Bind(R.id.serviceWay)
    TextView serviceWay;
    @Bind(R.id.insured_sum)
    TextView insuredSum;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.tv_remark2)
    TextView tvRemark2;
    /**
     * This button reaches del() through the binder's listener. The title's right-hand text reaches
     * the same del() through initListener, so both void paths share one dialog and request.
     */
    @Bind(R.id.btn_del)
    Button btnDel;
    @Bind(R.id.sc)
    ScrollView sc;
    @Bind(R.id.carton)
    TextView carton;
    @Bind(R.id.woodenBox)
    TextView woodenBox;
    @Bind(R.id.wovenBag)
    TextView wovenBag;
    @Bind(R.id.daike)
    TextView daike;
    @Bind(R.id.songhuo)
    TextView songhuo;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.isReturn)
    TextView isReturn;
    @Bind(R.id.btn_print)
    Button btnPrint;
    @Bind(R.id.llt_cz)
    LinearLayout lltCz;
    @Bind(R.id.btn_save)
    Button btnSave;

    /**
     * The calls must stay in this order. setContentView must come before ButterKnife.bind, bind
     * must come before initView (which touches title and lltCz), and order must be read before
     * initView calls order.getOrder_status() and order.getCode().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_detail);
        ButterKnife.bind(this);
        order = (OrderBean) getIntent().getSerializableExtra("order");
        initView();
        initListener();
        bindDatas();
    }

    protected void initView() {
        title.setTitle("运单详情");
        title.setRightText("作废");
        title.setRightTextVisible(true);
        // The void text and the operation bar are shown only when both user info and site info
        // exist and the status equals "1". Every other combination, including a null status, hides
        // both.
        String trackStatus = order.getOrder_status();
        if (BaseApp.gainContext().getUserInfo() != null && BaseApp.gainContext().getSiteInfo() != null) {//判断站点状态和登录状态来确定能否订单作废
            if (trackStatus != null && "1".equals(trackStatus)) {
                if (trackStatus != null && "1".equals(trackStatus)) {
                    lltCz.setVisibility(View.VISIBLE);
                    title.setRightTextVisible(true);
                } else {
                    lltCz.setVisibility(View.GONE);
                    title.setRightTextVisible(false);
                }
            } else {
                lltCz.setVisibility(View.GONE);
                title.setRightTextVisible(false);
            }
        } else {
            lltCz.setVisibility(View.GONE);
            title.setRightTextVisible(false);
        }

        // Each of the two callbacks below calls loading(false), so the indicator is cleared
        // whether the request succeeds or fails.
        loading(true);
        // The FULL log level logs the whole request and response for this call; the void request
        // in del() builds its adapter without a log level.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(ApiHost.server())
                .build();
        IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
        // The callbacks touch views directly, which relies on Retrofit 1 delivering asynchronous
        // callbacks on the Android main thread.
        iOrderApi.getOrderInfo(order.getCode(), new Callback<RespOrderObjcBean>() {
            @Override
            public void success(RespOrderObjcBean result, Response response) {
                loading(false);
                ReturnCode returnCode = result.resp.getReturnCode();
                // A reply whose return code is null or not SUCCESS only shows the server message
                // in a toast, and the screen keeps the data from the first bindDatas.
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                    OrderObjcBean orderObjcBean = result.resp.getObj();
                    if (orderObjcBean != null) {
                        goodsEntity1 = orderObjcBean.getGoodsEntity1();
                        goodsEntity2 = orderObjcBean.getGoodsEntity2();
                        goodsEntity3 = orderObjcBean.getGoodsEntity3();
                        goodsEntity4 = orderObjcBean.getGoodsEntity4();
                        // Rewrites every label from the same OrderBean. The only new content is
                        // the cargo line and the packing counts built from the goods entries just
                        // stored.
                        bindDatas();
                    }
                } else {
                    ToolAlert.toastShort(result.resp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                loading(false);
                toast(R.string.http_exception_error);
            }
        });
    }

    protected void initListener() {
        title.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewOrderDetailActivity.this.del();
            }
        });
        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the first three goods entries and an empty string. Before the details
                // load, all three are still null.
                OrderDetailActivtiy.printLable(NewOrderDetailActivity.this, order, goodsEntity1, goodsEntity2, goodsEntity3, "");
            }
        });
    }



    /**
     * 到达-去操作
     */
    @OnClick(R.id.btn_save)
    void save() {
        // Forwards the same OrderBean under the same "order" key that this activity itself reads,
        // to ArrivalDetail2Activtiy through overlay.
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("order", order);
        overlay(ArrivalDetail2Activtiy.class,mBundle);


    }

    /**
     * 作废
     */
    @OnClick(R.id.btn_del)
    void del() {
        // The request is sent only from the confirm button's listener; the second listener just
        // dismisses the dialog and changes nothing.
        ToolAlert.dialog(this, "作废", "确认要作废运单吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> options = new HashMap<>();
                // cargoCode uses order.getCode(), the same code initView sends to getOrderInfo.
                // The user and site codes are read from BaseApp at the moment of confirming, not
                // at screen start.
                options.put("cargoCode", order.getCode());
                options.put("userCode", BaseApp.gainContext().getUserInfo().getCode());
                options.put("sitesCode", BaseApp.gainContext().getSiteInfo().getCode());
                options.put("uniqueOrderCode", order.getUnique_order_code());
                RestAdapter restAdapter = new RestAdapter.Builder().
                        setEndpoint(ApiHost.server()).
                        build();
                IOrderApi orderApi = restAdapter.create(IOrderApi.class);
                loading(true);
                orderApi.revocation(options, new Callback<ReturnBase>() {
                    @Override
                    public void success(ReturnBase revocationApiResp, Response response) {
                        loading(false);
                        if (ReturnCode.SUCCESS.equals(revocationApiResp.getReturnCode())) {
                            toast("运单作废成功！");
                            // The result is set before finishMe, so the starting activity receives
                            // result code 10002 with the original intent as its data.
                            setResult(10002, getIntent());
                            finishMe();
                        } else {
                            // On a rejected void the screen stays open with the server's message
                            // shown, and the user can try again.
                            toast(revocationApiResp.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        loading(false);
                        toast(R.string.http_exception_error);
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 运单信息（同 OrderDetailActivtiy 的详情）；货物信息：每行一种货物（名称 件数 包装），纸箱、木箱、编织袋各自的件数
     */
    private void bindDatas() {
        // Each label is a prefix plus the getter's value joined by string concatenation, so a null
        // value shows up as the text "null".
        trackeNumber.setText("运单号:" + order.getOrder_code());
        tvCargoCode.setText("货号：" + order.getShort_order_code());
        tvConsigneeArea.setText("到站：" + order.getCons_name());
        tvConsignee.setText("收货人：" + order.getConsignee_name() + "  " + order.getConsignee_phone());
        consigneeAddress.setText("收货人地址：" + order.getDelivery_address());
        tvShipper.setText("发货人：" + order.getShipments_name() + "  " + order.getShipments_phone());
        shipperAddress.setText("发货人地址：" + order.getShipments_adress());
        tvDate.setText("日期：" + order.getCreate_time());
        // Amounts go through OrderDetailActivtiy.clearNumber before display; only the grand total
        // gets the currency suffix.
        tvFreightAmount.setText("总合计：" + OrderDetailActivtiy.clearNumber(order.getSum_fee()) + "元");
        tvFreightFee.setText("总运费：" + OrderDetailActivtiy.clearNumber(order.getTransport_fee()));
        tvOnget.setText("到付：" + OrderDetailActivtiy.clearNumber(order.getConsignee_pay()));
        tvCash.setText("发付：" + OrderDetailActivtiy.clearNumber(order.getShipments_pay()));
        tvOnback.setText("月结：" + OrderDetailActivtiy.clearNumber(order.getCheckout_pay()));
        tvCollectionMoney.setText("代收货款：" + OrderDetailActivtiy.clearNumber(order.getPayment()));
        insuredSum.setText("保价额：" + OrderDetailActivtiy.clearNumber(order.getInsured_sum()));
        insuredFee.setText("保价费：" + OrderDetailActivtiy.clearNumber(order.getInsured_fee()));
        deLiveryFee.setText("送货费：" + OrderDetailActivtiy.clearNumber(order.getDelivery_fee()));
        serviceType.setText("0".equals(order.getDelivery_type()) ? "提货方式:自提" : "提货方式:送货上门");
        // The consignee area is shown only when is_transfer equals "1"; any other value shows the
        // "no" text.
        serviceWay.setText("中转：" + ("1".equals(order.getIs_transfer()) ? order.getConsignee_area() : "否"));
        songhuo.setText("0".equals(order.getDelivery_type()) ? "送货：否" : "送货：是");
        isReturn.setText("1".equals(order.getIs_return()) ? "回单：是" : "回单：否");
        tvRemark.setText("备注:" + order.getRemark());

        StringBuilder cargoInfo = new StringBuilder();
        Map<String, Integer> packed = new HashMap<>();
        // Wrapping the four fields in one array lets null entries be skipped in one loop. It
        // compiles because all four entity types are GoodsDetailBean subtypes.
        for (GoodsDetailBean goods : new GoodsDetailBean[]{goodsEntity1, goodsEntity2, goodsEntity3, goodsEntity4}) {
            if (goods != null) {
                // Writes one line per entry in the form name, count, "件" and packing, where a
                // packing that emptyToString treats as empty becomes an empty string.
                cargoInfo.append(goods.getGoodsName()).append(" ").append(goods.getGoodsNumber()).append("件 ")
                        .append(ToolString.emptyToString(goods.getGoodsPacking(), "")).append("\n");
                // Sums pieces per packing label, with an empty count taken as 0 and a null packing
                // kept as a null key. For example, entries 纸箱 3, 纸箱 2 and 木箱 4 give 纸箱 5 and 木箱 4.
                // A count that is not an integer throws NumberFormatException and stops the rest
                // of the binding.
                Integer before = packed.get(goods.getGoodsPacking());
                packed.put(goods.getGoodsPacking(), (before == null ? 0 : before)
                        + Integer.parseInt(ToolString.emptyToString(goods.getGoodsNumber(), "0")));
            }
        }
        // trim drops the trailing newline after the last entry; with no entries loaded the label
        // is empty.
        tvCargoInfo.setText(cargoInfo.toString().trim());
        // boxes and packings are parallel arrays matched by index. Packing labels other than these
        // three are summed in packed but never shown.
        TextView[] boxes = {carton, woodenBox, wovenBag};
        String[] packings = {"纸箱", "木箱", "编织袋"};
        for (int i = 0; i < boxes.length; i++) {
            Integer pieces = packed.get(packings[i]);
            // A label with no entries shows 0. With the example above, carton shows 纸箱：5件,
            // woodenBox 木箱：4件 and wovenBag 编织袋：0件.
            boxes[i].setText(packings[i] + "：" + (pieces == null ? 0 : pieces) + "件");
        }
    }

}
