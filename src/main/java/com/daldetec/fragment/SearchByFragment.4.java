package com.daldetec.fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.paging.listview.PagingListView;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.adapter.SearchByListAdapter;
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

/**
 * Lists nearby vendors for one service type taken from the fragment bundle, and pages further
 * results in as the user scrolls. The fields hold the shared list state and the last server paging
 * cursor.
 */
public class SearchByFragment extends GaddiCareMasterFragment {
	
	GaddiCareMainActivity mContext;
	
	PagingListView tab_list;
	
	Bundle bundle;
	
	LinearLayout error;
	
	SearchByListAdapter adapter;
	
	ProgressBar pb;
	
	private boolean is_continue = true;
	
	private String last_vendor_id;
	
	private LoadNextVendors loadnext;
	
	ArrayList<VendorModel> serviceCategory = new ArrayList<VendorModel>();
	
	ArrayList<ListItemModel> MasterListServiceCategory = new ArrayList<ListItemModel>();
	
	ArrayList<ListItemModel> listItems = new ArrayList<ListItemModel>();
	
	ArrayList<String> vendor_contact_no = new ArrayList<String>();
	
	ArrayList<String> vendor_land_line_no = new ArrayList<String>();
	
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
	
	/*
	 * Async Task: fetches the near-by vendors from the server and fills the list
	 */
	public class GetNearByVendors extends AsyncTask<Void, Void, String> {
		
		private String serviceResult;
		
