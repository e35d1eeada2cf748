/*
 * Holds one consumer's profile as plain strings on top of GaddiCareMasterModel: id, first and last
 * name, email, contact number, city, state, country, zipcode, address, gender, profile picture and
 * a default-car flag. Every value is set on its own and nothing is checked or converted, so a new
 * instance starts with all fields null. In the tests, Host.signedIn fills the id, names, email and
 * number from the register reply and passes the object to UserPreferences.storeUserData.
 */
package com.daldetec.models;

public class UserDataModel extends GaddiCareMasterModel {
	private static final long serialVersionUID = 6104048947898684570L;

	public String getConsumer_id() {
		return consumer_id;
	}

	public void setConsumer_id(String consumer_id) {
		this.consumer_id = consumer_id;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getContact_number() {
		return contact_number;
	}

	public void setContact_number(String contact_number) {
		this.contact_number = contact_number;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getProfile_picture() {
		return profile_picture;
	}

	public void setProfile_picture(String profile_picture) {
		this.profile_picture = profile_picture;
	}

	/**
	 * "yes" or "no", as the login screens set it; nothing stores it.
	 */
	public void setIsDefaultCar(String isDefaultCar) {
		this.isDefaultCar = isDefaultCar;
	}

	/**
	 * DetailsTest swaps this for "999" and stores the user again to make a rating send come back
	 * refused, then restores it.
	 */
	private String consumer_id;
	private String firstname;
	private String lastname;
	private String email;
	private String contact_number;
	private String city;
	private String state;
	private String country;
	private String zipcode;
	private String address;
	private String gender;
	private String profile_picture;
	private String isDefaultCar;
}
