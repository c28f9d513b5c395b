/*
 * Lets the user edit the current site's company name, site name, number, insured rate, contact and
 * phone. onCreate binds the views, sets the title and prefills the fields from the application's
 * site info. A submit tap runs onClick, which sends all six trimmed values plus the site code from
 * getOptions to updateSite. When the call succeeds, the same values are copied into the held
 * sitesInfo and the screen closes. On failure a toast is shown and the entered text stays for
 * another try.
 */
package com.sollaro.kt56yunchang.module.personalcenter;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.ReturnBase;
import com.sollaro.kt56yunchang.model.bean.SitesInfoBean;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.network.IUserApi;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/*
网点信息修改页面
 */
public class Revise_Site_Activity extends BaseActivity {
    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.company_name)
    EditText companyName;
    @Bind(R.id.site_name)
    EditText siteName;
    @Bind(R.id.site_number)
    EditText siteNumber;
    @Bind(R.id.insured_rate)
    EditText insuredRate;
    @Bind(R.id.contact)
    EditText contact;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private BaseApp baseApp;
    private SitesInfoBean sitesInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revise__site_);
        ButterKnife.bind(this);
        baseApp = (BaseApp) getApplication();
        sitesInfo = baseApp.getSiteInfo();
        initView();

        //获取网点信息
        companyName.setText(BaseApp.gainContext().getSiteInfo().getLogisticsName());//物流公司名称
        siteName.setText(BaseApp.gainContext().getSiteInfo().getName());//网点名称
        siteNumber.setText(BaseApp.gainContext().getSiteInfo().getIdentification());//网点编号
        // The rate is reformatted to exactly four decimals, so "0.003" shows as "0.0030" and "1"
        // as "1.0000". Double.parseDouble throws NumberFormatException if the stored rate is not
        // numeric.
        DecimalFormat df=new DecimalFormat("0.0000");
        String rate=BaseApp.gainContext().getSiteInfo().getInsuredRate();
        if (!ToolString.isEmpty(rate)) {
            insuredRate.setText(df.format(Double.parseDouble(rate)));//保费费率,保留四位小数
        }
        phone.setText(BaseApp.gainContext().getSiteInfo().getContactPhone());//联系电话
        contact.setText(BaseApp.gainContext().getSiteInfo().getContactMan());//联系人
    }

    private void initView() {
        title.setTitle("网点修改");
        title.setRightTextVisible(false);
    }


    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Submission is refused only when all six fields are empty. Clearing some fields but not
        // others sends those as empty strings, which then overwrite the held values on success.
        if (companyName.getText().toString().isEmpty() && siteName.getText().toString().isEmpty() && siteNumber.getText().toString().isEmpty()
                && contact.getText().toString().isEmpty() && phone.getText().toString().isEmpty() && insuredRate.getText().toString().isEmpty()) {
            toast("请输入要修改的信息!");
            return;
        }
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiHost.server()).build();
        IUserApi userApi = restAdapter.create(IUserApi.class);
        // The request runs asynchronously; onClick returns right away and the callbacks below
        // handle the result.
        userApi.updateSite(getOptions(), new Callback<ReturnBase>() {
            @Override
            public void success(ReturnBase returnBase, Response response) {
                // This path does not inspect returnBase, so any reply Retrofit can convert is
                // treated as a successful update.
                toast("修改成功!");
                //更新网点信息到实体
                sitesInfo.setContactMan(contact.getText().toString().trim());
                sitesInfo.setContactPhone(phone.getText().toString().trim());
                sitesInfo.setIdentification(siteNumber.getText().toString().trim());
                sitesInfo.setLogisticsName(companyName.getText().toString().trim());
                sitesInfo.setName(siteName.getText().toString().trim());
                sitesInfo.setInsuredRate(insuredRate.getText().toString().trim());
                finishMe();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                toast("修改失败!");
            }
        });
    }

    /**
     * Trimmed values go under the server's parameter names. code is taken from sitesInfo, not from
     * any editable field, so it stays the same whatever the user types into the number field.
     */
    public Map<String, String> getOptions() {
        if (!isLogin()) {
            toast(R.string.user_null);
            forward(LoginActivity.class, null);
        }
        Map<String, String> options = new HashMap<>();
        options.put("code", sitesInfo.getCode());//网点编号
        options.put("contactMan", contact.getText().toString().trim());
        options.put("contactPhone", phone.getText().toString().trim());
        options.put("identification", siteNumber.getText().toString().trim());
        options.put("insuredRate", insuredRate.getText().toString().trim());
        options.put("logisticsName", companyName.getText().toString().trim());
        options.put("name", siteName.getText().toString().trim());
        return options;
    }
}
