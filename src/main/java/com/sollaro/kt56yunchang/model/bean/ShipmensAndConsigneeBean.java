/*
 * Serializable record of one customer entry whose nine fields are all strings, and which also
 * serves as an item for two popup lists. Both popup interfaces read the same pair of values, the
 * customer name and the phone, so either list shows identical text for an entry. Instances come
 * either from the full constructor or from the empty one followed by setters.
 */
package com.sollaro.kt56yunchang.model.bean;

import com.sollaro.kt56yunchang.widget.AutoCompleSearchWindow;
import com.sollaro.kt56yunchang.widget.MenuPopStringList;

import java.io.Serializable;

public class ShipmensAndConsigneeBean implements MenuPopStringList.IMenuPopString, AutoCompleSearchWindow.IPopString,
		Serializable {
	private String code;
	private String customer_address;
	private String sites_code;
	private String customer_name;
	private String customer_phone;
	private String customer_type;
	private String del_flag;
	private String frequent_cargo;
	private String remark;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCustomer_address() {
		return customer_address;
	}

	public void setCustomer_address(String customer_address) {
		this.customer_address = customer_address;
	}

	public String getCustomer_name() {
		return customer_name;
	}

	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}

	public String getCustomer_phone() {
		return customer_phone;
	}

	public void setCustomer_phone(String customer_phone) {
		this.customer_phone = customer_phone;
	}

	public String getCustomer_type() {
		return customer_type;
	}

	public void setCustomer_type(String customer_type) {
		this.customer_type = customer_type;
	}

	public String getDel_flag() {
		return del_flag;
	}

	public void setDel_flag(String del_flag) {
		this.del_flag = del_flag;
	}

	public String getFrequent_cargo() {
		return frequent_cargo;
	}

	public void setFrequent_cargo(String frequent_cargo) {
		this.frequent_cargo = frequent_cargo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSites_code() {
		return sites_code;
	}

	public void setSites_code(String sites_code) {
		this.sites_code = sites_code;
	}

	/**
	 * Mind the argument order: sites_code is second and customer_address third, unlike the field
	 * declaration order, so positional callers must follow this signature; no argument is checked
	 * and nulls are stored as given.
	 */
	public ShipmensAndConsigneeBean(String code, String sites_code,
			String customer_address, String customer_name,
			String customer_phone, String customer_type, String del_flag,
			String frequent_cargo, String remark) {
		this.code = code;
		this.customer_address = customer_address;
		this.sites_code = sites_code;
		this.customer_name = customer_name;
		this.customer_phone = customer_phone;
		this.customer_type = customer_type;
		this.del_flag = del_flag;
		this.frequent_cargo = frequent_cargo;
		this.remark = remark;
	}

	/**
	 * Leaves every field null until the setters fill them.
	 */
	public ShipmensAndConsigneeBean() {
	}

	/**
	 * The first popup line is the customer name; a null name is returned as null.
	 */
	@Override
	public String getMenuPopString() {
		return getCustomer_name();
	}

	@Override
	public String getMenuPopString2() {
		return getCustomer_phone();
	}

	/**
	 * Delegates to getMenuPopString, so changing the menu text also changes the text of this
	 * second interface.
	 */
	@Override
	public String getString() {
		return getMenuPopString();
	}

	/**
	 * Likewise reuses the phone from getMenuPopString2.
	 */
	@Override
	public String getString2() {
		return getMenuPopString2();
	}

}
