/*
 * Holds one order record as a flat set of text properties, each read and written through a get/set
 * pair with no logic in between. Every field is a String, including the ones named for fees,
 * weights, times and flags, so this class does no parsing or range checking, and the only default
 * is null. Nothing ties fields together: setting one never changes another. Only the implicit
 * no-argument constructor exists, so callers build an instance by calling setters in any order and
 * read back exactly what they stored.
 */
package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

/**
 * Without an explicit serialVersionUID, Java serialization derives one from the class's shape, so
 * adding, removing or retyping a field changes it and instances serialized earlier will fail to
 * deserialize. No equals, hashCode or toString is declared, so two beans with identical values are
 * still unequal, and sets or map keys built from them go by reference.
 */
public  class OnlineOrderBean implements Serializable {

    /**
     * Several identifiers sit side by side here, along with code and manual_code further down. The
     * class never checks that any of them is set, unique or consistent with another, so whichever
     * one a caller keys on, that caller must fill it.
     */
    private String unique_order_code;
    private String short_order_code;
    private String order_code;
    private String old_order_code;
    private String wechat_order_code;
    /**
     * The type fields are free text; any list of allowed values is kept outside this class, and an
     * unexpected value is stored unchanged.
     */
    private String order_type;
    private String pay_type;
    private String delivery_type;
    /**
     * The shipments_ group mirrors the consignee_ group below with a matching vip, name, phone,
     * card, company and code. The shipper's address lives in shipments_adress (spelled as it
     * stands), while the consignee side has no matching field and uses consAddress or
     * delivery_address.
     */
    private String shipments_vip;
    private String shipments_name;
    private String shipments_phone;
    private String shipments_card;
    private String shipments_adress;
    private String shipments_company;
    private String shipments_code;
    private String consignee_vip;
    private String consignee_name;
    private String consignee_phone;
    private String consignee_card;
    private String consignee_company;
    private String consignee_code;
    /**
     * Amounts are held as text, so code that totals them must parse each one and cope with null or
     * non-numeric values. For example, with transport_fee "12.5" and delivery_fee null, new
     * BigDecimal(delivery_fee) throws a NullPointerException unless the null is checked first.
     */
    private String insured_sum;
    private String weight;
    private String volume;
    private String insured_fee;
    private String delivery_fee;
    private String transport_fee;
    /**
     * sum_fee is never computed from the other fees. Changing transport_fee leaves sum_fee as it
     * was, so whoever edits a fee must also set sum_fee if the two are meant to agree.
     */
    private String sum_fee;
    private String other_fee;
    /**
     * shipAddress and consAddress are stored apart from shipments_adress and delivery_address, and
     * writing one never updates the other.
     */
    private String shipAddress;
    private String consAddress;
    private String remark;
    /**
     * These flags are Strings, not booleans, so null, empty and any other text all stay distinct.
     * Compare them with equals against a constant, because == on strings compares references.
     */
    private String is_transfer;
    private String is_return;
    private String kickback;
    private String release_time;
    /**
     * The payment_ fields are unrelated text slots. Setting payment does not fill payment_time,
     * payment_user or payment_sites.
     */
    private String payment_type;
    private String payment_user;
    private String payment;
    private String payment_time;
    private String payment_sites;
    private String shipments_sites;
    private String shipments_time;
    /**
     * Each amount has a _real partner (consignee, shipments, checkout), and the two are
     * independent fields. Nothing copies one into the other or compares them, so a difference
     * between them is only what callers stored.
     */
    private String consignee_pay;
    private String consignee_pay_real;
    private String shipments_pay;
    private String shipments_pay_real;
    private String checkout_pay;
    private String checkout_pay_real;
    private String sign_info;
    private String sign_name;
    private String sign_phone;
    private String order_status;
    private String consignee_sites;
    /**
     * del_flag is plain data. The bean does not hide, filter or block edits to a record whatever
     * value it holds.
     */
    private String del_flag;
    /**
     * Times are stored as text with no format enforced. Sorting them as strings gives time order
     * only if every value uses the same zero-padded, most-significant-first layout.
     */
    private String create_code;
    private String create_time;
    private String update_code;
    private String update_time;
    private String consignee_area;
    private String delivery_address;
    private String cargo_name;
    private String cargo_number;
    private String take_fee;
    private String other_fee_name;
    private String agency;
    /**
     * Accessors keep the field's underscores, so a reflection-based mapper reading bean properties
     * sees names like other_fee_name. If a field, getter or setter is renamed alone, that mapper
     * reads or writes a different name.
     */
    public String getOther_fee_name() {
        return other_fee_name;
    }

