/*
 * Collects order filter criteria and hands them back to the calling screen: consignee and shipper
 * details, the vip_no and edit_yundanhao values, a date range and an arrival station code.
 * onCreate binds the views, copies the application's cooperative sites and fills both date fields
 * with today in yyyy-MM-dd. initView then builds the station name lists and the click handlers for
 * the departure and arrival fields. Picking a station stores its code through
 * SecondSitePopWindow's callback, and the date fields open DatePickerDialogs through showDialog
 * and onCreateDialog. submit packs the inputs into an Intent, sets it as the result and ends the
 * screen.
 */
package com.sollaro.kt56yunchang.module.ordermanagment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.CooperativeSiteInfo;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.utils.DateUtil;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.sollaro.kt56yunchang.widget.Custom_popupWindow.SecondSitePopWindow;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import com.sollaro.kt56yunchang.widget.nicespinner.NiceSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 订单筛选
 */

public class OrderScreening extends BaseActivity {

    @Bind(R.id.edt_consignee_name)
    EditText edt_consignee_name;//收货人姓名

    @Bind(R.id.edt_consignee_phone)
    EditText edt_consignee_phone;//收货人电话

    @Bind(R.id.tv_shipper_name)
    EditText tv_shipper_name;//发货人姓名

    @Bind(R.id.edt_shiperphone)
    EditText edt_shiperphone;
    @Bind(R.id.edt_shipper_phone)
    EditText edt_shipper_phone;//发货人电话

    @Bind(R.id.tv_create_date_start)
    TextView tv_create_date_start;//开始时间

    @Bind(R.id.tv_create_date_end)
    TextView tv_create_date_end;//结束时间

    @Bind(R.id.edt_shipper_address)
    EditText edtShipperAddress;//发货人地址

    @Bind(R.id.edt_consignee_address)
    EditText edtConsigneeAddress;//收货人地址

    @Bind(R.id.btn_submit)
    Button btnSubmit;//提交

    @Bind(R.id.title)
    MyTitleLayout title;

    @Bind(R.id.daozhan)
    TextView daozhan;//到站

    @Bind(R.id.fazhan)
    TextView fazhan;//发站

    @Bind(R.id.dao1)
    TextView dao;
    @Bind(R.id.fa1)
    TextView fa;

    /**
     * Dialog ids passed to showDialog; onCreateDialog switches on them to choose which text field
     * and which listener a picker belongs to.
     */
    private final int DATE_PICKER_ID = 1;

    private final int DATE_PICKER_IDe = 2;

    private BaseApp baseApp;

    private UserInfoBean user;//用户信息

    /**
     * Working copy of the application's cooperative sites, filled only in initView; both station
     * handlers and getCodeForName search it by name.
     */
    private List<CooperativeSiteInfo> coopers;

    @Bind(R.id.et_pitStart)
    NiceSpinner etPitStart;
    private List<String> statusList;
    private String statusNum = "0";

    @Bind(R.id.edt_huiyuanhao)
    EditText edt_huiyuanhao;

    @Bind(R.id.edit_yundanhao)
    EditText edit_yundanhao;




    /**
     * Shared by onCreate and both date listeners, so every date field holds text in the form
     * yyyy-MM-dd with a zero-padded month and day.
     */
    private SimpleDateFormat sdf;

    /**
     * firstArrive holds each cooperative site name once, in first-seen order, and feeds the
     * arrival popup; firstArrive1 holds every name including repeats and feeds the departure
     * handler.
     */
    List<String> firstArrive , firstArrive1;

   /**
    * Station codes set by the popup callbacks; each stays an empty string until a pick is made,
    * and submit sends daoFirstCode as it stands, even when it is empty.
    */
   private String faFirstCode="";//发站

   private String faSecondCode="";

   private String daoFirstCode="";//到站

