/*
 * Public resp field holds PriceBean within a SimpleExecHavingResult.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespPriceBean {
    public SimpleExecHavingResult<PriceBean> resp;
}
