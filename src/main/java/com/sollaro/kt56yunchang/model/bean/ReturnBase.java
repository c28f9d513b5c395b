package com.sollaro.kt56yunchang.model.bean;

/**
 * 返回结果: a return code and a message. The other results extend it.
 */
public class ReturnBase {
    /**
     * Sent as the number of a ReturnCode (1 SUCCESS, 2 FAIL ...); an unknown number reads as null.
     */
    private int returnCode;
    private String message;

    public ReturnCode getReturnCode() {
        return ReturnCode.findByValue(returnCode);
    }

    public String getMessage() {
        return message;
    }
}
