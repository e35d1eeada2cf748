/*
 * Serializable holder for vendor filter data: a vendor id and city, four lists of id strings, an
 * always_open flag, and opening and closing times. Fields are public and also have getters and
 * setters, so both paths read and write the same values.
 */
package com.daldetec.models;

import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * changing members changes it, and objects serialized earlier will no longer read back.
 */
public class ListItemHelperModel extends GaddiCareMasterModel {

	public String vendor_id;
	public String vendor_city;
	public ArrayList<String> service_type_id;
	public ArrayList<String> vendor_service_type_id;
	public ArrayList<String> vehicle_brand_id;
	public ArrayList<String> vehicle_product_id;
	public boolean always_open;
	public String opening_time;
	public String closing_time;

	public String getVendor_id() {
		return vendor_id;
	}

	public void setVendor_id(String vendor_id) {
		this.vendor_id = vendor_id;
	}

	public String getVendor_city() {
		return vendor_city;
	}

	public void setVendor_city(String vendor_city) {
		this.vendor_city = vendor_city;
	}

	public ArrayList<String> getService_type_id() {
		return service_type_id;
	}

	/**
	 * The list reference is stored as given, not copied, so later changes the caller makes to that
	 * list show through this object.
	 */
	public void setService_type_id(ArrayList<String> service_type_id) {
		this.service_type_id = service_type_id;
	}

	public ArrayList<String> getVendor_service_type_id() {
		return vendor_service_type_id;
	}

	public void setVendor_service_type_id(
			ArrayList<String> vendor_service_type_id) {
		this.vendor_service_type_id = vendor_service_type_id;
	}

	public ArrayList<String> getVehicle_brand_id() {
		return vehicle_brand_id;
	}

	public void setVehicle_brand_id(ArrayList<String> vehicle_brand_id) {
		this.vehicle_brand_id = vehicle_brand_id;
	}

	public ArrayList<String> getVehicle_product_id() {
		return vehicle_product_id;
	}

	public void setVehicle_product_id(ArrayList<String> vehicle_product_id) {
		this.vehicle_product_id = vehicle_product_id;
	}

	/**
	 * Named with get rather than is; returns false when never set.
	 */
	public boolean getAlways_open() {
		return always_open;
	}

	public void setAlways_open(boolean always_open) {
		this.always_open = always_open;
	}

	public String getOpening_time() {
		return opening_time;
	}

	public void setOpening_time(String opening_time) {
		this.opening_time = opening_time;
	}

	public String getClosing_time() {
		return closing_time;
	}

	public void setClosing_time(String closing_time) {
		this.closing_time = closing_time;
	}

}
