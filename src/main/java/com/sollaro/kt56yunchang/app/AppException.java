/*
 * Logs an uncaught exception with its thread name, then passes it to the handler that was the
 * default when this instance was made, so the usual crash handling still runs.
 */
package com.sollaro.kt56yunchang.app;

import android.util.Log;

/**
 * 应用异常：也是全局的未捕获异常处理器，记录异常后交给系统原来的处理器。
 */
public class AppException extends Exception implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    private AppException() {
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * 获取APP异常崩溃处理对象
     */
    public static AppException getAppExceptionHandler() {
        return new AppException();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("AppException", "uncaught exception in " + thread.getName(), ex);
        // With no earlier handler, the exception is only logged.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
