/*
 * Holds string constants for an HTTP API client. It builds full endpoint URLs by joining a
 * configurable root, an optional folder and an endpoint name. It also holds key names for intent
 * extras and for API request and response fields. The URL fields are computed once, when the class
 * is initialized, so they depend on the textual order of the static fields. Several key constants
 * share one string value under different field names, and UserPreferences uses some of them as
 * SharedPreferences keys.
 */
package com.daldetec.util;

/**
 * Has only static members, so callers reach every constant through the class name and never need
 * an instance.
 */
public class NetworkConstants {

    /**
     * Root for every endpoint URL, read from the system property daldetec.api.root (default:
     * the URL below). Each folder constant ends with "/" so that joining them needs no separator.
     */
    private static final String API_DOMAIN_CONSUMER = System.getProperty("daldetec.api.root", "https://service.example/admin/api/v1/");
    /**
     * Same value as API_BASE_URL_CAR, because API_FOLDER_CAR is also "car/"; the car URLs below
     * are built on API_BASE_URL_CAR, not on this field.
     */
    private static final String API_DOMAIN_CAR = API_DOMAIN_CONSUMER + "car/";
    private static final String API_FOLDER_CONSUMER = "consumer/";
    private static final String API_FOLDER_CAR = "car/";

    /**
     * API_DOMAIN_CONSUMER comes from System.getProperty, so it is not a compile-time constant.
     * This base and every URL built from it are therefore set during class initialization. Setting
     * daldetec.api.root after NetworkConstants has loaded changes none of them, and none can be
     * used as a switch case label or an annotation value.
     */
    private static final String API_BASE_URL_CONSUMER = API_DOMAIN_CONSUMER+API_FOLDER_CONSUMER;
    /**
     * These bases must stay below API_DOMAIN_CONSUMER and above the URL fields that use them,
     * because Java rejects a forward reference by simple name in a static initializer.
     */
    private static final String API_BASE_URL_CAR = API_DOMAIN_CONSUMER+API_FOLDER_CAR;

    /**
     * Package-private rather than private, so classes in com.daldetec.util can read the bare
     * endpoint name as well as the full URL.
     */
    static final String API_GET_ALL_CAR = "get_all_car";
    /**
     * Root, then the car folder, then the endpoint name: with a root of R/ this yields
     * R/car/get_all_car.
     */
    public static final String API_GET_ALL_CAR_URL = API_BASE_URL_CAR + API_GET_ALL_CAR;

    private static final String API_GET_BRANDS = "get_brands";
    public static final String API_GET_BRANDS_URL = API_BASE_URL_CAR + API_GET_BRANDS;

    private static final String API_GET_VEHICLE_TYPE = "get_vehicle_type";
    public static final String API_GET_VEHICLE_TYPE_URL = API_BASE_URL_CAR + API_GET_VEHICLE_TYPE;

    private static final String API_GET_SERVICE_TYPE = "get_service_type";
    public static final String API_GET_SERVICE_TYPE_URL = API_BASE_URL_CAR + API_GET_SERVICE_TYPE;

    private static final String API_DELETE = "delete_car";
    public static final String API_DELETE_CAR_URL = API_BASE_URL_CAR + API_DELETE;

    private static final String API_ADD_NEW_CAR = "add_new_car";
    /**
     * The endpoint name is appended unchanged, so each name string in this class must match the
     * server path exactly, letter for letter.
     */
    public static final String API_ADD_NEW_CAR_URL = API_BASE_URL_CAR + API_ADD_NEW_CAR;

    private static final String API_EDIT = "update_new_car";
    public static final String API_EDIT_CAR_URL = API_BASE_URL_CAR + API_EDIT;

    private static final String API_ADD_CAR_TO_DEFAULT = "add_car_to_deafult";
    /**
     * Last of the car-folder URLs; with a root of R/ this gives R/car/ followed by the name string
     * above.
     */
    public static final String API_ADD_CAR_TO_DEFAULT_URL = API_BASE_URL_CAR + API_ADD_CAR_TO_DEFAULT;

    private static final String API_GET_OTP = "get_otp";
    /**
     * Joined straight to the root with no folder, unlike the API_BASE_URL_CONSUMER endpoints: a
     * root of R/ gives R/get_otp, not R/consumer/get_otp.
     */
    public static final String API_GET_OTP_URL = API_DOMAIN_CONSUMER + API_GET_OTP;

    private static final String API_LOGIN_USING_SMS_OTP = "login_using_sms_otp";
    public static final String API_LOGIN_USING_OTP_URL = API_DOMAIN_CONSUMER + API_LOGIN_USING_SMS_OTP;

