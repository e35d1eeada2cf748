/*
 * Lets the user choose a location in one of three ways: a Places autocomplete suggestion, the
 * device's current GPS fix, or an address from a list the server supplies. It then asks the
 * backend whether service is offered there. Each way of choosing writes the shared lat, lng,
 * address, address_id and CITY fields and sets the clicked or clickedZipcode flag before starting
 * an AsyncTask. ServiceAvailability and ServiceAvailabilityGPS post the coordinates. A "1" status
 * stores the location in the master activity's static fields and saved preferences, clears cached
 * lists and filters unless the mode is FILTER, and replaces this fragment with a screen chosen
 * from mode and Clicked. Any other status starts GetAllLocation, which loads the address list so
 * the user can pick a served area. The API client connects in onStart and disconnects in onStop,
 * and running tasks are cancelled on pause and teardown.
 */
package com.daldetec.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.adapter.PlaceArrayAdapter;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.comman.ui.RestClient;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.library.comman.util.ToastUtil;
import com.daldetec.models.ZipcodeModel;
import com.daldetec.util.NetworkConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own GoogleApiClient listener, so the Places autocomplete adapter is handed the
 * client only after the connection succeeds and loses it on suspension.
 */
public class AutoSerchFragment extends GaddiCareMasterFragment implements GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {
    private static final String LOG_TAG = "AutoSearch";
    private static int GOOGLE_API_CLIENT_ID = 0;
    private AutoCompleteTextView mAutocompleteTextView;
    private TextView mNameTextView;
    private TextView mAddressTextView;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Coordinates of the most recent successful Places lookup; lat and lng are copied from it.
     */
    private LatLng mLatLng;
    Button AddLocation;
    private LinearLayout core_layout;
    private GaddiCareMainActivity mContext;
    private ProgressBar pb;
    private GetAllLocation myGetAllLocation;
    private ServiceAvailability myServiceAvailability;
    private ServiceAvailabilityGPS myGPStask;
    /**
     * zipcode_id is the server id picked in the list dialog. address, address_id and CITY hold the
     * location that the availability tasks write to the master activity; address_id stays null for
     * a Places pick.
     */
    private String zipcode_id, address, address_id, CITY;
    ImageButton UseCurrentLocation;
    /**
     * Written on the UI thread by the selection handlers and read later in doInBackground, so a
     * task posts whatever values hold when its background step runs.
     */
    private double lat;
    private double lng;
    private TextView tv_info, mHeader;
    LinearLayout layout_location;
    private TextView tv_zipcode, tv_zipcode_selected;
    private LinearLayout ll_zipcode;
    /**
     * Set by the first back press in MAIN mode and cleared two seconds later by a posted Runnable.
     */
    private boolean doubleBackToExitPressedOnce;
    Bundle bundle;
    /**
     * Copied from the "Mode" argument. It chooses the next screen both for the back key and after
     * a successful availability check.
     */
    String mode;
    /**
     * Combined with mode to pick the map or details screen; it keeps "STACK" unless the arguments
     * carry a "Clicked" key.
     */
    String Clicked = "STACK";
    /**
     * The two flags exclude each other: a Places result sets clicked and clears clickedZipcode,
     * and the dialog's Ok does the reverse. With neither set, the Add button and the search key
     * show "Please select your address" instead of starting a request.
     */
    private boolean clicked = false, clickedZipcode = false;
    /**
     * Index into zipcodeID and zipcodeAddress. It survives between dialog openings, so the dialog
     * preselects the last row the user tapped.
     */
    int zipcodeSelected = 0;
    /**
     * Parallel arrays filled by GetAllLocation with one slot per server address. zipcodeAddress
     * starts empty so the length test in the zipcode click handler works before the first load;
     * zipcodeID is null until then.
     */
    private CharSequence zipcodeID[], zipcodeAddress[] = new CharSequence[0];
    /**
     * Holds one model per server address, in the same order as the two arrays; the Add button
     * searches it by zipcode_id.
     */
    private ArrayList<ZipcodeModel> zipcode = new ArrayList<>();
    /**
     * Bias box handed to the autocomplete adapter, given as the southwest corner then the
     * northeast corner, as LatLngBounds expects.
     */
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.39816, -122.180831), new LatLng(37.43061, -121.97209));
    private PlaceArrayAdapter mPlaceArrayAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be a GaddiCareMainActivity; mContext.gps and the
        // activity's store, clear and replace helpers are used throughout.
        mContext = (GaddiCareMainActivity) getMasterActivity();
        // isInternet is read again right before each network action, because connectivity can
        // change while the screen is open.
        isInternet = new InternetStatus().isInternetOn(getMasterActivity());
        // Only the Places geo data API is added; it serves both autocomplete predictions and
        // getPlaceById. The client is built here but connected in onStart.
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addApi(Places.GEO_DATA_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_complete_search, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // Hides the activity's toolbar and footer so the search screen fills the window.
        getMasterActivity().hideToolBar();
        getMasterActivity().hideFooterLayout();
        bundle = getArguments();
        // Asks the activity for a location before mContext.gps is queried below to decide whether
        // the current-location button is shown.
        mContext.getCurrentLocation();
        if (bundle != null) {
            mode = bundle.getString("Mode");
            if (bundle.containsKey("Clicked")) {
                Clicked = bundle.getString("Clicked");
            }
        }
        mAutocompleteTextView = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteTextView);
        // Suggestions are requested only after three characters are typed.
        mAutocompleteTextView.setThreshold(3);
        mNameTextView = (TextView) v.findViewById(R.id.name);
        mAddressTextView = (TextView) v.findViewById(R.id.address);
        AddLocation = (Button) v.findViewById(R.id.btn_add_location);
        core_layout = (LinearLayout) v.findViewById(R.id.core_layout);
        tv_info = (TextView) v.findViewById(R.id.txt_info);
        mHeader = (TextView) v.findViewById(R.id.header);
        tv_zipcode = (TextView) v.findViewById(R.id.tv_zipcode);
        tv_zipcode_selected = (TextView) v.findViewById(R.id.tv_zipcode_selected);
        ll_zipcode = (LinearLayout) v.findViewById(R.id.ll_zipcode);
        UseCurrentLocation = (ImageButton) v.findViewById(R.id.btn_use_current_location);
        layout_location = (LinearLayout) v.findViewById(R.id.ll_location);
        tv_zipcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zipcode list is filled by GetAllLocation, which runs after an availability
                // check answers with a status other than "1". Until a load succeeds, or when it
                // has no entries, "No Data Found" is shown.
                if (zipcodeAddress.length > 0) {
                    Dialog dialog = SelectLocationDialog();
                    dialog.show();
                } else {
                    ToastUtil.showShortToastMessage(mContext, "No Data Found");
                }
            }
        });
        // Register a listener that receives callbacks when a suggestion has been selected
        mAutocompleteTextView.setOnItemClickListener(mAutocompleteClickListener);
        // The adapter gets no API client here; onConnected supplies it, and until then it has none
        // to query.
        mPlaceArrayAdapter = new PlaceArrayAdapter(mContext, R.layout.simple_list_item, BOUNDS_MOUNTAIN_VIEW, null);
        mAutocompleteTextView.setAdapter(mPlaceArrayAdapter);
        // Each touch empties the field so a new search starts from blank. Returning false lets the
        // default touch handling, such as focus and cursor placement, still run.
        mAutocompleteTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mAutocompleteTextView.setText("");
                return false;
            }
        });

        // When the field has focus, a back key-down calls onResume directly. That cancels running
        // checks and moves focus to the root view, so the root view's back handler receives later
        // presses. The event is consumed.
        mAutocompleteTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_BACK)) {
                    onResume();
                    handled = true;
                }
                return handled;
            }
        });
        // The keyboard's search action runs the same check as the Add button, but only for a
        // Places pick; a list pick is not handled here.
        mAutocompleteTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isInternet = new InternetStatus().isInternetOn(getMasterActivity());
                    if (isInternet) {
                        if (clicked) {
                            InputMethodManager inputManager = (InputMethodManager)
                                    mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
                            // The keyboard is hidden before the request so the progress bar and
                            // any snackbar are not covered.
                            inputManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);


                            // Any earlier check is cancelled before a new one starts. A cancelled
                            // AsyncTask skips onPostExecute, so only the latest check navigates or
                            // shows messages.
                            if (myServiceAvailability != null) {
                                myServiceAvailability.cancel(true);
                                myServiceAvailability = (ServiceAvailability) new ServiceAvailability().execute();
                            } else {
                                myServiceAvailability = (ServiceAvailability) new ServiceAvailability().execute();
                            }

                        } else {
                            Snackbar snackbar = Snackbar.make(core_layout, "Please select your address", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
                            snackbar.show();
                        }

                    } else {
                        // The task name is passed so the dialog's Retry button can start the same
                        // task once the connection returns.
                        showAlertNoInternet(mContext.getResources().getString(R.string.no_internet), getResources().getDrawable(R.drawable.conecction_lost), "ServiceAvailability");
                    }

                    handled = true;
                }
                return handled;
            }
        });


        // The current-location button and its row appear only when the GPS helper reports that it
        // can supply a location.
        if (mContext.gps.canGetLocation()) {
            UseCurrentLocation.setVisibility(View.VISIBLE);
            layout_location.setVisibility(View.VISIBLE);
        } else {
            UseCurrentLocation.setVisibility(View.GONE);
            layout_location.setVisibility(View.GONE);
        }

        UseCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Checked again at click time, because the location source may have been turned
                // off since the view was built. If it is off, the settings prompt is shown
                // instead.
                if (mContext.gps.canGetLocation()) {
                    isInternet = new InternetStatus().isInternetOn(getMasterActivity());
                    if (isInternet) {
                        // The coordinates are taken now; the task reads them from the fields when
                        // its background step runs.
                        lat = mContext.gps.getLatitude();
                        lng = mContext.gps.getLongitude();
                        if (myGPStask != null) {
                            myGPStask.cancel(true);
                            myGPStask = (ServiceAvailabilityGPS) new ServiceAvailabilityGPS().execute();
                        } else {
                            myGPStask = (ServiceAvailabilityGPS) new ServiceAvailabilityGPS().execute();
                        }
                    } else {
                        showAlertNoInternet(mContext.getResources().getString(R.string.no_internet), getResources().getDrawable(R.drawable.conecction_lost), "ServiceAvailabilityGPS");
                    }
                } else {
                    mContext.gps.showSettingsAlert();
                }
            }
        });

        AddLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isInternet = new InternetStatus().isInternetOn(getMasterActivity());
                // The keyboard is hidden before any branch, including the offline one.
                InputMethodManager inputManager = (InputMethodManager)
                        mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                if (isInternet) {
                    // The list pick is checked first. It is resolved through the cached list to
                    // fill lat, lng, address, address_id and CITY before the check starts.
                    if (clickedZipcode) {
                        // Linear search for the entry whose id equals zipcode_id, ignoring case.
                        // The first match starts the request and the break ends the loop. If
                        // nothing matches, nothing happens and no message is shown.
                        for (int i = 0; i < zipcode.size(); i++) {
                            if (zipcode.get(i).getZipcode_id().equalsIgnoreCase(zipcode_id)) {
                                lat = Double.parseDouble(zipcode.get(i).getZipcode_latitude());
                                lng = Double.parseDouble(zipcode.get(i).getZipcode_longitude());
                                address = zipcode.get(i).getAddress();
                                address_id = zipcode.get(i).getZipcode_id();
                                CITY = zipcode.get(i).getCity();
                                if (myServiceAvailability != null) {
                                    myServiceAvailability.cancel(true);
                                    myServiceAvailability = (ServiceAvailability) new ServiceAvailability().execute();
                                } else {
                                    myServiceAvailability = (ServiceAvailability) new ServiceAvailability().execute();
                                }
                                break;
                            }
                        }

                    } else {
                        // For a Places pick, lat, lng and address were already set by
                        // mUpdatePlaceDetailsCallback.
                        if (clicked) {
                            if (myServiceAvailability != null) {
                                myServiceAvailability.cancel(true);
                                myServiceAvailability = (ServiceAvailability) new ServiceAvailability().execute();
                            } else {
                                myServiceAvailability = (ServiceAvailability) new ServiceAvailability().execute();
                            }
                        } else {
                            Snackbar snackbar = Snackbar.make(core_layout, "Please select your address", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
                            snackbar.show();
                        }


                    }
                } else {
                    showAlertNoInternet(mContext.getResources().getString(R.string.no_internet), getResources().getDrawable(R.drawable.conecction_lost), "ServiceAvailability");
                }
            }
        });
    }

    /**
     * Listener that handles selections from suggestions from the AutoCompleteTextView that
     * displays Place suggestions.
     * Gets the place id of the selected item and issues a request to the Places Geo Data API
     * to retrieve more details about the place.
     *
     * @see com.google.android.gms.location.places.GeoDataApi#getPlaceById(com.google.android.gms.common.api.GoogleApiClient,
     * String...)
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        // The details arrive asynchronously. clicked is set only in the result callback, so
        // pressing Add before the lookup returns still shows "Please select your address".
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        /*
         Retrieve the place ID of the selected item from the Adapter.
         The adapter stores each Place suggestion in a PlaceAutocomplete object from which we
         read the place ID.
          */
            final PlaceArrayAdapter.PlaceAutocomplete item = mPlaceArrayAdapter.getItem(position);
            final String placeId = String.valueOf(item.placeId);
            Log.i(LOG_TAG, "Selected: " + item.description);

        /*
         Issue a request to the Places Geo Data API to retrieve a Place object with additional
         details about the place.
          */
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            // The callback runs on the main thread when the lookup completes, so it can update the
            // text views directly.
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
            Log.i(LOG_TAG, "Fetching details for ID: " + item.placeId);
        }
    };

    /**
     * Callback for results from a Places Geo Data API query that shows the first place result in
     * the details view on screen.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            // On failure the buffer is released and the previous selection, including the flags,
            // is left unchanged.
            if (!places.getStatus().isSuccess()) {
                // Request did not complete successfully
                Log.e(LOG_TAG, "Place query did not complete. Error: " + places.getStatus().toString());
                places.release();
                return;
            }
            // Get the Place object from the buffer.
            final Place place = places.get(0);

            // The return value is discarded.
            places.getAttributions();
            // Concatenating with "" turns the CharSequence into the String that Html.fromHtml
            // accepts, and rendering decodes any entities in the name.
            mNameTextView.setText(Html.fromHtml("" + place.getName()));
            mAddressTextView.setText(Html.fromHtml("" + place.getAddress()));
            mLatLng = place.getLatLng();
            lat = mLatLng.latitude;
            lng = mLatLng.longitude;
            // The address is read back from the rendered view, so the stored text matches what the
            // user sees.
            address = mAddressTextView.getText().toString();
            // A Places pick has no server address id; saveAddressId later stores this null.
            address_id = null;
            clicked = true;
            // Choosing a suggestion overrides any earlier list pick, so the Add button takes the
            // Places path.
            clickedZipcode = false;
            // Released last, after every value needed from place has been copied out of the
            // buffer.
            places.release();
        }
    };
    /**
     * The adapter's suggestions are cleared and the tasks cancelled so that no onPostExecute
     * touches views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPlaceArrayAdapter.clear();
        mPlaceArrayAdapter.clearData();
        if (pb != null && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }
        if (myGetAllLocation != null) {
            myGetAllLocation.cancel(true);
        }
        if (myGPStask != null) {
            myGPStask.cancel(true);
        }
        if (myServiceAvailability != null) {
            myServiceAvailability.cancel(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pb is replaced each time a task starts, so only the latest bar is hidden here.
        if (pb != null && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }
        if (myGetAllLocation != null) {
            myGetAllLocation.cancel(true);
        }
        if (myGPStask != null) {
            myGPStask.cancel(true);
        }
        if (myServiceAvailability != null) {
            myServiceAvailability.cancel(true);
        }
        // onResume asks for location updates again.
        mContext.gps.stopUsingGPS();


    }

    /**
     * Connecting here pairs with the disconnect in onStop; onConnected then hands the client to
     * the adapter.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Disconnects before super.onStop, and only when connected.
     */
    @Override
    public void onStop() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    /**
     * Repeats the cancellation and the disconnect in case onDestroy is reached with tasks or the
     * connection still live.
     */
    @Override
    public void onDestroy() {
        if (pb != null && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }
        if (myGetAllLocation != null) {
            myGetAllLocation.cancel(true);
        }
        if (myGPStask != null) {
            myGPStask.cancel(true);
        }
        if (myServiceAvailability != null) {
            myServiceAvailability.cancel(true);
        }
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    //get City From Latitude and Langitude
    private String getCity(Double lat, Double lng) {
        Geocoder gcd = new Geocoder(mContext, Locale.getDefault());
        List<Address> addresses = null;
        //Set Bhavnagar city by default if not get city name from the location
        String city = "Bhavnagar";
        try {
            // One result is enough, since only its locality is read.
            addresses = gcd.getFromLocation(lat, lng, 1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // If the lookup threw, addresses is still null, so this line throws inside the try and
            // the default city is returned as well.
            if (addresses.size() > 0 && addresses.get(0).getLocality() != null) {
                city = addresses.get(0).getLocality();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }

    /**
     * Until this runs the adapter has no client to fetch predictions with.
     */
    @Override
    public void onConnected(Bundle bundle) {
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
        Log.i(LOG_TAG, "Google Places API connected.");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(LOG_TAG, "Google Places API connection failed with error code: " + connectionResult.getErrorCode());
        Toast.makeText(mContext, "Google Places API connection failed with error code:" + connectionResult.getErrorCode(), Toast.LENGTH_LONG).show();
    }

    /**
     * A null client stops the adapter from querying while the connection is down.
     */
    @Override
    public void onConnectionSuspended(int i) {
        mPlaceArrayAdapter.setGoogleApiClient(null);
        Log.e(LOG_TAG, "Google Places API connection suspended.");
    }

    /**
     * Runs on each return to the screen and also directly from the field's back key. It cancels
     * pending checks but not GetAllLocation, restarts location updates stopped in onPause, and
     * recomputes the button's visibility.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (myGPStask != null) {
            myGPStask.cancel(true);
        }
        if (myServiceAvailability != null) {
            myServiceAvailability.cancel(true);
        }
        mContext.onResumeGetCurrentLocation();
        if (mContext.gps.canGetLocation()) {
            UseCurrentLocation.setVisibility(View.VISIBLE);
            layout_location.setVisibility(View.VISIBLE);
        } else {
            UseCurrentLocation.setVisibility(View.GONE);
            layout_location.setVisibility(View.GONE);
        }
        // The root view must be focusable and focused to receive the key events handled below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Back key returns to the screen this search was opened from
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-up, so one press triggers one navigation. The method returns
                // false even after handling, so the event is still passed on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // The first match wins, so order matters. For example, mode "PROFILE" with
                    // Clicked "MAPNAVIGATION" goes to GoogleMapFragment, while "PROFILE" with any
                    // other Clicked falls through to MyProfile.
                    if (mode.equalsIgnoreCase("SEARCH")) {
                        Fragment details = new NearByDetailsFragment();
                        mContext.ReplaceFragement(details);
                    } else if (mode.equalsIgnoreCase("NEAR") && Clicked.equalsIgnoreCase("MAPNAVIGATION")) {
                        Fragment details = new GoogleMapNavigation();
                        // bundle is this fragment's own arguments object; it is updated and handed
                        // on, so the next screen also sees "Clicked" and any other keys it holds.
                        bundle.putString("Mode", "NEAR");
                        details.setArguments(bundle);
                        mContext.ReplaceFragement(details);
                    } else if (mode.equalsIgnoreCase("NEAR") && Clicked.equalsIgnoreCase("MAPFRAGMENT")) {
                        Fragment details = new GoogleMapFragment();
                        bundle.putString("Mode", "NEAR");
                        details.setArguments(bundle);
                        mContext.ReplaceFragement(details);
                    } else if (mode.equalsIgnoreCase("STACK") && Clicked.equalsIgnoreCase("MAPFRAGMENT")) {
                        Fragment details = new GoogleMapFragment();
                        bundle.putString("Mode", "STACK");
                        details.setArguments(bundle);
                        mContext.ReplaceFragement(details);
                    } else if (mode.equalsIgnoreCase("PROFILE") && Clicked.equalsIgnoreCase("MAPNAVIGATION")) {
                        Fragment details = new GoogleMapFragment();
                        bundle.putString("Mode", "PROFILE");
                        details.setArguments(bundle);
                        mContext.ReplaceFragement(details);
                    } else if (mode.equalsIgnoreCase("DETAILS") && Clicked.equalsIgnoreCase("DETAILS")) {
                        Fragment details = new NearByDetailsFragment();
                        bundle.putString("Mode", "DETAILS");
                        details.setArguments(bundle);
                        mContext.ReplaceFragement(details);
                    } else if (mode.equalsIgnoreCase("DETAILS") && Clicked.equalsIgnoreCase("MAPNAVIGATION")) {
                        Fragment details = new GoogleMapNavigation();
                        bundle.putString("Mode", "DETAILS");
                        details.setArguments(bundle);
                        mContext.ReplaceFragement(details);
                    } else if (mode.equalsIgnoreCase("DETAILS") && Clicked.equalsIgnoreCase("MAPFRAGMENT")) {
                        Fragment details = new GoogleMapFragment();
                        bundle.putString("Mode", "DETAILS");
                        details.setArguments(bundle);
                        mContext.ReplaceFragement(details);
                    } else if (mode.equalsIgnoreCase("LOCATION")) {
                        Fragment details = new GoogleMapFragment();
                        bundle.putString("Mode", "LOCATION");
                        details.setArguments(bundle);
                        mContext.ReplaceFragement(details);
                    } else if (mode.equalsIgnoreCase("DISTANCE")) {
                        Fragment details = new GoogleMapNavigation();
                        details.setArguments(bundle);
                        mContext.ReplaceFragement(details);
                    } else if (mode.equalsIgnoreCase("SEARCHBY")) {
                        Fragment details = new SearchByFragment();
                        details.setArguments(bundle);
                        mContext.ReplaceFragement(details);
                    } else if (mode.equalsIgnoreCase("MAPNAVIGATION")) {
                        Fragment details = new GoogleMapNavigation();
                        bundle.putString("Mode", "MAPNAVIGATION");
                        details.setArguments(bundle);
                        mContext.ReplaceFragement(details);
                    } else if (mode.equalsIgnoreCase("PROFILE")) {
                        Fragment details = new MyProfile();
                        // MyProfile and FilterFragment receive the activity's getFrome() value as
                        // their mode.
                        bundle.putString("Mode", mContext.getFrome());
                        details.setArguments(bundle);
                        mContext.ReplaceFragement(details);
                    } else if (mode.equalsIgnoreCase("FILTER")) {
                        Log.d("FILTER", "" + mContext.getFrome());
                        Fragment details = new FilterFragment();
                        bundle.putString("Mode", mContext.getFrome());
                        details.setArguments(bundle);
                        mContext.ReplaceFragement(details);
                    } else if (mode.equalsIgnoreCase("MAIN")) {
                        // Second back press within two seconds leaves the app
                        if (doubleBackToExitPressedOnce) {
                            // Sends the user to the home screen, then ends the process with
                            // System.exit.
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            System.exit(1);
                        }
                        doubleBackToExitPressedOnce = true;
                        Toast.makeText(getActivity(), "Press again to exit.", Toast.LENGTH_SHORT).show();
                        // The Handler is created on the thread delivering key events, so the reset
                        // after 2000 ms runs there; a second press after that only shows the toast
                        // again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doubleBackToExitPressedOnce = false;
                            }
                        }, 2000L);
                    } else {
                        // Any mode not listed opens TabFragment with a new Bundle holding only
                        // "Mode". This local bundle shadows the field.
                        Fragment tabFragment = new TabFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("Mode", mode);
                        tabFragment.setArguments(bundle);
                        mContext.ReplaceFragement(tabFragment);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Checks service availability for the device's current GPS coordinates and routes the same way
     * ServiceAvailability does. The address shown afterwards comes from the activity's getAdress
     * rather than from a Places result.
     */
    public class ServiceAvailabilityGPS extends AsyncTask<Void, Void, String> {
        /**
         * Starts as "" and stays "" when the coordinates are skipped; onPostExecute treats "" as a
         * GPS failure.
         */
        private String serviceResult = "";

        @Override
        protected void onPreExecute() {
            // The button stays disabled until onPostExecute re-enables it, which blocks a second
            // tap while the request runs.
            UseCurrentLocation.setEnabled(false);
            // Any bar still shown by an earlier task is hidden before pb is pointed at a new one,
            // since the old reference is lost afterwards.
            if (pb != null && pb.getVisibility() == View.VISIBLE) {
                pb.setVisibility(View.GONE);
            }
            pb = getProgressBar(mContext);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            List<NameValuePair> service = new ArrayList<NameValuePair>(1);

            // Compares the text form against "0.0". For example, lat 21.7 and lng 0.0 gives "0.0"
            // for lng, so nothing is posted and the result stays "". Only nonzero pairs reach the
            // server.
            if (!(String.valueOf(lat).equalsIgnoreCase("0.0")) && !String.valueOf(lng).equalsIgnoreCase("0.0")) {
                service.add(new BasicNameValuePair("latitude", String.valueOf(lat)));
                service.add(new BasicNameValuePair("longitude", String.valueOf(lng)));
                Log.d("LAT", "" + String.valueOf(lat));
                Log.d("LNG", "" + String.valueOf(lng));
                // The city is resolved in the background before the post, and is stored only if
                // the status is "1".
                CITY = getCity(lat, lng);
                serviceResult = RestClientPost.parseJSON(NetworkConstants.API_CHECK_SERVICE_AVAILABILITY_URL, service);
                Log.d("serviceResult", "" + serviceResult);
            }
            return serviceResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pb.setVisibility(View.GONE);
            UseCurrentLocation.setEnabled(true);

            // Reached when the coordinates were skipped, or if parseJSON returns "". A null result
            // shows nothing, because the bar and button were already restored above.
            if ("".equalsIgnoreCase(result)) {
                Snackbar snackbar = Snackbar.make(core_layout, "Something went wrong with your GPS", Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
                snackbar.show();
            } else if (result != null) {
                try {
                    JSONObject jObject = new JSONObject(result.toString());
                    // "status" equal to "1" means the location is served. A missing key or invalid
                    // JSON throws, and the catch only restores the bar and the button.
                    if (jObject.getString("status").equalsIgnoreCase("1")) {
                        mContext.storeCITY(CITY);

                        // These static master-activity fields are what the other screens read for
                        // the chosen location.
                        GaddiCareMasterActivity.latitude = lat;
                        GaddiCareMasterActivity.longitude = lng;
                        getMasterActivity();
                        GaddiCareMasterActivity.isAddSelected = true;
                        GaddiCareMasterActivity.MasterArray.clear();
                        getMasterActivity().clearAddressId();
                        // Set true and then cleared just below unless the mode is FILTER, so it
                        // stays true only when returning to the filter screen.
                        GaddiCareMasterActivity.locationClicked = true;
                        // Outside FILTER mode, every cached list and filter choice is dropped so
                        // the next screen reloads data for the new location.
                        if (!mode.equalsIgnoreCase("FILTER")) {
                            GaddiCareMasterActivity.locationClicked = false;
                            mContext.clearMasterNearBy();
                            mContext.clearMasterData();
                            //Clear Master Service List
                            mContext.clearMasterService();
                            //Clear Master Ticker List
                            mContext.clearMasterTicker();
                            //Clear Stack List & Category List
                            mContext.clearMasterServiceCategory();
                            mContext.clearListServiceCategory();
                            mContext.clearListNearBy();

                            if (GaddiCareMasterActivity.locationClicked) {
                                GaddiCareMasterActivity.locationClicked = false;
                            }
                            // Filter defaults: category 0, vehicle type -1, all three sort flags
                            // 0, and brand and product selections emptied with zero-length flag
                            // arrays.
                            GaddiCareMasterActivity.service_category_id = 0;
                            GaddiCareMasterActivity.vendor_vaehical_type_id = -1;
                            GaddiCareMasterActivity.sort_by_distance = 0;
                            GaddiCareMasterActivity.sort_by_ratings = 0;
                            GaddiCareMasterActivity.sort_by_open = 0;
                            GaddiCareMasterActivity.MasterFilterBrandId.clear();
                            GaddiCareMasterActivity.MasterFilterBrandName.clear();
                            GaddiCareMasterActivity.blBrandName = new boolean[0];
                            GaddiCareMasterActivity.selListBrandName.clear();

                            GaddiCareMasterActivity.blProductName = new boolean[0];
                            GaddiCareMasterActivity.selListCarName.clear();
                            GaddiCareMasterActivity.MasterFilterProductId.clear();
                            // The GPS path asks the activity to turn the coordinates into address
                            // text, since it has no Places result.
                            GaddiCareMasterActivity.address = mContext.getAdress(lat, lng);

                            // Saves the address and coordinates, then shows the saved address in
                            // the activity's location text, so the display reflects what was
                            // stored.
                            getMasterActivity().saveAddress(GaddiCareMasterActivity.address);
                            getMasterActivity().saveLatitude(String.valueOf(GaddiCareMasterActivity.latitude));
                            getMasterActivity().saveLongitude(String.valueOf(GaddiCareMasterActivity.longitude));
                            getMasterActivity().setLocationText(getMasterActivity().loadAddress());
                            //getFilter Clear Data
                            if (GaddiCareMasterActivity.locationClicked) {
                                GaddiCareMasterActivity.locationClicked = false;
                            }
                            GaddiCareMasterActivity.service_category_id = 0;
                            GaddiCareMasterActivity.vendor_vaehical_type_id = -1;
                            GaddiCareMasterActivity.sort_by_distance = 0;
                            GaddiCareMasterActivity.sort_by_ratings = 0;
                            GaddiCareMasterActivity.sort_by_open = 0;
                            GaddiCareMasterActivity.MasterFilterBrandId.clear();
                            GaddiCareMasterActivity.MasterFilterBrandName.clear();
                            GaddiCareMasterActivity.blBrandName = new boolean[0];
                            GaddiCareMasterActivity.selListBrandName.clear();

                            GaddiCareMasterActivity.blProductName = new boolean[0];
                            GaddiCareMasterActivity.selListCarName.clear();
                            GaddiCareMasterActivity.MasterFilterProductId.clear();
                        }
                        // Unlike the later tests, this first one reads the activity's getFrome()
                        // rather than mode.
                        if (mContext.getFrome().equalsIgnoreCase("SEARCH")) {
                            Fragment details = new NearByDetailsFragment();
                            mContext.ReplaceFragement(details);
                        } else if (mode.equalsIgnoreCase("MAIN")) {
                            Fragment categoryFramgnet = new TabFragment();
                            mContext.ReplaceFragement(categoryFramgnet);
                        } else if (mode.equalsIgnoreCase("NEAR") && Clicked.equalsIgnoreCase("MAPNAVIGATION")) {
                            Fragment details = new GoogleMapNavigation();
                            bundle.putString("Mode", "NEAR");
                            details.setArguments(bundle);
                            mContext.ReplaceFragement(details);
                        } else if (mode.equalsIgnoreCase("NEAR") && Clicked.equalsIgnoreCase("MAPFRAGMENT")) {
                            Fragment details = new GoogleMapFragment();
                            bundle.putString("Mode", "NEAR");
                            details.setArguments(bundle);
                            mContext.ReplaceFragement(details);
                        } else if (mode.equalsIgnoreCase("STACK") && Clicked.equalsIgnoreCase("MAPFRAGMENT")) {
                            Fragment details = new GoogleMapFragment();
                            bundle.putString("Mode", "STACK");
                            details.setArguments(bundle);
                            mContext.ReplaceFragement(details);
                        } else if (mode.equalsIgnoreCase("STACK") && Clicked.equalsIgnoreCase("MAPNAVIGATION")) {
                            Fragment details = new GoogleMapNavigation();
                            bundle.putString("Mode", "STACK");
                            details.setArguments(bundle);
                            mContext.ReplaceFragement(details);
                        } else if (mode.equalsIgnoreCase("PROFILE") && Clicked.equalsIgnoreCase("MAPNAVIGATION")) {
                            Fragment details = new GoogleMapFragment();
                            bundle.putString("Mode", "PROFILE");
                            details.setArguments(bundle);
                            mContext.ReplaceFragement(details);
                        } else if (mode.equalsIgnoreCase("DETAILS") && Clicked.equalsIgnoreCase("DETAILS")) {
                            Fragment details = new NearByDetailsFragment();
                            bundle.putString("Mode", "DETAILS");
                            details.setArguments(bundle);
                            mContext.ReplaceFragement(details);
                        } else if (mode.equalsIgnoreCase("DETAILS") && Clicked.equalsIgnoreCase("MAPNAVIGATION")) {
                            Fragment details = new GoogleMapNavigation();
                            bundle.putString("Mode", "DETAILS");
                            details.setArguments(bundle);
                            mContext.ReplaceFragement(details);
                        } else if (mode.equalsIgnoreCase("DETAILS") && Clicked.equalsIgnoreCase("MAPFRAGMENT")) {
                            Fragment details = new GoogleMapFragment();
                            bundle.putString("Mode", "DETAILS");
                            details.setArguments(bundle);
                            mContext.ReplaceFragement(details);
                        } else if (mode.equalsIgnoreCase("LOCATION")) {
                            Fragment details = new GoogleMapFragment();
                            details.setArguments(bundle);
                            mContext.ReplaceFragement(details);
                        } else if (mode.equalsIgnoreCase("DISTANCE")) {
                            Fragment details = new GoogleMapNavigation();
                            details.setArguments(bundle);
                            mContext.ReplaceFragement(details);
                        } else if (mode.equalsIgnoreCase("SEARCHBY")) {
                            Fragment details = new SearchByFragment();
                            details.setArguments(bundle);
                            mContext.ReplaceFragement(details);
                        } else if (mode.equalsIgnoreCase("MAPNAVIGATION")) {
                            Fragment details = new GoogleMapNavigation();
                            details.setArguments(bundle);
                            mContext.ReplaceFragement(details);
                        } else if (mode.equalsIgnoreCase("FILTER")) {
                            Fragment details = new FilterFragment();
                            bundle.putString("Mode", mContext.getFrome());
                            details.setArguments(bundle);
                            mContext.ReplaceFragement(details);
                        } else if (mode.equalsIgnoreCase("PROFILE")) {
                            Fragment details = new MyProfile();
                            bundle.putString("Mode", mContext.getFrome());
                            details.setArguments(bundle);
                            mContext.ReplaceFragement(details);

                        } else {
                            Fragment tabFragment = new TabFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("Mode", mode);
                            tabFragment.setArguments(bundle);
                            mContext.ReplaceFragement(tabFragment);
                        }


                    } else {
                        // For a location that is not served, the server's address list is loaded
                        // so the user can choose an area instead. isInternet is the value from the
                        // last check.
                        if (isInternet) {
                            if (myGetAllLocation != null) {
                                myGetAllLocation.cancel(true);
                                myGetAllLocation = (GetAllLocation) new GetAllLocation().execute();
                            } else {
                                myGetAllLocation = (GetAllLocation) new GetAllLocation().execute();
                            }
                        } else {
                            showAlertNoInternet(mContext.getResources().getString(R.string.no_internet), getResources().getDrawable(R.drawable.conecction_lost), "GetAllLocation");
                        }
                        // The server's "msg" text explains the refusal; a missing "msg" throws
                        // into the catch below.
                        Snackbar snackbar = Snackbar.make(core_layout, jObject.getString("msg"), Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
                        snackbar.show();
                    }
                    pb.setVisibility(View.GONE);
                    UseCurrentLocation.setEnabled(true);

                } catch (Exception e) {
                    e.printStackTrace();
                    pb.setVisibility(View.GONE);
                    UseCurrentLocation.setEnabled(true);
                }
            }
        }
    }

    /**
     * Loads the served addresses used by the list dialog and the Add button's lookup, then
     * switches the layout from place details to the list picker.
     */
    public class GetAllLocation extends AsyncTask<Void, Void, String> {

        private String serviceResult;

        @Override
        protected void onPreExecute() {
            // Unlike the two availability tasks, this one does not hide an earlier bar before
            // replacing pb.
            pb = getProgressBar(mContext);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            serviceResult = RestClient.parseJSON(NetworkConstants.API_ALL_LOCATION_URL);
            Log.d("LOCATION ALL", "" + serviceResult);
            return serviceResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pb.setVisibility(View.GONE);
            if (result != null) {
                try {
                    JSONObject jObject = new JSONObject(result);
                    // Only a "1" status replaces the list. Otherwise the previous list and arrays
                    // are kept, though the layout still switches to the picker below.
                    if (jObject.getString("status").equalsIgnoreCase("1")) {
                        // Cleared first so repeated loads do not add duplicates.
                        zipcode.clear();
                        JSONArray mData = jObject.getJSONArray("data");
                        // Both arrays are sized to the data length, so index i refers to the same
                        // address in zipcodeID, zipcodeAddress and the zipcode list.
                        zipcodeID = new CharSequence[mData.length()];
                        zipcodeAddress = new CharSequence[mData.length()];
                        for (int i = 0; i < mData.length(); i++) {
                            ZipcodeModel model = new ZipcodeModel();
                            model.setAddress(mData.getJSONObject(i).getString("address"));
                            model.setCity(mData.getJSONObject(i).getString("city"));
                            // Each address carries an array of zipcode entries, each with its own
                            // id and coordinates.
                            JSONArray jsub = mData.getJSONObject(i).getJSONArray("zipcode");
                            zipcodeAddress[i] = mData.getJSONObject(i).getString("address");
                            // Each pass overwrites the previous one, so the last entry wins. With
                            // ids 5 and 9, both zipcodeID[i] and the model keep 9 and 9's
                            // coordinates. An empty array leaves zipcodeID[i] null and the model
                            // without an id.
                            for (int k = 0; k < jsub.length(); k++) {
                                zipcodeID[i] = jsub.getJSONObject(k).getString("id");
                                model.setZipcode_id(jsub.getJSONObject(k).getString("id"));
                                model.setZipcode_latitude(jsub.getJSONObject(k).getString("latitude"));
                                model.setZipcode_longitude(jsub.getJSONObject(k).getString("longitude"));
                            }
                            zipcode.add(model);
                        }
                    }
                    // Hides the place name, address and header and shows the list picker with its
                    // info text.
                    pb.setVisibility(View.GONE);
                    mHeader.setVisibility(View.GONE);
                    mNameTextView.setVisibility(View.GONE);
                    mAddressTextView.setVisibility(View.GONE);
                    ll_zipcode.setVisibility(View.VISIBLE);
                    tv_info.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    pb.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Checks availability for a Places pick or a list pick. Which one is decided in onPostExecute
     * from clickedZipcode and clicked, and both share one storage and routing sequence.
     */
    public class ServiceAvailability extends AsyncTask<Void, Void, String> {

        private String serviceResult;

        @Override
        protected void onPreExecute() {
            // Add stays disabled until onPostExecute re-enables it.
            AddLocation.setEnabled(false);
            if (pb != null && pb.getVisibility() == View.VISIBLE) {
                pb.setVisibility(View.GONE);
            }
            pb = getProgressBar(mContext);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            List<NameValuePair> service = new ArrayList<NameValuePair>(1);
            // lat and lng are read when the background step runs, not when the task was created.
            service.add(new BasicNameValuePair("latitude", String.valueOf(lat)));
            service.add(new BasicNameValuePair("longitude", String.valueOf(lng)));
            Log.d("NAME VALUE PAIR", "" + service);
            // A list pick keeps the city from the server list; a Places pick gets its city by
            // reverse geocoding the coordinates.
            if (!clickedZipcode) {
                CITY = getCity(lat, lng);
            }
            serviceResult = RestClientPost.parseJSON(NetworkConstants.API_CHECK_SERVICE_AVAILABILITY_URL, service);
            Log.d("serviceResult", "" + serviceResult);
            return serviceResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pb.setVisibility(View.GONE);
            AddLocation.setEnabled(true);
            try {
                // A null result skips the JSON handling; the bar was already hidden and the button
                // re-enabled above.
                if (result != null) {
                    JSONObject jObject = new JSONObject(result.toString());
                    if (jObject.getString("status").equalsIgnoreCase("1")) {
                        mContext.storeCITY(CITY);
                        // The list pick is tested first. The flags exclude each other, so at most
                        // one of the two branches applies.
                        if (clickedZipcode) {
                            GaddiCareMasterActivity.latitude = lat;
                            GaddiCareMasterActivity.longitude = lng;
                            getMasterActivity();
                            GaddiCareMasterActivity.isAddSelected = true;
                            GaddiCareMasterActivity.MasterArray.clear();
                            getMasterActivity().clearAddressId();
                            GaddiCareMasterActivity.locationClicked = true;
                            if (!mode.equalsIgnoreCase("FILTER")) {
                                GaddiCareMasterActivity.locationClicked = false;
                                mContext.clearMasterNearBy();
                                mContext.clearMasterData();
                                //Clear Master Service List
                                mContext.clearMasterService();
                                //Clear Master Ticker List
                                mContext.clearMasterTicker();
                                //Clear Stack List & Category List
                                mContext.clearMasterServiceCategory();
                                mContext.clearListServiceCategory();
                                mContext.clearListNearBy();

                                if (GaddiCareMasterActivity.locationClicked) {
                                    GaddiCareMasterActivity.locationClicked = false;
                                }
                                GaddiCareMasterActivity.service_category_id = 0;
                                GaddiCareMasterActivity.vendor_vaehical_type_id = -1;
                                GaddiCareMasterActivity.sort_by_distance = 0;
                                GaddiCareMasterActivity.sort_by_ratings = 0;
                                GaddiCareMasterActivity.sort_by_open = 0;
                                GaddiCareMasterActivity.MasterFilterBrandId.clear();
                                GaddiCareMasterActivity.MasterFilterBrandName.clear();
                                GaddiCareMasterActivity.blBrandName = new boolean[0];
                                GaddiCareMasterActivity.selListBrandName.clear();

                                GaddiCareMasterActivity.blProductName = new boolean[0];
                                GaddiCareMasterActivity.selListCarName.clear();
                                GaddiCareMasterActivity.MasterFilterProductId.clear();
                                // For a list pick this is the server's address text; for a Places
                                // pick it is the text shown in mAddressTextView.
                                GaddiCareMasterActivity.address = address;

                                getMasterActivity().saveAddress(GaddiCareMasterActivity.address);
                                getMasterActivity().saveLatitude(String.valueOf(GaddiCareMasterActivity.latitude));
                                getMasterActivity().saveLongitude(String.valueOf(GaddiCareMasterActivity.longitude));
                                // Saves the server id for a list pick and null for a Places pick,
                                // after clearAddressId above.
                                getMasterActivity().saveAddressId(address_id);
                                getMasterActivity().setLocationText(getMasterActivity().loadAddress());
                                //getFilter Clear Data
                                Log.d("FILTER INSIDE", "TRUE");
                                if (GaddiCareMasterActivity.locationClicked) {
                                    GaddiCareMasterActivity.locationClicked = false;
                                }
                                GaddiCareMasterActivity.service_category_id = 0;
                                GaddiCareMasterActivity.vendor_vaehical_type_id = -1;
                                GaddiCareMasterActivity.sort_by_distance = 0;
                                GaddiCareMasterActivity.sort_by_ratings = 0;
                                GaddiCareMasterActivity.sort_by_open = 0;
                                GaddiCareMasterActivity.MasterFilterBrandId.clear();
                                GaddiCareMasterActivity.MasterFilterBrandName.clear();
                                GaddiCareMasterActivity.blBrandName = new boolean[0];
                                GaddiCareMasterActivity.selListBrandName.clear();

                                GaddiCareMasterActivity.blProductName = new boolean[0];
                                GaddiCareMasterActivity.selListCarName.clear();
                                GaddiCareMasterActivity.MasterFilterProductId.clear();
                            }
                            // Routing matches ServiceAvailabilityGPS except that SEARCH is tested
                            // against mode here.
                            if (mode.equalsIgnoreCase("SEARCH")) {
                                Fragment details = new NearByDetailsFragment();
                                mContext.ReplaceFragement(details);
                            } else if (mode.equalsIgnoreCase("MAIN")) {
                                Fragment categoryFramgnet = new TabFragment();
                                mContext.ReplaceFragement(categoryFramgnet);
                            } else if (mode.equalsIgnoreCase("NEAR") && Clicked.equalsIgnoreCase("MAPNAVIGATION")) {
                                Fragment details = new GoogleMapNavigation();
                                bundle.putString("Mode", "NEAR");
                                details.setArguments(bundle);
                                mContext.ReplaceFragement(details);
                            } else if (mode.equalsIgnoreCase("NEAR") && Clicked.equalsIgnoreCase("MAPFRAGMENT")) {
                                Fragment details = new GoogleMapFragment();
                                bundle.putString("Mode", "NEAR");
                                details.setArguments(bundle);
                                mContext.ReplaceFragement(details);
                            } else if (mode.equalsIgnoreCase("STACK") && Clicked.equalsIgnoreCase("MAPFRAGMENT")) {
                                Fragment details = new GoogleMapFragment();
                                bundle.putString("Mode", "STACK");
                                details.setArguments(bundle);
                                mContext.ReplaceFragement(details);
                            } else if (mode.equalsIgnoreCase("STACK") && Clicked.equalsIgnoreCase("MAPNAVIGATION")) {
                                Fragment details = new GoogleMapNavigation();
                                bundle.putString("Mode", "STACK");
                                details.setArguments(bundle);
                                mContext.ReplaceFragement(details);
                            } else if (mode.equalsIgnoreCase("PROFILE") && Clicked.equalsIgnoreCase("MAPNAVIGATION")) {
                                Fragment details = new GoogleMapFragment();
                                bundle.putString("Mode", "PROFILE");
                                details.setArguments(bundle);
                                mContext.ReplaceFragement(details);
                            } else if (mode.equalsIgnoreCase("DETAILS") && Clicked.equalsIgnoreCase("DETAILS")) {
                                Fragment details = new NearByDetailsFragment();
                                bundle.putString("Mode", "DETAILS");
                                details.setArguments(bundle);
                                mContext.ReplaceFragement(details);
                            } else if (mode.equalsIgnoreCase("DETAILS") && Clicked.equalsIgnoreCase("MAPNAVIGATION")) {
                                Fragment details = new GoogleMapNavigation();
                                bundle.putString("Mode", "DETAILS");
                                details.setArguments(bundle);
                                mContext.ReplaceFragement(details);
                            } else if (mode.equalsIgnoreCase("DETAILS") && Clicked.equalsIgnoreCase("MAPFRAGMENT")) {
                                Fragment details = new GoogleMapFragment();
                                bundle.putString("Mode", "DETAILS");
                                details.setArguments(bundle);
                                mContext.ReplaceFragement(details);
                            } else if (mode.equalsIgnoreCase("LOCATION")) {
                                Fragment details = new GoogleMapFragment();
                                details.setArguments(bundle);
                                mContext.ReplaceFragement(details);
                            } else if (mode.equalsIgnoreCase("DISTANCE")) {
                                Fragment details = new GoogleMapNavigation();
                                details.setArguments(bundle);
                                mContext.ReplaceFragement(details);
                            } else if (mode.equalsIgnoreCase("SEARCHBY")) {
                                Fragment details = new SearchByFragment();
                                details.setArguments(bundle);
                                mContext.ReplaceFragement(details);
                            } else if (mode.equalsIgnoreCase("MAPNAVIGATION")) {
                                Fragment details = new GoogleMapNavigation();
                                details.setArguments(bundle);
                                mContext.ReplaceFragement(details);
                            } else if (mode.equalsIgnoreCase("FILTER")) {
                                Fragment details = new FilterFragment();
                                bundle.putString("Mode", mContext.getFrome());
                                details.setArguments(bundle);
                                mContext.ReplaceFragement(details);
                            } else if (mode.equalsIgnoreCase("PROFILE")) {
                                Fragment details = new MyProfile();
                                bundle.putString("Mode", mContext.getFrome());
                                details.setArguments(bundle);
                                mContext.ReplaceFragement(details);

                            } else {
                                Fragment tabFragment = new TabFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("Mode", mode);
                                tabFragment.setArguments(bundle);
                                mContext.ReplaceFragement(tabFragment);
                            }


                        } else {
                            // A Places pick takes the same storage and routing steps as a list
                            // pick.
                            if (clicked) {
                                GaddiCareMasterActivity.latitude = lat;
                                GaddiCareMasterActivity.longitude = lng;
                                getMasterActivity();
                                GaddiCareMasterActivity.isAddSelected = true;
                                GaddiCareMasterActivity.MasterArray.clear();
                                getMasterActivity().clearAddressId();
                                GaddiCareMasterActivity.locationClicked = true;
                                if (!mode.equalsIgnoreCase("FILTER")) {
                                    GaddiCareMasterActivity.locationClicked = false;
                                    mContext.clearMasterNearBy();
                                    mContext.clearMasterData();
                                    //Clear Master Service List
                                    mContext.clearMasterService();
                                    //Clear Master Ticker List
                                    mContext.clearMasterTicker();
                                    //Clear Stack List & Category List
                                    mContext.clearMasterServiceCategory();
                                    mContext.clearListServiceCategory();
                                    mContext.clearListNearBy();

                                    if (GaddiCareMasterActivity.locationClicked) {
                                        GaddiCareMasterActivity.locationClicked = false;
                                    }
                                    GaddiCareMasterActivity.service_category_id = 0;
                                    GaddiCareMasterActivity.vendor_vaehical_type_id = -1;
                                    GaddiCareMasterActivity.sort_by_distance = 0;
                                    GaddiCareMasterActivity.sort_by_ratings = 0;
                                    GaddiCareMasterActivity.sort_by_open = 0;
                                    GaddiCareMasterActivity.MasterFilterBrandId.clear();
                                    GaddiCareMasterActivity.MasterFilterBrandName.clear();
                                    GaddiCareMasterActivity.blBrandName = new boolean[0];
                                    GaddiCareMasterActivity.selListBrandName.clear();

                                    GaddiCareMasterActivity.blProductName = new boolean[0];
                                    GaddiCareMasterActivity.selListCarName.clear();
                                    GaddiCareMasterActivity.MasterFilterProductId.clear();
                                    GaddiCareMasterActivity.address = address;

                                    getMasterActivity().saveAddress(GaddiCareMasterActivity.address);
                                    getMasterActivity().saveLatitude(String.valueOf(GaddiCareMasterActivity.latitude));
                                    getMasterActivity().saveLongitude(String.valueOf(GaddiCareMasterActivity.longitude));
                                    getMasterActivity().saveAddressId(address_id);
                                    getMasterActivity().setLocationText(getMasterActivity().loadAddress());
                                    //getFilter Clear Data
                                    if (GaddiCareMasterActivity.locationClicked) {
                                        GaddiCareMasterActivity.locationClicked = false;
                                    }
                                    GaddiCareMasterActivity.service_category_id = 0;
                                    GaddiCareMasterActivity.vendor_vaehical_type_id = -1;
                                    GaddiCareMasterActivity.sort_by_distance = 0;
                                    GaddiCareMasterActivity.sort_by_ratings = 0;
                                    GaddiCareMasterActivity.sort_by_open = 0;
                                    GaddiCareMasterActivity.MasterFilterBrandId.clear();
                                    GaddiCareMasterActivity.MasterFilterBrandName.clear();
                                    GaddiCareMasterActivity.blBrandName = new boolean[0];
                                    GaddiCareMasterActivity.selListBrandName.clear();

                                    GaddiCareMasterActivity.blProductName = new boolean[0];
                                    GaddiCareMasterActivity.selListCarName.clear();
                                    GaddiCareMasterActivity.MasterFilterProductId.clear();
                                }
                                if (mode.equalsIgnoreCase("SEARCH")) {
                                    Fragment details = new NearByDetailsFragment();
                                    mContext.ReplaceFragement(details);
                                } else if (mode.equalsIgnoreCase("MAIN")) {
                                    Fragment categoryFramgnet = new TabFragment();
                                    mContext.ReplaceFragement(categoryFramgnet);
                                } else if (mode.equalsIgnoreCase("NEAR") && Clicked.equalsIgnoreCase("MAPNAVIGATION")) {
                                    Fragment details = new GoogleMapNavigation();
                                    bundle.putString("Mode", "NEAR");
                                    details.setArguments(bundle);
                                    mContext.ReplaceFragement(details);
                                } else if (mode.equalsIgnoreCase("NEAR") && Clicked.equalsIgnoreCase("MAPFRAGMENT")) {
                                    Fragment details = new GoogleMapFragment();
                                    bundle.putString("Mode", "NEAR");
                                    details.setArguments(bundle);
                                    mContext.ReplaceFragement(details);
                                } else if (mode.equalsIgnoreCase("STACK") && Clicked.equalsIgnoreCase("MAPFRAGMENT")) {
                                    Fragment details = new GoogleMapFragment();
                                    bundle.putString("Mode", "STACK");
                                    details.setArguments(bundle);
                                    mContext.ReplaceFragement(details);
                                } else if (mode.equalsIgnoreCase("STACK") && Clicked.equalsIgnoreCase("MAPNAVIGATION")) {
                                    Fragment details = new GoogleMapNavigation();
                                    bundle.putString("Mode", "STACK");
                                    details.setArguments(bundle);
                                    mContext.ReplaceFragement(details);
                                } else if (mode.equalsIgnoreCase("PROFILE") && Clicked.equalsIgnoreCase("MAPNAVIGATION")) {
                                    Fragment details = new GoogleMapFragment();
                                    bundle.putString("Mode", "PROFILE");
                                    details.setArguments(bundle);
                                    mContext.ReplaceFragement(details);
                                } else if (mode.equalsIgnoreCase("DETAILS") && Clicked.equalsIgnoreCase("DETAILS")) {
                                    Fragment details = new NearByDetailsFragment();
                                    bundle.putString("Mode", "DETAILS");
                                    details.setArguments(bundle);
                                    mContext.ReplaceFragement(details);
                                } else if (mode.equalsIgnoreCase("DETAILS") && Clicked.equalsIgnoreCase("MAPNAVIGATION")) {
                                    Fragment details = new GoogleMapNavigation();
                                    bundle.putString("Mode", "DETAILS");
                                    details.setArguments(bundle);
                                    mContext.ReplaceFragement(details);
                                } else if (mode.equalsIgnoreCase("DETAILS") && Clicked.equalsIgnoreCase("MAPFRAGMENT")) {
                                    Fragment details = new GoogleMapFragment();
                                    bundle.putString("Mode", "DETAILS");
                                    details.setArguments(bundle);
                                    mContext.ReplaceFragement(details);
                                } else if (mode.equalsIgnoreCase("LOCATION")) {
                                    Fragment details = new GoogleMapFragment();
                                    details.setArguments(bundle);
                                    mContext.ReplaceFragement(details);
                                } else if (mode.equalsIgnoreCase("DISTANCE")) {
                                    Fragment details = new GoogleMapNavigation();
                                    details.setArguments(bundle);
                                    mContext.ReplaceFragement(details);
                                } else if (mode.equalsIgnoreCase("SEARCHBY")) {
                                    Fragment details = new SearchByFragment();
                                    details.setArguments(bundle);
                                    mContext.ReplaceFragement(details);
                                } else if (mode.equalsIgnoreCase("MAPNAVIGATION")) {
                                    Fragment details = new GoogleMapNavigation();
                                    details.setArguments(bundle);
                                    mContext.ReplaceFragement(details);
                                } else if (mode.equalsIgnoreCase("FILTER")) {
                                    Fragment details = new FilterFragment();
                                    bundle.putString("Mode", mContext.getFrome());
                                    details.setArguments(bundle);
                                    mContext.ReplaceFragement(details);
                                } else if (mode.equalsIgnoreCase("PROFILE")) {
                                    Fragment details = new MyProfile();
                                    bundle.putString("Mode", mContext.getFrome());
                                    details.setArguments(bundle);
                                    mContext.ReplaceFragement(details);

                                } else {
                                    Fragment tabFragment = new TabFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("Mode", mode);
                                    tabFragment.setArguments(bundle);
                                    mContext.ReplaceFragement(tabFragment);
                                }


                            } else {
                                // Reached when the task started without a selection, for example
                                // through the Retry button of the no-internet dialog.
                                ToastUtil.showShortToastMessage(mContext, "Please select your address");
                            }
                        }
                    } else {
                        // Same refusal handling as the GPS task: the server's list is loaded and
                        // its message shown.
                        if (isInternet) {
                            if (myGetAllLocation != null) {
                                myGetAllLocation.cancel(true);
                                myGetAllLocation = (GetAllLocation) new GetAllLocation().execute();
                            } else {
                                myGetAllLocation = (GetAllLocation) new GetAllLocation().execute();
                            }
                        } else {
                            showAlertNoInternet(mContext.getResources().getString(R.string.no_internet), getResources().getDrawable(R.drawable.conecction_lost), "GetAllLocation");
                        }
                        Snackbar snackbar = Snackbar.make(core_layout, jObject.getString("msg"), Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
                        snackbar.show();
                    }
                    pb.setVisibility(View.GONE);
                    AddLocation.setEnabled(true);

                }
            } catch (Exception e) {
                // Re-enables the button and hides the bar so the screen is usable after a parse or
                // network error.
                e.printStackTrace();
                AddLocation.setEnabled(true);
                pb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a single-choice list of the loaded addresses with the last tapped row preselected.
     * Tapping a row changes zipcodeSelected at once, even if the user then presses Cancel, but
     * only Ok switches to the list path and sets zipcode_id.
     */
    public Dialog SelectLocationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Select Location")
                .setSingleChoiceItems(zipcodeAddress, zipcodeSelected, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // User selected an item from the list; store the chosen index

                        zipcodeSelected = which;
                    }
                })
                        // Add action buttons
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Ok makes the list pick the active selection and overrides any earlier
                        // Places pick.
                        clickedZipcode = true;
                        clicked = false;
                        tv_zipcode.setTextColor(Color.parseColor("#000000"));
                        tv_zipcode_selected.setText(zipcodeAddress[zipcodeSelected]);
                        // Reads the id at the same index as the shown address, so the Add button
                        // can find the matching model.
                        zipcode_id = zipcodeID[zipcodeSelected].toString();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        return builder.create();
    }

    /**
     * Shows a blocking, non-cancelable offline dialog. Ok only dismisses it. Retry checks the
     * connection again and restarts the task named by Task, one of three fixed names. An unmatched
     * name leaves the dialog open.
     */
    @SuppressLint("NewApi")
    public void showAlertNoInternet(String msg, Drawable drawable, final String Task) {

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The entry and exit animation comes from the DialogAnimation style.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.setContentView(R.layout.alert);
        dialog.setCancelable(false);

        TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
        TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
        TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
        ImageView image_alert = (ImageView) dialog.findViewById(R.id.image_alert);
        // A null drawable hides the image instead of leaving an empty space for it.
        if (drawable == null) {
            image_alert.setVisibility(View.GONE);
        } else {
            image_alert.setBackground(drawable);
        }
        dialogtitle.setText(msg);
        text_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        tv_retry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Retry starts a task only if the connection is back. Unlike the other handlers,
                // it does not cancel a task that may already be stored in the field.
                isInternet = new InternetStatus().isInternetOn(getMasterActivity());
                if (isInternet) {
                    if (Task.equalsIgnoreCase("GetAllLocation")) {
                        myGetAllLocation = (GetAllLocation) new GetAllLocation().execute();
                        dialog.dismiss();
                    } else if (Task.equalsIgnoreCase("ServiceAvailability")) {
                        myServiceAvailability = (ServiceAvailability) new ServiceAvailability().execute();
                        dialog.dismiss();
                    } else if (Task.equalsIgnoreCase("ServiceAvailabilityGPS")) {
                        myGPStask = (ServiceAvailabilityGPS) new ServiceAvailabilityGPS().execute();
                        dialog.dismiss();
                    }
                } else {
                    // Still offline: the snackbar appears on the fragment layout and the dialog
                    // stays open so the user can try again.
                    Snackbar snackbar = Snackbar.make(core_layout, "Please Enable Your Internet Connection...", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
                    snackbar.show();

                }
            }
        });
        dialog.show();
    }
}
