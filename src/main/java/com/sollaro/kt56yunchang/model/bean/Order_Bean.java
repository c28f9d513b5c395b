/*
 * A read-only waybill record: identity codes, the consignee and shipper parties, transfer and fee
 * figures, payment fields and a remark. Fields have getters and no setters, so their values come
 * from whatever fills the object by reflection, and any value that was not filled reads as null.
 */
package com.sollaro.kt56yunchang.model.bean;

/**
 * 运单 (camelCase, as the record and online-order calls return it). Every value is a String,
 * fees included; callers parse them.
 */
public class Order_Bean {
    /**
     * Four identifiers are kept side by side: code, orderCode, shortOrderCode and manualCode.
     * Nothing here keeps them in step, so use the one the caller or screen expects.
     */
    private String code;
    private String orderCode;
    private String shortOrderCode;
    private String manualCode;
    private String createTime;
    private String cargoName;
    private String cargoNumber;
    /**
     * Consignee details: name, phone, company, consigneeVip, site and area, each as plain text.
     */
    private String consigneeName;
    private String consigneePhone;
    private String consigneeCompany;
    private String consigneeVip;
    private String consigneeSites;
    private String consigneeArea;
    private String consName;
    private String consAddress;
    private String deliveryAddress;
    private String shipmentsName;
    private String shipmentsPhone;
    private String shipmentsCompany;
    private String shipmentsVip;
    private String shipmentsAdress;
    /**
     * isTransfer is text, not a boolean, so compare it as a String and check for null first.
     */
    private String isTransfer;
    /**
     * The fee fields hold numbers as text, and sumFee is stored as given, not computed from the
     * others. A caller that needs a number must parse each field: Double.parseDouble("12.5") gives
     * 12.5, but a null value throws.
     */
    private String transportFee;
    private String deliveryFee;
    private String takeFee;
    private String transferFee;
    private String insuredSum;
    private String insuredFee;
    private String otherFee;
    private String otherFeeName;
    private String sumFee;
    /**
     * The payment fields are read as given. None is derived from another, so changing one does not
     * update the rest.
     */
    private String payType;
    private String payment;
    private String shipmentsPay;
    private String consigneePay;
    private String checkoutPay;
    private String remark;

    public String getCode() {
        return code;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getShortOrderCode() {
        return shortOrderCode;
    }

    public String getManualCode() {
        return manualCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCargoName() {
        return cargoName;
    }

    public String getCargoNumber() {
        return cargoNumber;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getConsigneeCompany() {
        return consigneeCompany;
    }

    public String getConsigneeVip() {
        return consigneeVip;
    }

    public String getConsigneeSites() {
        return consigneeSites;
    }

    public String getConsigneeArea() {
        return consigneeArea;
    }

    public String getConsName() {
        return consName;
    }

    public String getConsAddress() {
        return consAddress;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getShipmentsName() {
        return shipmentsName;
    }

    public String getShipmentsPhone() {
        return shipmentsPhone;
    }

    public String getShipmentsCompany() {
        return shipmentsCompany;
    }

    public String getShipmentsVip() {
        return shipmentsVip;
    }

    public String getShipmentsAdress() {
        return shipmentsAdress;
    }

    public String getIsTransfer() {
        return isTransfer;
    }

    public String getTransportFee() {
        return transportFee;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public String getTakeFee() {
        return takeFee;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public String getInsuredSum() {
        return insuredSum;
    }

    public String getInsuredFee() {
        return insuredFee;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public String getOtherFeeName() {
        return otherFeeName;
    }

    public String getSumFee() {
        return sumFee;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayment() {
        return payment;
    }

    public String getShipmentsPay() {
        return shipmentsPay;
    }

    public String getConsigneePay() {
        return consigneePay;
    }

    public String getCheckoutPay() {
        return checkoutPay;
    }

    public String getRemark() {
        return remark;
    }
}
