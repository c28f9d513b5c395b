/*
 * Holds one record of text attributes, such as company, contact, address, identity, blacklist and
 * monthly markers, codes and creation details, plus a boxed fee, as a plain mutable bean. Every
 * String field has a matching getter and setter that store and return the reference unchanged,
 * with no validation, trimming or defaulting, so unset fields read back as null. The class
 * implements Serializable, so instances can pass through Java serialization, and the fee field
 * takes part too because Double is serializable.
 */
package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming a field changes it, and copies serialized earlier then fail to deserialize.
 */
public class VipNumberBean implements Serializable {

    /**
     * Field names mix snake_case and camelCase, and default Java serialization keys state by these
     * exact names, so renaming any field changes the serialized form even if the accessors keep
     * their names.
     */
    private String blacklist_remark;
    private String address;
    private String authentication;
    private String code;
    private String company_name;
    private String consignee_sites;
    private String contact_man;
    private String contact_phone;
    private String create_code;
    /**
     * Creation time is kept as plain text; no date parsing or format check happens here.
     */
    private String create_time;
    /**
     * Flag-like values such as this one, is_blacklist and is_monthly are kept as String rather
     * than boolean; the bean never parses them, so callers must compare against whatever text was
     * stored.
     */
    private String del_flag;
    private String goods_name;
    private String id;
    /**
     * The identity card number is held verbatim; its setter applies no masking or format check.
     */
    private String id_card_number;
    private String identification;
    private String is_blacklist;
    private String is_monthly;
    private String packing;
    private String shipment_code;
    private String transfer_code;
    private String transfer_payment;
    /**
     * userCode and create_code are independent strings; setting one leaves the other untouched and
     * no link between them is enforced.
     */
    private String userCode;
    private String vip_no;
    private String consigneeName;
    private String createName;

    public String getTransfer_payment() {
        return transfer_payment;
    }

    public void setTransfer_payment(String transfer_payment) {
        this.transfer_payment = transfer_payment;
    }

    public String getBlacklist_remark() {
        return blacklist_remark;
    }

    public void setBlacklist_remark(String blacklist_remark) {
        this.blacklist_remark = blacklist_remark;
    }

    /**
     * Public and without accessors, unlike the other fields, so it is read and written directly;
     * as a boxed Double it starts as null, and unboxing it before it is assigned throws
     * NullPointerException.
     */
    public Double fee;
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsignee_sites() {
        return consignee_sites;
    }

    public void setConsignee_sites(String consignee_sites) {
        this.consignee_sites = consignee_sites;
    }

    public String getContact_man() {
        return contact_man;
    }

    public void setContact_man(String contact_man) {
        this.contact_man = contact_man;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreate_code() {
        return create_code;
    }

    public void setCreate_code(String create_code) {
        this.create_code = create_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(String del_flag) {
        this.del_flag = del_flag;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId_card_number() {
        return id_card_number;
    }

    public void setId_card_number(String id_card_number) {
        this.id_card_number = id_card_number;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getIs_blacklist() {
        return is_blacklist;
    }

    public void setIs_blacklist(String is_blacklist) {
        this.is_blacklist = is_blacklist;
    }

    public String getIs_monthly() {
        return is_monthly;
    }

    public void setIs_monthly(String is_monthly) {
        this.is_monthly = is_monthly;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getShipment_code() {
        return shipment_code;
    }

    public void setShipment_code(String shipment_code) {
        this.shipment_code = shipment_code;
    }

    public String getTransfer_code() {
        return transfer_code;
    }

    public void setTransfer_code(String transfer_code) {
        this.transfer_code = transfer_code;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getVip_no() {
        return vip_no;
    }

    public void setVip_no(String vip_no) {
        this.vip_no = vip_no;
    }
}
