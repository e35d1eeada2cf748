/*
 * Serializable vendor entry with public fields plus getters and setters. The ten-argument
 * constructor fills the core listing values from care_-named parameters, while the no-argument
 * constructor leaves everything null for setters to fill later. Two phone forms coexist: lists of
 * contact and land line numbers, and single-string versions, which the class never keeps in step.
 */
package com.daldetec.models;

import java.util.ArrayList;

public class ListItemModel extends GaddiCareMasterModel {
	private static final long serialVersionUID = 6104048947898684570L;
	
	
	public String vendor_id;
	public String vendor_latitude;
	public String vendor_longitude;
	public String vendor_agency_name;
	public String display_address;
	public String distance_in_km;
	public String avrage_ratings;
	public ArrayList<String> vendor_contact_no;
	public ArrayList<String> vendor_land_line_no;
	public String land_line_number;
	public String vendor_image;
	public String vendor_contact_number;
	
	/**
	 * Parameter order is id, name, distance, ratings, longitude, latitude, image, then the two
	 * lists. Longitude comes before latitude, so new ListItemModel("7", "A", "2.5", "4.0", "77.5",
	 * "12.9", img, c, l) puts 77.5 in vendor_longitude and 12.9 in vendor_latitude.
	 */
	public ListItemModel(String vendor_id,String vendor_agency_name,
			String care_distance,String care_ratings,
			String care_longitude,String care_latitud,
			String care_image,
			ArrayList<String> contact_no,
			ArrayList<String> land_line_no){
		
		
		// display_address, land_line_number and vendor_contact_number are not among the parameters
		// and stay null after this constructor.
		this.vendor_id=vendor_id;
		this.vendor_agency_name=vendor_agency_name;
		this.distance_in_km=care_distance;
		this.avrage_ratings=care_ratings;
		this.vendor_longitude=care_longitude;
		this.vendor_latitude=care_latitud;
		this.vendor_image=care_image;
		// Both lists are stored by reference, so the caller's later edits to them are visible
		// here.
		this.vendor_contact_no=contact_no;
		this.vendor_land_line_no=land_line_no;
		
	}
	/**
	 * Leaves every field null, including both lists.
	 */
	public  ListItemModel(){
		
	}
	
	
	public String getVendor_contact_number() {
		return vendor_contact_number;
	}
	
	
	public void setVendor_contact_number(String vendor_contact_number) {
		this.vendor_contact_number = vendor_contact_number;
	}

	
	/**
	 * Separate from vendor_land_line_no; setting one does not update the other.
	 */
	public String getLand_line_number() {
		return land_line_number;
	}

	
	public void setLand_line_number(String land_line_number) {
		this.land_line_number = land_line_number;
	}
	
	public String getVendor_id() {
		return vendor_id;
	}
	
	
	public void setVendor_id(String vendor_id) {
		this.vendor_id = vendor_id;
	}
	
	
	public String getVendor_latitude() {
		return vendor_latitude;
	}
	
	
	public void setVendor_latitude(String vendor_latitude) {
		this.vendor_latitude = vendor_latitude;
	}
	
	
	public String getVendor_longitude() {
		return vendor_longitude;
	}

	
	public void setVendor_longitude(String vendor_longitude) {
		this.vendor_longitude = vendor_longitude;
	}

	public String getVendor_agency_name() {
		return vendor_agency_name;
	}

	
	public void setVendor_agency_name(String vendor_agency_name) {
		this.vendor_agency_name = vendor_agency_name;
	}

	
	public String getDisplay_address() {
		return display_address;
	}

	
	public void setDisplay_address(String display_address) {
		this.display_address = display_address;
	}

	
	public String getDistance_in_km() {
		return distance_in_km;
	}

	
	public void setDistance_in_km(String distance_in_km) {
		this.distance_in_km = distance_in_km;
	}

	
	public String getAvrage_ratings() {
		return avrage_ratings;
	}

	
	public void setAvrage_ratings(String avrage_ratings) {
		this.avrage_ratings = avrage_ratings;
	}

	
	public ArrayList<String> getVendor_contact_no() {
		return vendor_contact_no;
	}

	
	public void setVendor_contact_no(ArrayList<String> vendor_contact_no) {
		this.vendor_contact_no = vendor_contact_no;
	}

	
	public ArrayList<String> getVendor_land_line_no() {
		return vendor_land_line_no;
	}

	
	public void setVendor_land_line_no(ArrayList<String> vendor_land_line_no) {
		this.vendor_land_line_no = vendor_land_line_no;
	}
		

	public String getVendor_image() {
		return vendor_image;
	}
	
	
	public void setVendor_image(String vendor_image) {
		this.vendor_image = vendor_image;
	}
	
	
}
