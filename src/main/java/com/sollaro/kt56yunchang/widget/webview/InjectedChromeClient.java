/*
 * Builds a name-to-method table once from the given class, writes a JavaScript shim into each page
 * once its load passes 25 percent, and answers the shim's prompt calls by reflection. A prompt
 * message that is not JSON, or that names no known method, gets the normal prompt handling.
 */
package com.sollaro.kt56yunchang.widget.webview;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 向网页注入本地方法：页面加载时定义 window[injectedName]，它的每个方法对应 injectedCls 的一个
 * public static 方法（参数为 WebView 和若干 String）。网页调用时经 prompt 回到 onJsPrompt，
 * 在这里调用本地方法，返回值作为 prompt 的结果。
 */
public class InjectedChromeClient extends WebChromeClient {

    private final String mInjectedName;
    /**
     * Keyed by method name only, so of two overloads one replaces the other; getDeclaredMethods
     * gives no fixed order.
     */
    private final Map<String, Method> mMethods = new HashMap<String, Method>();
    private boolean mIsInjected;

    public InjectedChromeClient(String injectedName, Class<?> injectedCls) {
        mInjectedName = injectedName;
        for (Method method : injectedCls.getDeclaredMethods()) {
            int modifiers = method.getModifiers();
            if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) {
                mMethods.put(method.getName(), method);
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 新页面开始加载时重新注入
        if (newProgress <= 25) {
            // Clearing the flag at low progress re-arms injection, so the next report above 25
            // puts the shim into the new page.
            mIsInjected = false;
        } else if (!mIsInjected) {
            view.loadUrl("javascript:" + injectJs());
            mIsInjected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        try {
            // The shim sends {method, args}. Plain prompt text is not JSON, so it throws
            // JSONException and falls to the default below.
            JSONObject call = new JSONObject(message);
            Method method = mMethods.get(call.optString("method"));
            if (method != null) {
                JSONArray args = call.optJSONArray("args");
                // The array is sized by the Java method: the WebView first, then one string per
                // remaining parameter. Missing or null JS arguments become null and extra ones are
                // ignored, so h.f('a') on f(WebView, String, String) passes view, "a", null. A
                // method with no parameters fails at values[0] and the prompt is cancelled.
                Object[] values = new Object[method.getParameterTypes().length];
                values[0] = view;
                for (int i = 1; i < values.length; i++) {
                    values[i] = args == null || args.isNull(i - 1) ? null : args.optString(i - 1);
                }
                Object back = method.invoke(null, values);
                // A null result reaches the page as an empty string, and any other result as its
                // String.valueOf.
                result.confirm(back == null ? "" : String.valueOf(back));
                return true;
            }
        } catch (JSONException e) {
            // 不是本地方法调用，按普通prompt处理
        } catch (Exception e) {
            // Any failure in reflection or inside the native method cancels the prompt, so prompt
            // returns null in the page.
            result.cancel();
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    private String injectJs() {
        // The injected name and the method names go into single-quoted script text as they are, so
        // they must not contain quotes or backslashes.
        StringBuilder js = new StringBuilder("(function(){var h=window['").append(mInjectedName).append("']={};");
        for (String name : mMethods.keySet()) {
            js.append("h['").append(name).append("']=function(){return prompt(JSON.stringify({method:'")
                    .append(name).append("',args:Array.prototype.slice.call(arguments)}));};");
        }
        return js.append("})()").toString();
    }
}
