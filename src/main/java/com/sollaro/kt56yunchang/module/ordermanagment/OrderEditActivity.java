/*
 * Loads an existing order passed in the intent extra "order", lets the user edit its parties,
 * cargo, freight split, collection-on-delivery and insurance fields, and sends the changes to the
 * server. onCreate checks the login, builds the spinner option lists, then runs initView (arrival
 * sites), bindDatas (copies the order into views and code fields) and initListener, in that order.
 * The listeners translate spinner labels into string code fields such as freightType, agencyType,
 * deliveryType and is_hui, and they recompute the fees shown on screen. submit validates the form,
 * posts the map from getParams_2 through Retrofit and then opens the printer screen. getOptions
 * builds a separate map that the presenter's record call receives.
 */
package com.sollaro.kt56yunchang.module.ordermanagment;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.BankEntity;
import com.sollaro.kt56yunchang.model.bean.ConfigCache;
import com.sollaro.kt56yunchang.model.bean.CooperativeSiteInfo;
import com.sollaro.kt56yunchang.model.bean.OrderBean;
import com.sollaro.kt56yunchang.model.bean.OrderPrint;
import com.sollaro.kt56yunchang.model.bean.RespBankInfo;
import com.sollaro.kt56yunchang.model.bean.RespShipmensAndConsigneeBean;
import com.sollaro.kt56yunchang.model.bean.ReturnBase;
import com.sollaro.kt56yunchang.model.bean.ShipmensAndConsigneeBean;
import com.sollaro.kt56yunchang.model.bean.SitesInfoBean;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.module.print.BTPrinterActivity;
import com.sollaro.kt56yunchang.module.record.IRecord;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.network.IOrderApi;
import com.sollaro.kt56yunchang.presenter.OrderEditPresenter;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.sollaro.kt56yunchang.widget.AutoCompleSearchWindow;
import com.sollaro.kt56yunchang.widget.Custom_popupWindow.PopHint;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import com.sollaro.kt56yunchang.widget.dropedittext.DataAdapter;
import com.sollaro.kt56yunchang.widget.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements IRecord through the setShortCodeOne and setShortCodeTwo overrides below, and is
 * passed to the OrderEditPresenter created in onCreate.
 */
