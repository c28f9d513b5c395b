/*
 * Serializable holder for one string, autoShortCode, read and written through its getter and
 * setter.
 */
package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

public class ReturnShortCode implements Serializable {
	private String autoShortCode;

	public String getAutoShortCode() {
		return autoShortCode;
	}

	public void setAutoShortCode(String autoShortCode) {
		this.autoShortCode = autoShortCode;
	}

}
