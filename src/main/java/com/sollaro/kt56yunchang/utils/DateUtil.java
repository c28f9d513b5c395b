/*
 * Reads today's date from a fresh Calendar in the default time zone on each call, so separate
 * calls made around midnight can disagree.
 */
package com.sollaro.kt56yunchang.utils;

import java.util.Calendar;

/**
 * 日期工具类：今天的年、月（1-12）、日
 */
public class DateUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
