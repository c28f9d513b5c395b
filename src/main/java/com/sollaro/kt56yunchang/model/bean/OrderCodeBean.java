package com.sollaro.kt56yunchang.model.bean;

/**
 * 运单号结果 (only in RespOrderCodeBean); nothing reads its members.
 */
public class OrderCodeBean {
}
