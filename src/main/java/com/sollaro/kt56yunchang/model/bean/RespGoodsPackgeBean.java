/*
 * One public field resp, typed SimpleQueryResult over GoodsPackgeBean.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespGoodsPackgeBean {
    public SimpleQueryResult<GoodsPackgeBean> resp;
}
