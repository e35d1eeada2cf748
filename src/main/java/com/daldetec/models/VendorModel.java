/*
 * Holds one vendor's data as plain mutable fields: single values such as name, address,
 * coordinates, distance and average rating as Strings, and multi-valued data such as contact
 * numbers, service titles, ratings and reviewer names as ArrayLists of Strings. Every field is
 * public and also has a getter and setter that only read or assign it, so writing through either
 * route has the same effect, and no method validates, converts or copies anything. The no-argument
 * constructor leaves everything unset for field-by-field filling, while the many-argument
 * constructor fills a fixed subset in one call.
 */
package com.daldetec.models;

import java.util.ArrayList;

public class VendorModel extends GaddiCareMasterModel{


    /**
     * Version number that Java serialization compares when reading a stored instance back. It only
     * takes effect if the class is serializable through its superclass, and changing it makes
     * previously stored data fail to load.
     */
    private static final long serialVersionUID = 6104048947898684570L;

    /*******Vendor Model Section**********/
    public String vendor_id;
    public String vendor_zone_id;
    public String vendor_vaehical_type_id;
    public String vendor_image;
    public String vendor_name;
    public String vendor_agency_name;
    public String vendor_email;
    public String vendor_username;
    public String vendor_password;
    public String vendor_contact_number;
    public String vendor_address;
    public String vendor_city;
    public String vendor_state;
    public String vendor_country;
    public String vendor_zipcode;
    public String vendor_website;
    public String vendor_authorization;
    public String vendor_24x7;
    public String vendor_latitude;
    public String vendor_longitude;

    public ArrayList<String> consumer_image;


    /*********Vendor list**************/
    public String sponsored;
    /**
     * Kept as text, like the average rating and the coordinates, so a caller doing arithmetic or
     * ordering must parse it first; compared as Strings, "10.5" sorts before "9.2".
     */
    public String distance_in_km;
    public String avrage_ratings;
    /**
     * A single land-line String, separate from the vendor_land_line_no list below; nothing keeps
     * the two in step, and the many-argument constructor fills each from its own argument.
     */
    public String land_line_number;


    /*********Master List**************/

    public ArrayList<String> vehicle_type_title;
    public ArrayList<String> vehicle_brand_id;
    public ArrayList<String> vehicle_product_id;
/**
 * Likewise separate from the single vendor_contact_number String, with no code linking the two.
 */
public ArrayList<String> vendor_contact_no;
    public ArrayList<String>  vendor_land_line_no;

    /*********Service List**************/

    public ArrayList<String> ArrayVendor_id;
    public ArrayList<String> service_type_id;
    public ArrayList<String> service_title;
    public ArrayList<String> vendor_service_type_id;


    /**
     * Nothing here checks that lists set together, such as these dates, review ids and consumer
     * ids or the ratings, comments and names, have matching lengths; code reading them by a shared
     * index has to ensure that itself.
     */
    public ArrayList<String> ratings_added_date;
    public ArrayList<String> review_id;
    public ArrayList<String> consumer_id;
    public String parent_consumer_id;


    /**
     * Leaves every reference field null and always_open false until setters or direct field writes
     * fill them.
     */
    public VendorModel (){

    }

    public String getLand_line_number() {
        return land_line_number;
    }

    public void setLand_line_number(String land_line_number) {
        this.land_line_number = land_line_number;
    }

    public String getParent_consumer_id() {
        return parent_consumer_id;
    }

