/*
 * One waybill in a vehicle record: short order code, consignee name and phone, cargo, remark,
 * creation time and receive_status. The field names are upper-case as they stand, and the getters
 * mirror them.
 */
package com.sollaro.kt56yunchang.model.bean;

/**
 * 车辆记录里的运单; receive_status "1" means received.
 */
public class VehicleRecordDetailBean {
    private String SHORT_ORDER_CODE;
    private String CONSIGNEE_NAME;
    private String CONSIGNEE_PHONE;
    private String CARGO_NAME;
    private String REMARK;
    private String CREATE_TIME;
    /**
     * A String flag. Test it with "1".equals(getReceive_status()), which also gives false on null.
     */
    private String receive_status;

    public String getSHORT_ORDER_CODE() {
        return SHORT_ORDER_CODE;
    }

    public String getCONSIGNEE_NAME() {
        return CONSIGNEE_NAME;
    }

    public String getCONSIGNEE_PHONE() {
        return CONSIGNEE_PHONE;
    }

    public String getCARGO_NAME() {
        return CARGO_NAME;
    }

    public String getREMARK() {
        return REMARK;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public String getReceive_status() {
        return receive_status;
    }
}
