package com.sollaro.kt56yunchang.model.bean;

/**
 * 开单返回: the new waybill's code and order code.
 */
public class RecordBackBean {
    private String code;
    private String orderCode;

    public String getCode() {
        return code;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
