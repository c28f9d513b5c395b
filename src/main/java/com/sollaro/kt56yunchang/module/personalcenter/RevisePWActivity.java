/*
 * Lets a logged-in user change their account name and password. onCreate binds the views, reads
 * the current user and site from the application object, and shows the user's name. A submit tap
 * runs onClick, which checks the three fields, builds a Retrofit client and sends the map from
 * getOptions to updateUser. On a SUCCESS return code the cached user object takes the new name
 * and, if one was given, the new password. The screen closes after any server reply but stays open
 * on failure.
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
import com.sollaro.kt56yunchang.model.bean.RespReturnBase;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.model.bean.SitesInfoBean;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.network.IUserApi;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/*
账号密码修改页面
 */
public class RevisePWActivity extends BaseActivity {
    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.nickName)
    EditText nickName;
    @Bind(R.id.old_pw)
    EditText oldPw;
    @Bind(R.id.new_pw)
    EditText newPw;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private BaseApp baseApp;
    private UserInfoBean user;
    private SitesInfoBean sitesInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revise_pw);
        // Binding must happen after setContentView and before initView, since initView reads the
        // bound fields.
        ButterKnife.bind(this);
        baseApp = (BaseApp) getApplication();
        user = baseApp.getUserInfo();
        sitesInfo = baseApp.getSiteInfo();
        initView();
    }

    public void initView() {
        title.setTitle("账号密码修改");
        title.setRightTextVisible(false);
        nickName.setText(user.getName());//账号昵称

    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Three cases are rejected: all fields empty, only the old password given, or only the new
        // one. A filled name with both passwords empty passes and sends empty password values.
        // These checks use the untrimmed text while getOptions trims, so a field holding only
        // spaces counts as filled here.
        if (nickName.getText().toString().isEmpty() && oldPw.getText().toString().isEmpty() && newPw.getText().toString().isEmpty()) {
            toast("请输入账号名称或密码!");
            return;
        } else if (newPw.getText().toString().isEmpty() && !oldPw.getText().toString().isEmpty()) {
            //密码为空判定

            toast("请输入新密码!");
            return;
        } else if (oldPw.getText().toString().isEmpty() && !newPw.getText().toString().isEmpty()) {
            toast("请输入原密码!");
            return;
        }
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiHost.server()).build();
        IUserApi userApi = restAdapter.create(IUserApi.class);
        userApi.updateUser(getOptions(), new Callback<RespReturnBase>() {
            @Override
            public void success(RespReturnBase returnBase, Response response) {
                // The server message is shown before the code check, so the user sees it on both
                // success and error returns.
                toast(returnBase.resp.getMessage().toString());
                if (ReturnCode.SUCCESS.equals(returnBase.resp.getReturnCode())) {
                    user.setName(nickName.getText().toString().trim());//更新对象昵称
                    // An empty new password leaves the cached password unchanged, so a name-only
                    // change keeps the old one.
                    if (!newPw.getText().toString().trim().isEmpty()) {
                        user.setPassword(newPw.getText().toString().trim());//更新对象密码
                    }
                }
                finishMe();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                toast("修改失败!");
            }
        });
    }

    /**
     * Packs the trimmed field values under the server's parameter names; code comes from the
     * cached user rather than from any field.
     */
    public Map<String, String> getOptions() {
        if (!isLogin()) {
            toast(R.string.user_null);
            forward(LoginActivity.class, null);
        }
        Map<String, String> options = new HashMap<>();
        options.put("name", nickName.getText().toString().trim());
        options.put("code", user.getCode());
        options.put("newPassword", newPw.getText().toString().trim());
        options.put("password", oldPw.getText().toString().trim());
        return options;
    }
}
