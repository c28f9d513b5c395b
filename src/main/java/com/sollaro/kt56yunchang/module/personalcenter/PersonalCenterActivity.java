/*
 * Personal center screen showing the logged-in user's name and the app version, with entries that
 * change the password or site, set up the label printer, and open notices or about. It also logs
 * out, resets the short order number and dials the service line. onCreate sends the user to login
 * when BaseApp holds no user or site code, then sets the title and fills the version text from
 * PackageManager. onResume refreshes the name each time the screen returns to the foreground. Most
 * click handlers start another activity, while the order-number dialog writes its value back into
 * BaseApp.
 */
package com.sollaro.kt56yunchang.module.personalcenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.CooperativeSiteInfo;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.module.print.SetLablePrinterActivity;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import de.hdodenhof.circleimageview.CircleImageView;
import com.sollaro.kt56yunchang.widget.InitShortOrderCodeDialog;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;

import java.util.List;

public class PersonalCenterActivity extends BaseActivity {

    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.img_head)
    CircleImageView imgHead;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_version)
    TextView tv_version;

    private BaseApp baseApp;
    private UserInfoBean user;
    private List<CooperativeSiteInfo> coopers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        ButterKnife.bind(this);

        baseApp = (BaseApp) getApplication();
        user = baseApp.getUserInfo();

        // Without a user or site code the login screen opens and this activity finishes; initView
        // and the version lookup below still run because finish only schedules the close.
        if (user == null || user.getSitesCode() == null) {
            ToolAlert.toastShort(getResources().getString(R.string.user_null));
            forward(LoginActivity.class);
            finish();
        }
        initView();

        try {
            // This looks up the app's own package; NameNotFoundException is checked and only
            // printed, which leaves the version text unset.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            tv_version.setText("当前版本：" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        title.setTitle("个人中心");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is read from BaseApp again rather than from the field cached in onCreate, so
        // the name shown reflects what BaseApp holds at resume time.
        if (BaseApp.gainContext().getUserInfo() != null)
            tv_username.setText(BaseApp.gainContext().getUserInfo().getName());
    }

    /**
     * startActivityForResult的结果处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.login_out)
    void loginOut() {
        // logout runs on the application object before LoginActivity starts, and finishMe then
        // closes this screen.
        BaseApp baseApp = (BaseApp) getApplicationContext();
        baseApp.logout();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
        finishMe();
    }

    @OnClick(R.id.reset_password)
    void reviseAccount() {
        Intent intent = new Intent(this, RevisePWActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.revise_site)
    void reviseSite() {
        Intent intent = new Intent(this, Revise_Site_Activity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_init_short_order_code)
    void InitShortOrderCode() {
        final InitShortOrderCodeDialog.Builder builder = new InitShortOrderCodeDialog.Builder(PersonalCenterActivity.this);
        builder.setTitle("重置货号");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A negative value from the dialog is treated as no input: a prompt is
                        // shown and dismiss is not called. Zero or more is stored in BaseApp and
                        // the dialog is dismissed.
                        int _shotOrderCode = builder.getShortOrderCode();
                        if (_shotOrderCode < 0) {
                            toast("请输入货号！");
                        } else {
                            BaseApp.gainContext().setShotOrderCode(_shotOrderCode);
                            dialog.dismiss();
                        }
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.createDialog().show();
    }

    @OnClick(R.id.tv_set_lableprinter)
    void tv_set_lableprinter() {
        overlay(SetLablePrinterActivity.class);
    }

    @OnClick(R.id.tv_authentication)
    void gotoAuthentication() {

    }

    @OnClick(R.id.mail)
    void mail() {
        overlay(MailActivity.class);
    }

    @OnClick(R.id.tv_check_version)
    void gotoCheckVersion() {

    }

    @OnClick(R.id.tv_about)
    void gotoAbout() {
        overlay(AboutActivity.class);
    }

    @OnClick(R.id.tv_call_service_center)
    void callServiceCenter() {
        // ACTION_DIAL opens the dialer with the number filled in without placing the call, and
        // NEW_TASK starts the dialer in its own task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
