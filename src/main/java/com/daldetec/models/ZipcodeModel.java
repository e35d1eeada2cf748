/*
 * Holds one zipcode record (id, pincode, addresses, coordinates and city) as private Strings
 * behind getters and setters that assign without validation or parsing.
 */
package com.daldetec.models;

public class ZipcodeModel extends GaddiCareMasterModel{

    /**
     * Serialization compares this number per class, so sharing the value with VendorModel causes
     * no conflict between the two types.
     */
    private static final long serialVersionUID = 6104048947898684570L;
    private String zipcode_id;
    private String zipcode_pincode;
    private String zipcode_address;
    private String zipcode_latitude;
    private String zipcode_longitude;
    /**
     * Independent of zipcode_address; neither setter copies its value into the other field.
     */
    private String address;



    private String city;

    /**
     * Leaves every field null until its setter is called.
     */
    public ZipcodeModel() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipcode_id() {
        return zipcode_id;
    }

    public void setZipcode_id(String zipcode_id) {
        this.zipcode_id = zipcode_id;
    }

    public String getZipcode_pincode() {
        return zipcode_pincode;
    }

    public void setZipcode_pincode(String zipcode_pincode) {
        this.zipcode_pincode = zipcode_pincode;
    }

    public String getZipcode_address() {
        return zipcode_address;
    }

    public void setZipcode_address(String zipcode_address) {
        this.zipcode_address = zipcode_address;
    }

    public String getZipcode_latitude() {
        return zipcode_latitude;
    }

    public void setZipcode_latitude(String zipcode_latitude) {
        this.zipcode_latitude = zipcode_latitude;
    }

    public String getZipcode_longitude() {
        return zipcode_longitude;
    }

    public void setZipcode_longitude(String zipcode_longitude) {
        this.zipcode_longitude = zipcode_longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


}
