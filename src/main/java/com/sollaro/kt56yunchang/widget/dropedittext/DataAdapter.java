package com.sollaro.kt56yunchang.widget.dropedittext;

import android.widget.BaseAdapter;

/**
 * 下拉输入框的数据适配器；只有OrderEditActivity中一个未使用的字段用到这个类型
 */
public abstract class DataAdapter extends BaseAdapter {
}