    private static final String API_USER_REGISTOR = "register";
    /**
     * Consumer-folder endpoint: with a root of R/ this becomes R/consumer/register.
     */
    public static final String API_USER_REGISTER_URL = API_BASE_URL_CONSUMER+API_USER_REGISTOR;

    private static final String API_HOME_SCREEN_INFO = "home_screen_info";
    public static final String API_HOME_SCREEN_INFO_URL = API_BASE_URL_CONSUMER+API_HOME_SCREEN_INFO;

    private static final String API_ADD_RATINGS = "add_ratings";
    /**
     * From here through API_ALL_LOCATION_URL, each URL skips the folder and joins its name
     * directly to the root.
     */
    public static final String API_ADD_RATINGS_URL = API_DOMAIN_CONSUMER+API_ADD_RATINGS;

    private static final String API_SUGGEST_SC_ADD = "sugest_sc_add";
    public static final String API_SUGGEST_SC_ADD_URL = API_DOMAIN_CONSUMER+API_SUGGEST_SC_ADD;

    private static final String API_CONSUMER_FEEDBACK = "consumer_feedback_add";
    public static final String API_CONSUMER_FEEDBACK_URL = API_DOMAIN_CONSUMER+API_CONSUMER_FEEDBACK;

    private static final String API_ADD_QUERY = "add_query";
    public static final String API_ADD_QUERY_URL = API_DOMAIN_CONSUMER+API_ADD_QUERY;

    private static final String API_GET_ABOUT_US= "get_about_us";
    public static final String API_GET_ABOUT_US_URL = API_DOMAIN_CONSUMER+API_GET_ABOUT_US;

    private static final String API_GET_ALL_LOCATION= "get_all_locations";
    public static final String API_ALL_LOCATION_URL = API_DOMAIN_CONSUMER+API_GET_ALL_LOCATION;

    private static final String API_CHANGE_PASSWORD= "change_password";
    /**
     * From here through API_USER_LOGIN_URL, each URL goes through API_BASE_URL_CONSUMER, that is
     * root plus consumer/.
     */
    public static final String API_CHANGE_PASSWORD_URL = API_BASE_URL_CONSUMER+API_CHANGE_PASSWORD;

    private static final String API_EDIT_PROFILE= "edit_profile";
    public static final String API_EDIT_PROFILE_URL = API_BASE_URL_CONSUMER+API_EDIT_PROFILE;

    private static final String API_ADD_ADDRESS= "add_address";
    public static final String API_ADD_ADDRESS_URL = API_BASE_URL_CONSUMER+API_ADD_ADDRESS;

    /**
     * Package-private like API_GET_ALL_CAR; API_GET_DROPDOWN and API_CONSUMER_SOCIAL_LOGIN below
     * are the same.
     */
    static final String API_UPLOAD_PROFILE_PICTURE= "upload_profile_picture";
    public static final String API_UPLOAD_PROFILE_PICTURE_URL = API_BASE_URL_CONSUMER+API_UPLOAD_PROFILE_PICTURE;

    private static final String API_PROFILE_OTP_CONFIRM= "profile_otp_conform";
    public static final String API_PROFILE_OTP_CONFIRM_URL = API_BASE_URL_CONSUMER+API_PROFILE_OTP_CONFIRM;

    private static final String API_SEND_NEW_PASSWORD= "send_new_password";
    public static final String API_SEND_NEW_PASSWORD_URL = API_BASE_URL_CONSUMER+API_SEND_NEW_PASSWORD;

    private static final String API_USER_LOGIN= "login";
    public static final String API_USER_LOGIN_URL = API_BASE_URL_CONSUMER+API_USER_LOGIN;

    static final String API_GET_DROPDOWN = "get_dropdwon";
    /**
     * Joined to the bare root, while the two URLs after it use the consumer folder.
     */
    public static final String API_GET_DROPDOWN_URL = API_DOMAIN_CONSUMER + API_GET_DROPDOWN;

    private static final String CHECK_SERVICE_AVAILABILITY = "check_service_availability";
    public static final String API_CHECK_SERVICE_AVAILABILITY_URL = API_BASE_URL_CONSUMER + CHECK_SERVICE_AVAILABILITY;

    static final String API_CONSUMER_SOCIAL_LOGIN = "consumer_social_login";
    public static final String API_CONSUMER_SOCIAL_LOGIN_URL = API_BASE_URL_CONSUMER + API_CONSUMER_SOCIAL_LOGIN;

