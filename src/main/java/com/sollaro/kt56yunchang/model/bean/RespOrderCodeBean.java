/*
 * Uses SimpleExecHavingResult around OrderCodeBean, exposed as public resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespOrderCodeBean {
    public SimpleExecHavingResult<OrderCodeBean> resp;
}
