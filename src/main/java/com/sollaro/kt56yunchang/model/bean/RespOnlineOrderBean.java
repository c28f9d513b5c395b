/*
 * Public field resp wraps OnlineOrderBean inside a SimpleQueryResult.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespOnlineOrderBean {
    public SimpleQueryResult<OnlineOrderBean> resp;
}
