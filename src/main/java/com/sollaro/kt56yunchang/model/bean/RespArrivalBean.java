/*
 * A single public field, resp, typed SimpleQueryResult of ArrivalBean.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespArrivalBean {
    public SimpleQueryResult<ArrivalBean> resp;
}
