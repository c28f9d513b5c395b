package com.sollaro.kt56yunchang.model.bean;

/**
 * 回单上传结果: a return code and a message.
 */
public class ReturnImage extends ReturnBase {
}