    public void setOther_fee_name(String other_fee_name) {
        this.other_fee_name = other_fee_name;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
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

    public String getWechat_order_code() {
        return wechat_order_code;
    }

    public void setWechat_order_code(String wechat_order_code) {
        this.wechat_order_code = wechat_order_code;
    }


    /**
     * Returns the code field declared just below. Placing a field after its accessors changes
     * nothing in Java, since members are resolved by name, not by order.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String code;

    public String getConsAddress() {
        return consAddress;
    }

    public void setConsAddress(String consAddress) {
        this.consAddress = consAddress;
    }

    /**
     * consName is a separate slot from consignee_name; neither setter touches the other field.
     */
    public String getConsName() {
        return consName;
    }

    public void setConsName(String consName) {
        this.consName = consName;
    }

    /**
     * Declared between accessors rather than with the block at the top. It is still a normal
     * instance field, null until setConsName is called.
     */
    private String consName;

    public String getConsignee_area() {
        return consignee_area;
    }

    public void setConsignee_area(String consignee_area) {
        this.consignee_area = consignee_area;
    }

    public String getConsignee_card() {
        return consignee_card;
    }

    public void setConsignee_card(String consignee_card) {
        this.consignee_card = consignee_card;
    }

    public String getConsignee_code() {
        return consignee_code;
    }

    public void setConsignee_code(String consignee_code) {
        this.consignee_code = consignee_code;
    }

    public String getConsignee_company() {
        return consignee_company;
    }

    public void setConsignee_company(String consignee_company) {
        this.consignee_company = consignee_company;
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

    public String getConsignee_vip() {
        return consignee_vip;
    }

    public void setConsignee_vip(String consignee_vip) {
        this.consignee_vip = consignee_vip;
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

    /**
     * Returns the id field declared at the very end of the class. It is null on a fresh instance
     * until setId runs.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getKickback() {
        return kickback;
    }

    public void setKickback(String kickback) {
        this.kickback = kickback;
    }

    /**
     * Backed by manual_code, declared in the field block near the end of the class.
     */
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

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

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

    public String getOther_fee() {
        return other_fee;
    }

    public void setOther_fee(String other_fee) {
        this.other_fee = other_fee;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPayment_sites() {
        return payment_sites;
    }

    public void setPayment_sites(String payment_sites) {
        this.payment_sites = payment_sites;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getPayment_user() {
        return payment_user;
    }

    public void setPayment_user(String payment_user) {
        this.payment_user = payment_user;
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

    public String getShipAddress() {
        return shipAddress;
    }

    public void setShipAddress(String shipAddress) {
        this.shipAddress = shipAddress;
    }

    /**
     * shipName is independent of shipments_name. Code that reads one after writing the other gets
     * null or a stale value.
     */
    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    private String shipName;

    public String getShipments_adress() {
        return shipments_adress;
    }

    public void setShipments_adress(String shipments_adress) {
        this.shipments_adress = shipments_adress;
    }

    public String getShipments_card() {
        return shipments_card;
    }

    public void setShipments_card(String shipments_card) {
        this.shipments_card = shipments_card;
    }

    public String getShipments_code() {
        return shipments_code;
    }

    public void setShipments_code(String shipments_code) {
        this.shipments_code = shipments_code;
    }

    public String getShipments_company() {
        return shipments_company;
    }

    public void setShipments_company(String shipments_company) {
        this.shipments_company = shipments_company;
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

    public String getShipments_vip() {
        return shipments_vip;
    }

    public void setShipments_vip(String shipments_vip) {
        this.shipments_vip = shipments_vip;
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

    /**
     * Returns only what setSum_fee last stored; no fee is added up here.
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

    /**
     * Backed by the terminal_type field declared just below; like the others it is unchecked text.
     */
    public String getTerminal_type() {
        return terminal_type;
    }

    public void setTerminal_type(String terminal_type) {
        this.terminal_type = terminal_type;
    }

    private String terminal_type;

    /**
     * transfer_fee and transfer_fee_real form another stored pair that no code here keeps in step.
     */
    public String getTransfer_fee() {
        return transfer_fee;
    }

    public void setTransfer_fee(String transfer_fee) {
        this.transfer_fee = transfer_fee;
    }

    public String getTransfer_fee_real() {
        return transfer_fee_real;
    }

    public void setTransfer_fee_real(String transfer_fee_real) {
        this.transfer_fee_real = transfer_fee_real;
    }

    public String getTransfer_info() {
        return transfer_info;
    }

    public void setTransfer_info(String transfer_info) {
        this.transfer_info = transfer_info;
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

    /**
     * userName is camelCase unlike most fields, so a bean-property mapper sees it as userName, not
     * user_name.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * These fields are declared after the accessors that use them, which is legal in Java. Each
     * starts as null until its setter is called.
     */
    private String transfer_fee;
    private String transfer_fee_real;
    private String transfer_info;
    private String manual_code;
    private String userName;

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * id is text rather than a number, so compare ids with equals. Ids like "7" and "07" count as
     * different values.
     */
    private String id;

}
