/*
 * Callback that hands back one untyped result through OnBackResult.
 */
package com.sollaro.kt56yunchang.service;

public interface ICallbackResult {
	public void OnBackResult(Object result);
}