		@Override
		protected void onPreExecute() {
			pb = getProgressBar(mContext);
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(Void... params) {
			
			List<NameValuePair> latlongData = new ArrayList<NameValuePair>(1);
			latlongData.add(new BasicNameValuePair("latitude", mContext
				.loadLatitude()));
			latlongData.add(new BasicNameValuePair("longitude", mContext
				.loadLongitude()));
			latlongData.add(new BasicNameValuePair("vendor_service_type_id",
				bundle.getString("vendor_service_type_id")));
			// consumer_id is sent only while the filter has not been cleared, so a cleared filter
			// asks for the plain nearby search.
			if (!GaddiCareMasterActivity.filterCleared)
				latlongData.add(new BasicNameValuePair("consumer_id",
					mContext.CONSUMER_ID));
			Log.d("LATITUDE", mContext.loadLatitude() + "");
			Log.d("LONGITUDE", mContext.loadLongitude() + "");
			Log.d("vendor_service_type_id",
				bundle.getString("vendor_service_type_id"));
			// A null result makes onPostExecute hide the spinner and do nothing else, so the list
			// and error views keep their previous visibility.
			serviceResult = RestClientPost.parseJSON(
				"https://service.example/admin/api/v1/near_by_vendors_test", latlongData);
			return serviceResult;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// This is hidden before the null check so the spinner goes away even when the request
			// returned nothing.
			pb.setVisibility(View.GONE);
			if (result != null) {
				Log.d("RESULT", result + "");
				// Every field is read with a strict getter, so one missing or mistyped key throws.
				// The catch below then skips the rest of the page. Vendors parsed before the
				// failure stay in the lists, but no adapter is set.
				try {
					
					JSONObject jObject = new JSONObject(result);
					// This is the server's paging cursor. It is written to the shared statics on
					// GaddiCareMasterActivity and read back before the listener is set up.
					last_vendor_id = jObject.getString("last_vendor_id");
					is_continue = jObject.getBoolean("is_continue");
					Log.d("is_continue", is_continue + "");
					Log.d("last_vendor_id", last_vendor_id + "");
					GaddiCareMasterActivity.search_last_vendor_id = last_vendor_id;
					GaddiCareMasterActivity.search_is_continue = is_continue;
					JSONArray jArray_Vendor = jObject.getJSONArray("data");
					// Each vendor is parsed into two models. VendorModel keeps the full record,
					// and ListItemModel keeps only what the list row needs.
					for (int i = 0; i < jArray_Vendor.length(); i++) {
						JSONObject json_data = jArray_Vendor.getJSONObject(i);
						
						JSONArray jArrayServiceTypeId = json_data
							.getJSONArray("vendor_service_type_id");
						
						JSONArray jArrayVehicleTypeId = json_data
							.getJSONArray("vendor_vaehical_type_id");
						
						JSONArray jArrayBrandTypeId = json_data
							.getJSONArray("vehicle_brand_id");
						
						JSONArray jArrayProductId = json_data
							.getJSONArray("vehicle_product_id");
						
						VendorModel model = new VendorModel();
						
						ListItemModel listItemModel = new ListItemModel();
						
						model.setVendor_id(json_data.getString("vendor_id"));
						
						listItemModel.setVendor_id(json_data
							.getString("vendor_id"));
						
						// A new list is made for every vendor because the model keeps the
						// reference. Clearing and reusing one list would leave every vendor
						// pointing at the last vendor's values.
						service_type_id = new ArrayList<String>();
						service_title = new ArrayList<String>();
						
						for (int j = 0; j < jArrayServiceTypeId.length(); j++) {
							JSONObject data1 = jArrayServiceTypeId
								.getJSONObject(j);
							service_type_id.add(data1
								.getString("vendor_service_type_id"));
							service_title.add(data1
								.getString("service_title"));
						}
						model.setService_type_id(service_type_id);
						model.setService_title(service_title);
						
						vendor_service_type_id = new ArrayList<String>();
						vehicle_type_title = new ArrayList<String>();
						
						for (int k = 0; k < jArrayVehicleTypeId.length(); k++) {
							JSONObject data1 = jArrayVehicleTypeId
								.getJSONObject(k);
							vendor_service_type_id.add(data1
								.getString("vendor_service_type_id"));
							vehicle_type_title.add(data1
								.getString("vehicle_type_title"));
						}
						model.setVendor_service_type_id(vendor_service_type_id);
						model.setVehicle_type_title(vehicle_type_title);
						
						vehicle_brand_id = new ArrayList<String>();
						for (int l = 0; l < jArrayBrandTypeId.length(); l++) {
							JSONObject data1 = jArrayBrandTypeId
								.getJSONObject(l);
							vehicle_brand_id.add(data1
								.getString("vehicle_brand_id"));
						}
						model.setVehicle_brand_id(vehicle_brand_id);
						
						product_id = new ArrayList<String>();
						for (int m = 0; m < jArrayProductId.length(); m++) {
							JSONObject data1 = jArrayProductId.getJSONObject(m);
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
						
						model.setVendor_address(json_data.getString("vendor_address"));
						
						model.setVendor_city(json_data.getString("vendor_city"));
						
						model.setVendor_zipcode(json_data
							.getString("vendor_zipcode"));
						
						model.setVendor_website(json_data
							.getString("vendor_website"));
						
						model.setVendor_authorization(json_data
							.getString("vendor_authorization"));
						
						model.setVendor_24x7(json_data
							.getString("vendor_24x7"));
						
						model.setVendor_latitude(json_data
							.getString("vendor_latitude"));
						model.setVendor_longitude(json_data
							.getString("vendor_longitude"));
						
						listItemModel.setVendor_latitude(json_data
							.getString("vendor_latitude"));
						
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
						
						// The same list instance goes to both models, so a change made through one
						// is seen by the other.
						vendor_contact_no = new ArrayList<String>();
						for (int j = 0; j < vendor_contact_number.length(); j++) {
							vendor_contact_no.add(vendor_contact_number
								.getString(j));
						}
						model.setVendor_contact_no(vendor_contact_no);
						
						listItemModel.setVendor_contact_no(vendor_contact_no);
						
						JSONArray vendor_land_line_number = json_data
							.getJSONArray("land_line_number");
						
						vendor_land_line_no = new ArrayList<String>();
						for (int j = 0; j < vendor_land_line_number.length(); j++) {
							vendor_land_line_no.add(vendor_land_line_number
								.getString(j));
						}
						model.setVendor_land_line_no(vendor_land_line_no);
						
						listItemModel.setVendor_land_line_no(vendor_land_line_no);
						
						JSONArray Ratings = json_data
							.getJSONArray("ratings");
						
						// The ratings lists are parallel: index j in each belongs to the same
						// review, and all of them have the same length.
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
							ratings_date.add(data.getString("ratings_added_date"));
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
						
						// Both lists are appended to and never cleared here. A second response
						// adds to the rows already held rather than replacing them.
						serviceCategory.add(model);
						
						listItems.add(listItemModel);
					}
					
					// An empty response shows the error layout in place of the list.
					if (listItems.size() > 0) {
						tab_list.setVisibility(View.VISIBLE);
						error.setVisibility(View.GONE);
					} else {
						tab_list.setVisibility(View.GONE);
						error.setVisibility(View.VISIBLE);
					}
					
					// The master and list copies on the activity are replaced with the full
					// accumulated lists, not just this page.
					mContext.clearMasterServiceCategory();
					mContext.storeMasterServiceCategory(serviceCategory);
					
					mContext.clearListServiceCategory();
					mContext.storeListServiceCategory(listItems);
					
					is_continue = GaddiCareMasterActivity.search_is_continue;
					last_vendor_id = GaddiCareMasterActivity.search_last_vendor_id;
					
					// Mode is put into the bundle before the adapter is built, because the adapter
					// receives this bundle.
					bundle.putString("Mode", "STACK");
					adapter = new SearchByListAdapter(mContext,
						R.layout.search_by_list_items, listItems, bundle);
					tab_list.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					
					if (is_continue) {
						tab_list.setHasMoreItems(true);
						tab_list.setPagingableListener(new PagingListView.Pagingable() {
							
							@Override
							public void onLoadMoreItems() {
								
								// is_continue is read again when the list asks for more, not when
								// the listener was set. With no more pages, loading is ended so
								// the footer stops.
								if (is_continue) {
									loadnext = new LoadNextVendors();
									loadnext.execute();
								} else {
									tab_list.onFinishLoading(false, null);
								}
								
							}
						});
					} else {
						// With no further page, the list stops asking for more items and this
						// listener is never installed.
						tab_list.setHasMoreItems(false);
					}
					pb.setVisibility(View.GONE);
					
				} catch (Exception e) {
					e.printStackTrace();
					pb.setVisibility(View.GONE);
				}
			}
			
		}
		
	}
	
	/**
	 * Rebuilds the list from the stored categories, with a progress bar. fetchDATA runs off the UI
	 * thread only when there is something to filter. setDATA always runs afterwards on the UI
	 * thread.
	 */
	public class LoadSearchFilter extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			
			pb = getProgressBar(mContext);
			
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			// An empty master list skips fetchDATA, but setDATA below still runs.
			if (MasterListServiceCategory.size() > 0) {
				fetchDATA();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pb.setVisibility(View.GONE);
			try {
				setDATA();
				pb.setVisibility(View.GONE);
				
			} catch (Exception e) {
				e.printStackTrace();
				pb.setVisibility(View.GONE);
			}
			
		}
		
	}
	
	/**
	 * Same flow as LoadSearchFilter but without the progress bar, so it leaves pb untouched.
	 */
	public class LoadResumeSearchFilter extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			if (MasterListServiceCategory.size() > 0) {
				fetchDATA();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				setDATA();
				
			} catch (Exception e) {
				e.printStackTrace();
				
			}
			
		}
		
	}
	
}
