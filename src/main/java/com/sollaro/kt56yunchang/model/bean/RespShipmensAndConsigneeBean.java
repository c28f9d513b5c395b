/*
 * Wraps a SimpleQueryResult of ShipmensAndConsigneeBean in the public field resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespShipmensAndConsigneeBean {
	public SimpleQueryResult< ShipmensAndConsigneeBean> resp;

}
