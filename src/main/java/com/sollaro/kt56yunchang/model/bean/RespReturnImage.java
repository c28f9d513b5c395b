/*
 * Wraps a single ReturnImage in the public field resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespReturnImage {
	public ReturnImage resp;
}
