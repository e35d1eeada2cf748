/*
 * Runs a word search for service centres against the server and lists the results. Each search
 * first records its words in the local database, either as a new row with count 1 or by raising
 * the stored count. It then refreshes the suggestions from that table and, if the network is up,
 * starts a SearchVendors task that posts the words with the activity's saved latitude and
 * longitude. The task's reply replaces searchList, which both the result adapter and the item
 * click handler read. The Mode argument, STACK by default, decides where back navigation goes.
 */
package com.daldetec.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.library.comman.util.ToastUtil;
import com.daldetec.models.SearchModel;
import com.daldetec.models.SearchNewModel;
import com.daldetec.util.DatabaseHelper;
import com.daldetec.util.NetworkConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches service centres by words. The words searched are kept in the SearchKeys table and
 * offered again; picking a result opens its details by search_vendor_id.
 */
public class SearchFragmentNew extends GaddiCareMasterFragment {

	GaddiCareMainActivity mContext;
	Bundle bundle;
	/**
	 * Where back navigation leads; replaced by the Mode argument when one is given, and only
	 * SEARCHBY is treated specially by goBack.
	 */
	String mode = "STACK";
	/**
	 * Trimmed text of the latest search. search() writes it on the UI thread and
	 * SearchVendors.doInBackground reads it, so it must be set before the task starts; the retry
	 * in the no-internet dialog reuses it.
	 */
	String words;
	/**
	 * Progress bar from the base fragment, taken in onPreExecute and hidden in onPostExecute or
	 * onPause.
	 */
	ProgressBar pb;
	private AutoCompleteTextView auto_search_words;
	private ImageButton btn_search;
	private ListView list_search_result;
	private TextView txt_no_result;
	private LinearLayout coreLayout;
	private DatabaseHelper dbAdapters;
	/**
	 * The search task last started, kept so that a new search or onPause can cancel it.
	 */
	private SearchVendors mySearchVendors;
	/**
	 * Results of the latest search in list order; a row's position in list_search_result is its
	 * index here.
	 */
	ArrayList<SearchNewModel> searchList = new ArrayList<SearchNewModel>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The master activity is cast because the toolbar, location and fragment replacement calls
		// below need GaddiCareMainActivity.
		mContext = (GaddiCareMainActivity) getMasterActivity();
		View root = inflater.inflate(R.layout.search_fragment_new, container, false);
		getMasterActivity().showTopBar();
		getMasterActivity().showToolBar();
		getMasterActivity().hideFooterLayout();
		getMasterActivity().showTitle();
		getMasterActivity().setTitle("SEARCH");
		mContext.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_backpress));
		mContext.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden before leaving so it does not stay open over the next
				// fragment.
				hideKeyboard();
				goBack();
			}
		});
		// The database must exist before loadSearchKeys reads it in onViewCreated; an IOException
		// here is only logged.
		dbAdapters = DatabaseHelper.getDBAdapterInstance(mContext);
		try {
			dbAdapters.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bundle = getArguments();
		// The whole bundle is kept as well, so goBack can hand the same arguments back to
		// SearchByFragment.
		if (bundle != null && bundle.getString("Mode") != null) {
			mode = bundle.getString("Mode");
		}
		coreLayout = (LinearLayout) view.findViewById(R.id.parent);
		auto_search_words = (AutoCompleteTextView) view.findViewById(R.id.auto_search_words);
		btn_search = (ImageButton) view.findViewById(R.id.btn_search);
		list_search_result = (ListView) view.findViewById(R.id.list_search_result);
		txt_no_result = (TextView) view.findViewById(R.id.txt_no_result);
		// A threshold of 1 offers saved searches from the first typed character.
		auto_search_words.setThreshold(1);
		loadSearchKeys();

		btn_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
		auto_search_words.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action runs a search; other actions return false so
				// their default handling goes on.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					return true;
				}
				return false;
			}
		});
		// A saved search picked from the suggestions runs at once.
		auto_search_words.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				search();
			}
		});
		list_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen vendor id is passed through a static field on the activity, not as an
				// argument of the new fragment.
				GaddiCareMainActivity.search_vendor_id = searchList.get(position).getVendor_id();
				mContext.isFrome("SEARCH");
				Fragment details = new NearByDetailsFragment();
				mContext.ReplaceFragement(details);
			}
		});
	}

	// Offers the words searched before as suggestions.
	private void loadSearchKeys() {
		// The database is opened and closed around this single read.
		dbAdapters.openDataBase();
		ArrayList<SearchModel> keys = dbAdapters.Select_Search();
		dbAdapters.close();
		ArrayList<String> terms = new ArrayList<String>();
		// Suggestions keep the order Select_Search returns; for example, rows "brake" and "tyre"
		// give brake, then tyre.
		for (int i = 0; i < keys.size(); i++) {
			terms.add(keys.get(i).getSearch_term());
		}
		// A new adapter is set each time, so a term stored by the last search is offered next
		// time.
		auto_search_words.setAdapter(new ArrayAdapter<String>(mContext, R.layout.simple_list_item, terms));
	}

	// Stores the words (or counts them again) and asks the server.
	private void search() {
		words = auto_search_words.getText().toString().trim();
		// Because the text is trimmed, input of only spaces counts as empty, and the toast shows
		// without touching the database or the network.
		if (words.equalsIgnoreCase("")) {
			ToastUtil.showShortToastMessage(mContext, "Please enter words to search");
			return;
		}
		hideKeyboard();
		auto_search_words.dismissDropDown();
		dbAdapters.openDataBase();
		// The returned value is used as the stored count: 0 means the words are new and get a row
		// with count "1"; otherwise a count of 3, for example, is updated to 4.
		int count = dbAdapters.allReadyExist(words);
		if (count == 0) {
			SearchModel model = new SearchModel();
			model.setSearch_term(words);
			model.setSearch_count("1");
			dbAdapters.Insert_Search(model);
		} else {
			dbAdapters.Update_Search(count + 1, words);
		}
		dbAdapters.close();
		// Reloaded after the database is closed, so the words just stored appear among the
		// suggestions.
		loadSearchKeys();

		// The words are already stored when the device is offline, so they stay in the suggestions
		// even if the request never runs.
		isInternet = new InternetStatus().isInternetOn(getMasterActivity());
		if (isInternet) {
			// Cancelling the older task stops its onPostExecute from running, so its reply cannot
			// overwrite the newer results.
			if (mySearchVendors != null) {
				mySearchVendors.cancel(true);
			}
			mySearchVendors = (SearchVendors) new SearchVendors().execute();
		} else {
			showAlertNoInternet(mContext.getResources().getString(R.string.no_internet),
					getResources().getDrawable(R.drawable.conecction_lost));
		}
	}

	private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no focused view there is no window token, and nothing is hidden.
		if (mContext.getCurrentFocus() != null) {
			inputManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// Back to the category list this search was opened from, or to the tabs.
	private void goBack() {
		// SEARCHBY returns with the arguments this fragment was opened with; any other mode goes
		// to TabFragment carrying only the mode.
		if (mode.equalsIgnoreCase("SEARCHBY")) {
			Fragment searchBy = new SearchByFragment();
			searchBy.setArguments(bundle);
			mContext.ReplaceFragement(searchBy);
		} else {
			Fragment tabFragment = new TabFragment();
			Bundle b = new Bundle();
			b.putString("Mode", mode);
			tabFragment.setArguments(b);
			mContext.ReplaceFragement(tabFragment);
		}
	}

	/**
	 * Posts the search off the UI thread and fills the result list from the reply; a new instance
	 * is needed for each run.
	 */
	public class SearchVendors extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			// Keeps the progress bar so that onPostExecute and onPause can hide it.
			pb = getProgressBar(mContext);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Form fields: the search words plus the activity's saved position, as the strings
			// loadLatitude and loadLongitude return.
			List<NameValuePair> searchData = new ArrayList<NameValuePair>(3);
			searchData.add(new BasicNameValuePair(NetworkConstants.search_words, words));
			searchData.add(new BasicNameValuePair(NetworkConstants.latitude, mContext.loadLatitude()));
			searchData.add(new BasicNameValuePair(NetworkConstants.longitude, mContext.loadLongitude()));
			// The reply is returned as a string; a null reply later ends as an empty list with the
			// "No service centre found" message.
			String serviceResult = RestClientPost.parseJSON(NetworkConstants.API_SEARCH_VENDORS_URL, searchData);
			Log.d("SEARCH VENDORS", "" + serviceResult);
			return serviceResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pb.setVisibility(View.GONE);
			searchList = new ArrayList<SearchNewModel>();
			try {
				if (result != null) {
					JSONObject jObject = new JSONObject(result);
					// Only status "1" reads data; any other status also leaves the list empty and
					// shows the no-result message.
					if (jObject.getString("status").equalsIgnoreCase("1")) {
						JSONArray data = jObject.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							JSONObject json_data = data.getJSONObject(i);
							SearchNewModel model = new SearchNewModel();
							// Each item must carry all three keys, because getString throws on a
							// missing one.
							model.setVendor_id(json_data.getString(NetworkConstants.vendor_id));
							model.setAgency_name(json_data.getString(NetworkConstants.agency_name));
							model.setDisplay_address(json_data.getString(NetworkConstants.display_address));
							searchList.add(model);
						}
					}
				}
			} catch (Exception e) {
				// Any parse error, such as one item lacking a key, drops every item read so far
				// and shows the failure message instead.
				e.printStackTrace();
				searchList = new ArrayList<SearchNewModel>();
				list_search_result.setAdapter(new SearchAdapter(mContext, searchList));
				list_search_result.setVisibility(View.GONE);
				txt_no_result.setVisibility(View.VISIBLE);
				txt_no_result.setText("Search failed, please try again");
				return;
			}
			// The adapter is built over the same searchList the click handler indexes, so
			// positions match.
			list_search_result.setAdapter(new SearchAdapter(mContext, searchList));
			if (searchList.size() > 0) {
				list_search_result.setVisibility(View.VISIBLE);
				txt_no_result.setVisibility(View.GONE);
			} else {
				list_search_result.setVisibility(View.GONE);
				txt_no_result.setVisibility(View.VISIBLE);
				txt_no_result.setText("No service centre found");
			}
		}
	}

	/**
	 * Shows each result's agency name and address, inflating a row only when there is no recycled
	 * convertView to reuse.
	 */
	class SearchAdapter extends ArrayAdapter<SearchNewModel> {

		public SearchAdapter(Context context, ArrayList<SearchNewModel> list) {
			super(context, R.layout.search_list_item, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView = convertView;
			if (itemView == null) {
				itemView = LayoutInflater.from(getContext()).inflate(R.layout.search_list_item, parent, false);
			}
			SearchNewModel model = getItem(position);
			((TextView) itemView.findViewById(R.id.txt_search_name)).setText(model.getAgency_name());
			((TextView) itemView.findViewById(R.id.txt_search_address)).setText(model.getDisplay_address());
			return itemView;
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.action_search).setVisible(false);
		menu.findItem(R.id.action_add_vehicle).setVisible(false);
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The root view takes focus so its key listener receives the back key.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only ACTION_UP navigates, so one press moves back once rather than on both key
				// down and key up.
				if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
					goBack();
				}
				// Returning false lets the activity's own back handling run as well.
				return false;
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// The progress bar and the task are stopped on pause, so a late reply does not update a
		// hidden screen.
		if (pb != null && pb.getVisibility() == View.VISIBLE) {
			pb.setVisibility(View.GONE);
		}
		if (mySearchVendors != null) {
			mySearchVendors.cancel(true);
		}
	}

	@SuppressLint("NewApi")
	public void showAlertNoInternet(String text, Drawable icon) {
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		dialog.setContentView(R.layout.alert);
		dialog.setCancelable(false);
		TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
		TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
		TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
		ImageView image_alert = (ImageView) dialog.findViewById(R.id.image_alert);
		// A null icon hides the image instead of leaving it empty.
		if (icon == null) {
			image_alert.setVisibility(View.GONE);
		} else {
			image_alert.setBackground(icon);
		}
		dialogtitle.setText(text);
		text_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		tv_retry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				isInternet = new InternetStatus().isInternetOn(getMasterActivity());
				if (isInternet) {
					mySearchVendors = (SearchVendors) new SearchVendors().execute();
					dialog.dismiss();
				} else {
					Snackbar snackbar = Snackbar.make(coreLayout, "Please Enable Your Internet Connection...", Snackbar.LENGTH_LONG);
					View snackBarView = snackbar.getView();
					snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
					snackbar.show();
				}
			}
		});
		dialog.show();
	}
}
