/*
 * Builds random identifiers from a version-4 UUID, keeping only its 32 hex digits.
 */
package com.sollaro.kt56yunchang.utils;

import java.util.UUID;

/**
 * 编号生成
 */
public class IDGenerator {

    /**
     * 32位UUID（去掉"-"）
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
