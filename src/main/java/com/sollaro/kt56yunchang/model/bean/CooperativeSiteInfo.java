package com.sollaro.kt56yunchang.model.bean;

/**
 * 合作网点（到站）
 */
public class CooperativeSiteInfo {
    private String code;
    private String name;
    private String identification;
    private String address;
    private String contact_phone;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIdentification() {
        return identification;
    }

    public String getAddress() {
        return address;
    }

    public String getContact_phone() {
        return contact_phone;
    }
}
