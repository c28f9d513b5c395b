package com.sollaro.kt56yunchang.model.bean;

/**
 * 运单明细 (only in RespOrderDetailBean); nothing reads its members.
 */
public class OrderDetailBean {
}
