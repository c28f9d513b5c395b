package com.sollaro.kt56yunchang.module.onlineorder;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.model.bean.CooperativeSiteInfo;
import com.sollaro.kt56yunchang.model.bean.FuKuanDanWei;
import com.sollaro.kt56yunchang.model.bean.FuKuanDanWeiBean;
import com.sollaro.kt56yunchang.model.bean.OnlineOrderBean;
import com.sollaro.kt56yunchang.model.bean.PriceBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.model.bean.TransitBean;
import com.sollaro.kt56yunchang.network.IOrderApi;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.sollaro.kt56yunchang.widget.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/*
 * This file shows one part of the OnlineOrderDetailActivity class. This part fills the
 * form from the order, works out the transport, transfer and total fees, loads the
 * payee list, and rounds amounts.
 *
 * Members used here that are declared elsewhere in the class:
 *   public List<String> getCodeForName(String siteName)
 *   public void bindHuiYuan1()
 *   public void bindHuiYuan2()
 */
public class OnlineOrderDetailActivity extends BaseActivity {

    @Bind(R.id.mark)
    EditText mark;
    @Bind(R.id.CargoNumber)
    EditText CargoNumber;
    @Bind(R.id.consignor_number)
    EditText consignorNumber;
    @Bind(R.id.consignor_name)
    EditText consignorName;
    @Bind(R.id.consignor_phone)
    EditText consignorPhone;
    @Bind(R.id.consignor_address)
    EditText consignorAddress;
    @Bind(R.id.consignor_company_name)
    EditText consignorCompanyName;
    @Bind(R.id.consignee_number)
    EditText consigneeNumber;
    @Bind(R.id.consignee)
    EditText consignee;
    @Bind(R.id.consignee_address)
    EditText consigneeAddress;
    @Bind(R.id.consignee_company)
    EditText consigneeCompany;
    @Bind(R.id.consignee_phone)
    EditText consigneePhone;
    @Bind(R.id.daozhan)
    NiceSpinner daozhan;

    @Bind(R.id.fukuandanwei)
    AutoCompleteTextView fukuandanwei;
    @Bind(R.id.transport_fee_way)
    NiceSpinner transportFeeWay;

    @Bind(R.id.goodsAmount1)
    EditText goodsAmount1;
    @Bind(R.id.goodsAmount2)
    EditText goodsAmount2;
    @Bind(R.id.goodsAmount3)
    EditText goodsAmount3;
    @Bind(R.id.goodsWeight1)
    EditText goodsWeight1;
    @Bind(R.id.goodsWeight2)
    EditText goodsWeight2;
    @Bind(R.id.goodsWeight3)
    EditText goodsWeight3;
    @Bind(R.id.goodsVolume1)
    EditText goodsVolume1;
    @Bind(R.id.goodsVolume2)
    EditText goodsVolume2;
    @Bind(R.id.goodsVolume3)
    EditText goodsVolume3;

    @Bind(R.id.transport_fee1)
    EditText transportFee1;
    @Bind(R.id.transport_fee2)
    EditText transportFee2;
    @Bind(R.id.transport_fee3)
    EditText transportFee3;

