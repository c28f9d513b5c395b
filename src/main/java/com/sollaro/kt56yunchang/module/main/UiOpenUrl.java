/*
 * Shows the web page whose address arrives in the "pageurl" intent extra, with the "title" extra
 * in the title bar. init configures the WebView only when the address is non-empty. It turns
 * JavaScript on, sets a WebViewClient that keeps same-host links inside, and sets a chrome client
 * built with the name HostApp and HostJsScope.
 */
package com.sollaro.kt56yunchang.module.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.utils.HostJsScope;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import com.sollaro.kt56yunchang.widget.webview.InjectedChromeClient;

public class UiOpenUrl extends BaseActivity{
	private String pageurl,title;
    private WebView webView;
    private MyTitleLayout mtitle;
    private ProgressBar mypProgressBar;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_openurl);
        this.pageurl=getIntent().getStringExtra("pageurl");
        this.title=getIntent().getStringExtra("title");
        init();
        
    }
	private void init() {
		mtitle=(MyTitleLayout) findViewById(R.id.aci_mytitle);
        webView=(WebView) findViewById(R.id.webView1);
        if(!ToolString.isEmpty(title)){
        	mtitle.setTitle(title);
        }
        // With an empty address nothing is loaded and the WebView stays blank.
        if(!ToolString.isEmpty(pageurl)){
        	webView.setWebViewClient(new WebViewClientCustom());
        	webView.getSettings().setJavaScriptEnabled(true);
        	webView.setWebChromeClient(
                    new CustomChromeClient("HostApp", HostJsScope.class));
            webView.loadUrl(pageurl);
        }
	}
    private class WebViewClientCustom extends WebViewClient {
		/**
		 * Hosts are compared exactly, so another subdomain counts as another site and opens
		 * outside; two URLs that both lack a host count as the same.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 只有打开时的站点的页面留在本页，其他站点交给系统打开
			if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(pageurl).getHost())) {
				view.loadUrl(url);
			} else {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			// Returning true tells the WebView the link was handled here, whether it was loaded in
			// place or handed to another app.
			return true;
		}
	}
    // 根据喜好InjectedChromeClient的子类或者原来的ChromeClient
    public class CustomChromeClient extends InjectedChromeClient {
		/**
		 * Passes the injected name and class straight to InjectedChromeClient.
		 */
		public CustomChromeClient(String injectedName, Class<?> injectedCls) {
			super(injectedName, injectedCls);
		}
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
                final JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}
		@Override
		public void onProgressChanged(WebView view, int newProgress){
			super.onProgressChanged(view, newProgress);
			// The bar follows the load and is hidden from 75 percent on; nothing happens while
			// mypProgressBar is null.
			if(null!=mypProgressBar){
				mypProgressBar.setProgress(newProgress);
	            if(newProgress >= 75){
	                mypProgressBar.setVisibility(View.GONE);
	            }
        }
	}
		@Override
	    public boolean onJsPrompt(WebView view, String url, String message,
	        String defaultValue, JsPromptResult result) {
	        return super.onJsPrompt(view, url, message, defaultValue, result);
	    }
	}
}