    private static final String API_GET_MY_RATING_BY_VENDOR_ID = "get_my_rating_by_vendor_id";
    /**
     * The four vendor URLs from here to the end of the endpoint list join the bare root with no
     * folder.
     */
    public static final String API_GET_MY_RATING_BY_VENDOR_ID_URL = API_DOMAIN_CONSUMER + API_GET_MY_RATING_BY_VENDOR_ID;

    private static final String API_VENDOR_DETAIL_BY_ID = "get_vendor_detail_by_id";
    public static final String API_VENDOR_DETAIL_BY_ID_URL = API_DOMAIN_CONSUMER + API_VENDOR_DETAIL_BY_ID;

    private static final String API_SEARCH_VENDORS= "search_vendors";
    public static final String API_SEARCH_VENDORS_URL =API_DOMAIN_CONSUMER + API_SEARCH_VENDORS;

    private static final String API_NEAR_BY_VENDORS= "near_by_vendors_test";
    public static final String API_NEAR_BY_VENDORS_URL =API_DOMAIN_CONSUMER + API_NEAR_BY_VENDORS;

    /**
     * Holds the same string as the field postalcode below; Java names are case-sensitive, so
     * POSTALCODE and postalcode are two fields with one value.
     */
    public static final String POSTALCODE="postalcode";
    public static final String ZIPCODE_ADDRESS="zipcode_address";

    //INTENT VALUES
    public final static String COMMON_BACK_VALUE = "back_value";
    /**
     * Same value as the key constant consumer_id further down, so either name addresses the same
     * extra or field.
     */
    public final static String CONSUMER_ID = "consumer_id";
    public final static String MODE = "mode";
    public final static String DATA = "data";
    public final static String FILTER = "filter";
    public final static String RESULT= "result";
    /**
     * The field is named NOTE but its value is "comments", equal to the comments constant at the
     * end of the class.
     */
    public final static String NOTE= "comments";
    public final static String postalcode= "postalcode";

    public static final String IMAGE_MODE = "pic_mode";

    /**
     * Only the string values act as keys, not the field names: getFrom carries "fromLocation" and
     * getFromTab carries "fromTab".
     */
    public final static String getFrom = "fromLocation";
    public final static String getFromTab = "fromTab";
    public final static String from_preferance="from preferance";


    public static final int REQUEST_IMAGE_CODE = 9999;

    public static final String CONSUMER = "CONSUMER";
    /**
     * Lower-case value, unlike CONSUMER and DISH; String.equals comparisons against these values
     * are case-sensitive.
     */
    public static final String CHEF = "chef";
    public static final String DISH = "DISH";

    // KEY VALUES (in APIs)
    public static final String message = "message";

    public static final String vendor_id ="vendor_id";

    public static final String vendor_firstname = "vendor_firstname";
    public static final String vendor_lastname = "vendor_lastname";
    public static final String vendor_name = "vendor_name";
    public static final String vendor_username = "vendor_username";
    public static final String vendor_password = "vendor_password";
    public static final String vendor_image = "vendor_image";
    public static final String vendor_contact_number = "vendor_contact_number";
    public static final String vendor_email = "vendor_email";
    public static final String vendor_agency_name = "vendor_agency_name";
    public static final String vendor_address = "vendor_address";
    public static final String vendor_latitude = "vendor_latitude";
    public static final String vendor_longitude = "vendor_longitude";
    public static final String vendor_website = "vendor_website";
    public static final String vendor_city = "vendor_city";
    public static final String vendor_state = "vendor_state";
    public static final String vendor_country = "vendor_country";
    public static final String vendor_zipcode = "vendor_zipcode";
    public static final String vendor_zone_id = "vendor_zone_id";
    public static final String vendor_authorization = "vendor_authorization";
    public static final String vendor_vaehical_type_id = "vendor_vaehical_type_id";
    public static final String vendor_service_type_id = "vendor_service_type_id";
    public static final String ratings ="ratings";
    public static final String email ="email";
    public static final String website ="website";
    public static final String avrage_ratings ="avrage_ratings";

    public static final String mobile_no ="mobile_no";
    public static final String zipcode ="zipcode";
    public static final String service ="service";
    public static final String full_name ="full_name";
    public static final String service_category ="service_category";
    public static final String otp ="otp";
    public static final String nickname ="nickname";
    public static final String is_continue ="is_continue";
    public static final String chef_rating ="chef_rating";

