package com.sollaro.kt56yunchang.utils;

/**
 * 网页可调用的本地方法（通过InjectedChromeClient注入）：每个public static方法的第一个参数是
 * WebView，其余是String。本应用的网页没有调用任何本地方法。
 */
public class HostJsScope {
}
