/*
 * Shows a waybill's tracking page in an embedded WebView, reached either by scanning a code or by
 * typing an order number. onCreate binds the views and sends the user to the login screen when
 * BaseApp holds no user or no site code. The scan button starts CaptureActivity for a result, and
 * onActivityResult turns the returned "ordercode" extra into a page URL. Both the scan and query
 * paths load the page and install a WebViewClient that keeps followed links inside the same
 * WebView.
 */
package com.sollaro.kt56yunchang.module.ordertrack;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import com.sollaro.kt56yunchang.widget.qr.CaptureActivity;

public class OrderTrack extends BaseActivity {

    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.webView1)
    WebView webView1;
    @Bind(R.id.btn_scan)
    Button btnScan;
    @Bind(R.id.textView)
    EditText textView;
    @Bind(R.id.query)
    Button query;

    private BaseApp baseApp;
    private UserInfoBean user;

    /**
     * Request code for the scanner launch; onActivityResult does not compare it, so any result
     * returned to this activity is handled as a scan.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_track);
        ButterKnife.bind(this);

        baseApp = (BaseApp) getApplication();
        user = baseApp.getUserInfo();
        // JavaScript is enabled once here and stays in effect for every later loadUrl call from
        // both the scan and the query path.
        webView1.getSettings().setJavaScriptEnabled(true);

        // Without a user or site code the login screen is opened and this activity finishes;
        // initView below still runs because finish only schedules the close.
        if (user == null || user.getSitesCode() == null) {
            ToolAlert.toastShort(getResources().getString(R.string.user_null));
            forward(LoginActivity.class);
            finish();
        }

        initView();
    }

    protected void initView() {
        title.setTitle("运单追踪");
        title.setRightTextVisible(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result is read; a cancelled scan and an empty code both end in the same
        // failure toast.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("ordercode");
            if (!ToolString.isEmpty(result)) {
                String pageUrl = "";
                // A result exactly 16 characters long is treated as a bare order code and appended
                // to the trace endpoint, giving server1 + "/trace?orderCode=" + code. Longer text
                // is loaded as it is, but only when isWebUrl accepts it.
                if (result.length() == 16) {
                    pageUrl = ApiHost.server1() + "/trace?orderCode=" + result;
                } else if (result.length() > 16 && isWebUrl(result)) {
                    pageUrl = result;
                }
                webView1.loadUrl(pageUrl);
                webView1.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        //设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
                        view.loadUrl(url);
                        return true;
                    }
                });
            } else {
                toast("扫描二维码失败,请稍后再试！");
            }
        } else {
            toast("扫描二维码失败,请稍后再试！");
        }
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @OnClick(R.id.btn_scan)
    public void onClick() {
        // 打开扫描界面扫描条形码或二维码
        Intent openCameraIntent = new Intent();
        openCameraIntent.setClass(OrderTrack.this, CaptureActivity.class);
        // CLEAR_TOP reuses an existing CaptureActivity in the task and clears anything above it
        // instead of stacking a second scanner.
        openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivityForResult(openCameraIntent, SCANNIN_GREQUEST_CODE);
    }

    @OnClick(R.id.query)
    public void onQueryClick() {
        String url = "";
        // An empty field shows a prompt and returns without loading anything into the WebView.
        if(textView.getText().length() == 0){
            toast("请输入运单号！");
            return;
        }
        // Surrounding whitespace is trimmed, so " 123 " queries order code "123".
        String orderCode = textView.getText().toString().trim();
        url = ApiHost.server1() + "/trace?orderCode=" + orderCode;
        webView1.loadUrl(url);
        webView1.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
                view.loadUrl(url);
                return true;
            }
        });
    }
}
