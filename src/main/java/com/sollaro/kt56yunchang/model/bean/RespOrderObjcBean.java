/*
 * Wraps OrderObjcBean in SimpleExecHavingResult as public field resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespOrderObjcBean {
    public SimpleExecHavingResult<OrderObjcBean> resp;
}
