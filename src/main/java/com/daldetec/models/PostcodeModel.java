/*
 * Serializable postcode entry whose text form is its address.
 */
package com.daldetec.models;

public class PostcodeModel extends GaddiCareMasterModel {

	private static final long serialVersionUID = 6608693830502035009L;

	private String PostalId;
	private String PostalCode;
	private String PostalAddress;
	
	
	
	
	public PostcodeModel(){
		
	}
	
	
	/**
	 * Sets only the address; PostalId and PostalCode stay null.
	 */
	public PostcodeModel(String mPostalAddress){
		this.PostalAddress=mPostalAddress;
		
	}
	/**
	 * Anything that renders the object through toString shows the address. With the no-argument
	 * constructor this returns null, and string concatenation then yields "null".
	 */
	public String toString() {
		return PostalAddress;  
	}
	
	public String getPostalId() {
		return PostalId;
	}
	public void setPostalId(String postalId) {
		PostalId = postalId;
	}
	
	public String getPostalCode() {
		return PostalCode;
	}
	public void setPostalCode(String postalCode) {
		PostalCode = postalCode;
	}
	
	public String getPostalAddress() {
		return PostalAddress;
	}
	public void setPostalAddress(String postalAddress) {
		PostalAddress = postalAddress;
	}
	
	
}
