/*
 * Wraps one SimpleQueryResult of ZhongZhuanDian entries in public field resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class ZhongZhuanDianBean {
    public SimpleQueryResult<ZhongZhuanDian> resp;
}
