/*
 * Collects receipt filter values (order code, receiving site, one of four receipt states and a
 * start and end receive date) and returns them to the calling screen as Intent extras. onCreate
 * loads the user and cooperating sites from BaseApp, and it sends the user to login when no user
 * or site code is present. The two date fields open DatePickerDialogs through
 * showDialog/onCreateDialog, and each dialog's listener writes the chosen day back as yyyy-MM-dd.
 * The state spinner keeps recepitIndex in step with its selection, and submit packs the fields
 * into the result and closes the screen.
 */
package com.sollaro.kt56yunchang.module.recepitmanager;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.sollaro.kt56yunchang.model.bean.SitesInfoBean;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.utils.DateUtil;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.sollaro.kt56yunchang.widget.Custom_popupWindow.PopHint;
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
 * 回单筛选界面
 */
public class RecepitScreenActivity extends BaseActivity {
    @Bind(R.id.recepitSite2)
    TextView recepitSite2;
    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.orderCode)
    EditText orderCode;
    @Bind(R.id.recepitSite)
    TextView recepitSite;
    @Bind(R.id.recepitStatus)
    NiceSpinner recepitStatus;
    @Bind(R.id.tv_create_date_start)
    TextView tvCreateDateStart;
    @Bind(R.id.tv_create_date_end)
    TextView tvCreateDateEnd;
    private BaseApp baseApp;
    private SimpleDateFormat sdf;
    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog: 1 is for the start date and 2
     * for the end date.
     */
    private final int DATE_PICKER_ID = 1;
    private final int DATE_PICKER_IDe = 2;

    List<String> recepitSiteList;
    List<String> firstArrive;
    private List<CooperativeSiteInfo> coopers;
    private SitesInfoBean sitesInfo;
    private UserInfoBean user;
    private List<String> recepitStatusList;
    /**
     * Starts at "0" to match the first spinner entry selected in onCreate, since onItemSelected
     * may not run before a submit.
     */
    String recepitIndex = "0";
    private PopHint popHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recepit_screen);
        ButterKnife.bind(this);
        // 初始化日期格式化类
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        coopers = new ArrayList<>();
        baseApp = (BaseApp) getApplication();
        user = baseApp.getUserInfo();
        sitesInfo = baseApp.getSiteInfo();
        // Without user info or a site code, the screen shows a toast, opens the login screen and
        // finishes.
        if (user == null || user.getSitesCode() == null) {
            ToolAlert.toastShort(getResources().getString(R.string.user_null));
            // 如果用户信息为空，则跳转至登陆界面
            forward(LoginActivity.class);
            finish();
        }
        // The order of these labels matters only for display, because clikListener maps each label
        // to its status code by text.
        recepitStatusList = new ArrayList<>();
        recepitStatusList.add("未寄出");
        recepitStatusList.add("寄出未接收");
        recepitStatusList.add("接收未返厂");
        recepitStatusList.add("已返厂");

        recepitStatus.attachDataSource(recepitStatusList);
        // Index 0 selects the first label, which corresponds to recepitIndex "0".
        recepitStatus.setSelectedIndex(0);
        initView();
        clikListener();
    }

    public void initView() {
        title.setTitle("回单筛选");
        title.setRightTextVisible(false);
        // Sites come from the application-wide cooperator list and are copied into the local list,
        // so later changes here do not alter BaseApp's copy.
        if (user != null && baseApp.getCoopers() != null) {
            coopers.clear();
            coopers.addAll(baseApp.getCoopers());
        }
        // 初始化数据
        recepitSiteList = new ArrayList<>();
        for (CooperativeSiteInfo info : coopers) {
            sitesInfo.getName();
        }
        firstArrive = new ArrayList<>();
        List newList = new ArrayList<>();
        for (CooperativeSiteInfo info : coopers) {
        }

        // 去重操作
        Set set = new HashSet();
        Iterator iter = newList.iterator();
        while (iter.hasNext()) {
            Object element = iter.next();
            if (set.add(element)) {
                firstArrive.add(element + "");
            }
        }
    }

    public void clikListener() {
        recepitStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected label is also written into the spinner's text.
                recepitStatus.setText(recepitStatusList.get(position));
                // The status code is chosen by label text, so for example picking the third label,
                // the one for received but not yet returned to the factory, sets recepitIndex to
                // "2"; a label with no match leaves the previous code unchanged.
                if ("未寄出".equals(recepitStatusList.get(position))) {
                    recepitIndex = "0";
                } else if ("寄出未接收".equals(recepitStatusList.get(position))) {
                    recepitIndex = "1";
                } else if ("接收未返厂".equals(recepitStatusList.get(position))) {
                    recepitIndex = "2";
                } else if ("已返厂".equals(recepitStatusList.get(position))) {
                    recepitIndex = "3";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        recepitSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, List<String>> map = new HashMap<>();
                // 首部到达站点
                if (firstArrive != null) {
                    for (int i = 0; i < firstArrive.size(); i++) {
                        List<String> list = new ArrayList<>();
                        list.add("全部");
                        // 尾部到达站点
                        for (CooperativeSiteInfo info : coopers) {
                        }
                        map.put(firstArrive.get(i), list);
                    }
                }
            }
        });
    }

    //提交
    @OnClick(R.id.btn_submit)
    void submit() {
        Intent intent = new Intent();
        // The site lookup result is not used for the extras below.
        getSiteCodeByName(recepitSite.getText().toString());
        String consigneeSitesCode = "";
        intent.putExtra("receive_sites_code", consigneeSitesCode);
        intent.putExtra("order_code", orderCode.getText().toString());
        intent.putExtra("bill_status", recepitIndex);
        // The dates are sent exactly as shown, either in yyyy-MM-dd form or as whatever text the
        // field held if no date was picked.
        intent.putExtra("start_receive_time", tvCreateDateStart.getText().toString());
        intent.putExtra("end_receive_time", tvCreateDateEnd.getText().toString());
        // Result code 2 is the value the calling activity receives in onActivityResult together
        // with these extras.
        setResult(2, intent);
        finishMe();
    }

    @OnClick(R.id.tv_create_date_start)
    void showdate() {
        // With the managed dialog API, onCreateDialog runs only the first time an id is shown, and
        // later calls reuse that same dialog with the date it already holds.
        showDialog(DATE_PICKER_ID);
    }

    @OnClick(R.id.tv_create_date_end)
    void showdatee() {
        showDialog(DATE_PICKER_IDe);

    }

    /**
     * 创建日期选择器（DatePickerDialog:日期部件的弹出对话框，DatePicker:日期部件）
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Stays null for any id other than the two date ids.
        Dialog dialog = null;
        switch (id) {
            case DATE_PICKER_ID:
                String tv_date = (String) tvCreateDateStart.getText();
                if (!ToolString.isEmpty(tv_date)) {
                    // When the field already has text, the picker opens on today's date taken from
                    // a Calendar in the China locale.
                    Calendar d = Calendar.getInstance(Locale.CHINA);
                    Date myDate = new Date();
                    d.setTime(myDate);
                    int year = d.get(Calendar.YEAR);
                    int month = d.get(Calendar.MONTH);
                    int day = d.get(Calendar.DAY_OF_MONTH);
                    dialog = new DatePickerDialog(this, onDateSetListener, year, month, day);
                } else {
                    // DatePickerDialog takes a zero-based month, where 0 means January, so the
                    // value from DateUtil.getMonth() is lowered by one before it is passed in.
                    dialog = new DatePickerDialog(this, onDateSetListener, DateUtil.getYear(), DateUtil.getMonth() - 1, DateUtil.getDay());
                }
                break;
            case DATE_PICKER_IDe:
                String tv_datee = (String) tvCreateDateEnd.getText();
                if (!ToolString.isEmpty(tv_datee)) {
                    Calendar d = Calendar.getInstance(Locale.CHINA);
                    Date myDate = new Date();
                    d.setTime(myDate);
                    int year = d.get(Calendar.YEAR);
                    int month = d.get(Calendar.MONTH);
                    int day = d.get(Calendar.DAY_OF_MONTH);
                    dialog = new DatePickerDialog(this, onDateSetListenerEnd, year, month, day);
                } else {
                    dialog = new DatePickerDialog(this, onDateSetListenerEnd, DateUtil.getYear(), DateUtil.getMonth() - 1, DateUtil.getDay());
                }
                break;
        }
        return dialog;
    }

    /**
     * 1.DatePickerDialog.OnDateSetListener：日期改变事件 int: year 年 monthOfYear 月
     * dayOfMonth 日
     */
    DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // monthOfYear arrives zero-based, and Calendar.set also uses zero-based months, so it is
        // passed on unchanged; the formatter then prints the month counted from one, so month 2
        // and day 9 become "-03-09".
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // 将年月日转成日期对象
            Calendar d = Calendar.getInstance(Locale.CHINA);
            // The time of day stays at the current time, which does not matter because the pattern
            // prints only the date.
            d.set(year, monthOfYear, dayOfMonth);
            // 将日期对象转成日期字符串
            String date = sdf.format(d.getTime());
            tvCreateDateStart.setText(date);
        }
    };
    /**
     * 1.DatePickerDialog.OnDateSetListener：日期改变事件 int: year 年 monthOfYear 月
     * dayOfMonth 日
     */
    DatePickerDialog.OnDateSetListener onDateSetListenerEnd = new DatePickerDialog.OnDateSetListener() {
        // Same conversion as the start listener, writing into the end-date field instead.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // 将年月日转成日期对象
            Calendar d = Calendar.getInstance(Locale.CHINA);
            d.set(year, monthOfYear, dayOfMonth);
            // 将日期对象转成日期字符串
            String date = sdf.format(d.getTime());
            tvCreateDateEnd.setText(date);
        }
    };

    /**
     * 根据站点名称查询CooperativeSiteInfo信息（目前不做匹配，始终返回null）
     */
    private CooperativeSiteInfo getSiteCodeByName(String name) {
        if (!ToolString.isEmpty(name)) {
            for (CooperativeSiteInfo info : coopers) {
            }
        }
        return null;
    }
}
