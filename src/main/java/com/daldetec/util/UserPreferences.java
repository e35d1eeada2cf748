/*
 * Saves and restores two records in private SharedPreferences files: the logged-in user's profile
 * in the PREFS_NAME file and a default car in a file named DEFAULT_CAR. Each store method writes
 * one model's fields as strings under keys from NetworkConstants and commits synchronously. The
 * matching getter reads the same keys back into a new model. The two files are cleared separately,
 * so each clear method leaves the other record intact.
 */
package com.daldetec.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldetec.models.CarModel;
import com.daldetec.models.UserDataModel;

import java.io.Serializable;

public class UserPreferences implements Serializable{

	/**
	 * Fixed so the serialized form stays compatible across recompiles; the class holds only static
	 * members, so serialization writes no fields.
	 */
	private static final long serialVersionUID = -2417702823134167882L;
	private static final String PREFS_NAME = "MaaishVendor";
	/**
	 * Clear DB
	 * @param context Context
     */
	public static void clearDB(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor dbEditor = pref.edit();
		// Removes every entry in the user file, including the stored consumer id; after this,
		// getStoredLoginDetails passes null to each setter.
		dbEditor.clear();
		// commit() writes synchronously on the calling thread; its boolean result is not checked
		// here or in the other methods.
		dbEditor.commit();
	}
	public static void clearDefaultCarData(Context context) {
		SharedPreferences pref = context.getSharedPreferences("DEFAULT_CAR", Context.MODE_PRIVATE);
		SharedPreferences.Editor dbEditor = pref.edit();
		dbEditor.clear();
		dbEditor.commit();
	}


	/**
	 * Store the logged-in user's details for future use
	 * @param context Context
	 * @param vendorModel user details
     */
	public static void storeUserData(Context context, UserDataModel vendorModel) {

		SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor dbEditor = pref.edit();
		// Android treats putString with a null value as removing the key, so a null field in the
		// model deletes any earlier value instead of storing a string.
		dbEditor.putString(NetworkConstants.zipcode, vendorModel.getZipcode());
		dbEditor.putString(NetworkConstants.contact_number, vendorModel.getContact_number());
		dbEditor.putString(NetworkConstants.profile_picture, vendorModel.getProfile_picture());
		dbEditor.putString(NetworkConstants.first_name, vendorModel.getFirstname());
		dbEditor.putString(NetworkConstants.last_name, vendorModel.getLastname());
		dbEditor.putString(NetworkConstants.email, vendorModel.getEmail());
		dbEditor.putString(NetworkConstants.address, vendorModel.getAddress());
		dbEditor.putString(NetworkConstants.consumer_id, vendorModel.getConsumer_id());
		// Keys written here must match those read in getStoredLoginDetails; changing a
		// NetworkConstants value leaves data under the old key unread.
		dbEditor.commit();

	}

	public static void storeDefaultCarData(Context context, CarModel carModel) {

		SharedPreferences pref = context.getSharedPreferences("DEFAULT_CAR", Context.MODE_PRIVATE);
		SharedPreferences.Editor dbEditor = pref.edit();
		dbEditor.putString(NetworkConstants.vehicle_id, carModel.getVehicle_id());
		dbEditor.putString(NetworkConstants.vehicle_type_id, carModel.getVehicle_type_id());
		dbEditor.putString(NetworkConstants.vehicle_brand_id , carModel.getVehicle_brand_id());
		dbEditor.putString(NetworkConstants.vehicle_title, carModel.getVehicle_title());
		// The nickname is saved under the nickname key, and getStoredDefaultCarDetails reads that
		// key back into car_nickname.
		dbEditor.putString(NetworkConstants.nickname, carModel.getCar_nickname());
		dbEditor.putString(NetworkConstants.default_car, carModel.getDefault_car());
		dbEditor.commit();

	}

	/**
	 * Default for every getString call: a missing key yields null, not an empty string.
	 */
	private static final String DEFAULT_VAL = null;

	public static CarModel getStoredDefaultCarDetails(Context context) {
		SharedPreferences pref = context.getSharedPreferences("DEFAULT_CAR", Context.MODE_PRIVATE);
		// A new CarModel is returned even when DEFAULT_CAR is empty, so callers always get a
		// non-null model whose setters may all have received null.
		CarModel carModel = new CarModel();
		carModel.setVehicle_id(pref.getString(NetworkConstants.vehicle_id, DEFAULT_VAL));
		carModel.setVehicle_type_id(pref.getString(NetworkConstants.vehicle_type_id, DEFAULT_VAL));
		carModel.setVehicle_brand_id(pref.getString(NetworkConstants.vehicle_brand_id, DEFAULT_VAL));
		carModel.setVehicle_title(pref.getString(NetworkConstants.vehicle_title, DEFAULT_VAL));
		carModel.setCar_nickname(pref.getString(NetworkConstants.nickname, DEFAULT_VAL));
		carModel.setDefault_car(pref.getString(NetworkConstants.default_car, DEFAULT_VAL));
		return carModel;
	}

	/**
	 * Return the stored login details; fields are null when nothing is stored
	 * @param context Context
	 * @return stored user details
	 */
	public static UserDataModel getStoredLoginDetails(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		UserDataModel userDataModel = new UserDataModel();
		userDataModel.setZipcode(pref.getString(NetworkConstants.zipcode, DEFAULT_VAL));
		userDataModel.setContact_number(pref.getString(NetworkConstants.contact_number, DEFAULT_VAL));
		userDataModel.setProfile_picture(pref.getString(NetworkConstants.profile_picture, DEFAULT_VAL));
		userDataModel.setFirstname(pref.getString(NetworkConstants.first_name, DEFAULT_VAL));
		userDataModel.setLastname(pref.getString(NetworkConstants.last_name, DEFAULT_VAL));
		userDataModel.setEmail(pref.getString(NetworkConstants.email, DEFAULT_VAL));
		userDataModel.setAddress(pref.getString(NetworkConstants.address, DEFAULT_VAL));
		userDataModel.setConsumer_id(pref.getString(NetworkConstants.consumer_id, DEFAULT_VAL));
		return userDataModel;
	}



}
