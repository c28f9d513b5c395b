/*
 * Maps the five result codes to the fixed ints 1 to 5 and back.
 */
package com.sollaro.kt56yunchang.model.bean;

/**
 * 结果代码
 */
public enum ReturnCode {
	SUCCESS(1), FAIL(2), ERROR(3), EXCEPTION(4), SUCCESS_PART(5);

	private int value;

	private ReturnCode(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	/**
	 * Inverse of getValue; any int outside 1 to 5 yields null, so callers must check the result.
	 */
	public static ReturnCode findByValue(int value) {
		switch (value) {
		case 1:
			return SUCCESS;
		case 2:
			return FAIL;
		case 3:
			return ERROR;
		case 4:
			return EXCEPTION;
		case 5:
			return SUCCESS_PART;

		default:
			return null;
		}
	}

}
