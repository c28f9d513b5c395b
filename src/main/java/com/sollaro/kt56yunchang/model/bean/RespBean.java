/*
 * Exposes public resp, a SimpleQueryResult parameterized with OrderBean.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespBean {
    public SimpleQueryResult<OrderBean> resp;
}
