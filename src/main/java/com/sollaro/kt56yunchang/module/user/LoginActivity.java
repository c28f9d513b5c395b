/*
 * Login screen. The button passes the trimmed user name and password, plus the "from" extra of the
 * launching intent, to UserPresenter.login, which decides what happens after login.
 */
package com.sollaro.kt56yunchang.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.presenter.UserPresenter;

/**
 * 登录页：从启动页来（from=splash）登录成功后进入主页，否则关闭自己
 */
public class LoginActivity extends BaseActivity {

    private EditText etUserName;
    private EditText etPassWord;
    private UserPresenter userPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etUserName = (EditText) findViewById(R.id.et_username);
        etPassWord = (EditText) findViewById(R.id.et_password);
        userPresenter = new UserPresenter(this);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "from" is read on each click and is null when the launching intent set no such
                // extra. Trimming drops any leading or trailing spaces in the password before it
                // is sent.
                userPresenter.login(etUserName.getText().toString().trim(),
                        etPassWord.getText().toString().trim(), getIntent().getStringExtra("from"));
            }
        });
    }
}
