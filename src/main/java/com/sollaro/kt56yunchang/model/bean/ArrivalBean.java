/*
 * Carries one record of fifty-five String fields describing a shipment order (parties, sites,
 * fees, codes, times and status), with a getter and setter per field and no other logic. Values go
 * in and come out exactly as given: no method parses, validates, trims or derives anything, and no
 * setter touches any field but its own. Every field starts null, so each getter returns null until
 * its setter runs. The class is Serializable, so a whole record can pass as one object wherever
 * Java serialization is used.
 */
package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding,
 * removing or renaming a field changes it, and bytes written with the earlier shape then fail to
 * deserialize.
 */
public class ArrivalBean implements Serializable {

    /**
     * Every field is a String, including amounts, weight, volume, flags and times; a caller doing
     * arithmetic or comparison must parse them itself and decide what a null or empty value means.
     */
    private String cargo_name;
    private String cargo_number;
    /**
     * Each *_pay field has a *_pay_real twin (checkout, consignee, deduct, shipments); the two are
     * stored separately, so setting one leaves the other unchanged and nothing keeps them equal.
     */
    private String checkout_pay;
    private String checkout_pay_real;
    private String consName;
    /**
     * consName and consignee_name are distinct fields with their own accessors; writing one does
     * not fill the other, so code reading a name must pick the field its source actually set.
     */
    private String consignee_area;
    private String consignee_name;
    private String consignee_pay;
    private String consignee_pay_real;
    /**
     * Phone numbers are kept as text, which preserves leading zeros and plus signs that a numeric
     * type would lose; no format check is applied.
     */
    private String consignee_phone;
    private String consignee_sites;
    private String create_code;
    /**
     * create_time, update_time, release_time and shipments_time are kept as raw text, so sorting
     * them as strings matches time order only if every value uses the same fixed-width format.
     */
    private String create_time;
    private String deduct_pay;
    private String deduct_pay_real;
    /**
     * del_flag, is_return and is_transfer hold text rather than booleans; any string, including
     * null, is accepted, and interpreting it is left to callers.
     */
    private String del_flag;
    private String delivery_address;
    private String delivery_fee;
    private String delivery_type;
    private String insured_fee;
    private String insured_sum;
    private String is_return;
    private String is_transfer;
    private String manual_code;
    private String old_order_code;
    /**
     * order_code is one of several independent identifiers here, alongside old_order_code,
     * short_order_code, unique_order_code, manual_code, code and orderTrackCode; none is derived
     * from another, so each must be set on its own.
     */
    private String order_code;
    /**
     * order_status and status are two separate fields; one is never copied into the other.
     */
    private String order_status;
    private String order_type;
    private String pay_type;
    private String release_time;
    private String remark;
    private String shipments_code;
    private String shipments_name;
    private String shipments_pay;
    private String shipments_pay_real;
    private String shipments_phone;
    private String shipments_sites;
    private String shipments_time;
    private String short_order_code;
    /**
     * The three sign_* fields are independent; setting sign_name does not imply that sign_info or
     * sign_phone is present.
     */
    private String sign_info;
    private String sign_name;
    private String sign_phone;
    private String status;
    /**
     * sum_fee is stored, not computed: it is not recalculated from transport_fee, delivery_fee,
     * insured_fee, take_fee or the other amounts, so changing a component leaves the total as it
     * was.
     */
    private String sum_fee;
    private String take_fee;
    private String terminal_type;
    private String transport_fee;
    private String unique_order_code;
    private String update_code;
    private String update_time;
    /**
     * userName uses camelCase while most fields use underscores; its accessors are getUserName and
     * setUserName, and any name-based mapping must use that spelling.
     */
    private String userName;
    private String volume;
    private String weight;
    /**
     * code has no access modifier, so classes in com.sollaro.kt56yunchang.model.bean can read and
     * write it directly, bypassing setCode; every other field is private.
     */
    String code;

