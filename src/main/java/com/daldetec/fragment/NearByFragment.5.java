package com.daldetec.fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import com.paging.listview.PagingListView;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.adapter.MyPagingAdaper;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.models.ListItemModel;
import com.daldetec.models.VendorModel;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists nearby vendors and loads further pages as the user scrolls, using the last vendor id
 * returned by the server as the paging cursor.
 */
public class NearByFragment extends GaddiCareMasterFragment {
	PagingListView tab_list;

	MyPagingAdaper adapter;

	private ProgressBar pb;

	private Parcelable state;

	ArrayList<VendorModel> nearVendor = new ArrayList<VendorModel>();

	ArrayList<ListItemModel> listItems = new ArrayList<ListItemModel>();

	ArrayList<ListItemModel> MasterListNearBy = new ArrayList<ListItemModel>();

	ArrayList<String> vendor_contact_no = new ArrayList<String>(), vendor_land_line_no = new ArrayList<String>();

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

	Bundle bundle;

	private String last_vendor_id;

	GaddiCareMainActivity mContext;

	private String serviceResult;

	private boolean is_continue = true, is_loading = false;

	/**
	 * Fetches one page of nearby vendors off the UI thread and appends it to the list. is_loading
	 * is true from start until the result is handled.
	 */
	public class LoadNextVendors extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			is_loading = true;
		}

		@Override
		protected String doInBackground(Void... params) {

			List<NameValuePair> nearByData = new ArrayList<NameValuePair>(1);

			nearByData.add(new BasicNameValuePair("latitude", mContext
					.loadLatitude()));
			nearByData.add(new BasicNameValuePair("longitude", mContext
					.loadLongitude()));
			// The consumer id is only sent while a filter is active.
			if (!GaddiCareMasterActivity.filterCleared) {
				nearByData.add(new BasicNameValuePair("consumer_id",
						mContext.CONSUMER_ID));
			}

			// A category of 0 means no category filter, and then the parameter is left out.
			if(GaddiCareMasterActivity.service_category_id != 0) {
				nearByData.add(new BasicNameValuePair("vendor_service_type_id",
						String.valueOf(GaddiCareMasterActivity.service_category_id)));
			}

			// The cursor is sent only while the previous response allowed continuing. On the first
			// request it is still unset.
			if (is_continue) {
				nearByData.add(new BasicNameValuePair("last_vendor_id",
						last_vendor_id));
			}
			serviceResult = RestClientPost.parseJSON(
					"https://vendors.example/admin/api/v1/near_by_vendors_test", nearByData);
			Log.d("PAGINATION", "" + serviceResult);
			return serviceResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			is_loading = false;
			// On a null result only is_loading is reset. The list gets no onFinishLoading call and
			// no new listener.
			if (result != null) {
				try {
					JSONObject jObject = new JSONObject(result);
					// The server's cursor and continue flag are kept here and mirrored into
					// GaddiCareMasterActivity's static fields, so the next request resumes after
					// this page.
					last_vendor_id = jObject.getString("last_vendor_id");

					is_continue = jObject.getBoolean("is_continue");
					GaddiCareMasterActivity.last_vendor_id = last_vendor_id;
					GaddiCareMasterActivity.is_continue = is_continue;
					JSONArray jArray_Vendor = jObject.getJSONArray("data");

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
						// serviceTitle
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

						// vehicletype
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

						// vehicle brand id

						vehicle_brand_id = new ArrayList<String>();
						for (int j = 0; j < jArrayBrandTypeId.length(); j++) {
							JSONObject data1 = jArrayBrandTypeId
									.getJSONObject(j);

							vehicle_brand_id.add(data1
									.getString("vehicle_brand_id"));

						}
						model.setVehicle_brand_id(vehicle_brand_id);

						// vehicle product id
						product_id = new ArrayList<String>();
						for (int j = 0; j < jArrayProductId.length(); j++) {
							JSONObject data1 = jArrayProductId
									.getJSONObject(j);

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

						// The same key is read here as text and again below as a JSON array for
						// the contact list.
						model.setVendor_contact_number(json_data
								.getString("vendor_contact_number"));

						model.setLand_line_number(json_data
								.getString("land_line_number"));

						model.setVendor_address(json_data
								.getString("vendor_address"));

						model.setVendor_city(json_data.getString("vendor_city"));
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

						// This list instance is handed to both the VendorModel and the
						// ListItemModel, so a change through either one shows in both.
						vendor_contact_no = new ArrayList<String>();
						vendor_contact_no.clear();
						for (int j = 0; j < vendor_contact_number.length(); j++) {

							vendor_contact_no.add(vendor_contact_number
									.getString(j));

						}
						model.setVendor_contact_no(vendor_contact_no);
						listItemModel.setVendor_contact_no(vendor_contact_no);

						JSONArray vendor_land_line_number = json_data
								.getJSONArray("land_line_number");

						vendor_land_line_no = new ArrayList<String>();
						vendor_land_line_no.clear();
						for (int j = 0; j < vendor_land_line_number.length(); j++) {

							vendor_land_line_no.add(vendor_land_line_number
									.getString(j));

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
					// nearVendor and listItems are never emptied here, so they grow with each
					// page. The activity's copies are cleared and replaced with the whole
					// accumulated list, not just this page.
					mContext.clearMasterNearBy();
					mContext.storeMasterNearBy(nearVendor);
					mContext.clearListNearBy();
					mContext.storeListNearBy(listItems);
					tab_list.onFinishLoading(true, listItems);
					// The scroll position is captured before the adapter is replaced and restored
					// afterwards, so loading a page does not jump the list back to the top.
					state = tab_list.onSaveInstanceState();
					adapter = new MyPagingAdaper(mContext,
							R.layout.near_by_list_items, listItems,bundle);
					tab_list.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					// More items are always announced. The paging listener decides: once the
					// server sends is_continue false, the next scroll calls onFinishLoading(false,
					// null) and paging stops.
					tab_list.setHasMoreItems(true);
					tab_list.setPagingableListener(new PagingListView.Pagingable() {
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
				} catch (Exception e) {
					// Any missing key or wrong type drops the rest of the page. Vendors parsed
					// before the failing one stay in nearVendor and listItems but are not stored
					// to the activity. last_vendor_id and is_continue keep whatever was read
					// before the failure.
					tab_list.onFinishLoading(true, null);
					state = tab_list.onSaveInstanceState();
					tab_list.setHasMoreItems(true);
					tab_list.setPagingableListener(new PagingListView.Pagingable() {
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
			}
		}
	}
	/**
	 * Reapplies the current filter to the stored nearby list behind a progress bar. fetchData runs
	 * in the background, and setData runs on the UI thread. Nothing is fetched when
	 * MasterListNearBy is empty, but setData still runs.
	 */
	public class LoadFilter extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			pb = getProgressBar(mContext);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (MasterListNearBy.size() > 0) {
				fetchData();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pb.setVisibility(View.GONE);
			try {
				setData();
				pb.setVisibility(View.GONE);

			} catch (Exception e) {
				e.printStackTrace();
				pb.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Same as LoadFilter, without a progress bar.
	 */
	public class LoadResumeFilter extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (MasterListNearBy.size() > 0) {
				fetchData();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				setData();

			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}
	/**
	 * Orders by average rating, highest first. The strings are compared character by character, so
	 * "9.0" sorts ahead of "10.0". A null rating throws NullPointerException.
	 */
	public static class MyComparator_ratings implements Comparator<ListItemModel> {

		@Override
		public int compare(ListItemModel lhs, ListItemModel rhs) {
			return rhs.avrage_ratings.compareTo(lhs.avrage_ratings);
		}

	}

	/**
	 * Orders by distance, nearest first, comparing the text. "12.4" sorts before "3.1" because '1'
	 * is less than '3'.
	 */
	public static class MyComparator_distance implements Comparator<ListItemModel> {

		@Override
		public int compare(ListItemModel lhs, ListItemModel rhs) {
			return lhs.distance_in_km.compareTo(rhs.distance_in_km);
		}
	}
}
