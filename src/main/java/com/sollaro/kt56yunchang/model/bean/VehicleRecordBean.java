/*
 * Serializable record of one vehicle record entry with twenty string fields and a getter and
 * setter for each. It does no conversion or checking: counts, fee, times and flags are all kept as
 * text and returned exactly as stored.
 */
package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

/**
 * 车辆记录
 */
public class VehicleRecordBean implements Serializable {
	/**
	 * No constructor is declared, so the implicit no-argument one leaves every field null until a
	 * setter runs.
	 */
	private String id;
	/**
	 * Times are held as strings; nothing here parses or orders them.
	 */
	private String arrive_sites_time;
	private String arrive_sites_code;
	/**
	 * Flag fields are plain strings too, and this class does not enforce their allowed values.
	 */
	private String receive_vehicle_is_flag;
	private String leave_sites_code;
	private String license_number;
	private String travel_position;
	private String send_vehicle_is_flag;
	private String phone;
	/**
	 * transport_fee is text, so any sum or comparison needs parsing by the caller first.
	 */
	private String transport_fee;
	private String vehicle_code;
	/**
	 * arriveSitesName and leaveSitesName use camel case while the other fields use underscores.
	 * Each accessor name copies its field name, giving getArriveSitesName beside
	 * getArrive_sites_code.
	 */
	private String arriveSitesName;
	/**
	 * Both counts, complete and not complete, are strings with no numeric check and no relation
	 * kept between them.
	 */
	private String no_complete_count;
	private String leave_sites_time;
	private String code;
	private String complete_count;
	private String leaveSitesName;
	private String deliver_time;
	private String delivery_type;
	/**
	 * Status is stored as free text.
	 */
	private String vehicleRecord_status;

	public String getDeliver_time() {
		return deliver_time;
	}

	public void setDeliver_time(String deliver_time) {
		this.deliver_time = deliver_time;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getArrive_sites_code() {
		return arrive_sites_code;
	}

	public void setArrive_sites_code(String arrive_sites_code) {
		this.arrive_sites_code = arrive_sites_code;
	}

	public String getLeaveSitesName() {
		return leaveSitesName;
	}

	public void setLeaveSitesName(String leaveSitesName) {
		this.leaveSitesName = leaveSitesName;
	}

	public String getComplete_count() {
		return complete_count;
	}

	public void setComplete_count(String complete_count) {
		this.complete_count = complete_count;
	}

	public String getTravel_position() {
		return travel_position;
	}

	public void setTravel_position(String travel_position) {
		this.travel_position = travel_position;
	}

	public String getNo_complete_count() {
		return no_complete_count;
	}

	public void setNo_complete_count(String no_complete_count) {
		this.no_complete_count = no_complete_count;
	}

	/**
	 * Returns the status exactly as set, possibly null.
	 */
	public String getVehicleRecord_status() {
		return vehicleRecord_status;
	}

	/**
	 * Accepts any string, including null or empty, without validation.
	 */
	public void setVehicleRecord_status(String vehicleRecord_status) {
		this.vehicleRecord_status = vehicleRecord_status;
	}

	public String getTransport_fee() {
		return transport_fee;
	}

	public void setTransport_fee(String transport_fee) {
		this.transport_fee = transport_fee;
	}

	public String getLicense_number() {
		return license_number;
	}

	public void setLicense_number(String license_number) {
		this.license_number = license_number;
	}

	public String getLeave_sites_time() {
		return leave_sites_time;
	}

	public void setLeave_sites_time(String leave_sites_time) {
		this.leave_sites_time = leave_sites_time;
	}

	public String getArriveSitesName() {
		return arriveSitesName;
	}

	public void setArriveSitesName(String arriveSitesName) {
		this.arriveSitesName = arriveSitesName;
	}

	public String getSend_vehicle_is_flag() {
		return send_vehicle_is_flag;
	}

	public void setSend_vehicle_is_flag(String send_vehicle_is_flag) {
		this.send_vehicle_is_flag = send_vehicle_is_flag;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDelivery_type() {
		return delivery_type;
	}

	public void setDelivery_type(String delivery_type) {
		this.delivery_type = delivery_type;
	}

	public String getLeave_sites_code() {
		return leave_sites_code;
	}

	public void setLeave_sites_code(String leave_sites_code) {
		this.leave_sites_code = leave_sites_code;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getArrive_sites_time() {
		return arrive_sites_time;
	}

	public void setArrive_sites_time(String arrive_sites_time) {
		this.arrive_sites_time = arrive_sites_time;
	}

	public String getVehicle_code() {
		return vehicle_code;
	}

	public void setVehicle_code(String vehicle_code) {
		this.vehicle_code = vehicle_code;
	}

	public String getReceive_vehicle_is_flag() {
		return receive_vehicle_is_flag;
	}

	/**
	 * Like every setter here, stores the reference given with no copy or check.
	 */
	public void setReceive_vehicle_is_flag(String receive_vehicle_is_flag) {
		this.receive_vehicle_is_flag = receive_vehicle_is_flag;
	}
}
