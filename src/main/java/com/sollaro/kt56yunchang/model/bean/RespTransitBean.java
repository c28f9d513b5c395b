/*
 * Wraps a SimpleQueryResult of TransitBean in the public field resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespTransitBean {
	public SimpleQueryResult<TransitBean> resp;
}
