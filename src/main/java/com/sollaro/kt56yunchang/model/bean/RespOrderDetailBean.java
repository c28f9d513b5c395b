/*
 * Single public resp field: SimpleQueryResult typed with OrderDetailBean.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespOrderDetailBean {
    public SimpleQueryResult<OrderDetailBean> resp;
}
