/*
 * Wraps CooperativeSiteInfo in SimpleQueryResult under the one public field resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespArriveSiteBean {
    public SimpleQueryResult<CooperativeSiteInfo> resp;
}
