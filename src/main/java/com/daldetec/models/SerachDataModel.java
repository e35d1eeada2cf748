/*
 * Serializable holder for eight String values, all prefixed care_, each with a plain getter and
 * setter. Fields are declared after their accessors, and care_distance sits apart from the others.
 */
package com.daldetec.models;

public class SerachDataModel extends GaddiCareMasterModel {
	/**
	 * Changing this number makes SerachDataModel objects serialized earlier fail to read back with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 6104048947898684570L;
	
	public String getCare_category1() {
		return care_category1;
	}
	public void setCare_category1(String care_category1) {
		this.care_category1 = care_category1;
	}
	
	public String getCare_category2() {
		return care_category2;
	}
	public void setCare_category2(String care_category2) {
		this.care_category2 = care_category2;
	}
	
	public String getCare_name() {
		return care_name;
	}
	public void setCare_name(String care_name) {
		this.care_name = care_name;
	}
	public String getCare_ratings() {
		return care_ratings;
	}
	public void setCare_ratings(String care_ratings) {
		this.care_ratings = care_ratings;
	}
	/**
	 * care_contact_no, care_ratings and care_distance are all Strings; the class does no parsing
	 * or validation, so any text, including null, is stored as given.
	 */
	public String getCare_contact_no() {
		return care_contact_no;
	}
	public void setCare_contact_no(String care_contact_no) {
		this.care_contact_no = care_contact_no;
	}
	public String getCare_location() {
		return care_location;
	}
	public void setCare_location(String care_location) {
		this.care_location = care_location;
	}
	public String getCare_bookmark() {
		return care_bookmark;
	}
	public void setCare_bookmark(String care_bookmark) {
		this.care_bookmark = care_bookmark;
	}
	private String care_category1;
	private String care_category2;
	private String care_name;
	private String care_ratings;
	private String care_contact_no;
	private String care_location;
	private String care_bookmark;
	public String getCare_distance() {
		return care_distance;
	}
	public void setCare_distance(String care_distance) {
		this.care_distance = care_distance;
	}
	private String care_distance;
}
