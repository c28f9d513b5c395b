/*
 * Wraps a SimpleQueryResult of VipNumberBean in the public field resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespVipNumberBean {
	public SimpleQueryResult<VipNumberBean> resp;

}
