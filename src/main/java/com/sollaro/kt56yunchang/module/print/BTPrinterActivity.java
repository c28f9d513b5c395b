package com.sollaro.kt56yunchang.module.print;

import com.sollaro.kt56yunchang.app.BaseActivity;

/**
 * 打印运单标签
 */
public class BTPrinterActivity extends BaseActivity {
}
