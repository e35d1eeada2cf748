/*
 * Holds one brand as three plain strings, a brand id, a brand name and a vehicle type id, which
 * are set and read through getters and setters with no checks.
 */
package com.daldetec.models;

public class BrandModel extends GaddiCareMasterModel {
	private static final long serialVersionUID = 6104048947898684570L;

	public String getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getVehicle_type_id() {
		return vehicle_type_id;
	}

	public void setVehicle_type_id(String vehicle_type_id) {
		this.vehicle_type_id = vehicle_type_id;
	}

	private String brand_id;
	private String brand_name;
	private String vehicle_type_id;
}
