/*
 * Wraps a single ReturnBase in the public field resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespReturnBase {
	public ReturnBase resp;
}
