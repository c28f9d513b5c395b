package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

/**
 * 网点信息；insuredRate为保价费率，cashRate/cardRate/payRate为代收货款费率，可为空
 */
public class SitesInfoBean implements Serializable {
    private String code;
    private String name;
    private String identification;
    private String logisticsName;
    private String contactMan;
    private String contactPhone;
    private String insuredRate;
    private Double cashRate;
    private Double cardRate;
    private Double payRate;
    private String bindVehicle;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getContactMan() {
        return contactMan;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getInsuredRate() {
        return insuredRate;
    }

    public void setInsuredRate(String insuredRate) {
        this.insuredRate = insuredRate;
    }

    public Double getCashRate() {
        return cashRate;
    }

    public Double getCardRate() {
        return cardRate;
    }

    public Double getPayRate() {
        return payRate;
    }

    public String getBindVehicle() {
        return bindVehicle;
    }
}
