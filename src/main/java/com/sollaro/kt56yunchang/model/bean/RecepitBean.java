/*
 * Holds one record as six text fields with plain accessors. Nothing links code to orderCode or
 * checks bill_status, and every field is null until set.
 */
package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

public class RecepitBean implements Serializable {
    /**
     * code and orderCode are separate fields; setting one leaves the other untouched.
     */
    private String code;
    private String bill_status;
    private String orderCode;
    private String receive_name;
    private String receive_sites_name;
    /**
     * receive_time is text in whatever format the setter got. Sorting by it compares characters,
     * not time values.
     */
    private String receive_time;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBill_status() {
        return bill_status;
    }

    public void setBill_status(String bill_status) {
        this.bill_status = bill_status;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public String getReceive_sites_name() {
        return receive_sites_name;
    }

    public void setReceive_sites_name(String receive_sites_name) {
        this.receive_sites_name = receive_sites_name;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }
}
