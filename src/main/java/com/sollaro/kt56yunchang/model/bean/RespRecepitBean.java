/*
 * Exposes RecepitBean results through one SimpleQueryResult field, resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespRecepitBean {
    public SimpleQueryResult<RecepitBean> resp;
}
