/*
 * Carries consignee, order and cargo identifiers, a delivery address and area, goods names and
 * counts and a time value as a mutable bean. Every field has a plain getter and setter that store
 * and return the value unchanged, with no checks. Goods are held in a main name and count plus
 * three numbered name and count slots, and the class keeps no link between those slots and the
 * overall count. Unlike VipNumberBean it does not implement Serializable.
 */
package com.sollaro.kt56yunchang.model.bean;

public class WifiPrintBean {
    /**
     * consignee_vip is a standalone string; nothing in this class ties it to any other record.
     */
    private String consignee_vip;
    private String logisticsInfo;
    private String orderNumber;
    private String cargoNumber;
    private String cargoName;
    /**
     * createTime is text, whereas time below is an int; the two are set separately and never
     * reconciled.
     */
    private String createTime;
    private String consigneePhone;
    private String consigneeName;
    private String orderCode;
    /**
     * consignee, consigneeName and consName are three separate fields; setting one leaves the
     * others untouched.
     */
    private String consignee;
    private String pick;
    private String biaoshi;
    private String delivery_address;
    private String consignee_area;
    private String goodsName;
    private String consName;
    /**
     * goodsAllNuber is an independent int: setting the numbered counts does not update it, so a
     * caller wanting a total must set it, e.g. counts 2, 3 and 1 need 6 entered here.
     */
    private int goodsAllNuber;
    /**
     * Three fixed name slots; any unset one stays null, so code printing them must handle null.
     */
    private String goodsName1,goodsName2,goodsName3;
    private int goodsNumber;
    /**
     * The matching count slots default to 0 when unset, so a count of 0 cannot be told apart from
     * a slot never filled.
     */
    private int goodsNumber1,goodsNumber2,goodsNumber3;
    /**
     * An int with default 0; its unit is not defined in this class.
     */
    private int time;

    public String getPick() {
        return pick;
    }

    public void setPick(String pick) {
        this.pick = pick;
    }

    public String getBiaoshi() {
        return biaoshi;
    }

    public void setBiaoshi(String biaoshi) {
        this.biaoshi = biaoshi;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public String getConsignee_area() {
        return consignee_area;
    }

    public void setConsignee_area(String consignee_area) {
        this.consignee_area = consignee_area;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getConsName() {
        return consName;
    }

    public void setConsName(String consName) {
        this.consName = consName;
    }

    public int getGoodsAllNuber() {
        return goodsAllNuber;
    }

    /**
     * Accepts any int, including zero or negative values; there is no range check.
     */
    public void setGoodsAllNuber(int goodsAllNuber) {
        this.goodsAllNuber = goodsAllNuber;
    }

    public String getGoodsName1() {
        return goodsName1;
    }

    public void setGoodsName1(String goodsName1) {
        this.goodsName1 = goodsName1;
    }

    public String getGoodsName2() {
        return goodsName2;
    }

    public void setGoodsName2(String goodsName2) {
        this.goodsName2 = goodsName2;
    }

    public String getGoodsName3() {
        return goodsName3;
    }

    public void setGoodsName3(String goodsName3) {
        this.goodsName3 = goodsName3;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public int getGoodsNumber1() {
        return goodsNumber1;
    }

    public void setGoodsNumber1(int goodsNumber1) {
        this.goodsNumber1 = goodsNumber1;
    }

    public int getGoodsNumber2() {
        return goodsNumber2;
    }

    public void setGoodsNumber2(int goodsNumber2) {
        this.goodsNumber2 = goodsNumber2;
    }

    public int getGoodsNumber3() {
        return goodsNumber3;
    }

    public void setGoodsNumber3(int goodsNumber3) {
        this.goodsNumber3 = goodsNumber3;
    }

    public String getConsignee_vip() {
        return consignee_vip;
    }

    public void setConsignee_vip(String consignee_vip) {
        this.consignee_vip = consignee_vip;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getCargoNumber() {
        return cargoNumber;
    }

    public void setCargoNumber(String cargoNumber) {
        this.cargoNumber = cargoNumber;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getLogisticsInfo() {
        return logisticsInfo;
    }

    public void setLogisticsInfo(String logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
