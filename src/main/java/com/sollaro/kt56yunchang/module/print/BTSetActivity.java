package com.sollaro.kt56yunchang.module.print;

import com.sollaro.kt56yunchang.app.BaseActivity;

/**
 * 蓝牙打印机设置
 */
public class BTSetActivity extends BaseActivity {
}
