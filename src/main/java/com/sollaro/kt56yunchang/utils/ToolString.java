/*
 * Collects static, stateless helpers for checking, defaulting, parsing, filtering, hex-decoding
 * and splitting strings, most of which accept null.
 */
package com.sollaro.kt56yunchang.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class ToolString {

    /**
     * Matches a whole string of ASCII digits with an optional leading minus: "-12" matches, while
     * "+3", "1.5" and "" do not. There is no length limit, so a match can still be too large for
     * toInt.
     */
    private static final Pattern NUMERIC = Pattern.compile("-?[0-9]+");

    /**
     * 是否为空（null、空串或只有空白）
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 为空时返回默认值
     */
    public static String emptyToString(String str, String def) {
        return isEmpty(str) ? def : str;
    }

    /**
     * 是否为整数
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /**
     * 转成整数，失败时返回默认值
     */
    public static int toInt(String str, int def) {
        try {
            // Surrounding spaces are trimmed first, so " 42 " gives 42. Null, non-digits and
            // values beyond int range all return def.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * 过滤特殊字符（提交前去掉引号、尖括号等，并去掉首尾空白）
     */
    public static String StringFilter(String str) {
        if (str == null) {
            return null;
        }
        // Removes double quotes, single quotes, <, > and backslashes anywhere and then trims, so "
        // a<b>'c " becomes "abc".
        return str.replaceAll("[\"'<>\\\\]", "").trim();
    }

    /**
     * 十六进制字符串转字节数组，如"0a1B"得{0x0a,0x1b}
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (isEmpty(hexString)) {
            return null;
        }
        String hex = hexString.toUpperCase();
        // An odd-length string drops its last digit: "abc" gives one byte, 0xAB. A pair that is
        // not hex throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * 按正则拆分，去掉空项
     */
    public static List<String> split(String str, String regex) {
        List<String> list = new ArrayList<>();
        if (!isEmpty(str)) {
            // split drops trailing empty items and the check below drops the rest, so "a,,b, "
            // with "," gives [a, b]. Kept items are not trimmed.
            for (String s : str.split(regex)) {
                if (!isEmpty(s)) {
                    list.add(s);
                }
            }
        }
        return list;
    }
}