    public void setParent_consumer_id(String parent_consumer_id) {
        this.parent_consumer_id = parent_consumer_id;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing entries changes this model's
     * contents too.
     */
    public ArrayList<String> getRatings() {
        return ratings;
    }

    /**
     * Stores the given reference rather than a copy and accepts null; later changes to the
     * caller's list show through here, as with every list setter in this class.
     */
    public void setRatings(ArrayList<String> ratings) {
        this.ratings = ratings;
    }

    public ArrayList<String> getReview_id() {
        return review_id;
    }

    public void setReview_id(ArrayList<String> review_id) {
        this.review_id = review_id;
    }

    /**
     * Declared after its accessors; field order inside a class does not affect the methods that
     * use it.
     */
    public ArrayList<String> ratings;

    public ArrayList<String> getArrayVendor_id() {
        return ArrayVendor_id;
    }

    public void setArrayVendor_id(ArrayList<String> arrayVendor_id) {
        ArrayVendor_id = arrayVendor_id;
    }

    public ArrayList<String> getConsumer_id() {
        return consumer_id;
    }

    public void setConsumer_id(ArrayList<String> consumer_id) {
        this.consumer_id = consumer_id;
    }

    public ArrayList<String> getComments() {
        return comments;
    }

    public void setComments(ArrayList<String> comments) {
        this.comments = comments;
    }

    public ArrayList<String> getConsumer_name() {
        return consumer_name;
    }

    public void setConsumer_name(ArrayList<String> consumer_name) {
        this.consumer_name = consumer_name;
    }

    public ArrayList<String> comments;
    public ArrayList<String> consumer_name;


    public String getAvrage_ratings() {
        return avrage_ratings;
    }

    public void setAvrage_ratings(String avrage_ratings) {
        this.avrage_ratings = avrage_ratings;
    }

    public String getDistance_in_km() {
        return distance_in_km;
    }

    public void setDistance_in_km(String distance_in_km) {
        this.distance_in_km = distance_in_km;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getVendor_zone_id() {
        return vendor_zone_id;
    }

    public void setVendor_zone_id(String vendor_zone_id) {
        this.vendor_zone_id = vendor_zone_id;
    }

    public String getVendor_vaehical_type_id() {
        return vendor_vaehical_type_id;
    }

    public void setVendor_vaehical_type_id(String vendor_vaehical_type_id) {
        this.vendor_vaehical_type_id = vendor_vaehical_type_id;
    }

    public String getVendor_image() {
        return vendor_image;
    }

    public void setVendor_image(String vendor_image) {
        this.vendor_image = vendor_image;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getVendor_agency_name() {
        return vendor_agency_name;
    }

    public void setVendor_agency_name(String vendor_agency_name) {
        this.vendor_agency_name = vendor_agency_name;
    }

    public String getVendor_email() {
        return vendor_email;
    }

    public void setVendor_email(String vendor_email) {
        this.vendor_email = vendor_email;
    }

    public String getVendor_username() {
        return vendor_username;
    }

    public void setVendor_username(String vendor_username) {
        this.vendor_username = vendor_username;
    }

    public String getVendor_password() {
        return vendor_password;
    }

    public void setVendor_password(String vendor_password) {
        this.vendor_password = vendor_password;
    }

    public String getVendor_contact_number() {
        return vendor_contact_number;
    }

    public void setVendor_contact_number(String vendor_contact_number) {
        this.vendor_contact_number = vendor_contact_number;
    }

    public String getVendor_address() {
        return vendor_address;
    }

    public void setVendor_address(String vendor_address) {
        this.vendor_address = vendor_address;
    }

    public String getVendor_city() {
        return vendor_city;
    }

    public void setVendor_city(String vendor_city) {
        this.vendor_city = vendor_city;
    }

    public String getVendor_state() {
        return vendor_state;
    }

    public void setVendor_state(String vendor_state) {
        this.vendor_state = vendor_state;
    }

    public String getVendor_country() {
        return vendor_country;
    }

    public void setVendor_country(String vendor_country) {
        this.vendor_country = vendor_country;
    }

    public String getVendor_zipcode() {
        return vendor_zipcode;
    }

    public void setVendor_zipcode(String vendor_zipcode) {
        this.vendor_zipcode = vendor_zipcode;
    }

    public String getVendor_website() {
        return vendor_website;
    }

    public void setVendor_website(String vendor_website) {
        this.vendor_website = vendor_website;
    }

    public String getVendor_authorization() {
        return vendor_authorization;
    }

    public void setVendor_authorization(String vendor_authorization) {
        this.vendor_authorization = vendor_authorization;
    }

    /**
     * Stored as a String and kept apart from the boolean always_open further down; no code here
     * derives one from the other.
     */
    public String getVendor_24x7() {
        return vendor_24x7;
    }

    public void setVendor_24x7(String vendor_24x7) {
        this.vendor_24x7 = vendor_24x7;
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

/**************Sponsered List of locaton*******************************/

    public String getSponsored() {
        return sponsored;
    }

    public void setSponsored(String sponsored) {
        this.sponsored = sponsored;
    }

    /*****************************************Service****************************/


    public ArrayList<String> getService_type_id() {
        return service_type_id;
    }

    public void setService_type_id(ArrayList<String> service_type_id) {
        this.service_type_id = service_type_id;
    }

    public ArrayList<String> getService_title() {
        return service_title;
    }

    public void setService_title(ArrayList<String> service_title) {
        this.service_title = service_title;
    }

    public ArrayList<String> getVendor_service_type_id() {
        return vendor_service_type_id;
    }

    public void setVendor_service_type_id(ArrayList<String> vendor_service_type_id) {
        this.vendor_service_type_id = vendor_service_type_id;
    }

    public ArrayList<String> getVehicle_type_title() {
        return vehicle_type_title;
    }

    public void setVehicle_type_title(ArrayList<String> vehicle_type_title) {
        this.vehicle_type_title = vehicle_type_title;
    }

    public ArrayList<String> getVehicle_brand_id() {
        return vehicle_brand_id;
    }

    public void setVehicle_brand_id(ArrayList<String> vehicle_brand_id) {
        this.vehicle_brand_id = vehicle_brand_id;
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

    public ArrayList<String> getRatings_added_date() {
        return ratings_added_date;
    }

    public void setRatings_added_date(ArrayList<String> ratings_added_date) {
        this.ratings_added_date = ratings_added_date;
    }

    public ArrayList<String> getConsumer_image() {
        return consumer_image;
    }

    public void setConsumer_image(ArrayList<String> consumer_image) {
        this.consumer_image = consumer_image;
    }

    public ArrayList<String> getVehicle_product_id() {
        return vehicle_product_id;
    }

    public void setVehicle_product_id(ArrayList<String> vehicle_product_id) {
        this.vehicle_product_id = vehicle_product_id;
    }

    /**
     * Returns false for any instance where the flag was never set, since that is a boolean field's
     * default.
     */
    public boolean getAlways_open() {
        return always_open;
    }

    public void setAlways_open(boolean always_open) {
        this.always_open = always_open;
    }

    public boolean always_open;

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

    /**
     * Opening and closing times are free text with no format check, and nothing compares them with
     * always_open.
     */
    public String opening_time;
    public String closing_time;

    /**
     * Separate from vendor_address; the many-argument constructor fills only vendor_address, so
     * this stays null unless set.
     */
    public String display_address;

    public String getDisplay_address() {
        return display_address;
    }

    public void setDisplay_address(String display_address) {
        this.display_address = display_address;
    }

    /**
     * Copies eleven Strings and six lists into fields, leaving the rest at their defaults. For
     * example, vendor_id, vendor_name, vendor_email and display_address stay null and always_open
     * stays false.
     */
    public VendorModel(String care_name, String care_contact_no, String care_land_line_no, String care_location, String care_website, String care_distance, String care_ratings, String care_address, String care_longitude, String care_latitud, String care_image, ArrayList<String> consumer_names, ArrayList<String> ratings_list, ArrayList<String> comments_list, ArrayList<String> contact_no, ArrayList<String> land_line_no, ArrayList<String> service_title) {
        // care_name goes to vendor_agency_name, not vendor_name, so getVendor_name() returns null
        // on an instance built with this constructor.
        vendor_agency_name = care_name;
        vendor_contact_number = care_contact_no;
        land_line_number = care_land_line_no;
        // care_location is stored as the city.
        vendor_city = care_location;
        vendor_website = care_website;
        distance_in_km = care_distance;
        avrage_ratings = care_ratings;
        vendor_address = care_address;
        // The longitude parameter comes before the latitude; because both are Strings, swapped
        // arguments compile and silently swap the coordinates.
        vendor_longitude = care_longitude;
        vendor_latitude = care_latitud;
        vendor_image = care_image;

        // Each list argument is kept by reference, so the caller's list and this model share
        // entries.
        consumer_name = consumer_names;
        ratings = ratings_list;
        comments = comments_list;
        vendor_contact_no = contact_no;
        vendor_land_line_no = land_line_no;
        // "this." is required because the parameter shadows the field; without it the parameter
        // would be assigned to itself and the field would stay null.
        this.service_title = service_title;

    }
}