    @Bind(R.id.mudidi)
    LinearLayout mudidi;
    @Bind(R.id.endSite)
    TextView endSite;
    @Bind(R.id.tranfer)
    CheckBox tranfer;
    @Bind(R.id.returnOrder)
    CheckBox returnOrder;
    @Bind(R.id.delivery)
    CheckBox delivery;
    @Bind(R.id.otherFee)
    EditText otherFee;
    @Bind(R.id.deliveryFee)
    EditText deliveryFee;
    @Bind(R.id.transferFee)
    EditText transferFee;
    @Bind(R.id.total_transportFee)
    EditText totalTransportFee;
    @Bind(R.id.total)
    EditText total;
    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.collect_payment_fee_way)
    NiceSpinner collectPaymentFeeWay;
    @Bind(R.id.collect_payment)
    EditText collectPayment;
    @Bind(R.id.insurance)
    EditText insurance;
    @Bind(R.id.goods_values)
    EditText goodsValues;
    @Bind(R.id.poundage)
    EditText poundage;


    private OnlineOrderBean onlineOrderBean;
    private List<String> agency_datas;
    private List<String> transport_datas;
    private List<TransitBean> transitBeanList;

    private List<CooperativeSiteInfo> coopers;
    private List siteList;
    private String shipCode;
    private String shipId;
    private String conCode;
    private String conId;
    private List<FuKuanDanWei> fuKuanDanWeiList = new ArrayList<>();
    private List danwei_list = new ArrayList();
    private ArrayAdapter<String> danwei_adapter;
    private PriceBean priceBean;
    private PriceBean priceBean2;
    private PriceBean priceBean3;
    /**
     * These hold the per-row products of count, weight and volume by price, plus the largest of
     * them kept as the row fee. Rows 2 and 3 below follow the same layout.
     */
    private Double numberPrice1 = 0.0;
    private Double weightPrice1 = 0.0;
    private Double volumePrice1 = 0.0;
    private Double transportfee1_d = 0.0;

    private Double numberPrice2 = 0.0;
    private Double weightPrice2 = 0.0;
    private Double volumePrice2 = 0.0;
    private Double transportfee2_d = 0.0;

    private Double numberPrice3 = 0.0;
    private Double weightPrice3 = 0.0;
    private Double volumePrice3 = 0.0;
    private Double transportfee3_d = 0.0;
    /**
     * Both are numeric strings. lowest_transfer is the floor for the transfer fee in addYunFei.
     */
    private String transferRate = "0.0";
    private String lowest_transfer = "0.0";
    /**
     * These flags hold "0" or "1" and mirror the check boxes set in bindDatas.
     */
    private String huidan = "0";
    private String boolTransfer = "0";
    private String songhuoshangmen = "0";
    private String freightType = "1";


    /**
     * Fills the form from the "order" extra and does nothing if it is absent. transitBeanList,
     * agency_datas, transport_datas, coopers and siteList must already be loaded, since each is
     * iterated without a null check. Every fee value on the order must be a numeric string for
     * double_s.
     */
    public void bindDatas() {
        onlineOrderBean = (OnlineOrderBean) getIntent().getSerializableExtra("order");
        if (onlineOrderBean != null) {
            // The short order code must contain a "-". The part before it goes to mark and the
            // part after it to CargoNumber; a code with no "-" throws
            // ArrayIndexOutOfBoundsException.
            String[] strings = onlineOrderBean.getShort_order_code().split("-");
            mark.setText(strings[0]);
            CargoNumber.setText(strings[1]);
            consignorNumber.setText(onlineOrderBean.getShipments_vip());
            consignorName.setText(onlineOrderBean.getShipments_name());
            consignorPhone.setText(onlineOrderBean.getShipments_phone());
            consignorAddress.setText(onlineOrderBean.getShipments_adress());
            consignorCompanyName.setText(onlineOrderBean.getShipments_company());


            consigneeNumber.setText(onlineOrderBean.getConsignee_vip());
            consignee.setText(onlineOrderBean.getConsignee_name());
            consigneeAddress.setText(onlineOrderBean.getDelivery_address());
            consigneeCompany.setText(onlineOrderBean.getConsignee_company());
            consigneePhone.setText(onlineOrderBean.getConsignee_phone());

            goodsValues.setText(double_s(onlineOrderBean.getInsured_sum()));
            insurance.setText(double_s(onlineOrderBean.getInsured_fee()));
            collectPayment.setText(double_s(onlineOrderBean.getPayment()));
            poundage.setText(double_s(onlineOrderBean.getAgency()));

            shipCode = onlineOrderBean.getShipments_code();
            shipId = onlineOrderBean.getShipments_card();
            conCode = onlineOrderBean.getConsignee_code();
            conId = onlineOrderBean.getConsignee_card();

            // Only a transfer order shows the destination block and sets endSite from the order.
            if ("1".equals(onlineOrderBean.getIs_transfer())) {
                tranfer.setChecked(true);
                boolTransfer = "1";
                mudidi.setVisibility(View.VISIBLE);
                endSite.setText(onlineOrderBean.getConsignee_area());
            } else {
                tranfer.setChecked(false);
                boolTransfer = "0";
            }

            // Compares against endSite's current text, which comes from the order only for a
            // transfer. If several entries share the name, the last one's rate wins.
            for (TransitBean ti : transitBeanList) {
                if (endSite.getText().toString().trim().equals(ti.getName())) {
                    transferRate = ti.getTransfer_rate();

                }
            }

            if ("1".equals(onlineOrderBean.getIs_return())) {
                returnOrder.setChecked(true);
                huidan = "1";
            } else {
                returnOrder.setChecked(false);
                huidan = "0";
            }

            if ("1".equals(onlineOrderBean.getDelivery_type())) {
                delivery.setChecked(true);
                songhuoshangmen = "1";
            } else {
                delivery.setChecked(false);
                songhuoshangmen = "0";
            }

            otherFee.setText(double_s(onlineOrderBean.getOther_fee()));
            deliveryFee.setText(double_s(onlineOrderBean.getDelivery_fee()));
            transferFee.setText(double_s(onlineOrderBean.getTransfer_fee()));
            totalTransportFee.setText(double_s(onlineOrderBean.getTransport_fee()));
            total.setText(double_s(onlineOrderBean.getSum_fee()));
            remark.setText(onlineOrderBean.getRemark());

            String payment_type = onlineOrderBean.getPayment_type();
            String temp_payment_type = "";
            // Codes other than 0, 1 and 2 leave the text empty, so no index is selected unless
            // agency_datas holds an empty entry.
            if ("0".equals(payment_type)) {
                temp_payment_type = "现金";
            }
            if ("1".equals(payment_type)) {
                temp_payment_type = "银行卡";
            }
            if ("2".equals(payment_type)) {
                temp_payment_type = "垫付";
            }

            for (int i = 0; i < agency_datas.size(); i++) {
                if (agency_datas.get(i).equals(temp_payment_type)) {
                    collectPaymentFeeWay.setSelectedIndex(i);
                }
            }

            String pay_type = onlineOrderBean.getPay_type();
            // freightType keeps the raw code, not the label.
            freightType = pay_type;
            String temp_pay_type = "";
            if ("2".equals(pay_type)) {
                temp_pay_type = "内付";
            }
            if ("1".equals(pay_type)) {
                temp_pay_type = "到付";
            }
            if ("3".equals(pay_type)) {
                temp_pay_type = "月结";
            }
            if ("4".equals(pay_type)) {
                temp_pay_type = "拆分";
            }

            // The last entry of transport_datas is never selected, even if it matches.
            for (int i = 0; i < transport_datas.size(); i++) {
                if ((i < (transport_datas.size() - 1)) && transport_datas.get(i).equals(temp_pay_type)) {
                    transportFeeWay.setSelectedIndex(i);
                }
            }

            bindHuiYuan1();
            bindHuiYuan2();

            // consName must not be null, since equals is called on it.
            String consName = onlineOrderBean.getConsName();

            for (CooperativeSiteInfo ci : coopers) {
                if (consName.equals(ci.getName())) {
                    // Site entries are matched in the form "identification,name". getCodeForName
                    // runs for every match.
                    String trim = ci.getIdentification() + "," + consName;

                    for (int i = 0; i < siteList.size(); i++) {
                        if (siteList.get(i).equals(trim)) {
                            daozhan.setSelectedIndex(i);
                            getCodeForName(consName);

                        }
                    }
                }
            }
        }
    }

    /**
     * 运费相加
     */
    public void addYunFei() {
        // Empty row fields count as 0.0. Any other non-numeric text throws NumberFormatException.
        Double tempfee1 = Double.parseDouble(ToolString.emptyToString(transportFee1.getText().toString(), "0.0"));
        Double tempfee2 = Double.parseDouble(ToolString.emptyToString(transportFee2.getText().toString(), "0.0"));
        Double tempfee3 = Double.parseDouble(ToolString.emptyToString(transportFee3.getText().toString(), "0.0"));

        totalTransportFee.setText(double_s("" + (tempfee1 + tempfee2 + tempfee3)));

        // transferRate must be a numeric string. It stays "0.0" unless bindDatas found the end
        // site in transitBeanList.
        Double tr = Double.parseDouble(transferRate);
        Log.e("TAG", "  transferRate addYunFei   " + transferRate);
        Double fei = Double.parseDouble(ToolString.emptyToString(lowest_transfer, "0.0"));
        // The transfer fee is the rate times the unrounded sum of the three row fees, rounded up,
        // but never below lowest_transfer. For example, rate 0.05 and fees 100, 40 and 0 give 7;
        // with a floor of 10 the field shows "10.0". It is written with Double.toString, so it
        // keeps a ".0" that the other fee fields lack.
        Double feis = Double.parseDouble(ToolString.emptyToString(double_s("" + tr * (tempfee1 + tempfee2 + tempfee3)), "0.0"));
        if (fei > feis) {
            transferFee.setText(fei.toString());
        } else {
            transferFee.setText(feis.toString());
        }
    }

    public void getDanWei() {

        final RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiHost.server())
                .build();
        IOrderApi orderApi = restAdapter.create(IOrderApi.class);
        loading(true);
        // loading is turned off on success and on failure alike.
        orderApi.getFuDuanDanDei(new Callback<FuKuanDanWeiBean>() {
            @Override
            public void success(FuKuanDanWeiBean fuKuanDanWeiBean, Response response) {
                loading(false);
                ReturnCode returnCodel = fuKuanDanWeiBean.resp.getReturnCode();
                // On a non-success code only fuKuanDanWeiList is cleared; the entries already in
                // danwei_list stay.
                if (null != returnCodel && ReturnCode.SUCCESS.equals(returnCodel)) {
                    fuKuanDanWeiList = fuKuanDanWeiBean.resp.getList();
                    //这两个if 为了防止出现无限添加list
                    if (danwei_list.size() == 0) {
                        if (fuKuanDanWeiList.size() != 0) {
                            for (int i = 0; i < fuKuanDanWeiList.size(); i++) {
                                // Each entry reads "vip_no,company_name", and picking one puts
                                // that text into the field.
                                danwei_list.add(i, fuKuanDanWeiList.get(i).getVip_no() + "," + fuKuanDanWeiList.get(i).getCompany_name());
                            }
                            danwei_adapter = new ArrayAdapter<String>(OnlineOrderDetailActivity.this,
                                    android.R.layout.simple_list_item_1,
                                    danwei_list);
                            fukuandanwei.setAdapter(danwei_adapter);
                            // Shows the full list as soon as the field gains focus, before
                            // anything is typed.
                            fukuandanwei.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    AutoCompleteTextView view = (AutoCompleteTextView) v;
                                    if (hasFocus) {
                                        view.showDropDown();
                                    }
                                }
                            });
                        }
                    }
                } else {
                    fuKuanDanWeiList = new ArrayList<FuKuanDanWei>();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // On failure the existing list and adapter are left as they were.
                loading(false);
            }
        });
    }

    /**
     * Reads the transfer fee field as it currently stands, so call addYunFei first when the row
     * fees change, or the total uses the previous transfer fee. For example, 140 transport, 10
     * delivery, 10 transfer, 0 other and 3.5 insurance gives 163.5, shown as "164".
     */
    public void addTotal() {
        Double transportFee = Double.parseDouble(ToolString.emptyToString(totalTransportFee.getText().toString(), "0.0"));
        Double deliveryFee1 = Double.parseDouble(ToolString.emptyToString(deliveryFee.getText().toString(), "0.0"));
        Double transferFee1 = Double.parseDouble(ToolString.emptyToString(transferFee.getText().toString(), "0.0"));
        Double otherFee12 = Double.parseDouble(ToolString.emptyToString(otherFee.getText().toString(), "0.0"));
        Double insurance1 = Double.parseDouble(ToolString.emptyToString(insurance.getText().toString(), "0.0"));
        total.setText(double_s("" + (transportFee + deliveryFee1 + transferFee1 + otherFee12 + insurance1)));
    }

    /**
     * Works out the row 1 fee from its count, weight and volume fields and priceBean. Empty fields
     * count as 0. With no priceBean every product is 0, so the row fee shows "0".
     */
    public void getMaxXiaoJi1() {
        Double number1 = Double.parseDouble(ToolString.emptyToString(goodsAmount1.getText().toString(), "0.0"));
        Double numberprice1 = 0.0;
        if (priceBean != null) {
            numberprice1 = Double.parseDouble(ToolString.emptyToString(priceBean.getNumberPrice(), "0.0"));
        }
        numberPrice1 = number1 * numberprice1;

        Double weight1 = Double.parseDouble(ToolString.emptyToString(goodsWeight1.getText().toString(), "0.0"));
        Double weightprice1 = 0.0;
        if (priceBean != null) {
            weightprice1 = Double.parseDouble(ToolString.emptyToString(priceBean.getWeightPrice(), "0.0"));
        }
        weightPrice1 = weight1 * weightprice1;

        Double voluem1 = Double.parseDouble(ToolString.emptyToString(goodsVolume1.getText().toString(), "0.0"));
        Double voluemprice1 = 0.0;
        if (priceBean != null) {
            voluemprice1 = Double.parseDouble(ToolString.emptyToString(priceBean.getVolumePrice(), "0.0"));
        }
        volumePrice1 = voluem1 * voluemprice1;

        // The row fee is the largest of the three products, not their sum. For example, 10 pieces
        // at 2 gives 20, 50 kg at 0.5 gives 25, and 1.2 m³ at 30 gives 36, so the row fee is 36.
        transportfee1_d = numberPrice1;
        if (transportfee1_d < weightPrice1) {
            transportfee1_d = weightPrice1;
        }
        if (transportfee1_d < volumePrice1) {
            transportfee1_d = volumePrice1;
        }

        transportFee1.setText("" + double_s("" + transportfee1_d));
    }

    /**
     * Uses the same rule as getMaxXiaoJi1 for row 2, priced by priceBean2.
     */
    public void getMaxXiaoJi2() {
        Double number1 = Double.parseDouble(ToolString.emptyToString(goodsAmount2.getText().toString(), "0.0"));
        Double numberprice1 = 0.0;
        if (priceBean2 != null) {
            numberprice1 = Double.parseDouble(ToolString.emptyToString(priceBean2.getNumberPrice(), "0.0"));
        }
        numberPrice2 = number1 * numberprice1;

        Double weight1 = Double.parseDouble(ToolString.emptyToString(goodsWeight2.getText().toString(), "0.0"));
        Double weightprice1 = 0.0;
        if (priceBean2 != null) {
            weightprice1 = Double.parseDouble(ToolString.emptyToString(priceBean2.getWeightPrice(), "0.0"));
        }
        weightPrice2 = weight1 * weightprice1;

        Double voluem1 = Double.parseDouble(ToolString.emptyToString(goodsVolume2.getText().toString(), "0.0"));
        Double voluemprice1 = 0.0;
        if (priceBean2 != null) {
            voluemprice1 = Double.parseDouble(ToolString.emptyToString(priceBean2.getVolumePrice(), "0.0"));
        }
        volumePrice2 = voluem1 * voluemprice1;

        transportfee2_d = numberPrice2;
        if (transportfee2_d < weightPrice2) {
            transportfee2_d = weightPrice2;
        }
        if (transportfee2_d < volumePrice2) {
            transportfee2_d = volumePrice2;
        }

        transportFee2.setText("" + double_s("" + transportfee2_d));
    }

    /**
     * Uses the same rule as getMaxXiaoJi1 for row 3, priced by priceBean3.
     */
    public void getMaxXiaoJi3() {
        Double number1 = Double.parseDouble(ToolString.emptyToString(goodsAmount3.getText().toString(), "0.0"));
        Double numberprice1 = 0.0;
        if (priceBean3 != null) {
            numberprice1 = Double.parseDouble(ToolString.emptyToString(priceBean3.getNumberPrice(), "0.0"));
        }
        numberPrice3 = number1 * numberprice1;

        Double weight1 = Double.parseDouble(ToolString.emptyToString(goodsWeight3.getText().toString(), "0.0"));
        Double weightprice1 = 0.0;
        if (priceBean3 != null) {
            weightprice1 = Double.parseDouble(ToolString.emptyToString(priceBean3.getWeightPrice(), "0.0"));
        }
        weightPrice3 = weight1 * weightprice1;

        Double voluem1 = Double.parseDouble(ToolString.emptyToString(goodsVolume3.getText().toString(), "0.0"));
        Double voluemprice1 = 0.0;
        if (priceBean3 != null) {
            voluemprice1 = Double.parseDouble(ToolString.emptyToString(priceBean3.getVolumePrice(), "0.0"));
        }
        volumePrice3 = voluem1 * voluemprice1;

        transportfee3_d = numberPrice3;
        if (transportfee3_d < weightPrice3) {
            transportfee3_d = weightPrice3;
        }
        if (transportfee3_d < volumePrice3) {
            transportfee3_d = volumePrice3;
        }

        transportFee3.setText("" + double_s("" + transportfee3_d));
    }


    /**
     * Rounds up to a whole number and returns it with no decimal part, so "12.01" becomes "13",
     * "12.0" becomes "12" and "-2.5" becomes "-2". The input must be a numeric string. An empty or
     * non-numeric value throws NumberFormatException, and null throws NullPointerException.
     */
    public String double_s(String price) {
        double d = Double.parseDouble(price);
        double ceil = Math.ceil(d);
        Math.round(ceil);
        return "" + Math.round(ceil);
    }
}