public class OrderEditActivity extends BaseActivity implements IRecord {


    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.edt_goods_name)
    EditText edtGoodsName;
    @Bind(R.id.edt_goods_amount)
    EditText edtGoodsAmount;
    @Bind(R.id.edt_goods_weight)
    EditText edtGoodsWeight;
    @Bind(R.id.edt_goods_volume)
    EditText edtGoodsVolume;
    @Bind(R.id.edt_consignee_phone)
    EditText edtConsigneePhone;
    @Bind(R.id.edt_shipper_phone)
    EditText edtShipperPhone;
    @Bind(R.id.shortCode_1)
    EditText shortCode1;
    @Bind(R.id.shortCode_2)
    EditText shortCode2;
    @Bind(R.id.shortCode_3)
    EditText shortCode3;
    @Bind(R.id.btn_shortCode_clear)
    Button btnShortCodeClear;
    @Bind(R.id.btn_freight)
    Button btn_freight;
    @Bind(R.id.edt_freight)
    EditText edtFreight;
    @Bind(R.id.tv_freight_amount)
    TextView tvFreightAmount;
    @Bind(R.id.edt_collection_money)
    EditText edtCollectionMoney;
    @Bind(R.id.edt_advance_regular)
    EditText edtAdvanceRegular;
    @Bind(R.id.edt_advance_Informal)
    EditText edtAdvanceInformal;
    @Bind(R.id.ckb_useCard)
    CheckBox useCard;
    @Bind(R.id.ckb_receipt)
    CheckBox ckbReceipt;
    @Bind(R.id.ckb_notice)
    CheckBox ckbNotice;
    @Bind(R.id.ckb_doorin)
    CheckBox ckbDoorin;
    @Bind(R.id.edt_remark)
    EditText edtRemark;
    @Bind(R.id.edt_identification)
    EditText edtIdentification;
    @Bind(R.id.et_station)
    EditText etStation;
    @Bind(R.id.et_pitStop)
    NiceSpinner etPitStop;
    @Bind(R.id.llt_bankinfo)
    LinearLayout lltBankinfo;
    @Bind(R.id.edt_accountname)
    EditText edtAccountname;
    @Bind(R.id.edt_bank)
    EditText edtBank;
    @Bind(R.id.edt_accountnumber)
    EditText edtAccountnumber;
    @Bind(R.id.llt_expect)
    LinearLayout lltExcept;
    @Bind(R.id.sp_salesman)
    NiceSpinner spSalesman;
    List<Map> businessEmpList;
    /**
     * Cooperating sites copied from BaseApp in initView. getSiteCodeByName searches this list by
     * name. datas holds the names in the same order until bindDatas moves one of them to the
     * front.
     */
    private List<CooperativeSiteInfo> coopers;
    @Bind(R.id.tv_shipper_name)
    EditText tv_shipper_name;
    @Bind(R.id.tv_consignee_name)
    EditText tv_consignee_name;
    @Bind(R.id.delivery_address)
    EditText delivery_address;
    @Bind(R.id.tv_payment)
    TextView tvPayment;
    @Bind(R.id.et_payment)
    NiceSpinner et_payment;
    @Bind(R.id.et_tigoods_way)
    NiceSpinner et_tigoods_way;
    @Bind(R.id.is_return)
    NiceSpinner is_return;

    @Bind(R.id.account_number)
    EditText accountNumber;
    @Bind(R.id.bank_username)
    TextView bankUserName;
    @Bind(R.id.bank_name)
    TextView bankName;
    @Bind(R.id.agency_fund)
    EditText agencyFund;
    @Bind(R.id.agency_fund_way)
    NiceSpinner agencyFundWay;
    @Bind(R.id.bank1)
    LinearLayout bank1;
    @Bind(R.id.bank2)
    LinearLayout bank2;
    @Bind(R.id.boolean_transfer)
    CheckBox booleanTransfer;
    @Bind(R.id.area)
    LinearLayout area;
    @Bind(R.id.consigneeArea)
    EditText consigneeArea;
    /**
     * Sent as isTransfer. The checkbox listener sets it to 1 while booleanTransfer is checked and
     * to 0 otherwise.
     */
    private String transferIndex = "0";
    @Bind(R.id.company_number)
    EditText companyNumber;

    @Bind(R.id.daozhan_text)
    TextView daozhanText;//到站文字
    @Bind(R.id.poundage)
    TextView poundage;//手续费
    @Bind(R.id.insured_sum)
    EditText insuredSum;//保价金额
    @Bind(R.id.insured_fee)
    TextView insuredFee;//保价费
    private String shipmentspay;//发货人付
    private String consigneepay;//到货人付
    private String deductpay;//扣件
    /**
     * Option labels for the spinners. Each selection listener maps the selected position back to a
     * label through its list, so each list must stay the one attached to its spinner and keep the
     * labels the listeners compare against.
     */
    List<String> pay_datas;
    List<String> ti_datas;
    List<String> is_datas;
    List<String> datas;
    List<String> dai_datas;
    @Bind(R.id.daozhan)
    TextView daozhan;
    @Bind(R.id.trackNumber)
    TextView trackNumber;
    private String delivery_fee;//送货费
    private String take_fee;//接货费
    private String insured_sum;//保价金额
    private String insured_fee;//保价费
    private String other_fee;

    /**
     * Collection method code: 0 for 现金, 1 for 银行卡 and 2 for 垫付, matching dai_datas. It picks which
     * site rate the poundage calculation uses.
     */
    private String agencyType = "0";//代付类型
    private String checkoutpay; //回付
    @Bind(R.id.xianfu)
    EditText xianfu_text;
    @Bind(R.id.huifu)
    EditText huifu_text;
    @Bind(R.id.koufu)
    EditText koufu_text;
    @Bind(R.id.tifu)
    EditText tifu_text;
    @Bind(R.id.pay_way)
    LinearLayout pay_way;
    private String xianpay;
    private String huipay;
    private String koupay;
    private String tipay;
    private String is_hui = "0";//是否回单
    private UserInfoBean user;
    private SitesInfoBean sitesInfo;
    /**
     * Order code taken from the intent's order. getOptions sends it as both orderId and orderCode.
     * It stays null when no order was passed.
     */
    private String orderCode;
    /**
     * 0 for 自提 and 1 for 送货上门, set from the et_tigoods_way selection and sent as deliveryType.
     */
    private String deliveryType = "0";
    private DataAdapter dataAdapter;
    private String code;
    private String unique_order_code;
    /**
     * Pay type code sent as payType: 1 提付, 2 现付, 3 回付, 4 扣付, 5 拆分. The listener and bindDatas
     * compare labels, not positions, so reordering pay_datas does not change which code a label
     * gives.
     */
    private String freightType = "1";
    /**
     * Set only when a bank is picked from the search list. Typing a name and pressing OK keeps the
     * earlier value (null at first), and getParams_2 sends it as it is.
     */
    private String bankNo;
    /**
     * Shared by the shipper and consignee searches. Opening either one dismisses a window that is
     * still showing, and onKeyDown closes it on back.
     */
    private AutoCompleSearchWindow<ShipmensAndConsigneeBean> m_popComplateWindow = null;
    private AutoCompleSearchWindow<BankEntity> m_popSearchBankWindow = null;


    private PopHint popHint;
    private String is_confirmed_site = "1";//是否修改到站网点



    private OrderEditPresenter orderEditPresenter;

    private BaseApp baseApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_edit);
        ButterKnife.bind(this);
        orderEditPresenter = new OrderEditPresenter(this);
        coopers = new ArrayList<CooperativeSiteInfo>();

        baseApp = (BaseApp) getApplication();
        user = baseApp.getUserInfo();
        sitesInfo = baseApp.getSiteInfo();
        // getParams_2 and getOptions read user, so without a user and a site code the screen
        // redirects to login and returns before touching any view.
        if (user == null || user.getSitesCode() == null) {
            ToolAlert.toastShort(getResources().getString(R.string.user_null));
            forward(LoginActivity.class);
            finish();
            return;
        }

        // The index order here gives the initial spinner positions. bindDatas may move the saved
        // entry to the front later.
        pay_datas = new ArrayList<>();
        pay_datas.add("提付");
        pay_datas.add("现付");
        pay_datas.add("回付");
        pay_datas.add("扣付");
        pay_datas.add("拆分");

        ti_datas = new ArrayList<>();
        ti_datas.add("自提");
        ti_datas.add("送货上门");

        is_datas = new ArrayList<>();
        is_datas.add("不需要");
        is_datas.add("需要");

        // Each spinner starts at index 0: 不需要 receipt, 提付 payment and 自提 delivery.
        is_return.attachDataSource(is_datas);
        is_return.setSelectedIndex(0);
        et_payment.attachDataSource(pay_datas);
        et_tigoods_way.attachDataSource(ti_datas);
        et_payment.setSelectedIndex(0);
        et_tigoods_way.setSelectedIndex(0);

        // Collection methods. The agencyFundWay listener maps 现金, 银行卡 and 垫付 to agencyType 0, 1
        // and 2.
        dai_datas = new ArrayList<>();
        dai_datas.add("现金");
        dai_datas.add("银行卡");
        dai_datas.add("垫付");

        agencyFundWay.attachDataSource(dai_datas);


        initView();


        bindDatas();

        initListener();

    }

    /**
     * Fills the arrival-site spinner from the cooperating sites and restores remembered values
     * from the config cache. When there are no sites, the spinner stays empty and the cache is not
     * read.
     */
    protected void initView() {
        title.setTitle("订单修改");
        title.setRightTextVisible(false);
        // coopers is cleared first so that calling this again does not duplicate sites.
        if (user != null&&baseApp.getCoopers()!=null) {
            coopers.clear();
            coopers.addAll(baseApp.getCoopers());
        }


        datas = new ArrayList<>();

        // At this point datas follows the order of coopers, so position i of etPitStop names entry
        // i of coopers.
        for (CooperativeSiteInfo site : coopers) {
            datas.add(site.getName());
        }
        if (!datas.isEmpty()) {
            etPitStop.attachDataSource(datas);
            ConfigCache configCache = baseApp.getConfigCache();
            if (configCache != null) {
                Log.i("aa", "标示" + configCache.getVEHICEL_REMARK());
                edtIdentification.setText(configCache.getVEHICEL_REMARK());
                // A remembered pass site selects its entry (if the name is in datas) and goes
                // through setShortCodeOne. Without one, the first site name is shown.
                if (!ToolString.isEmpty(configCache.getPassSite())) {
                    setPassStation(configCache.getPassSite());//记忆上次经过网点
                    setShortCodeOne(configCache.getPassSite());
                } else {
                    if (!datas.isEmpty()) {
                        etPitStop.setText(datas.get(0));

                    }
                }

            } else {
                if (!datas.isEmpty()) {
                    etPitStop.setText(datas.get(0));

                }
            }

            // Both views are hidden only on the branch that has at least one site.
            ckbNotice.setVisibility(View.GONE);
            lltExcept.setVisibility(View.GONE);
        }
    }

    /**
     * Registers every view listener. It runs after bindDatas, so loading the order does not
     * trigger them. Most listeners turn a spinner label into one of the code fields that
     * getParams_2 and getOptions send later.
     */
    protected void initListener() {
        title.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's right text calls the presenter's record with the getOptions map.
                // initView hides that text.
                orderEditPresenter.record(getOptions());
            }
        });
        daozhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        etPitStop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String name = datas.get(position);
                setShortCodeOne(name);
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        booleanTransfer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Keeps transferIndex and the visibility of the transfer area in step. bindDatas
                // sets the checkbox and the area itself because this listener is not registered
                // yet at that point.
                if (isChecked) {
                    transferIndex = "1";
                    area.setVisibility(View.VISIBLE);
                } else {
                    transferIndex = "0";
                    area.setVisibility(View.GONE);
                }
            }
        });


        agencyFund.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the collection fee (poundage) for the current agencyType on every change:
            // fee = ceil(amount × rate). The rate comes from the current site info and is 0 when
            // the site has none. Example: an amount of 1000 at a cash rate of 0.003 gives 3; an
            // amount of 1001 gives 3.003, rounded up to 4.
            @Override
            public void afterTextChanged(Editable s) {

                // Empty text, or a lone dot while a decimal is being typed, shows 0 without
                // parsing. Any other text must parse as a double, or parseDouble throws.
                if (!"".equals(agencyFund.getText().toString().trim()) && !".".equals(agencyFund.getText().toString().trim())) {
                    if ("0".equals(agencyType)) {//现金
                        String rateText;
                        if (BaseApp.gainContext().getSiteInfo().getCashRate() != null) {
                            rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getCashRate());
                        } else {
                            rateText = "0";
                        }
                        Double agencyFeeRateCash = Double.parseDouble(rateText);
                        Double agency = Double.parseDouble(agencyFund.getText().toString().trim());
                        long poundageFee = (long) Math.ceil(agency * agencyFeeRateCash);//11.111=12//.向上取整
                        poundage.setText(String.valueOf(poundageFee));
                    }
                    // For bank card, the rate applies only while accountNumber is empty. Once an
                    // account number is typed, the fee shown is 0.
                    if ("1".equals(agencyType)) {//银行卡
                        if ("".equals(accountNumber.getText().toString().trim())) {
                            String rateText;
                            if (BaseApp.gainContext().getSiteInfo().getCardRate() != null) {
                                rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getCardRate());
                            } else {
                                rateText = "0";
                            }
                            Double agencyFeeRateBank = Double.parseDouble(rateText);
                            Double agency = Double.parseDouble(agencyFund.getText().toString().trim());
                            long poundageFee = (long) Math.ceil(agency * agencyFeeRateBank);//11.111=12//
                            poundage.setText(String.valueOf(poundageFee));
                        } else {
                            poundage.setText("0");
                        }
                    }
                    if ("2".equals(agencyType)) {//垫付
                        String rateTextAdvance;
                        if (BaseApp.gainContext().getSiteInfo().getPayRate() != null) {
                            rateTextAdvance = String.valueOf(BaseApp.gainContext().getSiteInfo().getPayRate());
                        } else {
                            rateTextAdvance = "0";
                        }
                        Double agencyFeeRateAdvance = Double.parseDouble(rateTextAdvance);
                        Double agency = Double.parseDouble(agencyFund.getText().toString().trim());
                        long poundageFee = (long) Math.ceil(agency * agencyFeeRateAdvance);//11.111=12//
                        poundage.setText(String.valueOf(poundageFee));
                    }

                } else {
                    // An amount that was cleared resets the fee to 0.
                    poundage.setText("0");
                }

            }
        });


        //代收款方式
        agencyFundWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Entries equal to the empty string that sit before the selected position are
                // removed before the label is read.
                for (int i = 0; i < position; i++) {
                    if ("".equals(dai_datas.get(i))) {
                        dai_datas.remove(i);
                    }
                }
                String name = dai_datas.get(position);
                if ("现金".equals(name)) {
                    agencyType = "0";
                    // Cash needs no bank details, so both bank rows are hidden.
                    bank1.setVisibility(View.GONE);
                    bank2.setVisibility(View.GONE);
                    if (!"".equals(agencyFund.getText().toString().trim()) && !".".equals(agencyFund.getText().toString().trim())) {
                        String rateText;
                        if (BaseApp.gainContext().getSiteInfo().getCashRate() != null) {
                            rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getCashRate());
                        } else {
                            rateText = "0";
                        }

                        Double agencyFeeRateCash = Double.parseDouble(rateText);
                        Double agency = Double.parseDouble(agencyFund.getText().toString().trim());
                        long poundageFee = (long) Math.ceil(agency * agencyFeeRateCash);

                        poundage.setText(String.valueOf(poundageFee));
                    } else {
                        poundage.setText("0");
                    }
                }
                if ("银行卡".equals(name)) {
                    agencyType = "1";
                    bank1.setVisibility(View.VISIBLE);
                    bank2.setVisibility(View.VISIBLE);
                }
                if ("垫付".equals(name)) {
                    agencyType = "2";
                    bank1.setVisibility(View.VISIBLE);
                    bank2.setVisibility(View.VISIBLE);
                    if (!"".equals(agencyFund.getText().toString().trim()) && !".".equals(agencyFund.getText().toString().trim())) {
                        String rateText;
                        if (BaseApp.gainContext().getSiteInfo().getPayRate() != null) {
                            rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getPayRate());
                        } else {
                            rateText = "0";
                        }
                        Double agencyFeeRateAdvance = Double.parseDouble(rateText);
                        Double agency = Double.parseDouble(agencyFund.getText().toString().trim());

                        long poundageFee = (long) Math.ceil(agency * agencyFeeRateAdvance);
                        poundage.setText(String.valueOf(poundageFee));
                    } else {
                        poundage.setText("0");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //付款方式
        et_payment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String name = pay_datas.get(position);
                if ("提付".equals(name)) {
                    freightType = "1";
                    if (!edtFreight.getText().toString().isEmpty()) {
                        tipay = edtFreight.getText().toString().trim();
                    } else {
                        tipay = "0";
                    }
                }
                if ("现付".equals(name)) {
                    freightType = "2";
                    if (!edtFreight.getText().toString().isEmpty()) {
                        xianpay = edtFreight.getText().toString().trim();
                    } else {
                        xianpay = "0";
                    }
                }
                if ("回付".equals(name)) {
                    freightType = "3";
                    if (!edtFreight.getText().toString().isEmpty()) {
                        huipay = edtFreight.getText().toString().trim();
                    } else {
                        huipay = "0";
                    }
                }
                if ("扣付".equals(name)) {
                    freightType = "4";
                    if (!edtFreight.getText().toString().isEmpty()) {
                        koupay = edtFreight.getText().toString().trim();
                    } else {
                        koupay = "0";
                    }
                }
                // Only 拆分 shows the pay_way row with the four split inputs. The else branch hides
                // it for every other label, so switching away from 拆分 hides it again.
                if ("拆分".equals(name)) {
                    freightType = "5";
                    pay_way.setVisibility(View.VISIBLE);

                } else {
                    pay_way.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //提货方式
        et_tigoods_way.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Besides setting deliveryType, this re-runs setShortCodeOne for the current
                // arrival site. That writes 00 into shortCode1 when the displayed name is not a
                // cooperating site.
                String name = ti_datas.get(position);
                if ("自提".equals(name)) {
                    deliveryType = "0";
                }
                if ("送货上门".equals(name)) {
                    deliveryType = "1";
                }
                setShortCodeOne(etPitStop.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //是否需要回执
        is_return.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Maps the label to is_hui, which getParams_2 sends as isReturn.
                String name = is_datas.get(position);
                if ("不需要".equals(name)) {
                    is_hui = "0";
                }
                if ("需要".equals(name)) {
                    is_hui = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //保证短编码一致
        edtGoodsAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    shortCode3.setText(s.toString());
                }
            };

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Attached when focus arrives and removed when it leaves, so setText calls
                    // from code (bindDatas, or the mirrored field) do not trigger it.
                    edtGoodsAmount.addTextChangedListener(textWatcher);
                } else {
                    edtGoodsAmount.removeTextChangedListener(textWatcher);
                }
            }
        });
        shortCode3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    edtGoodsAmount.setText(s.toString());
                }
            };

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    shortCode3.addTextChangedListener(textWatcher);
                } else {
                    shortCode3.removeTextChangedListener(textWatcher);
                }
            }
        });

        // The clear button is shown only while shortCode2 has text. shortCodeClear empties the
        // field, which hides the button again.
        shortCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!ToolString.isEmpty(shortCode2.getText().toString())) {
                    btnShortCodeClear.setVisibility(View.VISIBLE);
                } else {
                    btnShortCodeClear.setVisibility(View.GONE);
                }
            }
        });


        // Each click opens a fresh search window. The window queries the server on every text
        // change and fills its list from the response.
        tv_consignee_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果已经显示则先销毁
                if (m_popComplateWindow != null && m_popComplateWindow.isShowing()) {
                    m_popComplateWindow.dismiss();
                    m_popComplateWindow = null;
                }

                //新建show
                m_popComplateWindow = new AutoCompleSearchWindow<ShipmensAndConsigneeBean>(OrderEditActivity.this) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        //联想框展示的数据
                        RestAdapter restAdapter = new RestAdapter.Builder()
                                .setEndpoint(ApiHost.server())
                                .build();
                        IOrderApi orderApi = restAdapter.create(IOrderApi.class);
                        orderApi.getConsigneeInfoList(s.toString(), new Callback<RespShipmensAndConsigneeBean>() {
                            @Override
                            public void success(RespShipmensAndConsigneeBean resultList, Response response) {
                                // A null or empty result, or a failure, empties the list so that
                                // suggestions from an earlier query disappear.
                                if (resultList != null && !resultList.resp.getList().isEmpty()) {
                                    updateList(resultList.resp.getList());
                                } else {
                                    updateList(new ArrayList<ShipmensAndConsigneeBean>());
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                Log.e("Tag", retrofitError.toString());
                                updateList(new ArrayList<ShipmensAndConsigneeBean>());
                            }
                        });
                    }

                    @Override
                    public void onItemChooseLinstener(ShipmensAndConsigneeBean model, int position) {
                        // Picking a suggestion copies its name and phone. The window is dismissed
                        // but the field still refers to it until the next click replaces it.
                        tv_consignee_name.setText(model.getCustomer_name());
                        edtConsigneePhone.setText(model.getCustomer_phone());
                        m_popComplateWindow.dismiss();
                    }

                    @Override
                    public void onOkButtonClicked(String message) {
                        // OK keeps the typed text as the consignee name and leaves the phone
                        // untouched.
                        tv_consignee_name.setText(message);
                        m_popComplateWindow.dismiss();
                        m_popComplateWindow = null;
                    }
                };
                //随便加入一个view即可
                View parent = findViewById(R.id.activity_root);
                m_popComplateWindow.setTittle("收货人");
                m_popComplateWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        });
        // Same flow as the consignee search, using the shipment list. Here an empty result or a
        // failure leaves the previous suggestions in place. Picking a suggestion also fills the
        // goods name from the customer's frequent cargo.
        tv_shipper_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果已经显示则先销毁
                if (m_popComplateWindow != null && m_popComplateWindow.isShowing()) {
                    m_popComplateWindow.dismiss();
                    m_popComplateWindow = null;
                }

                //新建showAtLocation
                m_popComplateWindow = new AutoCompleSearchWindow<ShipmensAndConsigneeBean>(OrderEditActivity.this) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        //联想框展示的数据
                        RestAdapter restAdapter = new RestAdapter.Builder()
                                .setEndpoint(ApiHost.server())
                                .build();
                        IOrderApi orderApi = restAdapter.create(IOrderApi.class);
                        orderApi.getShipmentInfoList(s.toString(), new Callback<RespShipmensAndConsigneeBean>() {
                            @Override
                            public void success(RespShipmensAndConsigneeBean resultList, Response response) {
                                if (resultList != null && !resultList.resp.getList().isEmpty()) {
                                    updateList(resultList.resp.getList());
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                Log.e("Tag", retrofitError.toString());
                            }
                        });
                    }

                    @Override
                    public void onItemChooseLinstener(ShipmensAndConsigneeBean model, int position) {
                        tv_shipper_name.setText(model.getCustomer_name());
                        edtShipperPhone.setText(model.getCustomer_phone());
                        edtGoodsName.setText(model.getFrequent_cargo());
                        m_popComplateWindow.dismiss();
                    }

                    @Override
                    public void onOkButtonClicked(String message) {
                        tv_shipper_name.setText(message);

                        m_popComplateWindow.dismiss();
                        m_popComplateWindow = null;
                    }
                };
                //随便加入一个view即可
                View parent = findViewById(R.id.activity_root);
                m_popComplateWindow.setTittle("发货人");
                m_popComplateWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);


            }
        });

        //保价费
        insuredSum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Insured fee = insured sum × the site's insured rate, with 0 used when the site has
            // none. The result is shown without rounding; for example, 2000 at 0.001 gives 2.0.
            // Like the piece-count watcher, it is active only while insuredSum has focus, so the
            // value loaded by bindDatas keeps the saved fee.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Empty text or a lone dot shows 0. Any other text must parse as a double.
                    if (!s.toString().isEmpty() && !".".equals(s.toString().trim())) {
                        Double sumValue = Double.parseDouble(s.toString().trim());
                        Double insureRate = Double.parseDouble(ToolString.emptyToString(sitesInfo.getInsuredRate(), "0"));

                        Double insuredF = sumValue * insureRate;
                        String insuredFeeText = String.valueOf(insuredF);
                        insuredFee.setText(insuredFeeText);
                    } else {
                        insuredFee.setText("0");
                    }

                }
            };

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    insuredSum.addTextChangedListener(textWatcher);
                } else {
                    insuredSum.removeTextChangedListener(textWatcher);
                }
            }
        });

        //选择银行卡
        bankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the login check from onCreate. Execution continues to the window code
                // after it.
                if (user == null || user.getSitesCode() == null) {
                    ToolAlert.toastShort(getResources().getString(R.string.user_null));
                    forward(LoginActivity.class);
                    finish();
                }
                //如果已经显示则先销毁
                if (m_popSearchBankWindow != null && m_popSearchBankWindow.isShowing()) {
                    m_popSearchBankWindow.dismiss();
                    m_popSearchBankWindow = null;
                }

                //新建showAtLocation
                m_popSearchBankWindow = new AutoCompleSearchWindow<BankEntity>(OrderEditActivity.this) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        //联想框展示的数据
                        RestAdapter restAdapter = new RestAdapter.Builder()
                                .setEndpoint(ApiHost.server())
                                .build();
                        IOrderApi orderApi = restAdapter.create(IOrderApi.class);
                        orderApi.getBankInfo(s.toString(), new Callback<RespBankInfo>() {
                            @Override
                            public void success(RespBankInfo resultList, Response response) {
                                // Exceptions while updating the list or parsing the amount are
                                // caught and printed, so the callback ends without changing
                                // poundage further.
                                try {
                                    if (resultList != null && !resultList.resp.getList().isEmpty()) {
                                        updateList(resultList.resp.getList());
                                        if (!"".equals(agencyFund.getText().toString().trim())) {
                                            String rateText;
                                            if (BaseApp.gainContext().getSiteInfo().getCardRate() != null) {
                                                rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getCardRate());
                                            } else {
                                                rateText = "0";
                                            }

                                            Double agencyFeeRateBank = Double.parseDouble(rateText);
                                            Double agency = Double.parseDouble(agencyFund.getText().toString().trim());
                                            long poundageFee = (long) Math.ceil(agency * agencyFeeRateBank);//11.111=12//
                                            poundage.setText(String.valueOf(poundageFee));
                                        } else {
                                            poundage.setText("0");
                                        }

                                    } else {
                                        poundage.setText("0");
                                        updateList(new ArrayList<BankEntity>());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                Log.e("Tag", retrofitError.toString());
                                try {
                                    updateList(new ArrayList<BankEntity>());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onItemChooseLinstener(BankEntity model, int position) {
                        // Only picking a list entry sets bankNo. OK with typed text sets just the
                        // displayed name.
                        bankName.setText(model.getBank_name());
                        bankNo = model.getBank_no();
                        m_popSearchBankWindow.dismiss();
                    }

                    @Override
                    public void onOkButtonClicked(String message) {
                        bankName.setText(message);
                        m_popSearchBankWindow.dismiss();
                        m_popSearchBankWindow = null;
                    }
                };
                //随便加入一个view即可
                View parent = findViewById(R.id.activity_root);
                m_popSearchBankWindow.setTittle("银行卡信息");
                m_popSearchBankWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                // Prefills the search box with the bank name already shown.
                m_popSearchBankWindow.setEtText(bankName.getText().toString());
            }
        });
    }

    /**
     * Copies the intent's order into the views and into the code fields freightType, deliveryType,
     * is_hui and agencyType, before any listener exists. Without an order nothing changes, and the
     * defaults from onCreate stay.
     */
    private void bindDatas() {
        OrderBean order = (OrderBean) getIntent().getSerializableExtra("order");
        if (order != null) {
            trackNumber.setText(order.getOrder_code());
            daozhan.setText(order.getCons_name());
            // Selects the arrival-site entry whose name equals the consignee name, if there is
            // one. setPassStation ignores names that are not in datas.
            setPassStation(order.getConsignee_name());
            orderCode = order.getOrder_code();

            // getCons_name must not be null here, since isEmpty is called on it directly. The
            // matching site name moves to the front of datas and is shown in daozhan; for example,
            // [A, B, C] with C becomes [C, A, B]. From then on datas no longer follows the order
            // of coopers, while lookups by name through getSiteCodeByName still work.
            String consName = order.getCons_name();
            if (!consName.isEmpty()) {
                for (int i = 0; i < datas.size(); i++) {
                    if (consName.equals(datas.get(i))) {
                        datas.remove(i);
                        datas.add(0, consName);
                        daozhan.setText(datas.get(0));
                    }
                }
            }

            String isTrans = order.getIs_transfer();
            // Sets the checkbox and the area row directly, because the checkbox listener is
            // registered later.
            if ("1".equals(isTrans)) {
                area.setVisibility(View.VISIBLE);
                booleanTransfer.setChecked(true);
                consigneeArea.setText(order.getConsignee_area());
            } else {
                area.setVisibility(View.GONE);
                booleanTransfer.setChecked(false);
            }

            // Pay types 1 to 5 move the matching label to the front of pay_datas, show it and set
            // freightType. For example, type 3 turns [提付, 现付, 回付, 扣付, 拆分] into [回付, 提付, 现付, 扣付,
            // 拆分]. Only type 5 shows the split inputs, filled with the saved consignee, checkout
            // and shipments amounts.
            String payWay = order.getPay_type();
            if ("1".equals(payWay)) {
                for (int i = 0; i < pay_datas.size(); i++) {
                    if ("提付".equals(pay_datas.get(i))) {
                        pay_datas.remove(i);
                        pay_datas.add(0, "提付");
                        et_payment.setText(pay_datas.get(0));
                        freightType = "1";
                    }
                }
                pay_way.setVisibility(View.GONE);

            }
            if ("2".equals(payWay)) {
                for (int i = 0; i < pay_datas.size(); i++) {
                    if ("现付".equals(pay_datas.get(i))) {
                        pay_datas.remove(i);
                        pay_datas.add(0, "现付");
                        et_payment.setText(pay_datas.get(0));
                        freightType = "2";
                    }
                }
                pay_way.setVisibility(View.GONE);
            }
            if ("3".equals(payWay)) {
                for (int i = 0; i < pay_datas.size(); i++) {
                    if ("回付".equals(pay_datas.get(i))) {
                        pay_datas.remove(i);
                        pay_datas.add(0, "回付");
                        et_payment.setText(pay_datas.get(0));
                        freightType = "3";
                    }
                }
                pay_way.setVisibility(View.GONE);

            }
            if ("4".equals(payWay)) {
                for (int i = 0; i < pay_datas.size(); i++) {
                    if ("扣付".equals(pay_datas.get(i))) {
                        pay_datas.remove(i);
                        pay_datas.add(0, "扣付");
                        et_payment.setText(pay_datas.get(0));
                        freightType = "4";
                    }
                }
                pay_way.setVisibility(View.GONE);
            }
            if ("5".equals(payWay)) {
                for (int i = 0; i < pay_datas.size(); i++) {
                    if ("拆分".equals(pay_datas.get(i))) {
                        pay_datas.remove(i);
                        pay_datas.add(0, "拆分");
                        et_payment.setText(pay_datas.get(0));
                        freightType = "5";
                        tifu_text.setText(ToolString.emptyToString(order.getConsignee_pay(), ""));
                        huifu_text.setText(ToolString.emptyToString(order.getCheckout_pay(), ""));
                        xianfu_text.setText(ToolString.emptyToString(order.getShipments_pay(), ""));
                    }
                }
                pay_way.setVisibility(View.VISIBLE);
            }


            // Any delivery type other than "0", including null, is shown as 送货上门.
            if ("0".equals(order.getDelivery_type())) {
                String deliveryt = "自提";
                for (int i = 0; i < ti_datas.size(); i++) {
                    if (ti_datas.get(i).equals(deliveryt)) {
                        et_tigoods_way.setSelectedIndex(i);
                        deliveryType = "0";
                        break;
                    }
                }
            } else {
                String deliveryt = "送货上门";
                for (int i = 0; i < ti_datas.size(); i++) {
                    if (ti_datas.get(i).equals(deliveryt)) {
                        et_tigoods_way.setSelectedIndex(i);
                        deliveryType = "1";
                        break;
                    }
                }
            }
            // Any value other than "0" counts as needing a return receipt.
            if ("0".equals(order.getIs_return())) {
                String isR = "不需要";
                for (int i = 0; i < is_datas.size(); i++) {
                    if (is_datas.get(i).equals(isR)) {
                        is_return.setSelectedIndex(i);
                        is_hui = "0";
                        break;
                    }
                }
            } else {
                String isR = "需要";
                for (int i = 0; i < is_datas.size(); i++) {
                    if (is_datas.get(i).equals(isR)) {
                        is_return.setSelectedIndex(i);
                        is_hui = "1";
                        break;
                    }
                }

            }
            companyNumber.setText(order.getManual_code());
            unique_order_code = order.getUnique_order_code();
            // The short order code is stored as parts joined with '-', the same way getOptions
            // builds it. For example, 'A-B-C' fills all three fields and 'A-B' leaves shortCode3
            // empty. Parts after the third are ignored.
            String[] shortCode = ToolString.emptyToString(order.getShort_order_code(), "").split("-");
            shortCode1.setText(shortCode[0]);
            shortCode2.setText(shortCode.length > 1 ? shortCode[1] : "");
            shortCode3.setText(shortCode.length > 2 ? shortCode[2] : "");
            // An empty cargo name falls back to 配件, the same default getOptions sends.
            edtGoodsName.setText(ToolString.isEmpty(order.getCargo_name()) ? "配件" : order.getCargo_name());
            // A missing or zero piece count is replaced by the third short-code part, in line with
            // the mirroring of those two fields.
            if (order.getCargo_number() == null || "0".equals(order.getCargo_number())) {
                edtGoodsAmount.setText(shortCode3.getText().toString().trim());
            } else {
                edtGoodsAmount.setText(order.getCargo_number());
            }
            // A volume or weight of zero is left blank instead of being shown as 0.
            if (order.getVolume() != null && !"0".equals(order.getVolume())) {
                edtGoodsVolume.setText(order.getVolume());
            }
            if (order.getWeight() != null && !"0".equals(order.getWeight())) {
                edtGoodsWeight.setText(order.getWeight());
            }
            tv_consignee_name.setText(order.getConsignee_name());
            edtConsigneePhone.setText(order.getConsignee_phone());
            tv_shipper_name.setText(order.getShipments_name());
            edtShipperPhone.setText(order.getShipments_phone());
            edtFreight.setText(order.getTransport_fee());
            // Set before the amount watcher exists, so poundage keeps the saved agency fee instead
            // of being recomputed.
            agencyFund.setText(ToolString.emptyToString(order.getPayment(), ""));
            poundage.setText(ToolString.emptyToString(order.getAgency(), ""));
            // Trace with dai_datas as built in onCreate: 现金 is at index 0, so the loop breaks on
            // its first pass and agencyType keeps its default of 0. For 银行卡 (index 1) and 垫付
            // (index 2), the assignments and visibility changes run on the earlier passes before
            // the break.
            if ("0".equals(order.getPayment_type())) {
                String paymentTypeName = "现金";
                for (int i = 0; i < dai_datas.size(); i++) {
                    if (dai_datas.get(i).equals(paymentTypeName)) {
                        agencyFundWay.setSelectedIndex(i);
                        break;
                    }
                    agencyType = "0";
                    bank1.setVisibility(View.GONE);
                    bank2.setVisibility(View.GONE);
                }
            }
            if ("1".equals(order.getPayment_type())) {
                String paymentTypeName = "银行卡";
                for (int i = 0; i < dai_datas.size(); i++) {
                    if (dai_datas.get(i).equals(paymentTypeName)) {
                        agencyFundWay.setSelectedIndex(i);
                        break;
                    }
                    agencyType = "1";
                    bank1.setVisibility(View.VISIBLE);
                    bank2.setVisibility(View.VISIBLE);
                }

            }
            if ("2".equals(order.getPayment_type())) {
                String paymentTypeName = "垫付";
                for (int i = 0; i < dai_datas.size(); i++) {
                    if (dai_datas.get(i).equals(paymentTypeName)) {
                        agencyFundWay.setSelectedIndex(i);
                        break;

                    }
                    agencyType = "2";
                    bank1.setVisibility(View.VISIBLE);
                    bank2.setVisibility(View.VISIBLE);
                }

            }
            // Fees and pay amounts are kept only when present and non-zero. Otherwise these fields
            // stay null, and getOptions sends null for them.
            if (order.getDelivery_fee() != null && !"0".equals(order.getDelivery_fee())) {
                delivery_fee = order.getDelivery_fee();
            }
            if (order.getTake_fee() != null && !"0".equals(order.getTake_fee())) {
                take_fee = order.getTake_fee();
            }
            if (order.getInsured_sum() != null && !"0".equals(order.getInsured_sum())) {
                insured_sum = order.getInsured_sum();
                insuredSum.setText(order.getInsured_sum());
            }
            if (order.getInsured_fee() != null && !"0".equals(order.getInsured_fee())) {
                insured_fee = order.getInsured_fee();
                insuredFee.setText(order.getInsured_fee());
            }

            if (order.getConsignee_pay() != null && !"0".equals(order.getConsignee_pay())) {
                consigneepay = order.getConsignee_pay();
            }
            if (order.getCheckout_pay() != null && !"0".equals(order.getCheckout_pay())) {
                checkoutpay = order.getCheckout_pay();
            }

            // A delivery fee of exactly "1" ticks ckbDoorin, which getOptions sends as
            // DELIVERY_TYPE.
            if ("1".equals(order.getDelivery_fee())) {
                ckbDoorin.setChecked(true);
            }
            delivery_address.setText(order.getDelivery_address());
            edtRemark.setText(order.getRemark());
        }
    }


    @OnClick(R.id.btn_shortCode_clear)
    void shortCodeClear() {
        shortCode2.setText("");
    }


    /**
     * Checks the rules in order and toasts only the first one that fails: piece count, consignee
     * phone, shipper phone, arrival site still showing its prompt text, full bank details when the
     * method is bank card, an entered collection amount when paying by 扣付, and an account number
     * of 0, 19 or 21 characters. The order is posted only when every check passes.
     */
    @OnClick(R.id.btn_sure)
    void submit() {
        if (ToolString.isEmpty(edtGoodsAmount.getText().toString())) {
            toast("请输入件数！");
        } else if (ToolString.isEmpty(edtConsigneePhone.getText().toString())) {
            toast("请输入收货人电话！");
        } else if (ToolString.isEmpty(edtShipperPhone.getText().toString())) {
            toast("请输入发货人电话！");
        } else if ("请输入到站地址".equals(daozhan.getText().toString().trim())) {
            toast("请输入到站地址！");
        } else if ("1".equals(agencyType) && ("".equals(bankName.getText().toString().trim()) || "".equals(bankUserName.getText().toString().trim()) || "".equals(accountNumber.getText().toString().trim()))) {
            toast("请将银行信息填写完成!");
        } else if ("4".equals(freightType) && "".equals(agencyFund.getText().toString().trim())) {
            toast("代收款为空时,不能选择扣付!");
        } else if (accountNumber.getText().toString().trim().length() != 19 && accountNumber.getText().toString().trim().length() != 21 && accountNumber.getText().toString().trim().length() != 0) {
            toast("请输入19位或者21位银行卡号!");
        } else {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(ApiHost.server())
                    .build();
            IOrderApi orderApi = restAdapter.create(IOrderApi.class);

            // On success, the print data comes from a second getParams_2 call made when the
            // response arrives, so it reflects the fields at that moment. The printer screen then
            // opens and finishMe closes this one.
            orderApi.orderEdit(getParams_2(), new Callback<ReturnBase>() {
                @Override
                public void success(ReturnBase returnBase, Response response) {
                    toast("修改成功!");


                    OrderPrint order = new OrderPrint();
                    order.setOrder(getParams_2());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderdatas", order);
                        /*跳转打印界面*/
                    overlay(BTPrinterActivity.class, bundle);
                    //返回刷新列表
                    finishMe();
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // Any Retrofit error only shows a toast, and the screen stays open so the user
                    // can try again.
                    toast("上传失败!");
                }
            });


        }
    }


    /**
     * Builds the edit request from the current views and code fields. It also rewrites tipay,
     * xianpay, huipay and koupay. In a single pay mode, the freight goes to the matching field and
     * the others become 0; for example, freightType 2 with a freight of 50 gives shipments_pay 50
     * and 0 for the rest. In split mode (5), each value comes from its split input, or 0 when that
     * input is empty.
     */
    public Map<String, String> getParams_2() {
        // The login check only toasts and redirects. The map is still built, and user.getCode() is
        // read at the end.
        if (!isLogin()) {
            toast(R.string.user_null);
            forward(LoginActivity.class, null);
        }

        Map<String, String> params = new HashMap<String, String>();
        // code and orderCode come from the intent's order and are left out when there is none.
        OrderBean order = (OrderBean) getIntent().getSerializableExtra("order");
        if (order != null) {
            params.put("code", order.getCode());
            params.put("orderCode", order.getOrder_code());
        }

        if ("1".equals(freightType)) {
            tipay = edtFreight.getText().toString().trim();
        } else {
            tipay = "0";
        }
        xianpay = "2".equals(freightType) ? edtFreight.getText().toString().trim() : "0";
        huipay = "3".equals(freightType) ? edtFreight.getText().toString().trim() : "0";
        koupay = "4".equals(freightType) ? edtFreight.getText().toString().trim() : "0";
        if ("5".equals(freightType)) {
            if (!tifu_text.getText().toString().isEmpty()) {
                tipay = tifu_text.getText().toString().trim();
            } else {
                tipay = "0";
            }
            if (!huifu_text.getText().toString().isEmpty()) {
                huipay = huifu_text.getText().toString().trim();
            } else {
                huipay = "0";
            }
            if (!xianfu_text.getText().toString().isEmpty()) {
                xianpay = xianfu_text.getText().toString().trim();
            } else {
                xianpay = "0";
            }
            if (!koufu_text.getText().toString().isEmpty()) {
                koupay = koufu_text.getText().toString().trim();
            } else {
                koupay = "0";
            }
        }

        // The arrival-site code is found by looking up the displayed daozhan name among the
        // cooperating sites. No match sends an empty code.
        CooperativeSiteInfo consigneeSite = getSiteCodeByName(daozhan.getText().toString());
        String consigneeSitesCode = consigneeSite == null ? "" : consigneeSite.getCode();

        params.put("arriveStation", daozhan.getText().toString());//到站网点

        params.put("consigneeSitesCode", consigneeSitesCode);//到站网点

        params.put("isTransfer", transferIndex);//是否中转网点
        params.put("consigneeArea", consigneeArea.getText().toString().trim());//是否中转地址
        params.put("manualCode", companyNumber.getText().toString().trim());//手工填写码
        params.put("consigneePhone", edtConsigneePhone.getText().toString().trim());//到货人电话
        params.put("consigneeName", tv_consignee_name.getText().toString().trim());//收货人名称
        params.put("shipmentsPhone", edtShipperPhone.getText().toString().trim());//发货人电话
        params.put("shipmentsName", tv_shipper_name.getText().toString().trim());//发货人名称
        params.put("cargoName", edtGoodsName.getText().toString().trim());//货物名称
        params.put("cargoNumber", edtGoodsAmount.getText().toString().trim());//数量

        params.put("autoIdentification", shortCode1.getText().toString().trim());//网点代码
        params.put("shortMidCode", shortCode2.getText().toString().trim());//中间代码
        params.put("sumFee", edtFreight.getText().toString().trim());//运费
        params.put("payType", freightType);//付款方式
        params.put("payment", agencyFund.getText().toString().trim());//代收款
        params.put("paymentType", agencyType);//代收款方式
        params.put("agency", poundage.getText().toString().trim());//预计代收手续费
        params.put("accountName", bankUserName.getText().toString().trim());//银行卡持卡人名称
        params.put("bankAccount", accountNumber.getText().toString().trim());//代收银行账号
        params.put("bankName", bankName.getText().toString().trim());//代收银行名称
        params.put("bankNo", bankNo);//代收银行联号

        params.put("consignee_pay", tipay);//到付
        params.put("shipments_pay", xianpay);//现付

        params.put("checkout_pay", huipay);//回付

        params.put("deduct_pay", koupay);//扣付
        params.put("insuredSum", insuredSum.getText().toString().trim());//保价金额
        params.put("insuredFee", insuredFee.getText().toString().trim());//保价费

        params.put("deliveryType", deliveryType);//提货方式

        params.put("isReturn", is_hui);//是否要回执

        params.put("deliveryAddress", delivery_address.getText().toString().trim());//配送地址


        params.put("remark", edtRemark.getText().toString().trim());//备注
        params.put("userCode", user.getCode());//用户编号
        return params;

    }




    /**
     * Builds the map for the presenter's record call. The four split inputs are read here whatever
     * freightType is, and their sum is compared with the freight; for example, 20 + 30 + 0 + 0
     * against a freight of 50 passes. A mismatch only shows a toast, and the map is still
     * returned. The freight text and any non-empty split input must parse as numbers.
     */
    public Map<String, String> getOptions() {

        if (!isLogin()) {
            toast(R.string.user_null);
            forward(LoginActivity.class, null);
        }

        Map<String, String> options = new HashMap<String, String>();

        if (!tifu_text.getText().toString().isEmpty()) {
            tipay = tifu_text.getText().toString().trim();
        } else {
            tipay = "0";
        }
        if (!huifu_text.getText().toString().isEmpty()) {
            huipay = huifu_text.getText().toString().trim();
        } else {
            huipay = "0";
        }
        if (!xianfu_text.getText().toString().isEmpty()) {
            xianpay = xianfu_text.getText().toString().trim();
        } else {
            xianpay = "0";
        }
        if (!koufu_text.getText().toString().isEmpty()) {
            koupay = koufu_text.getText().toString().trim();
        } else {
            koupay = "0";
        }
        Double ti = Double.parseDouble(tipay);
        Double hui = Double.parseDouble(huipay);
        Double xian = Double.parseDouble(xianpay);
        Double kou = Double.parseDouble(koupay);
        Double sum = ti + hui + xian + kou;
        Double sumfee = Double.parseDouble(edtFreight.getText().toString().trim());
        if (sum.doubleValue() != sumfee.doubleValue()) {
            toast("输入的提付,回付,扣付,现付合计必须等于运费!");
        }
        options.put("orderId", orderCode);
        options.put("orderCode", orderCode);
        options.put("cargoCode", code);
        options.put("uniqueOrderCode", unique_order_code);//获取聚单号
        options.put("userCode", user.getCode());
        options.put("sitesCode", String.valueOf(user.getSitesCode()));
        options.put("autoIdentification", shortCode1.getText().toString().trim());
        getSiteCodeByName(etPitStop.getText().toString());
        String consigneeSitesCode = "";
        // An empty station field sends an empty CONSIGNEE_SITES with IS_CONFIRMED_SITE 0.
        // Otherwise it sends a fixed site code literal, the typed station as consigneeArea, and 1.
        if (ToolString.isEmpty(etStation.getText().toString())) {
            is_confirmed_site = "0";//是否防流房
            options.put("CONSIGNEE_SITES", consigneeSitesCode);//到站网点
        } else {
            is_confirmed_site = "1";//是否防流房
            options.put("CONSIGNEE_SITES", "30775dc4c145431fa19b3a5cb630f2bd");//到站网点
            options.put("consigneeArea", etStation.getText().toString());//到站地址
        }
        options.put("IS_CONFIRMED_SITE", is_confirmed_site);//是否防流房


        // Joins the three short-code parts with '-', the format that bindDatas splits.
        options.put("shortOrderCode", shortCode1.getText().toString().trim() + "-" + shortCode2.getText().toString().trim() + "-" + shortCode3.getText().toString().trim());//短单号
        options.put("shortCode1", shortCode1.getText().toString().trim());//网点代码
        options.put("shortCode", shortCode2.getText().toString().trim());//中间代码
        options.put("CONSIGNEE_NAME", tv_consignee_name.getText().toString().trim());//到货人名字
        options.put("CONSIGNEE_PHONE", edtConsigneePhone.getText().toString().trim());//到货人电话
        options.put("SHIPMENTS_NAME", tv_shipper_name.getText().toString().trim());//发货人名字
        options.put("SHIPMENTS_PHONE", edtShipperPhone.getText().toString().trim());//发货人电话
        options.put("CARGO_NAME", ToolString.isEmpty(edtGoodsName.getText().toString().trim()) ? "配件" : edtGoodsName.getText().toString().trim());//货名
        options.put("CARGO_NUMBER", edtGoodsAmount.getText().toString().trim());//件数
        options.put("VOLUME", edtGoodsVolume.getText().toString().trim());//体积
        options.put("WEIGHT", edtGoodsWeight.getText().toString().trim());//重量

        options.put("LONG_DISTANCE_FEE", edtFreight.getText().toString().trim());//长途运费
        String collectionMoney = edtCollectionMoney.getText().toString().trim();//代收款
        String collectionPay = "";
        String AGENCY_FEE = "";//代收手续费
        String ACCOUNT_NAME = "";//持卡人或者账户名称
        String BANK = "";//开户行
        String BANK_ACCOUNT = "";//账号
        // Collection fee = ceil(amount × rate), clamped to the range 1 to 50. The rate is 0.002
        // when paying by card and 0.003 otherwise. Examples: 100 in cash gives 0.3, raised to 1;
        // 5000 by card gives 10; 20000 in cash gives 60, capped at 50. With no amount, the fee and
        // bank fields stay empty.
        if (!ToolString.isEmpty(collectionMoney)) {
            if (useCard.isChecked()) {
                collectionPay = "1";
            } else {
                collectionPay = "0";
            }
            double AGENCY_FEE_RATE;
            if ("1".equals(collectionPay)) {
                ACCOUNT_NAME = edtAccountname.getText().toString().trim();
                BANK = edtBank.getText().toString().trim();
                BANK_ACCOUNT = edtAccountnumber.getText().toString().trim();
                AGENCY_FEE_RATE = 0.002;
            } else {
                AGENCY_FEE_RATE = 0.003;
            }


            double collectionMoneyd = Double.parseDouble(collectionMoney);
            double tempD = collectionMoneyd * AGENCY_FEE_RATE;
            int AGENCY_FEEI = (int) Math.ceil(tempD);
            if (AGENCY_FEEI < 1) {
                AGENCY_FEEI = 1;
            } else if (AGENCY_FEEI > 50) {
                AGENCY_FEEI = 50;
            }

            AGENCY_FEE = AGENCY_FEEI + "";
        }
        options.put("COLLECTION_DELIVERY", collectionMoney);//代收款
        // collectionPay and AGENCY_FEE_RATE follow the card checkbox even when no collection
        // amount is entered.
        options.put("collectionPay", useCard.isChecked() ? "1" : "0");//是否刷卡
        options.put("AGENCY_FEE", AGENCY_FEE);//代收费
        options.put("AGENCY_FEE_RATE", useCard.isChecked() ? "0.002" : "0.003");//代收资费率
        options.put("ACCOUNT_NAME", ACCOUNT_NAME);//持卡人或者账户名称
        options.put("BANK", BANK);//开户行
        options.put("BANK_ACCOUNT", BANK_ACCOUNT);//账号

        options.put("TRANSPORT_FEE", tvFreightAmount.getText().toString().trim());//合计运费
        // These values come from bindDatas and stay null when the order lacked them or they were
        // 0.
        options.put("DELIVERY_FEE", delivery_fee);//送货费
        options.put("TAKE_FEE", take_fee);//接货费
        options.put("INSURED_SUM", insured_sum);//保价金额
        options.put("INSURED_FEE", insured_fee);//保价费
        options.put("OTHER_FEE", other_fee);//其他费
        options.put("SHIPMENTSPAY", shipmentspay);//发货人付
        options.put("CONSIGNEEPAY", consigneepay);//收货人付
        options.put("CHECKOUTPAY", checkoutpay);//返款
        options.put("DEDUCTPAY", deductpay);//扣件

        options.put("LIGHT_BACK_PRICE", edtAdvanceRegular.getText().toString().trim());//光板回执
        options.put("DARK_BACK_PRICE", edtAdvanceInformal.getText().toString().trim());//制式回执
        options.put("IS_RETURN", ckbReceipt.isChecked() ? "1" : "0");//是否需要回执
        options.put("WAIT_NOTICE", ckbNotice.isChecked() ? "1" : "0");//是否通知接货
        options.put("DELIVERY_TYPE", ckbDoorin.isChecked() ? "1" : "0");//是否上门接货

        options.put("REMARK", edtRemark.getText().toString().trim());//备注
        options.put("VEHICEL_REMARK", edtIdentification.getText().toString().trim());//车辆标注
        options.put("businessEmpCode", user.getCode());//业务员
        return options;
    }

    /**
     * Linear search of coopers by exact name. It returns the first match, and null for an empty
     * name or when nothing matches.
     */
    private CooperativeSiteInfo getSiteCodeByName(String name) {
        if (!ToolString.isEmpty(name)) {
            for (CooperativeSiteInfo site : coopers) {
                if (name.equals(site.getName())) {
                    return site;
                }
            }
        }
        return null;
    }

    /**
     * Sets result code 10001 with the incoming intent, then closes through the base class.
     */
    @Override
    public void finishMe() {
        setResult(10001, getIntent());
        super.finishMe();
    }

    /**
     * Back dismisses the shipper or consignee search window when it is showing and reports the key
     * as handled. Any other key, or back with no such window showing, goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        //监听到用户点击返回键:keyCode==KeyEvent.KEYCODE_BACK
        if (keyCode == KeyEvent.KEYCODE_BACK && m_popComplateWindow != null && m_popComplateWindow.isShowing()) {
            m_popComplateWindow.dismiss();
            m_popComplateWindow = null;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Writes 00 into shortCode1 when the name is not a cooperating site. For a known site,
     * shortCode1 is left as it is.
     */
    @Override
    public void setShortCodeOne(String name) {
        CooperativeSiteInfo consigneeCooper = getSiteCodeByName(name);
        if (consigneeCooper != null) {
            baseApp.getSiteInfo().getIdentification();
        } else {
            shortCode1.setText("00");
        }
    }

    @Override
    public void setShortCodeTwo(String code) {

    }

    /**
     * peekDecorView returns null before the window's decor exists, hence the check. Otherwise the
     * soft keyboard is hidden whenever the screen pauses.
     */
    @Override
    protected void onPause() {//强制隐藏键盘
        super.onPause();
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Selects the first entry of datas equal to passName. No match, or an empty list, leaves the
     * selection unchanged.
     */
    void setPassStation(String passName) {
        if (!datas.isEmpty()) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).equals(passName)) {
                    etPitStop.setSelectedIndex(i);
                    return;
                }
            }

        } else {
            return;
        }
    }
}
