package com.daldetec.fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import com.paging.listview.PagingListView;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.adapter.MyPagingAdaper;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.models.ListItemModel;
import com.daldetec.models.VendorModel;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class NearByFragment extends GaddiCareMasterFragment {

	GaddiCareMainActivity mContext;
	private String serviceResult;
	MyPagingAdaper adapter;
	private LoadNextVendors loadnext;
	private Parcelable state;
	private String last_vendor_id;
	Bundle bundle;
	ArrayList<VendorModel> nearVendor = new ArrayList<VendorModel>();
	ArrayList<ListItemModel> listItems = new ArrayList<ListItemModel>();

	ArrayList<String> vendor_contact_no = new ArrayList<String>();
	ArrayList<String> vendor_land_line_no = new ArrayList<String>();
	PagingListView tab_list;
	ArrayList<String> review_id = new ArrayList<String>();
	ArrayList<String> ratings_date = new ArrayList<String>();
	ArrayList<String> vendor_id = new ArrayList<String>();
	ArrayList<String> consumer_id = new ArrayList<String>();
	ArrayList<String> comments = new ArrayList<String>();
	ArrayList<String> consumer_name = new ArrayList<String>();
	ArrayList<String> consumer_image = new ArrayList<String>();
	ArrayList<String> ratings = new ArrayList<String>();
	ArrayList<String> service_type_id = new ArrayList<String>();
	ArrayList<String> service_title = new ArrayList<String>();
	ArrayList<String> vendor_service_type_id = new ArrayList<String>();
	ArrayList<String> vehicle_type_title = new ArrayList<String>();
	ArrayList<String> vehicle_brand_id = new ArrayList<String>();
	ArrayList<String> product_id = new ArrayList<String>();
	private boolean is_continue = true;

	public class GetVendors extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			showWaitIndicator(true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			List<NameValuePair> nearByData = new ArrayList<NameValuePair>(1);
			nearByData.add(new BasicNameValuePair("latitude", mContext
					.loadLatitude()));
			nearByData.add(new BasicNameValuePair("longitude", mContext
					.loadLongitude()));
			if (!GaddiCareMasterActivity.filterCleared) {
				nearByData.add(new BasicNameValuePair("consumer_id",
						mContext.CONSUMER_ID));
			}

			serviceResult = RestClientPost.parseJSON(
					"http://vendors-api.example/admin/api/v1/near_by_vendors_test", nearByData);
			Log.d("LATITUDE", "" + mContext.loadLatitude());
			Log.d("LONGITUDE", "" + mContext.loadLongitude());
			Log.d("NEARMAIN", "" + serviceResult);
			return serviceResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			showWaitIndicator(false);
			if (result != null) {
				try {

					JSONObject jObject = new JSONObject(result);
					last_vendor_id = jObject.getString("last_vendor_id");
					is_continue = jObject.getBoolean("is_continue");
					GaddiCareMasterActivity.last_vendor_id = last_vendor_id;
					GaddiCareMasterActivity.is_continue = is_continue;
					Log.d("last_vendor_id", "" + last_vendor_id);
					Log.d("is_continue", "" + is_continue);
					JSONArray jArray_Vendor = jObject.getJSONArray("data");

					for (int i = 0; i < jArray_Vendor.length(); i++) {
						VendorModel model = null;
						ListItemModel listItemModel = null;
						JSONObject json_data = jArray_Vendor.getJSONObject(i);
						JSONArray jArrayServiceTypeId = json_data
								.getJSONArray("vendor_service_type_id");
						JSONArray jArrayVehicleTypeId = json_data
								.getJSONArray("vendor_vaehical_type_id");
						JSONArray jArrayBrandTypeId = json_data
								.getJSONArray("vehicle_brand_id");
						JSONArray jArrayProductId = json_data
								.getJSONArray("vehicle_product_id");
						model = new VendorModel();
						listItemModel = new ListItemModel();
						model.setVendor_id(json_data.getString("vendor_id"));
						listItemModel.setVendor_id(json_data
								.getString("vendor_id"));
						service_type_id = new ArrayList<String>();
						service_title = new ArrayList<String>();

						for (int j = 0; j < jArrayServiceTypeId.length(); j++) {
							JSONObject data1 = jArrayServiceTypeId
									.getJSONObject(j);
							service_type_id.add(data1
									.getString("vendor_service_type_id"));
							service_title.add(data1.getString("service_title"));
						}
						model.setService_type_id(service_type_id);
						model.setService_title(service_title);

						vendor_service_type_id = new ArrayList<String>();
						vehicle_type_title = new ArrayList<String>();
						for (int j = 0; j < jArrayVehicleTypeId.length(); j++) {
							JSONObject data1 = jArrayVehicleTypeId
									.getJSONObject(j);
							vendor_service_type_id.add(data1
									.getString("vendor_service_type_id"));
							vehicle_type_title.add(data1
									.getString("vehicle_type_title"));
						}
						model.setVendor_service_type_id(vendor_service_type_id);
						model.setVehicle_type_title(vehicle_type_title);

						vehicle_brand_id = new ArrayList<String>();
						for (int j = 0; j < jArrayBrandTypeId.length(); j++) {
							JSONObject data1 = jArrayBrandTypeId
									.getJSONObject(j);
							vehicle_brand_id.add(data1
									.getString("vehicle_brand_id"));

						}
						model.setVehicle_brand_id(vehicle_brand_id);
						product_id = new ArrayList<String>();

						for (int j = 0; j < jArrayProductId.length(); j++) {
							JSONObject data1 = jArrayProductId.getJSONObject(j);
							product_id.add(data1
									.getString("vehicle_product_id"));

						}
						model.setVehicle_product_id(product_id);

						model.setVendor_image(json_data
								.getString("vendor_image"));
						listItemModel.setVendor_image(json_data
								.getString("vendor_image"));
						model.setVendor_name(json_data
								.getString("vendor_name"));
						model.setVendor_agency_name(json_data
								.getString("vendor_agency_name"));
						listItemModel.setVendor_agency_name(json_data
								.getString("vendor_agency_name"));
						model.setVendor_email(json_data
								.getString("vendor_email"));
						model.setVendor_contact_number(json_data
								.getString("vendor_contact_number"));
						model.setLand_line_number(json_data
								.getString("land_line_number"));
						model.setVendor_address(json_data
								.getString("vendor_address"));
						model.setVendor_city(json_data
								.getString("vendor_city"));
						model.setVendor_zipcode(json_data
								.getString("vendor_zipcode"));
						model.setVendor_website(json_data
								.getString("vendor_website"));
						model.setVendor_authorization(json_data
								.getString("vendor_authorization"));
						model.setVendor_24x7(json_data.getString("vendor_24x7"));
						model.setVendor_latitude(json_data
								.getString("vendor_latitude"));
						listItemModel.setVendor_latitude(json_data
								.getString("vendor_latitude"));
						model.setVendor_longitude(json_data
								.getString("vendor_longitude"));
						listItemModel.setVendor_longitude(json_data
								.getString("vendor_longitude"));
						model.setSponsored(json_data.getString("sponsored"));
						model.setAvrage_ratings(json_data
								.getString("avrage_ratings"));
						listItemModel.setAvrage_ratings(json_data
								.getString("avrage_ratings"));
						model.setDistance_in_km(json_data
								.getString("distance_in_km"));
						listItemModel.setDistance_in_km(json_data
								.getString("distance_in_km"));

						model.setAlways_open(json_data
								.getBoolean("always_open"));
						model.setOpening_time(json_data
								.getString("opening_time"));
						model.setClosing_time(json_data
								.getString("closing_time"));
						model.setDisplay_address(json_data
								.getString("display_address"));
						listItemModel.setDisplay_address(json_data
								.getString("display_address"));

						JSONArray vendor_contact_number = json_data
								.getJSONArray("vendor_contact_number");
						vendor_contact_no = new ArrayList<String>();
						vendor_contact_no.clear();
						for (int j = 0; j < vendor_contact_number.length(); j++) {
							final String String = vendor_contact_number
									.getString(j);
							vendor_contact_no.add(String);
						}
						model.setVendor_contact_no(vendor_contact_no);
						listItemModel.setVendor_contact_no(vendor_contact_no);

						JSONArray vendor_land_line_number = json_data
								.getJSONArray("land_line_number");
						vendor_land_line_no = new ArrayList<String>();
						vendor_land_line_no.clear();
						for (int j = 0; j < vendor_land_line_number.length(); j++) {
							final String String = vendor_land_line_number
									.getString(j);
							vendor_land_line_no.add(String);
						}
						model.setVendor_land_line_no(vendor_land_line_no);
						listItemModel.setVendor_land_line_no(vendor_land_line_no);

						JSONArray Ratings = json_data.getJSONArray("ratings");
						review_id = new ArrayList<String>();
						ratings_date = new ArrayList<String>();
						vendor_id = new ArrayList<String>();
						consumer_id = new ArrayList<String>();
						comments = new ArrayList<String>();
						ratings = new ArrayList<String>();
						consumer_name = new ArrayList<String>();
						consumer_image = new ArrayList<String>();
						for (int j = 0; j < Ratings.length(); j++) {
							JSONObject data = Ratings.getJSONObject(j);
							review_id.add(data.getString("review_id"));
							ratings_date.add(data
									.getString("ratings_added_date"));
							vendor_id.add(data.getString("vendor_id"));
							consumer_id.add(data.getString("consumer_id"));
							comments.add(data.getString("comments"));
							ratings.add(data.getString("ratings"));
							consumer_name.add(data.getString("consumer_name"));
							consumer_image.add(data.getString("consumer_image"));

						}
						model.setReview_id(review_id);
						model.setRatings_added_date(ratings_date);
						model.setArrayVendor_id(vendor_id);
						model.setConsumer_id(consumer_id);
						model.setComments(comments);
						model.setRatings(ratings);
						model.setConsumer_name(consumer_name);
						model.setConsumer_image(consumer_image);
						nearVendor.add(model);
						listItems.add(listItemModel);

					}

					mContext.clearMasterNearBy();// clear all pre data before
													// adding new vendor data

					mContext.storeMasterNearBy(nearVendor);

					mContext.clearListNearBy();
					mContext.storeListNearBy(listItems);
					bundle.putString("Mode", "NEAR");
					is_continue = GaddiCareMasterActivity.is_continue;
					last_vendor_id = GaddiCareMasterActivity.last_vendor_id;
					adapter = new MyPagingAdaper(
							mContext,
							R.layout.near_by_list_items,
							listItems,
							bundle);
					tab_list.setAdapter(adapter);
					adapter.notifyDataSetChanged();

					tab_list.setHasMoreItems(true);
					tab_list.setPagingableListener(new PagingListView.Pagingable() {

						@Override
						public void onLoadMoreItems() {
							if (is_continue) {
								loadnext = new LoadNextVendors();
								loadnext.execute();
							} else {
								tab_list.onFinishLoading(false, null);

							}
						}
					});

				}// try
				catch (Exception e) {
					// parsing failed: keep the current list and still allow paging
					showWaitIndicator(false);
					tab_list.onFinishLoading(true, listItems);
					state = tab_list.onSaveInstanceState();
					tab_list.setHasMoreItems(true);
					tab_list.setPagingableListener(new PagingListView.Pagingable() {

						@Override
						public void onLoadMoreItems() {
							if (is_continue) {
								new LoadNextVendors().execute();
							} else {
								tab_list.onFinishLoading(false, null);

							}
						}
					});
					if (state != null) {
						tab_list.onRestoreInstanceState(state);
					}
				}

			}// if ends

		}// end post execute

	}

}
