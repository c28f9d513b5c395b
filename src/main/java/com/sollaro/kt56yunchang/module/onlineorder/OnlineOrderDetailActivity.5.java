package com.sollaro.kt56yunchang.module.onlineorder;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.CooperativeSiteInfo;
import com.sollaro.kt56yunchang.model.bean.GoodsPackgeBean;
import com.sollaro.kt56yunchang.model.bean.OrderPrint;
import com.sollaro.kt56yunchang.model.bean.SitesInfoBean;
import com.sollaro.kt56yunchang.model.bean.TransitBean;
import com.sollaro.kt56yunchang.module.print.BTPrinterActivity;
import com.sollaro.kt56yunchang.module.record.Popu_goodsAndPackge;
import com.sollaro.kt56yunchang.module.record.Popu_mudidi;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import com.sollaro.kt56yunchang.widget.nicespinner.NiceSpinner;
import java.util.List;

/**
 * Order detail form for an online waybill. Changes to station, goods rows, freight and fees
 * trigger each other's recalculation, and the values are kept as strings for submission and
 * printing.
 */
public class OnlineOrderDetailActivity extends BaseActivity {

    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.daozhan)
    NiceSpinner daozhan;
    @Bind(R.id.consignor_phone)
    EditText consignorPhone;
    @Bind(R.id.consignor_number)
    EditText consignorNumber;
    @Bind(R.id.fa_renzheng)
    TextView fa_renzheng;
    @Bind(R.id.shou_yichang)
    TextView shou_yichang;
    @Bind(R.id.fa_yichang)
    TextView fa_yichang;
    @Bind(R.id.consignee_phone)
    EditText consigneePhone;
    @Bind(R.id.consignee_number)
    EditText consigneeNumber;
    @Bind(R.id.endSite)
    TextView endSite;
    @Bind(R.id.goodsName1)
    TextView goodsName1;
    @Bind(R.id.goodsPacking1)
    TextView goodsPacking1;
    @Bind(R.id.goodsAmount1)
    EditText goodsAmount1;
    @Bind(R.id.goodsWeight1)
    EditText goodsWeight1;
    @Bind(R.id.goodsVolume1)
    EditText goodsVolume1;
    @Bind(R.id.goodsName2)
    TextView goodsName2;
    @Bind(R.id.goodsPacking2)
    TextView goodsPacking2;
    @Bind(R.id.goodsAmount2)
    EditText goodsAmount2;
    @Bind(R.id.goodsWeight2)
    EditText goodsWeight2;
    @Bind(R.id.goodsVolume2)
    EditText goodsVolume2;
    @Bind(R.id.goodsName3)
    TextView goodsName3;
    @Bind(R.id.goodsPacking3)
    TextView goodsPacking3;
    @Bind(R.id.goodsAmount3)
    EditText goodsAmount3;
    @Bind(R.id.goodsWeight3)
    EditText goodsWeight3;
    @Bind(R.id.goodsVolume3)
    EditText goodsVolume3;
    @Bind(R.id.addGoods)
    LinearLayout addGoods;
    @Bind(R.id.cleanGoods)
    LinearLayout cleanGoods;
    @Bind(R.id.goods2)
    LinearLayout goods2;
    @Bind(R.id.goods3)
    LinearLayout goods3;


    @Bind(R.id.transport_fee1)
    EditText transportFee1;
    @Bind(R.id.transport_fee2)
    EditText transportFee2;
    @Bind(R.id.transport_fee3)
    EditText transportFee3;
    @Bind(R.id.total_transportFee)
    EditText totalTransportFee;
    @Bind(R.id.goods_values)
    EditText goodsValues;
    @Bind(R.id.insurance)
    EditText insurance;
    @Bind(R.id.delivery)
    CheckBox delivery;
    @Bind(R.id.deliveryFee)
    EditText deliveryFee;
    @Bind(R.id.returnOrder)
    CheckBox returnOrder;
    @Bind(R.id.tranfer)
    CheckBox tranfer;
    @Bind(R.id.transferFee)
    EditText transferFee;
    @Bind(R.id.otherFee)
    EditText otherFee;
    @Bind(R.id.total)
    EditText total;
    @Bind(R.id.collect_payment)
    EditText collectPayment;
    @Bind(R.id.collect_payment_fee_way)
    NiceSpinner collectPaymentFeeWay;
    @Bind(R.id.poundage)
    EditText poundage;
    @Bind(R.id.kickback)
    EditText kickback;
    @Bind(R.id.transport_fee_way)
    NiceSpinner transportFeeWay;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.mudidi)
    LinearLayout mudidi;
    @Bind(R.id.huowu1)
    LinearLayout huowu1;
    @Bind(R.id.huowu2)
    LinearLayout huowu2;
    @Bind(R.id.huowu3)
    LinearLayout huowu3;
    @Bind(R.id.mark)
    EditText mark;
    @Bind(R.id.pay_way)
    LinearLayout payWay;
    @Bind(R.id.dayin)
    TextView dayin;


    private List<CooperativeSiteInfo> coopers;
    private List siteList;
    private SitesInfoBean sitesInfo;
    private List<GoodsPackgeBean> goodsList;
    private List<GoodsPackgeBean> packgeList;
    private List<TransitBean> transitBeanList;
    private List<String> transitNameList;
    private String editStr;
    private String editStr1;
    private String yichang_daima;
    private String yichang_daima2;
    /**
     * Number of extra goods rows shown beyond the first, from 0 to 2.
     */
    private int goodsIndex = 0;
    private List<String> agency_datas;
    private List<String> transport_datas;
    /**
     * Collection payment method: "0" for cash, "1" for bank card, "2" for advance payment.
     */
    private String agencyType = "0";
    private AlertDialog.Builder alertDialog;
    private String daozhan_st = "";
    /**
     * Freight payment type: "1" for cash on delivery, "2" for prepaid, "3" for monthly settlement,
     * "4" for split.
     */
    private String freightType = "1";
    /**
     * Kept as a decimal string and parsed with Double.parseDouble, so it must always hold a
     * parsable number. "0.0" means no transfer.
     */
    private String transferRate = "0.0";
    private String lowest_transfer = "0.0";
    private String yuejie = "";
    private String daofu = "";
    private String neifu = "";
    /**
     * Flags for return receipt, transfer and door delivery, each either "0" or "1".
     */
    private String huidan = "0";
    private String boolTransfer = "0";
    private String songhuoshangmen = "0";
    private String levelCode = "";
    private String passCode = "";
    private String priceCode = "";


    @TargetApi(12)
    protected void initListener() {

        title.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        daozhan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each siteList entry is a comma-separated string. Part 0 goes to mark and part 1
                // is the station name, so an entry needs at least two parts. siteList and coopers
                // are read at the same position, so the two lists must stay in the same order.
                String[] strings = ((String) siteList.get(position)).split(",");
                mark.setText(strings[0]);
                consAddress = coopers.get(position).getAddress();
                contactPhone = coopers.get(position).getContact_phone();
                passCode = coopers.get(position).getCode();
                daozhan_st = strings[1];
                // Order matters here. The station code and transfer data are looked up first, then
                // the three rows are repriced, and only after that are the totals summed, so the
                // totals use the new prices.
                getCodeForName(strings[1]);
                getTranfer();
                loadPrice(goodsName1.getText().toString());
                loadPrice2(goodsName2.getText().toString());
                loadPrice3(goodsName3.getText().toString());
                addTotal();
                addYunFei();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("到站网点为当前网点");
        alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        collectPaymentFeeWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the label to agencyType: cash is "0", bank card is "1" and advance payment
                // is "2". A label matching none of these leaves the previous value.
                collectPaymentFeeWay.setText(agency_datas.get(position));
                if ("现金".equals(agency_datas.get(position))) {
                    agencyType = "0";
                }
                if ("垫付".equals(agency_datas.get(position))) {
                    agencyType = "2";
                }
                if ("银行卡".equals(agency_datas.get(position))) {
                    agencyType = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        transportFeeWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String name = transport_datas.get(position);
                if ("内付".equals(name)) {
                    freightType = "2";
                    // Only the chosen bucket (neifu, daofu or yuejie) receives the current total.
                    // The other two are reset to "0" only when total is non-empty. When total is
                    // empty, only the chosen bucket is set to "0" and the others keep their
                    // earlier values.
                    if (!total.getText().toString().isEmpty()) {
                        neifu = total.getText().toString().trim();
                        daofu = "0";
                        yuejie = "0";
                    } else {
                        neifu = "0";
                    }

                }
                if ("到付".equals(name)) {
                    freightType = "1";
                    if (!total.getText().toString().isEmpty()) {
                        neifu = "0";
                        daofu = total.getText().toString().trim();
                        yuejie = "0";
                    } else {
                        daofu = "0";
                    }
                }
                if ("月结".equals(name)) {
                    freightType = "3";
                    if (!total.getText().toString().isEmpty()) {
                        neifu = "0";
                        daofu = "0";
                        yuejie = total.getText().toString().trim();
                    } else {
                        yuejie = "0";
                    }
                }
                // This else belongs only to the split check, so every option except split hides
                // payWay. Split zeroes all three freight buckets, leaving the amounts to be
                // entered in payWay.
                if ("拆分".equals(name)) {
                    freightType = "4";
                    payWay.setVisibility(View.VISIBLE);
                    neifu = "0";
                    daofu = "0";
                    yuejie = "0";
                } else {
                    payWay.setVisibility(View.GONE);
                }
                // Cash on delivery (freightType "1") prices with priceCode2, and every other
                // freight type with priceCode1. All three goods rows are then repriced so their
                // fees follow the new code.
                if ("1".equals(freightType)) {
                    priceCode = priceCode2;
                } else {
                    priceCode = priceCode1;
                }
                loadPrice(goodsName1.getText().toString());
                loadPrice2(goodsName2.getText().toString());
                loadPrice3(goodsName3.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //收货人编号焦点监听
        consigneeNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On blur, the trimmed number is stored before the member lookup runs. The empty
                // check below runs on both focus gain and loss, and it clears the consignee
                // exception text and hides its marker.
                if (!hasFocus) {
                    //失去焦点
                    editStr1 = consigneeNumber.getText().toString().trim();
                    getHuiYuan2();
                }
                if ("".equals(consigneeNumber.getText().toString().trim())) {
                    yichang_daima = "";
                    shou_yichang.setVisibility(View.GONE);
                }
            }
        });
        consignorPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //失去焦点
                    getHuiYuanPhone1();
                }
            }
        });
        consigneePhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //失去焦点
                    getHuiYuanPhone2();
                }
            }
        });

        consignorNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //失去焦点
                    editStr = consignorNumber.getText().toString().trim();
                    getHuiYuan1();
                }
                // An emptied consignor number clears its exception reason, its marker and the
                // certification text. This runs whether focus was gained or lost.
                if ("".equals(consignorNumber.getText().toString().trim())) {
                    fa_yichang.setVisibility(View.GONE);
                    yichang_daima2 = "";
                    fa_renzheng.setText("");
                }

            }
        });

        /*总货值文本监听
         */
        goodsValues.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    Double i = Double.parseDouble(s.toString().trim());
                    Double insureRate = Double.parseDouble(sitesInfo.getInsuredRate());
                    // Insurance is the goods value times the site's insured rate. For example,
                    // 2000 × 0.003 = 6.0, which double_s then formats. An empty value sets
                    // insurance to "0".
                    Double insuredF = i * insureRate;
                    String str = String.valueOf(insuredF);
                    insurance.setText(double_s(str));
                } else {
                    insurance.setText("0");
                }
            }
        });
        /*代收款监听
         */
        collectPayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!"".equals(collectPayment.getText().toString().trim())) {
                    Double.valueOf(Double.parseDouble(collectPayment.getText().toString().trim()));
                    // agencyType "0" uses the cash rate and "1" the card rate. Any other value,
                    // including "2" for advance payment, falls to the pay rate in the else branch.
                    if ("0".equals(agencyType)) {
                        String aa;
                        if (BaseApp.gainContext().getSiteInfo().getCashRate() != null) {
                            aa = String.valueOf(BaseApp.gainContext().getSiteInfo().getCashRate());
                        } else {
                            aa = "0";
                        }
                        Double agencyFeeRateCash = Double.parseDouble(aa);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        // Poundage is rounded up to a whole unit. For example, 1250 × 0.003 = 3.75
                        // gives 4, while 1000 × 0.003 = 3.0 stays 3. A null cash rate is read as
                        // "0", so the fee becomes 0.
                        long poundageFee = (long) (Math.ceil(agency * agencyFeeRateCash));
                        String poundag = String.valueOf(poundageFee);
                        poundage.setText(poundag);
                    } else if ("1".equals(agencyType)) {
                        String aa;
                        if (BaseApp.gainContext().getSiteInfo().getCardRate() != null) {
                            aa = String.valueOf(BaseApp.gainContext().getSiteInfo().getCardRate());
                        } else {
                            aa = "0";
                        }
                        Double agencyFeeRateBank = Double.parseDouble(aa);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee = (long) (Math.ceil(agency * agencyFeeRateBank));
                        String poundag = String.valueOf(poundageFee);
                        poundage.setText(poundag);
                    } else {
                        String aa;
                        if (BaseApp.gainContext().getSiteInfo().getPayRate() != null) {
                            aa = String.valueOf(BaseApp.gainContext().getSiteInfo().getPayRate());
                        } else {
                            aa = "0";
                        }
                        Double agencyFeeRateAdvance = Double.parseDouble(aa);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee = (long) (Math.ceil(agency * agencyFeeRateAdvance));
                        String poundag = String.valueOf(poundageFee);
                        poundage.setText(poundag);
                    }
                } else {
                    poundage.setText("0");
                }
            }
        });
        // Setting a second item-selected listener on collectPaymentFeeWay replaces the one
        // registered above. From here on, picking an item recalculates poundage from the chosen
        // name itself rather than updating agencyType. Anything that depends on agencyType
        // changing with the spinner must be merged into this listener.
        collectPaymentFeeWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String name = agency_datas.get(position);
                if (!"".equals(collectPayment.getText().toString().trim())) {
                    // Branches on the display name, not on agencyType. Any name other than cash or
                    // bank card is charged at the pay rate. An empty collect-payment field skips
                    // the maths and shows "0".
                    if ("现金".equals(name)) {
                        String aa;
                        if (BaseApp.gainContext().getSiteInfo().getCashRate() != null) {
                            aa = String.valueOf(BaseApp.gainContext().getSiteInfo().getCashRate());
                        } else {
                            aa = "0";
                        }
                        Double agencyFeeRateCash = Double.parseDouble(aa);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee = (long) (Math.ceil(agency * agencyFeeRateCash));
                        String poundag = String.valueOf(poundageFee);
                        poundage.setText(poundag);
                    } else if ("银行卡".equals(name)) {
                        String aa;
                        if (BaseApp.gainContext().getSiteInfo().getCardRate() != null) {
                            aa = String.valueOf(BaseApp.gainContext().getSiteInfo().getCardRate());
                        } else {
                            aa = "0";
                        }
                        Double agencyFeeRateBank = Double.parseDouble(aa);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee = (long) (Math.ceil(agency * agencyFeeRateBank));
                        String poundag = String.valueOf(poundageFee);
                        poundage.setText(poundag);
                    } else {
                        String aa;
                        if (BaseApp.gainContext().getSiteInfo().getPayRate() != null) {
                            aa = String.valueOf(BaseApp.gainContext().getSiteInfo().getPayRate());
                        } else {
                            aa = "0";
                        }
                        Double agencyFeeRateAdvance = Double.parseDouble(aa);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee = (long) (Math.ceil(agency * agencyFeeRateAdvance));
                        String poundag = String.valueOf(poundageFee);
                        poundage.setText(poundag);
                    }
                } else {
                    poundage.setText("0");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tranfer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    boolTransfer = "1";
                    mudidi.setVisibility(View.VISIBLE);
                    getTranfer();
                    addTotal();
                    addYunFei();
                } else {
                    boolTransfer = "0";
                    transferRate = "0.0";
                    endSite.setText("");
                    mudidi.setVisibility(View.GONE);
                    addTotal();
                    addYunFei();
                }
            }
        });
        delivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Only records the door-delivery flag as "1" or "0". No fee is recalculated.
                    songhuoshangmen = "1";
                } else {
                    songhuoshangmen = "0";
                }

            }
        });
        returnOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    huidan = "1";
                } else {
                    huidan = "0";
                }
            }
        });
        addGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goodsIndex counts the extra goods rows shown, from 0 to 2. At 2 the add button
                // is hidden, so the index cannot go past row three.
                goodsIndex++;
                if (goodsIndex == 1) {
                    cleanGoods.setVisibility(View.VISIBLE);
                    goods2.setVisibility(View.VISIBLE);
                }
                if (goodsIndex == 2) {
                    goods3.setVisibility(View.VISIBLE);
                    addGoods.setVisibility(View.GONE);
                }
            }
        });


        cleanGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the highest visible row is cleared and hidden. The clean button is shown
                // only while goodsIndex is at least 1, so the decrement never takes the index
                // below 0.
                if (goodsIndex == 1) {
                    setGoods2Null();
                    goods2.setVisibility(View.GONE);
                    cleanGoods.setVisibility(View.GONE);
                }
                if (goodsIndex == 2) {
                    setGoods3Null();
                    goods3.setVisibility(View.GONE);
                    addGoods.setVisibility(View.VISIBLE);
                }
                goodsIndex--;
            }
        });

        endSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_mudidi popu_goods = new Popu_mudidi(OnlineOrderDetailActivity.this, transitNameList, endSite, new Popu_mudidi.ClickListener() {
                    @Override
                    public void back(String s) {
                        // A pick from the list copies the rate, level code and minimum transfer
                        // fee from the TransitBean with the same name. When several beans share a
                        // name, the last one wins. The totals are summed before loadData runs.
                        endSite.setText(s);
                        for (TransitBean ti : transitBeanList) {
                            if (s.equals(ti.getName())) {
                                transferRate = ti.getTransfer_rate();
                                levelCode = ti.getLevelCode();
                                lowest_transfer = ti.getLowest_transfer();
                            }
                        }
                        addTotal();
                        addYunFei();
                        loadData();
                    }

                    @Override
                    public void backEdit(String s) {
                        // Free-typed destinations take only the rate of a name match and clear
                        // levelCode, so lowest_transfer keeps its previous value. Here loadData
                        // runs before the totals, which is the opposite order from back().
                        endSite.setText(s);
                        for (TransitBean ti : transitBeanList) {
                            if (s.equals(ti.getName())) {
                                transferRate = ti.getTransfer_rate();
                            }
                        }
                        levelCode = "";
                        loadData();
                        addTotal();
                        addYunFei();
                    }
                });

                popu_goods.showPopupWindow(daozhan);
            }
        });

        goodsName1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(OnlineOrderDetailActivity.this, goodsList, goodsName1, new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String s) {
                        goodsName1.setText(s);
                        loadPrice(s);
                        addYunFei();
                        addTotal();
                    }

                    @Override
                    public void backEdit(String s) {
                        goodsName1.setText(s);
                        loadPrice(s);
                        addYunFei();
                        addTotal();
                    }
                });

                popu_goodsAndPackge.showPopupWindow(huowu1);
            }
        });
        goodsPacking1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(OnlineOrderDetailActivity.this, packgeList, goodsPacking1, new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String s) {
                        goodsPacking1.setText(s);
                    }

                    @Override
                    public void backEdit(String s) {
                        goodsPacking1.setText(s);
                    }
                });

                popu_goodsAndPackge.showPopupWindow(goodsName1);
            }
        });

        goodsAmount1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi1();
                // getMaxXiaoJi1 always runs. Freight and total are recomputed for every edit
                // except when the text is exactly "0", so typing a lone zero leaves the previous
                // totals on screen.
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
            }
        });
        goodsWeight1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi1();
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
            }
        });
        goodsVolume1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi1();
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
            }
        });
        goodsAmount2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi2();
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
            }
        });
        goodsWeight2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi2();
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
            }
        });
        shou_yichang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the consignee exception reason held in yichang_daima. fa_yichang below
                // shows the consignor reason from yichang_daima2.
                new AlertDialog.Builder(OnlineOrderDetailActivity.this).setTitle("异常原因").setMessage(yichang_daima).setPositiveButton("确认", null).show();
            }
        });
        fa_yichang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(OnlineOrderDetailActivity.this).setTitle("异常原因").setMessage(yichang_daima2).setPositiveButton("确认", null).show();
            }
        });
        goodsVolume2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi2();
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
            }
        });
        goodsAmount3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi3();
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
            }
        });
        goodsWeight3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi3();
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
            }
        });
        goodsVolume3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi3();
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
            }
        });
        deliveryFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the total is recomputed here, because the delivery fee does not feed into
                // freight. An exact "0" skips the recompute.
                if (!"0".equals(s.toString())) {
                    addTotal();
                }

            }
        });
        transferFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"0".equals(s.toString())) {
                    addTotal();
                }
            }
        });
        otherFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"0".equals(s.toString())) {
                    addTotal();
                }
            }
        });

        goodsName2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(OnlineOrderDetailActivity.this, goodsList, goodsName2, new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String s) {
                        goodsName2.setText(s);
                        loadPrice2(s);
                        addYunFei();
                        addTotal();
                    }

                    @Override
                    public void backEdit(String s) {
                        goodsName2.setText(s);
                        loadPrice2(s);
                        addYunFei();
                        addTotal();
                    }
                });

                popu_goodsAndPackge.showPopupWindow(huowu2);
            }
        });
        goodsPacking2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(OnlineOrderDetailActivity.this, packgeList, goodsPacking2, new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String s) {
                        goodsPacking2.setText(s);
                    }

                    @Override
                    public void backEdit(String s) {
                        goodsPacking2.setText(s);
                    }
                });

                popu_goodsAndPackge.showPopupWindow(goodsName2);
            }
        });


        goodsName3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(OnlineOrderDetailActivity.this, goodsList, goodsName3, new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String s) {
                        goodsName3.setText(s);
                        loadPrice3(s);
                        addYunFei();
                        addTotal();
                    }

                    @Override
                    public void backEdit(String s) {
                        goodsName3.setText(s);
                        loadPrice3(s);
                        addYunFei();
                        addTotal();
                    }
                });

                popu_goodsAndPackge.showPopupWindow(huowu3);
            }
        });
        goodsPacking3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(OnlineOrderDetailActivity.this, packgeList, goodsPacking3, new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String s) {
                        goodsPacking3.setText(s);
                    }

                    @Override
                    public void backEdit(String s) {
                        goodsPacking3.setText(s);
                    }
                });

                popu_goodsAndPackge.showPopupWindow(goodsName3);
            }
        });
        /*运费相加
         */
        totalTransportFee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Double d1 = Double.parseDouble(ToolString.emptyToString(transportFee1.getText().toString(), "0.0"));
                    Double d2 = Double.parseDouble(ToolString.emptyToString(transportFee2.getText().toString(), "0.0"));
                    Double d3 = Double.parseDouble(ToolString.emptyToString(transportFee3.getText().toString(), "0.0"));
                    totalTransportFee.setText(double_s("" + (d1 + d2 + d3)));
                    Double tr = Double.parseDouble(transferRate);
                    // The transfer fee is the rate times the summed freight. For example, 100 + 50
                    // + 0 = 150 and a rate of 0.1 gives 15.0. This runs only when the field gains
                    // focus, so a later rate change needs a refocus or addYunFei to show up.
                    transferFee.setText(double_s("" + (tr * (d1 + d2 + d3))));
                }
            }
        });
        /*运费相加
         */
        transportFee1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                addYunFei();
                addTotal();
            }
        });
        /*运费相加
         */
        transportFee2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                addYunFei();
                addTotal();
            }
        });
        /*运费相加
         */
        transportFee3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                addYunFei();
                addTotal();
            }
        });
        /*费用合计
         */
        total.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Double d1 = Double.parseDouble(ToolString.emptyToString(totalTransportFee.getText().toString(), "0.0"));
                    Double d2 = Double.parseDouble(ToolString.emptyToString(deliveryFee.getText().toString(), "0.0"));
                    Double d3 = Double.parseDouble(ToolString.emptyToString(transferFee.getText().toString(), "0.0"));
                    Double d4 = Double.parseDouble(ToolString.emptyToString(otherFee.getText().toString(), "0.0"));
                    Double d5 = Double.parseDouble(ToolString.emptyToString(insurance.getText().toString(), "0.0"));
                    // Total equals freight + delivery + transfer + other + insurance, with any
                    // empty field counted as 0.0. Like the freight sum, it is only refreshed here
                    // when the field gains focus.
                    total.setText(double_s("" + (d1 + d2 + d3 + d4 + d5)));
                }
            }
        });
        /*回扣不能大于总合计
         */
        kickback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String d_s = ToolString.emptyToString(total.getText().toString().trim(), "0.0");
                String dl_s = ToolString.emptyToString(s.toString(), "0.0");
                Double d = Double.parseDouble(d_s);
                Double d1 = Double.parseDouble(ToolString.emptyToString(dl_s, "0.0"));
                // The kickback may not exceed the total, with an empty total read as 0.0. Clearing
                // the field fires this watcher again with "", which parses as 0.0 and passes, so
                // the reset does not loop.
                if (d1 > d) {
                    toast("回扣不能大于总合计!");
                    kickback.setText("");
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is delegated to getEdit, and nothing is validated in this listener.
                getEdit();
            }
        });
        dayin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderPrint orderPrint = new OrderPrint();
                // The print payload is built from getParams_2 and passed under the "orderdatas"
                // key. This screen is then closed, so returning from printing does not land back
                // on this form.
                orderPrint.setOrder(getParams_2());
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderdatas", orderPrint);
                overlay(BTPrinterActivity.class, bundle);
                finishMe();
            }
        });
    }


}