   private String daoSecondCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordermanange_scren);
        // Binding has to come before the date fields are written and before initView, since both
        // use bound views; coopers is created before initView because initView clears and iterates
        // it.
        ButterKnife.bind(this);
        coopers = new ArrayList<CooperativeSiteInfo>();
        baseApp = (BaseApp)getApplication();
        user = baseApp.getUserInfo();
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        tv_create_date_start.setText(sdf.format(new Date()));
        tv_create_date_end.setText(sdf.format(new Date()));
        initView();
    }

    public void initView(){
        title.setTitle("条件筛选");
        title.setRightTextVisible(false);


        // When there is no user or the application holds no site list, coopers stays empty and
        // both name lists end up empty, so the departure click falls back to the screen's own
        // site.
        if (user != null && baseApp.getCoopers() != null ){
            coopers.clear();
            coopers.addAll(baseApp.getCoopers());
        }
            firstArrive = new ArrayList<>();
            firstArrive1 = new ArrayList<>();//名称
            List<String> newList = new ArrayList<>();
            for (CooperativeSiteInfo si :coopers) {
                newList.add(si.getName());
            }
            // A name goes into firstArrive only when HashSet.add reports it as new, while
            // firstArrive1 gets every name; site names A, B, A give [A, B] and [A, B, A].
            Set set = new HashSet();
            Iterator iter = newList.iterator();
            while (iter.hasNext()) {
                Object element = iter.next();
                if (set.add(element)){
                    firstArrive.add(element+"");//去重后的名称
                }
                firstArrive1.add(element+"");//含重复的名称
            }
            fazhan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the screen's own site is offered here. Each occurrence of its name in
                    // firstArrive1 puts that name into oneList once and maps it to "全部" followed
                    // by one copy of the name per cooperative site that carries it. Names X (own),
                    // Y, X give oneList [X] and X mapped to ["全部", X, X]; the second put replaces
                    // the key with an equal list.
                    HashMap<String,List<String>> map = new HashMap<>();
                    List<String> oneList = new ArrayList<>();
                    if (firstArrive1!=null){
                        for (int i=0;i<firstArrive1.size();i++){
                            List<String> list = new ArrayList<>();
                            list.add("全部");
                            if (BaseApp.gainContext().getSiteInfo().getName().equals(firstArrive1.get(i))){//发站合作站是自己
                                if (oneList.size()<1)oneList.add(BaseApp.gainContext().getSiteInfo().getName());
                                for (CooperativeSiteInfo si:coopers){
                                    if (BaseApp.gainContext().getSiteInfo().getName().equals(si.getName()))list.add(si.getName());
                                }
                                map.put(firstArrive1.get(i),list);
                            }
                        }
                        // The popup appears only when the own site is among the cooperative names;
                        // otherwise the field is filled directly with the own site's name and
                        // code.
                        if (oneList.size()>0){
                            SecondSitePopWindow secondSitePopWindow = new SecondSitePopWindow(oneList,map,OrderScreening.this,fazhan,new SecondSitePopWindow.BackLisnter() {
                                @Override
                                public void backSecondSite(String firstSite) {//筛选之后的合作站点名字
                                    fazhan.setText(firstSite);
                                    // Index 0 of getCodeForName's list is the matched site's code;
                                    // the list is empty when no cooperative site has that name.
                                    List<String> list = getCodeForName(firstSite);
                                    faFirstCode = list.get(0);
                                }
                            });
                            secondSitePopWindow.showPopupWindow(fazhan);
                        }else{
                            fazhan.setText(BaseApp.gainContext().getSiteInfo().getName());//选择自己
                            faFirstCode = BaseApp.gainContext().getSiteInfo().getCode();
                        }
                    }
                }
            });
            daozhan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String,List<String>> map = new HashMap<>();
                    if (firstArrive!=null){
                        for (int i=0;i<firstArrive.size();i++){
                            List<String> list = new ArrayList<>();
                            list.add("全部");
                            // The own site's name is removed from firstArrive itself, not from a
                            // copy, so it stays out on every later click and the arrival popup
                            // lists only other sites. After a removal, index i already holds the
                            // next name: [A, X(own), B] becomes [A, B] with B handled in the same
                            // pass. The break covers the case where the own site was last.
                            if (BaseApp.gainContext().getSiteInfo().getName().equals(firstArrive.get(i))){
                                firstArrive.remove(i);//删除自己站点
                                if (i >= firstArrive.size()) break;
                            }
                            String name = firstArrive.get(i);
                            // Each remaining name maps to "全部" plus one copy of the name per
                            // cooperative site with that name, so a name shared by two sites gives
                            // two entries.
                            for (CooperativeSiteInfo si:coopers){
                                if (name.equals(si.getName()))list.add(si.getName());
                            }
                            map.put(firstArrive.get(i),list);
                        }
                    }

                    // Unlike the departure handler, this popup is shown even when firstArrive is
                    // empty.
                    SecondSitePopWindow secondSitePopWindow = new SecondSitePopWindow(firstArrive,map,OrderScreening.this,daozhan,new SecondSitePopWindow.BackLisnter() {
                        @Override
                        public void backSecondSite(String firstSite) {//筛选之后的合作站点名字
                            daozhan.setText(firstSite);
                            List<String> list = getCodeForName(firstSite);
                            daoFirstCode = list.get(0);
                        }
                    });
                    secondSitePopWindow.showPopupWindow(daozhan);
                }

            });

    }

    /**
     *
     * @param secondSiteName 通过选择的站点名称，查找对应的 code  identification 返回
     */
    public List<String> getCodeForName(String secondSiteName) {
        // For every site whose name matches, adds its code twice and then its identification, so
        // two matches give six entries; both callers here read index 0, the first match's code.
        List<String> list = new ArrayList<>();
        for (CooperativeSiteInfo si : coopers) {
            if (secondSiteName.equals(si.getName())) {
                list.add(si.getCode());
                list.add(si.getCode());
                list.add(si.getIdentification());
            }
        }
        return list;
    }




    /**
     * Activity.showDialog calls onCreateDialog only the first time an id is shown and reuses that
     * dialog afterwards, so the picker's starting date is fixed when it first opens.
     */
    @OnClick(R.id.tv_create_date_start)
    void showdate(){
        this.showDialog(DATE_PICKER_ID);
    }

    @OnClick(R.id.tv_create_date_end)
    void showdatee(){
        this.showDialog(DATE_PICKER_IDe);
    }


    @OnClick(R.id.btn_submit)
    void submit(){
        // Text fields are sent as typed except vip_no and edit_yundanhao, which are trimmed; the
        // dates go out in the yyyy-MM-dd form written by sdf.
        Intent intent = new Intent();
        intent.putExtra("consigneeSites", daoFirstCode);//到站
        intent.putExtra("consigneeName", edt_consignee_name.getText().toString());//收货人姓名
        intent.putExtra("consigneePhone", edt_consignee_phone.getText().toString());//收货人电话
        intent.putExtra("shipmentsName", tv_shipper_name.getText().toString());//发货人姓名
        intent.putExtra("shipmentsPhone", edt_shipper_phone.getText().toString());//发货人电话
        intent.putExtra("startTime", tv_create_date_start.getText().toString());//开始时间
        intent.putExtra("endTime", tv_create_date_end.getText().toString());//结束时间
        intent.putExtra("vip_no",edt_huiyuanhao.getText().toString().trim());
        intent.putExtra("edit_yundanhao",edit_yundanhao.getText().toString().trim());

        // The filters go back under result code 10001, which is set before finishMe is called.
        setResult(10001, intent);// 提交
        finishMe();
    }


    /**
     * Writes the picked date into the start field; the end listener below does the same for the
     * end field. The month arrives zero-based, as Calendar.set expects, and the time of day left
     * from getInstance is dropped by the date-only format.
     */
    DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
            Calendar d = Calendar.getInstance(Locale.CHINA);
            d.set(year, month, dayOfMonth);// 小时和分钟没有赋值
            String da = sdf.format(d.getTime());
            tv_create_date_start.setText(da);
        }
    };
    DatePickerDialog.OnDateSetListener onDateSetListenere = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
            Calendar d = Calendar.getInstance(Locale.CHINA);
            d.set(year, month, dayOfMonth);// 小时和分钟没有赋值
            String da = sdf.format(d.getTime());
            tv_create_date_end.setText(da);
        }
    };
    /**
     * 弹出DatePickerDialog,初始化日期为当前日期
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Each case picks a starting date for its picker and attaches the listener for its own
        // field.
        Dialog dialog = null;
        java.util.Date myDate;
        switch (id) {
            case DATE_PICKER_ID:
                String tv_date = (String) tv_create_date_start.getText();
                // The month passed here is DateUtil.getMonth() minus one, because DatePickerDialog
                // takes a zero-based month.
                if (ToolString.isEmpty(tv_date)) {
                    dialog = new DatePickerDialog(this, onDateSetListener,
                            DateUtil.getYear(), DateUtil.getMonth() - 1, DateUtil.getDay());

                } else {
                    // When the field already has text, the picker still starts on today's date
                    // from the system clock rather than on the shown text; Calendar.MONTH is
                    // already zero-based, so it is passed unchanged.
                    int month;
                    int day;
                    int year;
                    Calendar d = Calendar.getInstance(java.util.Locale.CHINA);
                    myDate = new java.util.Date();
                    d.setTime(myDate);
                    year = d.get(Calendar.YEAR);
                    month = d.get(Calendar.MONTH);
                    day = d.get(Calendar.DAY_OF_MONTH);

                    dialog = new DatePickerDialog(this, onDateSetListener,
                            year, month, day);
                }
                break;
            case DATE_PICKER_IDe:
                // Same choice as the start case, but it reads the end field and attaches the end
                // listener.
                String tv_datee = (String) tv_create_date_end.getText();
                if (ToolString.isEmpty(tv_datee)) {
                    dialog = new DatePickerDialog(this, onDateSetListenere,
                            DateUtil.getYear(), DateUtil.getMonth() - 1, DateUtil.getDay());

                } else {
                    int month;
                    int day;
                    int year;
                    Calendar d = Calendar.getInstance(java.util.Locale.CHINA);
                    myDate = new java.util.Date();
                    d.setTime(myDate);
                    year = d.get(Calendar.YEAR);
                    month = d.get(Calendar.MONTH);
                    day = d.get(Calendar.DAY_OF_MONTH);
                    dialog = new DatePickerDialog(this, onDateSetListenere,
                            year, month, day);

                }
                break;
        }
        return dialog;
    }
}
