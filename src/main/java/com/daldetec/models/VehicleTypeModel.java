/*
 * Serializable holder for a vehicle type's id, title and status, all Strings with plain accessors.
 */
package com.daldetec.models;

public class VehicleTypeModel extends GaddiCareMasterModel {
	private static final long serialVersionUID = 6104048947898684570L;
	
	public String getVehicle_type_status() {
		return vehicle_type_status;
	}

	public void setVehicle_type_status(String vehicle_type_status) {
		this.vehicle_type_status = vehicle_type_status;
	}

	public String getVehicle_type_title() {
		return vehicle_type_title;
	}

	public void setVehicle_type_title(String vehicle_type_title) {
		this.vehicle_type_title = vehicle_type_title;
	}

	public String getVehicle_type_id() {
		return vehicle_type_id;
	}

	public void setVehicle_type_id(String vehicle_type_id) {
		this.vehicle_type_id = vehicle_type_id;
	}

	/**
	 * Fields are declared after their accessors. Each is null until set, and status is free text
	 * the class does not check.
	 */
	private String vehicle_type_status;
	private String vehicle_type_title;
	private String vehicle_type_id;

}
