/*
 * Two public fields: resps wraps OrderObjcBean, resp wraps GoodsDetailBean.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespGoodsDetailBean {
    public SimpleExecHavingResult<OrderObjcBean> resps;
    public SimpleQueryResult<GoodsDetailBean> resp;
}
