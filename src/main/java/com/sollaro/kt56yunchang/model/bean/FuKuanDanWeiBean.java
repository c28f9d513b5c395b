/*
 * Wraps a SimpleQueryResult of FuKuanDanWei in the public field resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class FuKuanDanWeiBean {

    public SimpleQueryResult<FuKuanDanWei> resp;

}
