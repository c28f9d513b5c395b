package com.sollaro.kt56yunchang.model.bean;

/**
 * 执行结果, with the object the call produced or found in obj (null when there is none).
 */
public class SimpleExecHavingResult<T> extends ReturnBase {
    private T obj;

    public T getObj() {
        return obj;
    }
}