    /**
     * Returns order_code as last set, or null; a blank or malformed code set earlier comes back
     * unchanged.
     */
    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }
    public String getCode() {
        return code;
    }

    /**
     * Stores the argument as is; because the field is package-visible, a direct write from the
     * same package can replace the value without going through this method.
     */
    public void setCode(String code) {
        this.code = code;
    }



    public String getCargo_name() {
        return cargo_name;
    }

    public void setCargo_name(String cargo_name) {
        this.cargo_name = cargo_name;
    }

    public String getCargo_number() {
        return cargo_number;
    }

    public void setCargo_number(String cargo_number) {
        this.cargo_number = cargo_number;
    }

    public String getCheckout_pay() {
        return checkout_pay;
    }

    public void setCheckout_pay(String checkout_pay) {
        this.checkout_pay = checkout_pay;
    }

    public String getCheckout_pay_real() {
        return checkout_pay_real;
    }

    public void setCheckout_pay_real(String checkout_pay_real) {
        this.checkout_pay_real = checkout_pay_real;
    }

    public String getConsName() {
        return consName;
    }

    public void setConsName(String consName) {
        this.consName = consName;
    }

    public String getConsignee_area() {
        return consignee_area;
    }

    public void setConsignee_area(String consignee_area) {
        this.consignee_area = consignee_area;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public String getConsignee_pay() {
        return consignee_pay;
    }

    public void setConsignee_pay(String consignee_pay) {
        this.consignee_pay = consignee_pay;
    }

    public String getConsignee_pay_real() {
        return consignee_pay_real;
    }

    public void setConsignee_pay_real(String consignee_pay_real) {
        this.consignee_pay_real = consignee_pay_real;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public String getConsignee_sites() {
        return consignee_sites;
    }

    public void setConsignee_sites(String consignee_sites) {
        this.consignee_sites = consignee_sites;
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

    public String getDeduct_pay() {
        return deduct_pay;
    }

    public void setDeduct_pay(String deduct_pay) {
        this.deduct_pay = deduct_pay;
    }

    public String getDeduct_pay_real() {
        return deduct_pay_real;
    }

    public void setDeduct_pay_real(String deduct_pay_real) {
        this.deduct_pay_real = deduct_pay_real;
    }

    public String getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(String del_flag) {
        this.del_flag = del_flag;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getInsured_fee() {
        return insured_fee;
    }

    public void setInsured_fee(String insured_fee) {
        this.insured_fee = insured_fee;
    }

    public String getInsured_sum() {
        return insured_sum;
    }

    public void setInsured_sum(String insured_sum) {
        this.insured_sum = insured_sum;
    }

    public String getIs_return() {
        return is_return;
    }

    public void setIs_return(String is_return) {
        this.is_return = is_return;
    }

    public String getIs_transfer() {
        return is_transfer;
    }

    public void setIs_transfer(String is_transfer) {
        this.is_transfer = is_transfer;
    }

    public String getManual_code() {
        return manual_code;
    }

    public void setManual_code(String manual_code) {
        this.manual_code = manual_code;
    }

    public String getOld_order_code() {
        return old_order_code;
    }

    public void setOld_order_code(String old_order_code) {
        this.old_order_code = old_order_code;
    }



    /**
     * These accessors appear before the field's declaration below; Java allows this for fields,
     * and the field still starts null like the rest.
     */
    public String getOrderTrackCode() {
        return orderTrackCode;
    }

    public void setOrderTrackCode(String orderTrackCode) {
        this.orderTrackCode = orderTrackCode;
    }

    private String orderTrackCode;

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShipments_code() {
        return shipments_code;
    }

    public void setShipments_code(String shipments_code) {
        this.shipments_code = shipments_code;
    }

    public String getShipments_name() {
        return shipments_name;
    }

    public void setShipments_name(String shipments_name) {
        this.shipments_name = shipments_name;
    }

    public String getShipments_pay() {
        return shipments_pay;
    }

    public void setShipments_pay(String shipments_pay) {
        this.shipments_pay = shipments_pay;
    }

    public String getShipments_pay_real() {
        return shipments_pay_real;
    }

    public void setShipments_pay_real(String shipments_pay_real) {
        this.shipments_pay_real = shipments_pay_real;
    }

    public String getShipments_phone() {
        return shipments_phone;
    }

    public void setShipments_phone(String shipments_phone) {
        this.shipments_phone = shipments_phone;
    }

    public String getShipments_sites() {
        return shipments_sites;
    }

    public void setShipments_sites(String shipments_sites) {
        this.shipments_sites = shipments_sites;
    }

    public String getShipments_time() {
        return shipments_time;
    }

    public void setShipments_time(String shipments_time) {
        this.shipments_time = shipments_time;
    }

    public String getShort_order_code() {
        return short_order_code;
    }

    public void setShort_order_code(String short_order_code) {
        this.short_order_code = short_order_code;
    }

    public String getSign_info() {
        return sign_info;
    }

    public void setSign_info(String sign_info) {
        this.sign_info = sign_info;
    }

    public String getSign_name() {
        return sign_name;
    }

    public void setSign_name(String sign_name) {
        this.sign_name = sign_name;
    }

    public String getSign_phone() {
        return sign_phone;
    }

    public void setSign_phone(String sign_phone) {
        this.sign_phone = sign_phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored sum_fee text verbatim; a caller needing a number must parse it, and the
     * result is null, not zero, when nothing was set.
     */
    public String getSum_fee() {
        return sum_fee;
    }

    public void setSum_fee(String sum_fee) {
        this.sum_fee = sum_fee;
    }

    public String getTake_fee() {
        return take_fee;
    }

    public void setTake_fee(String take_fee) {
        this.take_fee = take_fee;
    }

    public String getTerminal_type() {
        return terminal_type;
    }

    public void setTerminal_type(String terminal_type) {
        this.terminal_type = terminal_type;
    }

    public String getTransport_fee() {
        return transport_fee;
    }

    public void setTransport_fee(String transport_fee) {
        this.transport_fee = transport_fee;
    }

    public String getUnique_order_code() {
        return unique_order_code;
    }

    public void setUnique_order_code(String unique_order_code) {
        this.unique_order_code = unique_order_code;
    }

    public String getUpdate_code() {
        return update_code;
    }

    public void setUpdate_code(String update_code) {
        this.update_code = update_code;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * Returns weight as stored text; no unit is recorded in the bean, so the caller must know
     * which unit the source used.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
