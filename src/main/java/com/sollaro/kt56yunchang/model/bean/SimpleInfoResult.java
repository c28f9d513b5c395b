package com.sollaro.kt56yunchang.model.bean;

/**
 * 信息结果: the same shape as SimpleExecHavingResult, one object in obj.
 */
public class SimpleInfoResult<T> extends ReturnBase {
    private T obj;

    public T getObj() {
        return obj;
    }
}
