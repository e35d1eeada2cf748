/*
 * Holds a product's id, name, brand id and vehicle type id as plain strings on top of
 * GaddiCareMasterModel, each read and written through its own getter and setter; a new instance
 * starts with all four null.
 */
package com.daldetec.models;

public class ProductModel extends GaddiCareMasterModel {
	private static final long serialVersionUID = 6104048947898684570L;

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public String getVehicle_type_id() {
		return vehicle_type_id;
	}

	public void setVehicle_type_id(String vehicle_type_id) {
		this.vehicle_type_id = vehicle_type_id;
	}

	private String product_id;
	private String product_name;
	private String brand_id;
	private String vehicle_type_id;
}