    public static final String vehicle_title = "vehicle_title";
    public static final String vehicle_purchase_date = "vehicle_purchase_date";
    public static final String vehicle_id = "vehicle_id";
    public static final String vehicle_type = "vehicle_type";
    public static final String vehicle_type_title = "vehicle_type_title";
    public static final String vehicle_brand = "vehicle_brand";
    public static final String brand_name = "brand_name";
    public static final String vehicle_product_id = "vehicle_product_id";
    public static final String vehicle_service_on = "vehicle_service_on";
    public static final String vehicle_kmsdriven = "vehicle_kmsdriven";
    public static final String product_id = "product_id";
    public static final String vehicle_type_id = "vehicle_type_id";
    public static final String vehicle_brand_id = "vehicle_brand_id";
    /**
     * Equal to CONSUMER_ID; UserPreferences saves the logged-in user's id under this key.
     */
    public static final String consumer_id = "consumer_id";
    public static final String user_id = "user_id";
    public static final String uniq_user_id = "uniq_user_id";
    public static final String brand_id = "brand_id";
    public static final String profile_picture ="profile_picture";
    public static final String password ="password";
    public static final String city ="city";
    public static final String state ="state";
    public static final String pincode ="pincode";
    public static final String contact_number ="contact_number";
    public static final String country ="country";
    public static final String search_words ="search_words";
    public static final String review_id ="review_id";
    public static final String ratings_added_date ="ratings_added_date";
    public static final String consumer_image ="consumer_image";
    public static final String service_description ="service_description";
    public static final String service_image ="service_image";
    public static final String products= "products";
    public static final String brands ="brands";
    public static final String product_tittle ="product_tittle";
    public static final String product_info ="product_info";
    public static final String about_us ="about_us";
    public static final String terms_conditions ="terms_conditions";
    public static final String consumer_info ="consumer_info";
    public static final String consumer_name ="consumer_name";
    public static final String gender ="gender";
    public static final String age ="age";
    /**
     * The value is the bare "id", the same as the id field below, so postal_id and id address one
     * key.
     */
    public static final String postal_id ="id";
    public static final String setting_id ="setting_id";
    public static final String product_image ="product_image";
    public static final String vehicle_info ="vehicle_info";
    public static final String display_address ="display_address";
    public static final String image ="image";
    public static final String id ="id";
    /**
     * Same value as the address field declared further down, so both names address one key.
     */
    public static final String postal_address ="address";
    public static final String name ="name";
    public static final String value ="value";
    public static final String ticker_id ="ticker_id";
    public static final String ticker_tittle ="ticker_tittle";
    public static final String ticker_details ="ticker_details";
    public static final String ticker_status ="ticker_status";
    public static final String ticker_image ="ticker_image";
    public static final String query_string ="query_string";
    public static final String category ="category";
    public static final String service_id ="service_id";
    public static final String service_title ="service_title";
    public static final String units ="units";
    public static final String always_open ="always_open";
    public static final String default_car ="default_car";
    /**
     * The value has no underscore: first_name maps to "firstname" and last_name to "lastname", and
     * UserPreferences stores the user's names under these strings.
     */
    public static final String first_name ="firstname";
    public static final String last_name ="lastname";
    public static final String last_vendor_id ="last_vendor_id";
    public static final String longitude ="longitude";
    public static final String latitude ="latitude";
    /**
     * Equal to zipcode, so a preference written under one of the two names is read back by the
     * other.
     */
    public static final String postal_code ="zipcode";

    public static final String address_id ="address_id";
    public static final String address ="address";
    public static final String vendor_24x7 ="vendor_24x7";
    public static final String opening_time ="opening_time";
    public static final String closing_time ="closing_time";
    public static final String sponsored ="sponsored";
    public static final String distance_in_km ="distance_in_km";
    public static final String favourite_type ="favourite_type";

    public static final String chef_id = "chef_id";
    public static final String chef_name = "chef_name";
    public static final String chef_photo = "chef_photo";
    public static final String remaining_quantity = "remaining_quantity";
    public static final String meal_message = "meal_message";
    public static final String meal_type = "meal_type";
    public static final String your_requierd_quantity = "your_requierd_quantity";
    public static final String about_chef = "about_chef";
    public static final String agency_name = "agency_name";
    public static final String professional_experience = "professional_experience";

    public static final String phone_number = "phone_number";
    public static final String land_line_number = "land_line_number";
    public static final String phone = "phone";
    public static final String specialty = "specialty";

    public static final String filter_id = "filter_id";
    public static final String filter_name = "filter_name";

    /**
     * Shares its value with NOTE, declared among the intent values.
     */
    public static final String comments  = "comments";

}
