/*
 * Start screen: it shows the splash layout and at once calls the no-argument UserPresenter.login,
 * which decides the next step.
 */
package com.sollaro.kt56yunchang.module.user;

import android.os.Bundle;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.presenter.UserPresenter;

/**
 * 启动页：用保存的用户名和密码自动登录，成功进入主页，否则进入登录页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new UserPresenter(this).login();
    }
}
