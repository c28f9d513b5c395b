/*
 * Wraps a SimpleExecHavingResult of ReturnShortCode in the public field resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespRetrunShortCode {
	public SimpleExecHavingResult<ReturnShortCode> resp;

}
