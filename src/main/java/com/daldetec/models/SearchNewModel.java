/*
 * Serializable holder for an agency name, vendor id and display address, with plain accessors.
 */
package com.daldetec.models;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape, and any member change
 * breaks reading objects written before it.
 */
public class SearchNewModel extends GaddiCareMasterModel {

	private String agency_name;
	private String vendor_id;
	private String display_address;


	public String getAgency_name() {
		return agency_name;
	}

	public void setAgency_name(String agency_name) {
		this.agency_name = agency_name;
	}

	public String getVendor_id() {
		return vendor_id;
	}

	public void setVendor_id(String vendor_id) {
		this.vendor_id = vendor_id;
	}

	public String getDisplay_address() {
		return display_address;
	}

	public void setDisplay_address(String display_address) {
		this.display_address = display_address;
	}

}
