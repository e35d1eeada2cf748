/*
 * Serializable holder of six String fields, three dish_ values and three delivery_boy_ values,
 * each with a plain getter and setter and no checks or defaults.
 */
package com.daldetec.models;

public class MyProfileDataModel extends GaddiCareMasterModel {
	private static final long serialVersionUID = 6104048947898684570L;
	
	public String getDish_name() {
		return dish_name;
	}
	public void setDish_name(String dish_name) {
		this.dish_name = dish_name;
	}
	private String dish_name;
	public String getDish_quatity() {
		return dish_quatity;
	}
	public void setDish_quatity(String dish_quatity) {
		this.dish_quatity = dish_quatity;
	}
	/**
	 * dish_quatity is a String, so any counting needs parsing by the caller, and non-numeric text
	 * is stored unchanged.
	 */
	private String dish_quatity;
	public String getDish_image() {
		return dish_image;
	}
	public void setDish_image(String dish_image) {
		this.dish_image = dish_image;
	}
	private String dish_image;
	public String getDelivery_boy_name() {
		return delivery_boy_name;
	}
	public void setDelivery_boy_name(String delivery_boy_name) {
		this.delivery_boy_name = delivery_boy_name;
	}
	private String delivery_boy_name;
	public String getDelivery_boy_number() {
		return delivery_boy_number;
	}
	public void setDelivery_boy_number(String delivery_boy_number) {
		this.delivery_boy_number = delivery_boy_number;
	}
	/**
	 * Every field is null until its setter runs; setters accept null.
	 */
	private String delivery_boy_number;
	public String getDelivery_boy_image() {
		return delivery_boy_image;
	}
	public void setDelivery_boy_image(String delivery_boy_image) {
		this.delivery_boy_image = delivery_boy_image;
	}
	private String delivery_boy_image;
	
	
	

}
