/*
 * Serializable data holder for one vehicle record. Every value, including ids, dates and distance,
 * is kept as a String with a plain getter and setter, and the class adds no checks, defaults or
 * derived values. Serializability comes from GaddiCareMasterModel, so an instance can be passed
 * whole wherever a Serializable is accepted.
 */
package com.daldetec.models;

public class CarModel extends GaddiCareMasterModel {
	/**
	 * Serialization compares this number with the one stored in the stream, so changing it makes
	 * CarModel objects written earlier fail to read back with InvalidClassException.
	 */
	private static final long serialVersionUID = 6104048947898684570L;

	public String getCar_nickname() {
		return car_nickname;
	}

	public void setCar_nickname(String car_nickname) {
		this.car_nickname = car_nickname;
	}

	private String car_nickname;

	public String getDefault_car() {
		return default_car;
	}

	public void setDefault_car(String default_car) {
		this.default_car = default_car;
	}

	/**
	 * Kept as a String, not a boolean; the class gives no meaning to any particular value, and it
	 * stays null until set.
	 */
	private String default_car;

	public String getProduct_tittle() {
		return product_tittle;
	}

	public void setProduct_tittle(String product_tittle) {
		this.product_tittle = product_tittle;
	}

	private String product_tittle;

	public String getVehicle_id() {
		return vehicle_id;
	}

	public void setVehicle_id(String vehicle_id) {
		this.vehicle_id = vehicle_id;
	}

	/**
	 * Setters store the given reference as is, so null is accepted, and each field stays null
	 * until its setter runs.
	 */
	private String vehicle_id;

	public String getConsumer_id() {
		return consumer_id;
	}

	public void setConsumer_id(String consumer_id) {
		this.consumer_id = consumer_id;
	}

	private String consumer_id;

	public String getVehicle_type_id() {
		return vehicle_type_id;
	}

	public void setVehicle_type_id(String vehicle_type_id) {
		this.vehicle_type_id = vehicle_type_id;
	}

	private String vehicle_type_id;

	public String getVehicle_type() {
		return vehicle_type;
	}

	public void setVehicle_type(String vehicle_type) {
		this.vehicle_type = vehicle_type;
	}

	private String vehicle_type;

	public String getVehicle_brand_id() {
		return vehicle_brand_id;
	}

	public void setVehicle_brand_id(String vehicle_brand_id) {
		this.vehicle_brand_id = vehicle_brand_id;
	}

	private String vehicle_brand_id;

	public String getVehicle_brand() {
		return vehicle_brand;
	}

	public void setVehicle_brand(String vehicle_brand) {
		this.vehicle_brand = vehicle_brand;
	}

	private String vehicle_brand;

	public String getVehicle_title() {
		return vehicle_title;
	}

	public void setVehicle_title(String vehicle_title) {
		this.vehicle_title = vehicle_title;
	}

	private String vehicle_title;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	private String image;

	public String getVehicle_purchase_date() {
		return vehicle_purchase_date;
	}

	public void setVehicle_purchase_date(String vehicle_purchase_date) {
		this.vehicle_purchase_date = vehicle_purchase_date;
	}

	private String vehicle_purchase_date;

	public String getVehicle_kmsdriven() {
		return vehicle_kmsdriven;
	}

	public void setVehicle_kmsdriven(String vehicle_kmsdriven) {
		this.vehicle_kmsdriven = vehicle_kmsdriven;
	}

	/**
	 * Stored as text like the purchase date, so any arithmetic or ordering needs parsing by the
	 * caller, and a non-numeric value is accepted unchanged.
	 */
	private String vehicle_kmsdriven;

	public String getVehicle_service_on() {
		return vehicle_service_on;
	}

	public void setVehicle_service_on(String vehicle_service_on) {
		this.vehicle_service_on = vehicle_service_on;
	}

	private String vehicle_service_on;

	public String getVehicle_info() {
		return vehicle_info;
	}

	public void setVehicle_info(String vehicle_info) {
		this.vehicle_info = vehicle_info;
	}

	private String vehicle_info;
}
