/*
 * Runs the filter screen for the vendor listing. The screen has three sort toggles (distance,
 * ratings, open), a location link, a service category, and a cascading choice of vehicle type,
 * then brand, then product; the result is published into static fields of GaddiCareMasterActivity
 * before returning to the screen named by the "Mode" argument. Dropdown data comes from the
 * activity's static master caches through LoadFilter (calculateFiltrData in the background, then
 * setFilterData on the UI thread), or from the server through GetFilterData when any cache is
 * empty. With no stored filter and a default car flagged "1", vehicle type, brand and product are
 * pre-selected from UserPreferences. Each dialog's OK rebuilds the rows of the level below it, so
 * choices must follow the order vehicle type, brand, product.
 */
package com.daldetec.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.comman.ui.RestClient;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.library.comman.util.ToastUtil;
import com.daldetec.models.BrandModel;
import com.daldetec.models.CarModel;
import com.daldetec.models.ProductModel;
import com.daldetec.models.ServiceModel;
import com.daldetec.models.VehicleTypeModel;
import com.daldetec.util.NetworkConstants;
import com.daldetec.util.UserPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterFragment extends GaddiCareMasterFragment{


    TextView Clear, Location, Apply, brand_name;
    TextView serviceCategory, txtVselected, txtPselected, txtBselected, serviceCategorySelected;
    TextView TITLE, TxtIsOpen, TxtLocation, TxtRate, vehicle_type, product_name;
    ImageView ImgIsOpen, ImgLocation, ImgRate, location_img;
    LinearLayout distance, rate, open;
    private ImageButton back;
    private Button btn_apply;
    /**
     * Dialog rows for vehicle types. After GetFilterData, row 0 is "All" with id "0", and row i+1
     * holds the i-th server entry. The ID and name arrays are index-parallel, and vehicleSelected
     * indexes both of them.
     */
    private CharSequence[] VehicleTypeID;
    private CharSequence[] VehicleTypeName;
    /**
     * Every brand, product and service from the server, index-parallel by position with no "All"
     * row. GetFilterData fills these and publishes them, or calculateFiltrData adopts them from
     * the master cache.
     */
    private CharSequence[] BrandID;
    private CharSequence[] BrandName;
    private CharSequence[] BrandVTID;
    private CharSequence[] ProductID;
    private CharSequence[] ProductName;
    private CharSequence[] ServiceID;
    private CharSequence[] ServiceName;
    /**
     * Brand rows offered by the brand dialog for the current vehicle type; each vehicle type OK or
     * restore rebuilds them. blBrandName holds their tick state and must have the same length,
     * because the multi-choice dialog indexes both arrays with the same row number.
     */
    private CharSequence[] FilterBrandID;
    private CharSequence[] FilterBrandName;
    private CharSequence[] FilterBrandVTID;
    /**
     * Product rows for the ticked brands, rebuilt by the brand dialog's OK and by the restore
     * code. blProductName holds their parallel tick state.
     */
    private CharSequence[] FilterProductID;
    private CharSequence[] FilterProductName;
    private boolean[] blBrandName;
    boolean[] blProductName;
    /**
     * Display labels built on OK in the form "1 : name\n2 : name\n". They are shown under the
     * brand and product headings and published by Apply.
     */
    private String Brand_Name;
    private String Product_Name;
    private String product_name_id;
    private String vehicle_brand_id;
    /**
     * String id of the chosen vehicle type. "0" is the "All" row and widens the brand and product
     * lookups to every vehicle type; "-1" is set when the restored filter has no vehicle type.
     */
    private String vehicle_type_id;
    Bundle bundle;
    Typeface font;
    JSONObject jObject;
    String location_text;
    private GaddiCareMainActivity mContext;
    String mode;
    /**
     * The running fetch, kept here so that onPause, onDestroy and a repeated onViewCreated can
     * cancel it.
     */
    private GetFilterData myGetFilterData;
    ProgressBar pb;
    /**
     * Raw response text. GetFilterData parses this field rather than its result argument; both
     * hold the same string.
     */
    String serviceResult;

    /**
     * Sort flags. At most one of them is 1, because each toggle sets the other two to 0. They
     * reach the master only on Apply.
     */
    private int sort_by_distance = 0;
    private int sort_by_ratings = 0;
    private int sort_by_open = 0;
    /**
     * 0 means no service filter; any other value is the id parsed from ServiceID for the chosen
     * row. Apply and the toggle-off checks treat a non-zero value as an active service filter.
     */
    private int service_category_id = 0;
    /**
     * -1 means no vehicle type filter. When the value is not -1, Apply re-derives the id from
     * VehicleTypeID[vehicleSelected] instead of trusting the value itself.
     */
    private int vendor_vaehical_type_id = -1;
    /**
     * Row checked in the vehicle dialog. With -1, setSingleChoiceItems checks no row, and OK turns
     * -1 into 0, which is the "All" row.
     */
    int vehicleSelected = -1;
    /**
     * The last tapped brand or product row. The tick handlers use it only as a row index for the
     * moment of the tap.
     */
    int brandSelected = 0;
    int prodoctSelected = 0;
    /**
     * Starts at 0, so the service dialog opens with its first row checked, and OK without a tap
     * picks that row.
     */
    int serviceSelected = 0;
    /**
     * Rows tapped in the open service and vehicle type dialogs. OK copies them into
     * serviceSelected and vehicleSelected; Cancel leaves the earlier choice in place.
     */
    int serviceTapped;
    int vehicleTapped;

    /**
     * Ids and names of the ticked brands and ids of the ticked products, built on the dialogs' OK
     * in tap order. A non-empty list is what makes Apply publish the brand or product filter.
     */
    ArrayList<String> FilterBrand_id = new ArrayList<String>();
    ArrayList<String> FilterProduct_id = new ArrayList<String>();
    ArrayList<String> FilterBrand_name = new ArrayList<String>();

    /**
     * Gates for the cascade. The brand dialog needs clickedVehicleType, and the product dialog
     * needs both clickedVehicleType and clickedBrand.
     */
    private boolean clickedVehicleType = false, clickedBrand = false, clickedProduct = false;

    /**
     * Full dropdown lists, plus the per-selection subsets localBrands and localProducts. The
     * subsets are built from fresh model copies, not from the shared model objects.
     */
    ArrayList<BrandModel> brands = new ArrayList<BrandModel>();
    ArrayList<BrandModel> localBrands = new ArrayList<BrandModel>();
    ArrayList<ProductModel> products = new ArrayList<ProductModel>();
    ArrayList<ProductModel> localProducts = new ArrayList<ProductModel>();
    ArrayList<VehicleTypeModel> vehicletype = new ArrayList<VehicleTypeModel>();
    ArrayList<ServiceModel> servicetype = new ArrayList<ServiceModel>();
    String msg = "";
    /**
     * Indices of the ticked rows in FilterProductName and FilterBrandName, in tap order. The OK
     * handlers walk these lists to build ids and labels.
     */
    ArrayList<Integer> selListCarName = new ArrayList<Integer>();
    ArrayList<Integer> selListBrandName = new ArrayList<Integer>();
    private LinearLayout coreLayout;

    /**
     * Which sort toggle is currently on. A second tap on the same toggle turns it off.
     */
    private boolean distance_clicked = false, rate_clicked = false, open_clicked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu is called and can hide the search and add-vehicle
        // items.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //set global mContext
        this.mContext = (GaddiCareMainActivity) getMasterActivity();
        // Font loaded from assets and applied to labels in init. onCreateView must run before
        // init, because init reads this field.
        font = Typeface.createFromAsset(mContext.getAssets(),"MyriadPro-Regular.otf");
        // The top bar and toolbar stay hidden while this screen shows.
        getMasterActivity().hideTopBar();
        getMasterActivity().hideToolBar();
        View root = inflater.inflate(R.layout.filter_prefs_fragment, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The connection is sampled once here. Later restore code skips building brand rows when
        // this value is false.
        isInternet = new InternetStatus().isInternetOn(getMasterActivity());

        // mode picks where Back and Apply go: "STACK" returns to SearchByFragment, and "NEAR" or
        // any other value goes to TabFragment as "NEAR". The same bundle is reused as the next
        // fragment's arguments.
        bundle = getArguments();
        if (bundle != null){
            mode=bundle.getString("Mode");
        }

        // init must run before either task starts, because both tasks write to the views it looks
        // up.
        init(view);

        // All thirteen caches must be non-empty to reuse them. A single empty cache, such as a
        // server reply with no services, sends the screen back to the network on every open.
        if(GaddiCareMasterActivity.vehicletypeMaster.size()>0 &&
                GaddiCareMasterActivity.brandsMaster.size()>0 &&
                GaddiCareMasterActivity.productsMaster.size()>0 &&
                GaddiCareMasterActivity.servicetypeMaster.size()>0 &&
                GaddiCareMasterActivity.VehicleTypeIDMaster.length>0 &&
                GaddiCareMasterActivity.VehicleTypeNameMaster.length>0 &&
                GaddiCareMasterActivity.BrandIDMaster.length>0 &&
                GaddiCareMasterActivity.BrandNameMaster.length>0 &&
                GaddiCareMasterActivity.BrandVTIDMaster.length>0 &&
                GaddiCareMasterActivity.ProductIDMaster.length>0 &&
                GaddiCareMasterActivity.ProductNameMaster.length>0 &&
                GaddiCareMasterActivity.ServiceIDMaster.length>0 &&
                GaddiCareMasterActivity.ServiceNameMaster.length>0){
            // Reuses the cached data. calculateFiltrData runs in the background, and setFilterData
            // updates the views afterwards.
            new LoadFilter().execute();
        } else{
            if (isInternet){
                //Reset asyncTask myGetFilterData
                if(myGetFilterData != null){
                    myGetFilterData.cancel(true);
                    myGetFilterData = new GetFilterData();
                    myGetFilterData.execute();
                }else{
                    myGetFilterData = new GetFilterData();
                    myGetFilterData.execute();
                }
            }else {
                //Show No Internet Message
                showAlertNoInternet(mContext.getResources().getString(R.string.no_internet),
                        getResources().getDrawable(R.drawable.conecction_lost));
            }

        }


    }

    /**
     * Looks up every view, sets fonts and the initial visibility, shows the location line and
     * wires all click handlers. Sort, service and vehicle choices reach the master only through
     * Apply or btn_apply. Clear and the vehicle and brand dialogs clear parts of the master at
     * once.
     */
    private void init(View view){

        distance = (LinearLayout)view.findViewById(R.id.ll_distance);
        rate = (LinearLayout)view.findViewById(R.id.ll_ratings);

        location_img=(ImageView)view.findViewById(R.id.location_more);
        ImgLocation = (ImageView)view.findViewById(R.id.img_location);
        ImgRate = (ImageView)view.findViewById(R.id.img_ratings);
        TxtLocation = (TextView)view.findViewById(R.id.txt_distance);
        txtVselected = (TextView)view.findViewById(R.id.txt_vehicle_type_selected);
        txtPselected = (TextView)view.findViewById(R.id.txt_product_name_selected);
        txtBselected = (TextView)view.findViewById(R.id.txt_brand_name_selected);
        serviceCategory = (TextView)view.findViewById(R.id.txt_service_category);
        serviceCategorySelected = (TextView)view.findViewById(R.id.txt_service_category_selected);
        TxtRate = (TextView)view.findViewById(R.id.txt_ratings);
        Location = (TextView)view.findViewById(R.id.location_text);
        open= (LinearLayout)view.findViewById(R.id.ll_isOpen);
        ImgIsOpen = (ImageView)view.findViewById(R.id.img_isOpen);
        TxtIsOpen = (TextView)view.findViewById(R.id.txt_isOpen);
        coreLayout = (LinearLayout) view.findViewById(R.id.parent);
        vehicle_type=(TextView)view.findViewById(R.id.txt_vehicle_type);
        brand_name=(TextView)view.findViewById(R.id.txt_brand_name);
        product_name=(TextView)view.findViewById(R.id.txt_product_name);
        Apply = (TextView)view.findViewById(R.id.txt_apply);
        TITLE = (TextView)view.findViewById(R.id.title_text);
        Clear = (TextView) view.findViewById(R.id.txt_clear);

        back = (ImageButton) view.findViewById(R.id.btn_back);
        btn_apply = (Button) view.findViewById(R.id.btn_apply);

        // Clear, Apply and the selection labels start hidden. Taps, dialog OKs and the restore
        // code in setFilterData or GetFilterData reveal them.
        Clear.setVisibility(View.GONE);
        btn_apply.setVisibility(View.GONE);
        txtVselected.setVisibility(View.GONE);
        txtPselected.setVisibility(View.GONE);
        txtBselected.setVisibility(View.GONE);
        serviceCategorySelected.setVisibility(View.GONE);

        txtBselected.setTypeface(font);
        txtPselected.setTypeface(font);
        txtVselected.setTypeface(font);
        // Multi-line, so the numbered list built by the dialogs shows one entry per line.
        txtPselected.setSingleLine(false);
        txtBselected.setSingleLine(false);
        txtVselected.setSingleLine(false);
        TxtRate.setTypeface(font);
        Location.setTypeface(font);
        vehicle_type.setTypeface(font);
        brand_name.setTypeface(font);
        product_name.setTypeface(font);
        Apply.setTypeface(font);
        Clear.setTypeface(font);
        TITLE.setTypeface(font);

        // After a place is picked in AutoSerchFragment (locationClicked), the location line shows
        // the city from getCITY in the selected colour; otherwise it shows the saved address in
        // the plain colour. A picked city also reveals Clear and Apply, but only when a saved
        // address exists.
        if(mContext.loadAddress()!=null){
            if(GaddiCareMasterActivity.locationClicked){
                Location.setTextColor(Color.parseColor("#8bc34a"));
                Clear.setVisibility(View.VISIBLE);
                btn_apply.setVisibility(View.VISIBLE);
                Location.setText(mContext.getCITY());
            }else{
                Location.setTextColor(Color.parseColor("#000000"));
                Location.setText(mContext.loadAddress());

            }
        }else{
            if (GaddiCareMasterActivity.locationClicked){
                Location.setTextColor(Color.parseColor("#8bc34a"));
                Location.setText(mContext.getCITY());
            } else {
                Location.setTextColor(Color.parseColor("#000000"));
                Location.setText(mContext.loadAddress());
            }
        }

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A location picked but never applied is dropped on the way back, so the previous
                // screen does not keep it.
                if (GaddiCareMasterActivity.filterApplied==false) {
                    if (GaddiCareMasterActivity.locationClicked) {
                        GaddiCareMasterActivity.locationClicked = false;
                    }
                }
                // Navigation by mode: STACK goes back to SearchByFragment, and NEAR or any other
                // value goes to TabFragment with Mode NEAR. Because mode comes from the arguments,
                // the fragment must be created with a "Mode" string.
                if (mode.equalsIgnoreCase("NEAR")){

                    Fragment tabFragment = null;
                    tabFragment = new TabFragment();
                    bundle.putString("Mode", "NEAR");
                    tabFragment.setArguments(bundle);
                    mContext.ReplaceFragement(tabFragment);

                } else if(mode.equalsIgnoreCase("STACK")){
                    Fragment tabFragment = null;
                    tabFragment = new SearchByFragment();
                    bundle.putString("Mode","STACK");
                    tabFragment.setArguments(bundle);
                    mContext.ReplaceFragement(tabFragment);

                }
                else{
                    Fragment tabFragment = null;
                    tabFragment = new TabFragment();
                    bundle.putString("Mode","NEAR");
                    tabFragment.setArguments(bundle);
                    mContext.ReplaceFragement(tabFragment);
                }
            }
        });

        btn_apply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only this button marks the filter as applied. The Apply text further down
                // publishes the same values without setting filterApplied.
                mContext.filterApplied=true;
                // Each part is published only when it is set. A service id of 0, a vehicle id of
                // -1, or an empty brand or product list leaves the master's earlier value in
                // place.
                if(service_category_id!=0){
                    GaddiCareMasterActivity.serviceSelected = serviceSelected;
                    GaddiCareMasterActivity.service_category_id = service_category_id;
                    // service_cagegory takes the name shown in the chosen service dialog row.
                    GaddiCareMasterActivity.service_cagegory = ServiceName[serviceSelected].toString();
                }
                if(vendor_vaehical_type_id!=-1){
                    GaddiCareMasterActivity.vehicleSelected = vehicleSelected;
                    // The vehicle id is re-read from the checked row. For example, vehicleSelected
                    // 0 publishes the "All" row's id "0" together with the name "All".
                    vendor_vaehical_type_id = Integer.parseInt(VehicleTypeID[vehicleSelected].toString());
                    GaddiCareMasterActivity.vendor_vaehical_type_id = Integer.parseInt(VehicleTypeID[vehicleSelected].toString());
                    GaddiCareMasterActivity.vendor_vehicle_type = VehicleTypeName[vehicleSelected].toString();

                }
                if(FilterBrand_id.size()>0){
                    // The master takes these lists and arrays by reference, so later in-place
                    // edits here show up in the master too. The freshly allocated boolean array is
                    // replaced at once by blBrandName itself.
                    GaddiCareMasterActivity.MasterFilterBrandId=FilterBrand_id;
                    GaddiCareMasterActivity.MasterFilterBrandName=FilterBrand_name;
                    GaddiCareMasterActivity.blBrandName= new boolean[blBrandName.length];
                    GaddiCareMasterActivity.blBrandName=blBrandName;
                    GaddiCareMasterActivity.Brand_Name=Brand_Name;
                    GaddiCareMasterActivity.selListBrandName=selListBrandName;
                }
                if(FilterProduct_id.size()>0){
                    // Products follow the same by-reference rule as brands.
                    GaddiCareMasterActivity.MasterFilterProductId=FilterProduct_id;
                    GaddiCareMasterActivity.Product_Name=Product_Name;
                    GaddiCareMasterActivity.selListCarName=selListCarName;
                    GaddiCareMasterActivity.blProductName= new boolean[blProductName.length];
                    GaddiCareMasterActivity.blProductName=blProductName;
                }
                // Sort flags are always published, so turning a toggle off and then applying
                // clears the master's sort.
                GaddiCareMasterActivity.sort_by_distance=sort_by_distance;
                GaddiCareMasterActivity.sort_by_ratings=sort_by_ratings;
                GaddiCareMasterActivity.sort_by_open=sort_by_open;
                if (mode.equalsIgnoreCase("NEAR")){
                    // The log tags only trace which navigation branch ran.
                    Log.d("NEAR","INSIDE");
                    Fragment tabFragment = null;
                    tabFragment = new TabFragment();
                    bundle.putString("Mode","NEAR");
                    tabFragment.setArguments(bundle);
                    mContext.ReplaceFragement(tabFragment);

                } else if(mode.equalsIgnoreCase("STACK")){
                    Log.d("STACK","INSIDE");
                    Fragment tabFragment = null;
                    tabFragment = new SearchByFragment();
                    bundle.putString("Mode","STACK");
                    tabFragment.setArguments(bundle);
                    mContext.ReplaceFragement(tabFragment);

                }
                else{
                    Log.d("ElSE","INSIDE");
                    Fragment tabFragment = null;
                    tabFragment = new TabFragment();
                    bundle.putString("Mode","NEAR");
                    tabFragment.setArguments(bundle);
                    mContext.ReplaceFragement(tabFragment);
                }
            }
        });

        // Publishes the same values as btn_apply but leaves filterApplied unchanged. A later Back
        // therefore still drops a picked location unless filterApplied was set earlier.
        Apply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(service_category_id!=0){
                    GaddiCareMasterActivity.serviceSelected = serviceSelected;
                    GaddiCareMasterActivity.service_category_id = service_category_id;
                    GaddiCareMasterActivity.service_cagegory = ServiceName[serviceSelected].toString();
                }
                if(vendor_vaehical_type_id!=-1){
                    GaddiCareMasterActivity.vehicleSelected = vehicleSelected;
                    vendor_vaehical_type_id = Integer.parseInt(VehicleTypeID[vehicleSelected].toString());
                    GaddiCareMasterActivity.vendor_vaehical_type_id = Integer.parseInt(VehicleTypeID[vehicleSelected].toString());
                    GaddiCareMasterActivity.vendor_vehicle_type = VehicleTypeName[vehicleSelected].toString();
                }
                if(FilterBrand_id.size()>0){
                    GaddiCareMasterActivity.MasterFilterBrandId=FilterBrand_id;
                    GaddiCareMasterActivity.MasterFilterBrandName=FilterBrand_name;
                    GaddiCareMasterActivity.blBrandName= new boolean[blBrandName.length];
                    GaddiCareMasterActivity.blBrandName=blBrandName;
                    GaddiCareMasterActivity.Brand_Name=Brand_Name;
                    GaddiCareMasterActivity.selListBrandName=selListBrandName;
                }
                if(FilterProduct_id.size()>0){
                    GaddiCareMasterActivity.MasterFilterProductId=FilterProduct_id;
                    GaddiCareMasterActivity.Product_Name=Product_Name;
                    GaddiCareMasterActivity.selListCarName=selListCarName;
                    GaddiCareMasterActivity.blProductName= new boolean[blProductName.length];
                    GaddiCareMasterActivity.blProductName=blProductName;
                }
                GaddiCareMasterActivity.sort_by_distance=sort_by_distance;
                GaddiCareMasterActivity.sort_by_ratings=sort_by_ratings;
                GaddiCareMasterActivity.sort_by_open=sort_by_open;
                if (mode.equalsIgnoreCase("NEAR")){
                    Fragment tabFragment = null;
                    tabFragment = new TabFragment();
                    bundle.putString("Mode","NEAR");
                    tabFragment.setArguments(bundle);
                    mContext.ReplaceFragement(tabFragment);

                } else if(mode.equalsIgnoreCase("STACK")){

                    Fragment tabFragment = null;
                    tabFragment = new SearchByFragment();
                    bundle.putString("Mode","STACK");
                    tabFragment.setArguments(bundle);
                    mContext.ReplaceFragement(tabFragment);

                }
                else{
                    Fragment tabFragment = null;
                    tabFragment = new TabFragment();
                    bundle.putString("Mode","NEAR");
                    tabFragment.setArguments(bundle);
                    mContext.ReplaceFragement(tabFragment);
                }
            }
        });

        Clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Resets the whole filter at once: the activity's cached lists through its clear
                // methods, the master statics, the local selection fields and the highlight on
                // every heading. UserPreferences is also asked to clear the default car data,
                // which is what the pre-selection code reads.
                mContext.filterApplied=false;
                Clear.setVisibility(View.GONE);
                btn_apply.setVisibility(View.GONE);
                UserPreferences.clearDefaultCarData(mContext);
                GaddiCareMainActivity.filterCleared=true;
                distance_clicked = false;
                rate_clicked = false;
                open_clicked = false;
                mContext.clearMasterNearBy();
                mContext.clearMasterData();
                mContext.clearMasterService();
                mContext.clearMasterTicker();
                mContext.clearMasterServiceCategory();
                mContext.clearListServiceCategory();
                mContext.clearListNearBy();
                // The location goes back to the plain colour, but its text is left as it is.
                if (GaddiCareMasterActivity.locationClicked){
                    GaddiCareMasterActivity.locationClicked=false;
                    Location.setTextColor(Color.parseColor("#000000"));
                }
                GaddiCareMasterActivity.service_category_id = 0;
                service_category_id = 0;
                GaddiCareMasterActivity.vendor_vaehical_type_id = -1;
                vendor_vaehical_type_id = -1;
                GaddiCareMasterActivity.sort_by_distance=0;
                GaddiCareMasterActivity.sort_by_ratings=0;
                GaddiCareMasterActivity.sort_by_open=0;
                // Master lists are cleared in place. Where Apply or setFilterData made a local
                // list and the master share one object, the local list empties with it.
                GaddiCareMasterActivity.MasterFilterBrandId.clear();
                GaddiCareMasterActivity.MasterFilterBrandName.clear();
                GaddiCareMasterActivity.blBrandName=new boolean[0];
                GaddiCareMasterActivity.selListBrandName.clear();
                // Zero-length tick arrays. The brand and product dialogs can only be reached again
                // after a vehicle type OK rebuilds the arrays at the right length.
                blBrandName=new boolean[0];
                GaddiCareMasterActivity.blProductName=new boolean[0];
                GaddiCareMasterActivity.selListCarName.clear();
                blProductName=new boolean[0];
                FilterBrand_id.clear();
                // Resetting the gates means the brand and product headings answer "First Select
                // Vehicle Type" until a new vehicle type is chosen.
                clickedVehicleType=false;
                clickedBrand=false;
                clickedProduct=false;
                GaddiCareMasterActivity.MasterFilterProductId.clear();
                FilterProduct_id.clear();
                sort_by_distance=0;
                sort_by_ratings=0;
                sort_by_open=0;
                txtVselected.setVisibility(View.GONE);
                txtPselected.setVisibility(View.GONE);
                txtBselected.setVisibility(View.GONE);
                serviceCategorySelected.setVisibility(View.GONE);
                // Headings go back to their unselected icons and colours. vehicleSelected and
                // serviceSelected are not reset, so reopened dialogs still check the previous row.
                ImgRate.setBackgroundResource(R.drawable.ic_action_ratings);
                TxtRate.setTextColor(Color.parseColor("#b8b8b8"));
                ImgLocation.setBackgroundResource(R.drawable.ic_action_location_gray);
                TxtLocation.setTextColor(Color.parseColor("#b8b8b8"));
                ImgIsOpen.setBackgroundResource(R.drawable.ic_action_open);
                TxtIsOpen.setTextColor(Color.parseColor("#b8b8b8"));
                vehicle_type.setTextColor(Color.parseColor("#000000"));
                brand_name.setTextColor(Color.parseColor("#000000"));
                product_name.setTextColor(Color.parseColor("#000000"));
                serviceCategory.setTextColor(Color.parseColor("#000000"));
            }
        });


        Location.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens the place search with Mode FILTER. When this screen is built again, init
                // reads locationClicked and getCITY to show the picked place.
                Fragment fragment = new AutoSerchFragment();
                bundle.putString("Mode","FILTER");
                fragment.setArguments(bundle);
                mContext.ReplaceFragement(fragment);
            }
        });

        distance.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // One of three radio-like toggles: turning distance on sets ratings and open to 0
                // and dims their icons. For example, with ratings on the flags are (0,1,0), and a
                // tap here gives (1,0,0).
                if (!distance_clicked){
                    distance_clicked = true;
                    rate_clicked = false;
                    open_clicked = false;
                    sort_by_distance = 1;
                    sort_by_ratings = 0;
                    sort_by_open = 0;
                    Clear.setVisibility(View.VISIBLE);
                    btn_apply.setVisibility(View.VISIBLE);
                    ImgLocation.setBackgroundResource(R.drawable.ic_action_location_selected);
                    TxtLocation.setTextColor(Color.parseColor("#8bc34a"));
                    ImgRate.setBackgroundResource(R.drawable.ic_action_ratings);
                    TxtRate.setTextColor(Color.parseColor("#b8b8b8"));
                    ImgIsOpen.setBackgroundResource(R.drawable.ic_action_open);
                    TxtIsOpen.setTextColor(Color.parseColor("#b8b8b8"));
                }else{
                    // Turning the toggle off leaves all three flags at 0. Clear and Apply are
                    // hidden only if no picked location, service or vehicle type still keeps a
                    // filter active.
                    distance_clicked = false;
                    rate_clicked = false;
                    open_clicked = false;
                    sort_by_distance = 0;
                    sort_by_ratings = 0;
                    sort_by_open = 0;
                    if (!GaddiCareMasterActivity.locationClicked && service_category_id == 0 && vendor_vaehical_type_id == -1){
                        Clear.setVisibility(View.GONE);
                        btn_apply.setVisibility(View.GONE);
                    }
                    // Only this toggle's icon needs dimming; the other two were already off.
                    ImgLocation.setBackgroundResource(R.drawable.ic_action_location_gray);
                    TxtLocation.setTextColor(Color.parseColor("#b8b8b8"));
                }

            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Same radio rule as the distance toggle, with ratings as the flag set to 1.
                if (!rate_clicked){
                    rate_clicked = true;
                    distance_clicked = false;
                    open_clicked = false;
                    sort_by_distance = 0;
                    sort_by_ratings = 1;
                    sort_by_open = 0;
                    Clear.setVisibility(View.VISIBLE);
                    btn_apply.setVisibility(View.VISIBLE);
                    ImgRate.setBackgroundResource(R.drawable.ic_action_rating_selected);
                    TxtRate.setTextColor(Color.parseColor("#8bc34a"));
                    ImgLocation.setBackgroundResource(R.drawable.ic_action_location_gray);
                    TxtLocation.setTextColor(Color.parseColor("#b8b8b8"));
                    ImgIsOpen.setBackgroundResource(R.drawable.ic_action_open);
                    TxtIsOpen.setTextColor(Color.parseColor("#b8b8b8"));
                }else{
                    rate_clicked = false;
                    distance_clicked = false;
                    open_clicked = false;
                    sort_by_distance = 0;
                    sort_by_ratings = 0;
                    sort_by_open = 0;
                    if (!GaddiCareMasterActivity.locationClicked && service_category_id == 0 && vendor_vaehical_type_id == -1){
                        Clear.setVisibility(View.GONE);
                        btn_apply.setVisibility(View.GONE);
                    }
                    ImgRate.setBackgroundResource(R.drawable.ic_action_ratings);
                    TxtRate.setTextColor(Color.parseColor("#b8b8b8"));

                }

            }
        });

        open.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same radio rule for the open-now flag.
                if (!open_clicked){
                    open_clicked = true;
                    distance_clicked = false;
                    rate_clicked = false;
                    sort_by_distance = 0;
                    sort_by_ratings = 0;
                    sort_by_open = 1;
                    Clear.setVisibility(View.VISIBLE);
                    btn_apply.setVisibility(View.VISIBLE);
                    ImgIsOpen.setBackgroundResource(R.drawable.ic_action_open_selected);
                    TxtIsOpen.setTextColor(Color.parseColor("#8bc34a"));
                    ImgLocation.setBackgroundResource(R.drawable.ic_action_location_gray);
                    TxtLocation.setTextColor(Color.parseColor("#b8b8b8"));
                    ImgRate.setBackgroundResource(R.drawable.ic_action_ratings);
                    TxtRate.setTextColor(Color.parseColor("#b8b8b8"));
                }else{
                    open_clicked = false;
                    distance_clicked = false;
                    rate_clicked = false;
                    sort_by_distance = 0;
                    sort_by_ratings = 0;
                    sort_by_open = 0;
                    if (!GaddiCareMasterActivity.locationClicked && service_category_id == 0 && vendor_vaehical_type_id == -1){
                        Clear.setVisibility(View.GONE);
                        btn_apply.setVisibility(View.GONE);
                    }
                    ImgIsOpen.setBackgroundResource(R.drawable.ic_action_open);
                    TxtIsOpen.setTextColor(Color.parseColor("#b8b8b8"));
                }

            }
        });

        serviceCategory.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ServiceName is null until data loads and empty when the server lists no
                // services. Both cases show a toast instead of opening the dialog.
                if(ServiceName != null ){
                    if(ServiceName.length > 0){
                        Dialog d = ServiceTypeDialog();
                        d.show();
                    } else{
                        ToastUtil.showShortToastMessage(mContext, "No Data Found");
                    }
                }  else{
                    ToastUtil.showShortToastMessage(mContext, "No Data Found");
                }
            }

        });
        vehicle_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // VehicleTypeID stays null until data loads. Once GetFilterData has filled it, it
                // holds at least the "All" row.
                if(VehicleTypeID != null ) {
                    if (VehicleTypeID.length > 0) {
                        Dialog d = VehicleTypeDialog();
                        d.show();
                    } else{
                        ToastUtil.showShortToastMessage(mContext, "No Data Found");
                    }
                } else{
                    ToastUtil.showShortToastMessage(mContext, "No Data Found");
                }
            }

        });
        brand_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // FilterBrandID is built only by a vehicle type choice (dialog OK or restore).
                // After a restore it can exist while the gate is set, so the gate is checked
                // before the length.
                if(FilterBrandID != null) {
                    if (clickedVehicleType) {
                        if (FilterBrandID.length > 0) {
                            Dialog d = BrandNameDialog();
                            d.show();
                        } else{
                            ToastUtil.showShortToastMessage(mContext, "No Data Found");
                        }
                    } else {
                        ToastUtil.showShortToastMessage(mContext, "First Select Vehicle Type");
                    }
                } else{
                    ToastUtil.showShortToastMessage(mContext, "No Data Found");
                }

            }

        });
        product_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Product choice needs both earlier levels, checked in the order vehicle type then
                // brand, and a non-empty product list for the ticked brands.
                if(FilterProductID != null) {
                    if (clickedVehicleType) {
                        if (clickedBrand) {
                            if (FilterProductID.length > 0) {
                                Dialog d = ProductNameDialog();
                                d.show();
                            } else{
                                ToastUtil.showShortToastMessage(mContext, "No Data Found");
                            }
                        } else {
                            ToastUtil.showShortToastMessage(mContext, "First Select Brand");
                        }
                    } else {
                        ToastUtil.showShortToastMessage(mContext, "First Select Vehicle Type");
                    }
                } else {
                    ToastUtil.showShortToastMessage(mContext, "No Data Found");
                }
            }
        });
    }

    /**
     * Builds a single-choice dialog over ServiceName with serviceSelected pre-checked. Taps only
     * move serviceTapped; OK commits it, shows the name, reveals Clear and Apply, and parses the
     * row's ServiceID into service_category_id. The caller must make sure ServiceName is
     * non-empty.
     */
    public Dialog ServiceTypeDialog() {
        // Starts from the committed row, so OK without a tap keeps the current choice.
        serviceTapped = serviceSelected;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Select Service Type")
                .setSingleChoiceItems(ServiceName, serviceSelected, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        serviceTapped = which;
                    }
                })
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        serviceSelected = serviceTapped;
                        Clear.setVisibility(View.VISIBLE);
                        btn_apply.setVisibility(View.VISIBLE);
                        serviceCategorySelected.setVisibility(View.VISIBLE);
                        serviceCategory.setTextColor(Color.parseColor("#8bc34a"));
                        serviceCategorySelected.setText(ServiceName[serviceSelected]);
                        // service_category_id is set last. Its being non-zero is what later code
                        // reads as an active service filter.
                        service_category_id= Integer.parseInt(ServiceID[serviceSelected].toString());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        return builder.create();
    }

    /**
     * Single-choice dialog over VehicleTypeName. OK commits the row and wipes any brand and
     * product choice, both locally and in the master. It then rebuilds FilterBrandID,
     * FilterBrandName, FilterBrandVTID and blBrandName for the new type.
     */
    public Dialog VehicleTypeDialog() {
        vehicleTapped = vehicleSelected;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Select Vehicle Type")
                .setSingleChoiceItems(VehicleTypeName, vehicleSelected, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        vehicleTapped = which;
                    }
                })
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        vehicleSelected = vehicleTapped;
                        clickedBrand=false;
                        clickedProduct=false;
                        Clear.setVisibility(View.VISIBLE);
                        btn_apply.setVisibility(View.VISIBLE);
                        // With no earlier choice, vehicleSelected is -1 and no row is checked. OK
                        // without a tap then falls back to row 0, the "All" row.
                        if(vehicleSelected==-1){
                            vehicleSelected=0;
                        }
                        // Brand and product choices depend on the vehicle type, so the master
                        // copies are cleared right away, before any Apply.
                        GaddiCareMasterActivity.MasterFilterBrandId.clear();
                        GaddiCareMasterActivity.MasterFilterBrandName.clear();
                        GaddiCareMasterActivity.blBrandName=new boolean[0];
                        GaddiCareMasterActivity.selListBrandName.clear();
                        GaddiCareMasterActivity.MasterFilterProductId.clear();
                        GaddiCareMasterActivity.blProductName=new boolean[0];
                        GaddiCareMasterActivity.selListCarName.clear();
                        txtBselected.setVisibility(View.GONE);
                        brand_name.setTextColor(Color.parseColor("#000000"));
                        txtPselected.setVisibility(View.GONE);
                        product_name.setTextColor(Color.parseColor("#000000"));
                        clickedVehicleType = true;
                        // New lists rather than clear(), so lists shared with the master by an
                        // earlier Apply are not emptied through these fields.
                        selListBrandName = new ArrayList<Integer>();
                        selListCarName = new ArrayList<Integer>();
                        txtVselected.setVisibility(View.VISIBLE);
                        vehicle_type.setTextColor(Color.parseColor("#8bc34a"));
                        txtVselected.setText(VehicleTypeName[vehicleSelected]);
                        vehicle_type_id = VehicleTypeID[vehicleSelected].toString();
                        vendor_vaehical_type_id = Integer.parseInt(VehicleTypeID[vehicleSelected].toString());
                        localBrands.clear();
                        // Id "0" is the "All" row, so every brand is offered; otherwise only
                        // brands whose vehicle_type_id matches, ignoring case. For example, brands
                        // A (type 1), B (type 2) and C (type 1) with id "1" give FilterBrandName
                        // [A, C] and a two-slot blBrandName.
                        if(vehicle_type_id.equalsIgnoreCase("0")){
                            blBrandName = new boolean[brands.size()];
                            FilterBrandID = new CharSequence[brands.size()];
                            FilterBrandName = new CharSequence[brands.size()];
                            FilterBrandVTID = new CharSequence[brands.size()];
                            for(int i = 0; i<brands.size();i++){
                                FilterBrandID[i] = brands.get(i).getBrand_id();
                                FilterBrandName[i] = brands.get(i).getBrand_name();
                                FilterBrandVTID[i] = brands.get(i).getVehicle_type_id();
                            }
                        }else{
                            for(int i = 0; i<brands.size();i++){
                                if(brands.get(i).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)){
                                    // Copies rather than the shared models, so localBrands never
                                    // holds objects from the master list.
                                    BrandModel brndModel = new BrandModel();
                                    brndModel.setBrand_id(brands.get(i).getBrand_id());
                                    brndModel.setBrand_name(brands.get(i).getBrand_name());
                                    brndModel.setVehicle_type_id(brands.get(i).getVehicle_type_id());
                                    localBrands.add(brndModel);
                                }
                            }
                            // All four arrays are sized from localBrands, so their indices line up
                            // with the dialog rows.
                            blBrandName = new boolean[localBrands.size()];
                            FilterBrandID = new CharSequence[localBrands.size()];
                            FilterBrandName = new CharSequence[localBrands.size()];
                            FilterBrandVTID = new CharSequence[localBrands.size()];
                            for (int i = 0; i < localBrands.size(); i++) {
                                FilterBrandID[i] = localBrands.get(i).getBrand_id();
                                FilterBrandName[i] = localBrands.get(i).getBrand_name();
                                FilterBrandVTID[i] = localBrands.get(i).getVehicle_type_id();
                            }
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    // Cancel keeps the earlier vehicle type and the existing brand rows.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        return builder.create();
    }

    /**
     * Multi-choice dialog over FilterBrandName, with blBrandName as the initial ticks. OK turns
     * the ticked rows into brand ids and a numbered label, clears any product choice, and rebuilds
     * the product rows for those brands under the current vehicle type.
     */
    public Dialog BrandNameDialog() {
        final AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
        ad.setTitle("Select Brand Name");
        // The boolean array passed here must match FilterBrandName in length; the vehicle type
        // code keeps the two arrays in step.
        ad.setMultiChoiceItems(FilterBrandName, blBrandName, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                brandSelected = which;
                // Ticks are written into blBrandName and selListBrandName as they happen, so
                // Cancel leaves them changed. Only OK rebuilds ids and labels from them.
                if (isChecked) {
                    blBrandName[brandSelected] = true;
                    selListBrandName.add(brandSelected);
                } else if (selListBrandName.contains(brandSelected)) {
                    // Integer.valueOf makes remove drop the value, not the position. For example,
                    // with [2, 0], unticking row 0 gives [2]; remove(0) by position would have
                    // dropped the 2.
                    selListBrandName.remove(Integer.valueOf(brandSelected));
                    blBrandName[brandSelected] = false;
                }

            }
        });

        ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // msg is shared with the product dialog and rebuilt from empty on each OK.
                msg = "";
                // A new brand set makes the old product choice meaningless, so it is cleared in
                // the master and locally.
                GaddiCareMasterActivity.blProductName=new boolean[0];
                GaddiCareMasterActivity.MasterFilterProductId.clear();
                GaddiCareMasterActivity.selListCarName.clear();
                txtPselected.setVisibility(View.GONE);
                product_name.setTextColor(Color.parseColor("#000000"));
                selListCarName = new ArrayList<Integer>();
                FilterBrand_id = new ArrayList<String>();
                FilterBrand_name = new ArrayList<String>();
                // Rows are listed in tap order. For example, ticking row B and then row A gives "1
                // : B\n2 : A\n", with the ids in the same order.
                for (int i = 0; i < selListBrandName.size(); i++) {
                    msg += ((i + 1) + " : " + FilterBrandName[selListBrandName.get(i)]) + "\n";
                    FilterBrand_name.add(FilterBrandName[selListBrandName.get(i)].toString());
                    FilterBrand_id.add(FilterBrandID[selListBrandName.get(i)].toString());
                }
                Brand_Name=msg;
                clickedBrand = true;
                txtBselected.setVisibility(View.VISIBLE);
                brand_name.setTextColor(Color.parseColor("#8bc34a"));
                txtBselected.setText(msg);
                localProducts.clear();
                // With vehicle type "0", every product of a ticked brand is kept; otherwise the
                // product's vehicle_type_id must match too. The outer loop runs over products, so
                // server order is kept. For example, P1 (brand 5), P2 (brand 7) and P3 (brand 5)
                // with brand "5" ticked give [P1, P3].
                if(vehicle_type_id.equalsIgnoreCase("0")) {
                    for (int j = 0; j < products.size(); j++) {
                        for (int i = 0; i < FilterBrand_id.size(); i++) {
                            if (products.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString())) {
                                ProductModel prodModel = new ProductModel();
                                prodModel.setBrand_id(products.get(j).getBrand_id());
                                prodModel.setProduct_id(products.get(j).getProduct_id());
                                prodModel.setProduct_name(products.get(j).getProduct_name());
                                prodModel.setVehicle_type_id(products.get(j).getVehicle_type_id());
                                localProducts.add(prodModel);
                            }
                        }
                    }
                    // A second pass fills the dialog arrays. Each entry of localProducts already
                    // passed the same test, so every slot gets its id and name.
                    FilterProductID = new CharSequence[localProducts.size()];
                    FilterProductName = new CharSequence[localProducts.size()];
                    blProductName = new boolean[localProducts.size()];
                    for (int j = 0; j < localProducts.size(); j++) {
                        for (int i = 0; i < FilterBrand_id.size(); i++) {
                            if (localProducts.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString())) {
                                FilterProductID[j] = localProducts.get(j).getProduct_id();
                                FilterProductName[j] = localProducts.get(j).getProduct_name();
                            }
                        }
                    }

                }else{
                    for (int j = 0; j < products.size(); j++) {
                        for (int i = 0; i < FilterBrand_id.size(); i++) {
                            if (products.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString()) &&
                                    products.get(j).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) {
                                ProductModel prodModel = new ProductModel();
                                prodModel.setBrand_id(products.get(j).getBrand_id());
                                prodModel.setProduct_id(products.get(j).getProduct_id());
                                prodModel.setProduct_name(products.get(j).getProduct_name());
                                prodModel.setVehicle_type_id(products.get(j).getVehicle_type_id());
                                localProducts.add(prodModel);
                            }
                        }
                    }
                    FilterProductID = new CharSequence[localProducts.size()];
                    FilterProductName = new CharSequence[localProducts.size()];
                    blProductName = new boolean[localProducts.size()];
                    // Same second pass, with the vehicle type test as well.
                    for (int j = 0; j < localProducts.size(); j++) {
                        for (int i = 0; i < FilterBrand_id.size(); i++) {
                            if (localProducts.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString())
                                    && localProducts.get(j).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) {
                                FilterProductID[j] = localProducts.get(j).getProduct_id();
                                FilterProductName[j] = localProducts.get(j).getProduct_name();
                            }
                        }
                    }

                }

            }
        });
        ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return ad.create();
    }

    /**
     * Same tick handling as the brand dialog, over FilterProductName and blProductName. OK builds
     * FilterProduct_id and the numbered product label; this is the last level, so nothing below it
     * is rebuilt.
     */
    public Dialog ProductNameDialog() {
        AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
        ad.setTitle("Select Product Name");
        ad.setMultiChoiceItems(FilterProductName, blProductName, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                prodoctSelected = which;
                if (isChecked) {
                    // Ticks are stored live, as in the brand dialog, so Cancel does not undo them.
                    blProductName[prodoctSelected] = true;
                    selListCarName.add(prodoctSelected);
                } else if (selListCarName.contains(prodoctSelected)) {
                    // Removal by value, for the same reason as in the brand dialog.
                    selListCarName.remove(Integer.valueOf(prodoctSelected));
                    blProductName[prodoctSelected] = false;
                }
            }
        });
        ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                msg = "";
                // A fresh list on each OK, so a list already handed to the master by Apply is not
                // changed.
                FilterProduct_id = new ArrayList<String>();
                for (int i = 0; i < selListCarName.size(); i++) {
                    msg += ((i + 1) + " : " + FilterProductName[selListCarName.get(i)]) + "\n";
                    FilterProduct_id.add(FilterProductID[selListCarName.get(i)].toString());
                }
                Product_Name=msg;
                clickedProduct = true;
                txtPselected.setVisibility(View.VISIBLE);
                product_name.setTextColor(Color.parseColor("#8bc34a"));
                txtPselected.setText(msg);
            }
        });
        ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return ad.create();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hide the search and add-vehicle action items on this screen
        MenuItem menuSearch = menu.findItem(R.id.action_search);
        menuSearch.setVisible(false);
        MenuItem menuAddVehicle = menu.findItem(R.id.action_add_vehicle);
        menuAddVehicle.setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused, or its key listener receives no key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one press navigates once rather than on both
                // key down and key up.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // handle back button's click listener
                        if (mContext.filterApplied==false) {
                            if (GaddiCareMasterActivity.locationClicked) {
                                GaddiCareMasterActivity.locationClicked = false;
                            }
                        }
                        if (mode.equalsIgnoreCase("NEAR")) {
                            Log.d("NEAR","INSIDE");
                            Fragment tabFragment = null;
                            tabFragment = new TabFragment();
                            bundle.putString("Mode","NEAR");
                            tabFragment.setArguments(bundle);
                            mContext.ReplaceFragement(tabFragment);

                        } else if(mode.equalsIgnoreCase("STACK")){
                            Log.d("STACK","INSIDE");
                            Fragment tabFragment = null;
                            tabFragment = new SearchByFragment();
                            bundle.putString("Mode","STACK");
                            tabFragment.setArguments(bundle);
                            mContext.ReplaceFragement(tabFragment);

                        }
                        else{
                            Log.d("ELSE","INSIDE");
                            Fragment tabFragment = null;
                            tabFragment = new TabFragment();
                            bundle.putString("Mode","NEAR");
                            tabFragment.setArguments(bundle);
                            mContext.ReplaceFragement(tabFragment);

                        }
                    }
                }
                // Returning false leaves the event unconsumed, so other back handling still
                // receives it.
                return false;
            }
        });

    }

    /**
     * Shows a custom alert with the message and an optional image; the image is hidden when
     * drawable is null. OK only closes it. Retry checks the connection again and either starts
     * GetFilterData and closes, or leaves the dialog open and shows a snackbar.
     */
    @SuppressLint("NewApi")
    public void showAlertNoInternet(String msg, Drawable drawable) {

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(android.R.color.transparent)));
        dialog.setContentView(R.layout.alert);
        // Not cancelable, so the only ways out are OK and a successful Retry.
        dialog.setCancelable(false);

        TextView dialogtitle = (TextView) dialog
                .findViewById(R.id.text_msg);
        TextView text_ok = (TextView) dialog
                .findViewById(R.id.text_ok);
        TextView tv_retry = (TextView) dialog
                .findViewById(R.id.tv_retry);

        ImageView image_alert = (ImageView) dialog.findViewById(R.id.image_alert);
        if (drawable == null) {
            image_alert.setVisibility(View.GONE);
        } else {
            image_alert.setBackground(drawable);
        }

        dialogtitle.setText(msg);

        text_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        tv_retry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isInternet = new InternetStatus().isInternetOn(getMasterActivity());
                if (isInternet){
                    // Retry starts a new task without cancelling one. On this path onViewCreated
                    // started none.
                    myGetFilterData = new GetFilterData();
                    myGetFilterData.execute();
                    dialog.dismiss();

                } else{
                    // coreLayout anchors the snackbar, so init must have run before this dialog is
                    // shown.
                    Snackbar snackbar = Snackbar
                            .make(coreLayout, "Please Enable Your Internet Connection...", Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();

                    snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
                    snackbar.show();

                }
            }
        });

        dialog.show();
    }

    /**
     * Runs from LoadFilter.doInBackground, so it touches no view. It adopts the cached master data
     * by reference and, when no filter is stored, pre-selects the stored default car.
     */
    private void calculateFiltrData(){
        // Lists are adopted by reference. onDestroy's clear() on these fields therefore also
        // empties the master's lists.
        vehicletype = GaddiCareMasterActivity.vehicletypeMaster;
        brands = GaddiCareMasterActivity.brandsMaster;
        products = GaddiCareMasterActivity.productsMaster;
        servicetype = GaddiCareMasterActivity.servicetypeMaster;

        // Each array is allocated and then replaced by the master array itself, so these fields
        // end up sharing the master's arrays.
        VehicleTypeID = new CharSequence[GaddiCareMasterActivity.VehicleTypeIDMaster.length];
        VehicleTypeID = GaddiCareMasterActivity.VehicleTypeIDMaster;
        VehicleTypeName = new CharSequence[GaddiCareMasterActivity.VehicleTypeNameMaster.length];
        VehicleTypeName = GaddiCareMasterActivity.VehicleTypeNameMaster;
        BrandID = new CharSequence[GaddiCareMasterActivity.BrandIDMaster.length];
        BrandID = GaddiCareMasterActivity.BrandIDMaster;
        BrandName = new CharSequence[GaddiCareMasterActivity.BrandNameMaster.length];
        BrandName = GaddiCareMasterActivity.BrandNameMaster;
        BrandVTID = new CharSequence[GaddiCareMasterActivity.BrandVTIDMaster.length];
        BrandVTID = GaddiCareMasterActivity.BrandVTIDMaster;
        ProductID = new CharSequence[GaddiCareMasterActivity.ProductIDMaster.length];
        ProductID = GaddiCareMasterActivity.ProductIDMaster;
        ProductName = new CharSequence[GaddiCareMasterActivity.ProductNameMaster.length];
        ProductName = GaddiCareMasterActivity.ProductNameMaster;
        ServiceID = new CharSequence[GaddiCareMasterActivity.ServiceIDMaster.length];
        ServiceID = GaddiCareMasterActivity.ServiceIDMaster;
        ServiceName = new CharSequence[GaddiCareMasterActivity.ServiceNameMaster.length];
        ServiceName = GaddiCareMasterActivity.ServiceNameMaster;

        // Pre-selection happens only when the master holds no filter at all: no sort flag, no
        // picked location, no service and no vehicle type.
        if (GaddiCareMasterActivity.sort_by_distance==0 && GaddiCareMasterActivity.sort_by_ratings==0 &&
                GaddiCareMasterActivity.sort_by_open==0 && !GaddiCareMasterActivity.locationClicked &&
                GaddiCareMasterActivity.service_category_id==0 && GaddiCareMasterActivity.vendor_vaehical_type_id==-1
                ) {
            // The stored default car is read again for each check. A default_car value of "1"
            // marks it as set.
            if(UserPreferences.getStoredDefaultCarDetails(mContext).getDefault_car()!=null){
                if(UserPreferences.getStoredDefaultCarDetails(mContext).getDefault_car().equalsIgnoreCase("1")){
                    CarModel carModel = new CarModel();
                    carModel = UserPreferences.getStoredDefaultCarDetails(mContext);
                    // The stored vehicle type id is used directly as the row in VehicleTypeID and
                    // VehicleTypeName.
                    vehicleSelected = Integer.parseInt(carModel.getVehicle_type_id());
                    GaddiCareMasterActivity.MasterFilterBrandId.clear();
                    GaddiCareMasterActivity.MasterFilterBrandName.clear();
                    GaddiCareMasterActivity.blBrandName = new boolean[0];
                    GaddiCareMasterActivity.selListBrandName.clear();
                    GaddiCareMasterActivity.MasterFilterProductId.clear();
                    GaddiCareMasterActivity.blProductName = new boolean[0];
                    GaddiCareMasterActivity.selListCarName.clear();
                    clickedVehicleType = true;
                    selListBrandName = new ArrayList<Integer>();
                    selListCarName = new ArrayList<Integer>();
                    vehicle_type_id = VehicleTypeID[vehicleSelected].toString();
                    vendor_vaehical_type_id = Integer.parseInt(vehicle_type_id);
                    localBrands.clear();
                    // Brand rows are built only when online. Offline, localBrands stays empty and
                    // the brand lookup below finds nothing.
                    if (isInternet) {
                        if (vehicle_type_id.equalsIgnoreCase("0")) {
                            blBrandName = new boolean[brands.size()];
                            FilterBrandID = new CharSequence[brands.size()];
                            FilterBrandName = new CharSequence[brands.size()];
                            FilterBrandVTID = new CharSequence[brands.size()];
                            for (int i = 0; i < brands.size(); i++) {
                                FilterBrandID[i] = brands.get(i).getBrand_id();
                                FilterBrandName[i] = brands.get(i).getBrand_name();
                                FilterBrandVTID[i] = brands.get(i).getVehicle_type_id();
                            }
                        } else {
                            for (int i = 0; i < brands.size(); i++) {
                                if (brands.get(i).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) {
                                    BrandModel brndModel = new BrandModel();
                                    brndModel.setBrand_id(brands.get(i).getBrand_id());
                                    brndModel.setBrand_name(brands.get(i).getBrand_name());
                                    brndModel.setVehicle_type_id(brands.get(i).getVehicle_type_id());
                                    localBrands.add(brndModel);
                                }
                            }
                            blBrandName = new boolean[localBrands.size()];
                            FilterBrandID = new CharSequence[localBrands.size()];
                            FilterBrandName = new CharSequence[localBrands.size()];
                            FilterBrandVTID = new CharSequence[localBrands.size()];
                            for (int i = 0; i < localBrands.size(); i++) {
                                FilterBrandID[i] = localBrands.get(i).getBrand_id();
                                FilterBrandName[i] = localBrands.get(i).getBrand_name();
                                FilterBrandVTID[i] = localBrands.get(i).getVehicle_type_id();
                            }
                        }
                    }

                    // Ticks the row whose brand id equals the default car's. Brand_Name takes the
                    // plain brand name, without the numbered format the dialog uses.
                    for (int i = 0; i < localBrands.size(); i++) {
                        if (localBrands.get(i).getBrand_id().equalsIgnoreCase(carModel.getVehicle_brand_id())) {
                            Brand_Name = localBrands.get(i).getBrand_name();
                            blBrandName[i] = true;
                            selListBrandName.add(i);
                        }
                    }
                    // The brand level counts as chosen even if no row matched, so the product
                    // heading can open.
                    clickedBrand = true;
                    // The default car's brand id and name are what Apply publishes, and they feed
                    // the product lookup below.
                    FilterBrand_id = new ArrayList<String>();
                    FilterBrand_name = new ArrayList<String>();
                    FilterBrand_id.add(carModel.getVehicle_brand_id());
                    FilterBrand_name.add(Brand_Name);
                    // Product rows are rebuilt exactly as in the brand dialog's OK, here for the
                    // single default brand.
                    localProducts.clear();
                    if (vehicle_type_id.equalsIgnoreCase("0")) {
                        for (int j = 0; j < products.size(); j++) {
                            for (int i = 0; i < FilterBrand_id.size(); i++) {
                                if (products.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString())) {
                                    ProductModel prodModel = new ProductModel();
                                    prodModel.setBrand_id(products.get(j).getBrand_id());
                                    prodModel.setProduct_id(products.get(j).getProduct_id());
                                    prodModel.setProduct_name(products.get(j).getProduct_name());
                                    prodModel.setVehicle_type_id(products.get(j).getVehicle_type_id());
                                    localProducts.add(prodModel);
                                }
                            }
                        }
                        FilterProductID = new CharSequence[localProducts.size()];
                        FilterProductName = new CharSequence[localProducts.size()];
                        blProductName = new boolean[localProducts.size()];
                        for (int j = 0; j < localProducts.size(); j++) {
                            for (int i = 0; i < FilterBrand_id.size(); i++) {
                                if (localProducts.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString())) {
                                    FilterProductID[j] = localProducts.get(j).getProduct_id();
                                    FilterProductName[j] = localProducts.get(j).getProduct_name();
                                }
                            }
                        }
                    } else {
                        for (int j = 0; j < products.size(); j++) {
                            for (int i = 0; i < FilterBrand_id.size(); i++) {
                                if (products.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString()) &&
                                        products.get(j).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) {
                                    ProductModel prodModel = new ProductModel();
                                    prodModel.setBrand_id(products.get(j).getBrand_id());
                                    prodModel.setProduct_id(products.get(j).getProduct_id());
                                    prodModel.setProduct_name(products.get(j).getProduct_name());
                                    prodModel.setVehicle_type_id(products.get(j).getVehicle_type_id());
                                    localProducts.add(prodModel);
                                }
                            }
                        }
                        FilterProductID = new CharSequence[localProducts.size()];
                        FilterProductName = new CharSequence[localProducts.size()];
                        blProductName = new boolean[localProducts.size()];
                        for (int j = 0; j < localProducts.size(); j++) {
                            for (int i = 0; i < FilterBrand_id.size(); i++) {
                                if (localProducts.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString())
                                        && localProducts.get(j).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) {
                                    FilterProductID[j] = localProducts.get(j).getProduct_id();
                                    FilterProductName[j] = localProducts.get(j).getProduct_name();
                                }
                            }
                        }
                    }

                    // The product whose id equals the car's getVehicle_title() value is ticked and
                    // becomes the product filter.
                    FilterProduct_id = new ArrayList<String>();
                    for (int i = 0; i < localProducts.size(); i++) {
                        if (localProducts.get(i).getProduct_id().equalsIgnoreCase(carModel.getVehicle_title())) {
                            FilterProduct_id.add(localProducts.get(i).getProduct_id());
                            Product_Name = localProducts.get(i).getProduct_name();
                            blProductName[i] = true;
                            selListCarName.add(i);
                        }
                    }


                }
            }
        }
    }

    /**
     * Runs on the UI thread after calculateFiltrData. With no stored filter, it only shows what
     * the default car pre-selected. Otherwise it copies the master's sort, service, vehicle type,
     * brand and product choices back into local fields and views, and rebuilds the brand and
     * product rows so the dialogs reopen with the same ticks.
     */
    private void setFilterData(){
        if (GaddiCareMasterActivity.sort_by_distance==0 && GaddiCareMasterActivity.sort_by_ratings==0 &&
                GaddiCareMasterActivity.sort_by_open==0 && !GaddiCareMasterActivity.locationClicked &&
                GaddiCareMasterActivity.service_category_id==0 && GaddiCareMasterActivity.vendor_vaehical_type_id==-1
                ) {
            if(UserPreferences.getStoredDefaultCarDetails(mContext).getDefault_car()!=null){
                if(UserPreferences.getStoredDefaultCarDetails(mContext).getDefault_car().equalsIgnoreCase("1")){
                    // In the default-car case calculateFiltrData has already chosen vehicle type,
                    // brand and product. Their labels and, in STACK mode, the service are shown
                    // here.
                    txtVselected.setVisibility(View.VISIBLE);
                    vehicle_type.setTextColor(Color.parseColor("#8bc34a"));
                    txtVselected.setText(VehicleTypeName[vehicleSelected]);
                    txtBselected.setVisibility(View.VISIBLE);
                    brand_name.setTextColor(Color.parseColor("#8bc34a"));
                    txtBselected.setText(Brand_Name);
                    // clickedProduct is set here; calculateFiltrData set only the vehicle and
                    // brand gates.
                    clickedProduct=true;
                    txtPselected.setVisibility(View.VISIBLE);
                    product_name.setTextColor(Color.parseColor("#8bc34a"));
                    txtPselected.setText(Product_Name);
                    // In STACK mode, the bundle's vendor_service_type_id minus one is used as the
                    // service row; for example, "3" selects row 2. A missing or non-numeric id, or
                    // a row outside ServiceName, throws, and the catch skips the rest of the
                    // service display.
                    try {
                        if(mode.equalsIgnoreCase("STACK")){
                            int temp = Integer.parseInt(bundle.getString("vendor_service_type_id"));
                            int value =temp-1;
                            serviceSelected=value;
                            serviceCategorySelected.setVisibility(View.VISIBLE);
                            serviceCategory.setTextColor(Color.parseColor("#8bc34a"));
                            serviceCategorySelected.setText(ServiceName[value]);
                        }}
                    catch (Exception e){
                    }
                }
                // Clear shows whenever a default car flag exists, even when it is not "1".
                // btn_apply stays hidden in this branch.
                Clear.setVisibility(View.VISIBLE);
            }
        } else {
            // Only the three exact one-flag patterns restore a toggle. Any other combination
            // leaves every toggle off.
            if (GaddiCareMasterActivity.sort_by_distance==1 && GaddiCareMasterActivity.sort_by_ratings==0 &&
                    GaddiCareMasterActivity.sort_by_open==0) {
                Clear.setVisibility(View.VISIBLE);
                btn_apply.setVisibility(View.VISIBLE);
                sort_by_distance = GaddiCareMasterActivity.sort_by_distance;
                sort_by_ratings = GaddiCareMasterActivity.sort_by_ratings;
                sort_by_open = GaddiCareMasterActivity.sort_by_open;
                ImgLocation.setBackgroundResource(R.drawable.ic_action_location_selected);
                TxtLocation.setTextColor(Color.parseColor("#8bc34a"));
                ImgRate.setBackgroundResource(R.drawable.ic_action_ratings);
                TxtRate.setTextColor(Color.parseColor("#b8b8b8"));
                ImgIsOpen.setBackgroundResource(R.drawable.ic_action_open);
                TxtIsOpen.setTextColor(Color.parseColor("#b8b8b8"));
            } else if (GaddiCareMasterActivity.sort_by_distance==0 && GaddiCareMasterActivity.sort_by_ratings==1 &&
                    GaddiCareMasterActivity.sort_by_open==0) {
                Clear.setVisibility(View.VISIBLE);
                btn_apply.setVisibility(View.VISIBLE);
                sort_by_distance = GaddiCareMasterActivity.sort_by_distance;
                sort_by_ratings = GaddiCareMasterActivity.sort_by_ratings;
                sort_by_open = GaddiCareMasterActivity.sort_by_open;
                ImgRate.setBackgroundResource(R.drawable.ic_action_rating_selected);
                TxtRate.setTextColor(Color.parseColor("#8bc34a"));
                ImgLocation.setBackgroundResource(R.drawable.ic_action_location_gray);
                TxtLocation.setTextColor(Color.parseColor("#b8b8b8"));
                ImgIsOpen.setBackgroundResource(R.drawable.ic_action_open);
                TxtIsOpen.setTextColor(Color.parseColor("#b8b8b8"));
            } else if (GaddiCareMasterActivity.sort_by_distance==0 && GaddiCareMasterActivity.sort_by_ratings==0 &&
                    GaddiCareMasterActivity.sort_by_open==1) {
                Clear.setVisibility(View.VISIBLE);
                btn_apply.setVisibility(View.VISIBLE);
                sort_by_distance = GaddiCareMasterActivity.sort_by_distance;
                sort_by_ratings = GaddiCareMasterActivity.sort_by_ratings;
                sort_by_open = GaddiCareMasterActivity.sort_by_open;
                ImgRate.setBackgroundResource(R.drawable.ic_action_ratings);
                TxtRate.setTextColor(Color.parseColor("#b8b8b8"));
                ImgLocation.setBackgroundResource(R.drawable.ic_action_location_gray);
                TxtLocation.setTextColor(Color.parseColor("#b8b8b8"));
                ImgIsOpen.setBackgroundResource(R.drawable.ic_action_open_selected);
                TxtIsOpen.setTextColor(Color.parseColor("#8bc34a"));
            }
            // The service is restored from the master's row, id and name. With no service, the
            // local id is reset to 0.
            if (GaddiCareMasterActivity.service_category_id != 0) {
                Clear.setVisibility(View.VISIBLE);
                btn_apply.setVisibility(View.VISIBLE);
                serviceSelected = GaddiCareMasterActivity.serviceSelected;
                serviceCategorySelected.setVisibility(View.VISIBLE);
                serviceCategory.setTextColor(Color.parseColor("#8bc34a"));
                serviceCategorySelected.setText(GaddiCareMasterActivity.service_cagegory);
                service_category_id = GaddiCareMasterActivity.service_category_id;
            } else {
                serviceCategorySelected.setVisibility(View.GONE);
                serviceCategory.setTextColor(Color.parseColor("#000000"));
                service_category_id = 0;
            }
            // The vehicle type label comes from the master's name. The brand rows are rebuilt as
            // in the vehicle dialog's OK, and only when online.
            if (GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                Clear.setVisibility(View.VISIBLE);
                btn_apply.setVisibility(View.VISIBLE);
                vehicleSelected = GaddiCareMasterActivity.vehicleSelected;
                // Setting the gate lets the brand heading open its dialog without choosing the
                // vehicle type again.
                clickedVehicleType = true;
                txtVselected.setVisibility(View.VISIBLE);
                vehicle_type.setTextColor(Color.parseColor("#8bc34a"));
                txtVselected.setText(GaddiCareMasterActivity.vendor_vehicle_type);
                vehicle_type_id = String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id);
                vendor_vaehical_type_id = Integer.parseInt(vehicle_type_id);

                localBrands.clear();
                if (isInternet) {
                    if (vehicle_type_id.equalsIgnoreCase("0")) {
                        blBrandName = new boolean[brands.size()];
                        FilterBrandID = new CharSequence[brands.size()];
                        FilterBrandName = new CharSequence[brands.size()];
                        FilterBrandVTID = new CharSequence[brands.size()];
                        for (int i = 0; i < brands.size(); i++) {
                            FilterBrandID[i] = brands.get(i).getBrand_id();
                            FilterBrandName[i] = brands.get(i).getBrand_name();
                            FilterBrandVTID[i] = brands.get(i).getVehicle_type_id();
                        }
                    } else {
                        for (int i = 0; i < brands.size(); i++) {
                            if (brands.get(i).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) {
                                BrandModel brndModel = new BrandModel();
                                brndModel.setBrand_id(brands.get(i).getBrand_id());
                                brndModel.setBrand_name(brands.get(i).getBrand_name());
                                brndModel.setVehicle_type_id(brands.get(i).getVehicle_type_id());
                                localBrands.add(brndModel);
                            }
                        }
                        blBrandName = new boolean[localBrands.size()];
                        FilterBrandID = new CharSequence[localBrands.size()];
                        FilterBrandName = new CharSequence[localBrands.size()];
                        FilterBrandVTID = new CharSequence[localBrands.size()];
                        for (int i = 0; i < localBrands.size(); i++) {
                            FilterBrandID[i] = localBrands.get(i).getBrand_id();
                            FilterBrandName[i] = localBrands.get(i).getBrand_name();
                            FilterBrandVTID[i] = localBrands.get(i).getVehicle_type_id();
                        }
                    }
                }
            } else {
                txtVselected.setVisibility(View.GONE);
                vehicle_type.setTextColor(Color.parseColor("#000000"));
                // Here "-1" means no vehicle type, unlike "0", which would widen the product
                // lookup to all types.
                vehicle_type_id = "-1";
                vendor_vaehical_type_id = -1;
            }
            // The master's brand lists and tick state are adopted by reference, so later ticks
            // here change the master's arrays directly.
            if (GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                Brand_Name=GaddiCareMasterActivity.Brand_Name;
                clickedBrand = true;
                txtBselected.setVisibility(View.VISIBLE);
                brand_name.setTextColor(Color.parseColor("#8bc34a"));
                txtBselected.setText(Brand_Name);
                FilterBrand_id = new ArrayList<String>();
                FilterBrand_name = new ArrayList<String>();
                // The lists just allocated are replaced at once by the master's own lists.
                FilterBrand_id = GaddiCareMasterActivity.MasterFilterBrandId;
                FilterBrand_name = GaddiCareMasterActivity.MasterFilterBrandName;
                blBrandName=GaddiCareMasterActivity.blBrandName;
                selListBrandName=GaddiCareMasterActivity.selListBrandName;
                localProducts.clear();
                // Product rows are rebuilt from the master brand ids, using the same vehicle type
                // rule as the brand dialog.
                if (vehicle_type_id.equalsIgnoreCase("0")) {
                    for (int j = 0; j < products.size(); j++) {
                        for (int i = 0; i < FilterBrand_id.size(); i++) {
                            if (products.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString())) {
                                ProductModel prodModel = new ProductModel();
                                prodModel.setBrand_id(products.get(j).getBrand_id());
                                prodModel.setProduct_id(products.get(j).getProduct_id());
                                prodModel.setProduct_name(products.get(j).getProduct_name());
                                prodModel.setVehicle_type_id(products.get(j).getVehicle_type_id());
                                localProducts.add(prodModel);
                            }
                        }
                    }
                    FilterProductID = new CharSequence[localProducts.size()];
                    FilterProductName = new CharSequence[localProducts.size()];
                    blProductName = new boolean[localProducts.size()];
                    for (int j = 0; j < localProducts.size(); j++) {
                        for (int i = 0; i < FilterBrand_id.size(); i++) {
                            if (localProducts.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString())) {
                                FilterProductID[j] = localProducts.get(j).getProduct_id();
                                FilterProductName[j] = localProducts.get(j).getProduct_name();
                            }
                        }
                    }
                } else {
                    for (int j = 0; j < products.size(); j++) {
                        for (int i = 0; i < FilterBrand_id.size(); i++) {
                            if (products.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString()) &&
                                    products.get(j).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) {
                                ProductModel prodModel = new ProductModel();
                                prodModel.setBrand_id(products.get(j).getBrand_id());
                                prodModel.setProduct_id(products.get(j).getProduct_id());
                                prodModel.setProduct_name(products.get(j).getProduct_name());
                                prodModel.setVehicle_type_id(products.get(j).getVehicle_type_id());
                                localProducts.add(prodModel);
                            }
                        }
                    }
                    FilterProductID = new CharSequence[localProducts.size()];
                    FilterProductName = new CharSequence[localProducts.size()];
                    blProductName = new boolean[localProducts.size()];
                    for (int j = 0; j < localProducts.size(); j++) {
                        for (int i = 0; i < FilterBrand_id.size(); i++) {
                            if (localProducts.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString())
                                    && localProducts.get(j).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) {
                                FilterProductID[j] = localProducts.get(j).getProduct_id();
                                FilterProductName[j] = localProducts.get(j).getProduct_name();
                            }
                        }
                    }
                }
            } else {
                // With no master brands the brand gate closes, so the product heading asks for a
                // brand first.
                clickedBrand = false;
                txtBselected.setVisibility(View.GONE);
                brand_name.setTextColor(Color.parseColor("#000000"));
            }
            // Product ticks, tick indices and label are adopted from the master.
            if (GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                Product_Name=GaddiCareMasterActivity.Product_Name;
                blProductName=GaddiCareMasterActivity.blProductName;
                selListCarName=GaddiCareMasterActivity.selListCarName;
                clickedProduct = true;
                txtPselected.setVisibility(View.VISIBLE);
                product_name.setTextColor(Color.parseColor("#8bc34a"));
                txtPselected.setText(Product_Name);
            } else {
                clickedProduct = false;
                txtPselected.setVisibility(View.GONE);
                product_name.setTextColor(Color.parseColor("#000000"));
            }

            // In STACK mode, the service named by the bundle overrides the restored one and is
            // written to the master at once, not on Apply. For example, "2" selects row 1 and
            // makes ServiceID[1] the service_category_id.
            try {
                if(mode.equalsIgnoreCase("STACK")){
                    int temp = Integer.parseInt(bundle.getString("vendor_service_type_id"));
                    int value =temp-1;
                    GaddiCareMasterActivity.serviceSelected = value;
                    GaddiCareMasterActivity.service_category_id = Integer.parseInt(ServiceID[value].toString());
                    GaddiCareMasterActivity.service_cagegory = ServiceName[value].toString();
                    serviceSelected=value;
                    serviceCategorySelected.setVisibility(View.VISIBLE);
                    serviceCategory.setTextColor(Color.parseColor("#8bc34a"));
                    serviceCategorySelected.setText(ServiceName[value]);
                    service_category_id=Integer.parseInt(ServiceID[value].toString());
                }}
            catch (Exception e){
            }
        }
    }

    private void loadFilterData(){
    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so after leaving the
        // screen the fetch result is neither parsed nor shown.
        if(pb != null && pb.getVisibility()== View.VISIBLE){
            pb.setVisibility(View.GONE);
        }
        if(myGetFilterData != null)
            myGetFilterData.cancel(true);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(pb != null && pb.getVisibility()== View.VISIBLE){
            pb.setVisibility(View.GONE);
        }
        if(myGetFilterData != null)
            myGetFilterData.cancel(true);
        // Once adopted or published, these four lists are the same objects as the master caches.
        // Clearing them empties those caches too, so the next onViewCreated fetches again.
        // localBrands and localProducts are private copies.
        brands.clear();
        localBrands.clear();
        products.clear();
        localProducts.clear();
        vehicletype.clear();
        servicetype.clear();
        // selListCarName and selListBrandName are kept: after Apply they are the master's ticks.
        // The arrays are replaced rather than emptied, so master arrays that were shared with
        // these fields keep their contents.
        VehicleTypeID = new CharSequence[0];
        VehicleTypeName = new CharSequence[0];
        BrandID = new CharSequence[0];
        BrandName = new CharSequence[0];
        BrandVTID = new CharSequence[0];
        ProductID = new CharSequence[0];
        ProductName = new CharSequence[0];
        ServiceID = new CharSequence[0];
        ServiceName = new CharSequence[0];
        FilterBrandID = new CharSequence[0];
        FilterBrandName = new CharSequence[0];
        FilterBrandVTID = new CharSequence[0];
        FilterProductID = new CharSequence[0];
        FilterProductName = new CharSequence[0];
    }

    /**
     * Reuses cached data. doInBackground runs calculateFiltrData, and AsyncTask calls
     * onPostExecute on the UI thread only after it returns, so setFilterData always sees its
     * results.
     */
    public class LoadFilter extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Each task start replaces pb; onPause and onDestroy hide whichever bar is current.
            pb = getProgressBar(mContext);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            calculateFiltrData();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Any exception while restoring the views is printed, and the progress bar is still
            // hidden.
            try{
                setFilterData();
                pb.setVisibility(View.GONE);
            }
            catch (final Exception e) {

                e.printStackTrace();
                pb.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Fetches the dropdown data and parses it in onPostExecute on the UI thread. It then publishes
     * the data to the master caches and pre-selects or restores the filter itself, combining the
     * work of calculateFiltrData and setFilterData.
     */
    public class GetFilterData extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            pb = getProgressBar(mContext);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            String URL = NetworkConstants.API_GET_DROPDOWN_URL;
            // RestClient.parseJSON returns the response text, which is also kept in serviceResult.
            serviceResult = RestClient.parseJSON(URL);
            return serviceResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Hidden first, so the bar goes away even when result is null and nothing else runs.
            pb.setVisibility(View.GONE);
            try {
                // A null result leaves the dropdown arrays as they were, which is null on a first
                // open, so the headings answer "No Data Found".
                if (result != null) {
                    //Creating JSON object from result String
                    JSONObject jObject = new JSONObject(serviceResult);
                    JSONArray jArrayVehicleType = jObject.getJSONObject("data").getJSONArray("vehicle_type");
                    JSONArray jArrayBrands = jObject.getJSONObject("data").getJSONArray("brands");
                    JSONArray jArrayProducts = jObject.getJSONObject("data").getJSONArray("products");
                    JSONArray jArrayService = jObject.getJSONObject("data").getJSONArray("service");

                    // One extra slot holds the "All" row at index 0 with id "0". For example, two
                    // server types give arrays of length 3, with the server entries in rows 1 and
                    // 2.
                    VehicleTypeID = new CharSequence[jArrayVehicleType.length()+1];
                    VehicleTypeName = new CharSequence[jArrayVehicleType.length()+1];
                    vehicletype.clear();
                    VehicleTypeName[0]="All";
                    VehicleTypeID[0]="0";
                    for (int i = 0; i < jArrayVehicleType.length(); i++) {
                        JSONObject json_data = jArrayVehicleType.getJSONObject(i);
                        String mDataID = json_data.getString("vehicle_type_id");
                        String mDataName = json_data.getString("vehicle_type_title");
                        VehicleTypeName[i+1] = mDataName;
                        VehicleTypeID[i+1] = mDataID;
                        VehicleTypeModel vehicleModel = new VehicleTypeModel();
                        vehicleModel.setVehicle_type_id(json_data.getString("vehicle_type_id"));
                        vehicleModel.setVehicle_type_title(json_data.getString("vehicle_type_title"));
                        vehicletype.add(vehicleModel);
                    }

                    // Brands, products and services have no "All" row, so index i matches the i-th
                    // server entry.
                    BrandID = new CharSequence[jArrayBrands.length()];
                    BrandName = new CharSequence[jArrayBrands.length()];
                    BrandVTID = new CharSequence[jArrayBrands.length()];
                    brands.clear();
                    for (int i = 0; i < jArrayBrands.length(); i++) {
                        JSONObject json_data = jArrayBrands.getJSONObject(i);
                        String mDataID = json_data.getString("brand_id");
                        String mDataName = json_data.getString("brand_name");
                        String mVehicleTypeId = json_data.getString("vehicle_type_id");
                        BrandName[i] = mDataName;
                        BrandID[i] = mDataID;
                        BrandVTID[i] = mVehicleTypeId;
                        BrandModel brndModel = new BrandModel();
                        brndModel.setBrand_id(json_data.getString("brand_id"));
                        brndModel.setBrand_name(json_data.getString("brand_name"));
                        brndModel.setVehicle_type_id(json_data.getString("vehicle_type_id"));
                        brands.add(brndModel);
                    }

                    ProductID = new CharSequence[jArrayProducts.length()];
                    ProductName = new CharSequence[jArrayProducts.length()];
                    products.clear();
                    for (int i = 0; i < jArrayProducts.length(); i++) {
                        JSONObject json_data = jArrayProducts.getJSONObject(i);
                        String mDataID = json_data.getString("product_id");
                        String mDataName = json_data.getString("product_tittle");
                        ProductName[i] = mDataName;
                        ProductID[i] = mDataID;
                        ProductModel prodModel = new ProductModel();
                        prodModel.setProduct_id(json_data.getString("product_id"));
                        prodModel.setBrand_id(json_data.getString("brand_id"));
                        prodModel.setProduct_name(json_data.getString("product_tittle"));
                        prodModel.setVehicle_type_id(json_data.getString("vehicle_type_id"));
                        products.add(prodModel);
                    }

                    ServiceID = new CharSequence[jArrayService.length()];
                    ServiceName = new CharSequence[jArrayService.length()];
                    servicetype.clear();
                    for (int i = 0; i < jArrayService.length(); i++) {
                        JSONObject json_data = jArrayService.getJSONObject(i);
                        String mDataID = json_data.getString("service_id");
                        String mDataName = json_data.getString("service_category");
                        ServiceName[i] = mDataName;
                        ServiceID[i] = mDataID;
                        ServiceModel serviceModel = new ServiceModel();
                        serviceModel.setService_id(json_data.getString("service_id"));
                        serviceModel.setService_category(json_data.getString("service_category"));
                        // Description and image are kept only in the ServiceModel list.
                        serviceModel.setService_description(json_data.getString("service_description"));
                        serviceModel.setService_image(json_data.getString("service_image"));
                        servicetype.add(serviceModel);
                    }

                    // Published by reference: the master caches become these same lists and
                    // arrays. This is what lets the next open take the LoadFilter path.
                    GaddiCareMasterActivity.vehicletypeMaster=vehicletype;
                    GaddiCareMasterActivity.brandsMaster=brands;
                    GaddiCareMasterActivity.productsMaster=products;
                    GaddiCareMasterActivity.servicetypeMaster=servicetype;

                    GaddiCareMasterActivity.VehicleTypeIDMaster = new CharSequence[VehicleTypeID.length];
                    GaddiCareMasterActivity.VehicleTypeIDMaster = VehicleTypeID;
                    GaddiCareMasterActivity.VehicleTypeNameMaster = new CharSequence[VehicleTypeName.length];
                    GaddiCareMasterActivity.VehicleTypeNameMaster = VehicleTypeName;
                    GaddiCareMasterActivity.BrandIDMaster = new CharSequence[BrandID.length];
                    GaddiCareMasterActivity.BrandIDMaster = BrandID;
                    GaddiCareMasterActivity.BrandNameMaster = new CharSequence[BrandName.length];
                    GaddiCareMasterActivity.BrandNameMaster = BrandName;
                    GaddiCareMasterActivity.BrandVTIDMaster = new CharSequence[BrandVTID.length];
                    GaddiCareMasterActivity.BrandVTIDMaster = BrandVTID;
                    GaddiCareMasterActivity.ProductIDMaster = new CharSequence[ProductID.length];
                    GaddiCareMasterActivity.ProductIDMaster = ProductID;
                    GaddiCareMasterActivity.ProductNameMaster = new CharSequence[ProductName.length];
                    GaddiCareMasterActivity.ProductNameMaster = ProductName;
                    GaddiCareMasterActivity.ServiceIDMaster = new CharSequence[ServiceID.length];
                    GaddiCareMasterActivity.ServiceIDMaster = ServiceID;
                    GaddiCareMasterActivity.ServiceNameMaster = new CharSequence[ServiceName.length];
                    GaddiCareMasterActivity.ServiceNameMaster = ServiceName;

                    // From here the code mirrors calculateFiltrData followed by setFilterData, but
                    // updates the views inline because it already runs on the UI thread.
                    if (GaddiCareMasterActivity.sort_by_distance==0 && GaddiCareMasterActivity.sort_by_ratings==0 &&
                            GaddiCareMasterActivity.sort_by_open==0 && !GaddiCareMasterActivity.locationClicked &&
                            GaddiCareMasterActivity.service_category_id==0 && GaddiCareMasterActivity.vendor_vaehical_type_id==-1
                            ) {
                        if(UserPreferences.getStoredDefaultCarDetails(mContext).getDefault_car()!=null){
                            if(UserPreferences.getStoredDefaultCarDetails(mContext).getDefault_car().equalsIgnoreCase("1")){
                                CarModel carModel = new CarModel();
                                carModel = UserPreferences.getStoredDefaultCarDetails(mContext);
                                vehicleSelected = Integer.parseInt(carModel.getVehicle_type_id());
                                GaddiCareMasterActivity.MasterFilterBrandId.clear();
                                GaddiCareMasterActivity.MasterFilterBrandName.clear();
                                GaddiCareMasterActivity.blBrandName = new boolean[0];
                                GaddiCareMasterActivity.selListBrandName.clear();
                                GaddiCareMasterActivity.MasterFilterProductId.clear();
                                GaddiCareMasterActivity.blProductName = new boolean[0];
                                GaddiCareMasterActivity.selListCarName.clear();
                                clickedVehicleType = true;
                                selListBrandName = new ArrayList<Integer>();
                                selListCarName = new ArrayList<Integer>();
                                txtVselected.setVisibility(View.VISIBLE);
                                vehicle_type.setTextColor(Color.parseColor("#8bc34a"));
                                // As in calculateFiltrData, the stored vehicle type id doubles as
                                // the row index.
                                txtVselected.setText(VehicleTypeName[vehicleSelected]);
                                vehicle_type_id = VehicleTypeID[vehicleSelected].toString();
                                vendor_vaehical_type_id = Integer.parseInt(vehicle_type_id);
                                localBrands.clear();
                                if (isInternet) {
                                    if (vehicle_type_id.equalsIgnoreCase("0")) {
                                        blBrandName = new boolean[brands.size()];
                                        FilterBrandID = new CharSequence[brands.size()];
                                        FilterBrandName = new CharSequence[brands.size()];
                                        FilterBrandVTID = new CharSequence[brands.size()];
                                        for (int i = 0; i < brands.size(); i++) {
                                            FilterBrandID[i] = brands.get(i).getBrand_id();
                                            FilterBrandName[i] = brands.get(i).getBrand_name();
                                            FilterBrandVTID[i] = brands.get(i).getVehicle_type_id();
                                        }
                                    } else {
                                        for (int i = 0; i < brands.size(); i++) {
                                            if (brands.get(i).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) {
                                                BrandModel brndModel = new BrandModel();
                                                brndModel.setBrand_id(brands.get(i).getBrand_id());
                                                brndModel.setBrand_name(brands.get(i).getBrand_name());
                                                brndModel.setVehicle_type_id(brands.get(i).getVehicle_type_id());
                                                localBrands.add(brndModel);
                                            }
                                        }
                                        blBrandName = new boolean[localBrands.size()];
                                        FilterBrandID = new CharSequence[localBrands.size()];
                                        FilterBrandName = new CharSequence[localBrands.size()];
                                        FilterBrandVTID = new CharSequence[localBrands.size()];
                                        for (int i = 0; i < localBrands.size(); i++) {
                                            FilterBrandID[i] = localBrands.get(i).getBrand_id();
                                            FilterBrandName[i] = localBrands.get(i).getBrand_name();
                                            FilterBrandVTID[i] = localBrands.get(i).getVehicle_type_id();
                                        }
                                    }
                                }

                                for (int i = 0; i < localBrands.size(); i++) {
                                    if (localBrands.get(i).getBrand_id().equalsIgnoreCase(carModel.getVehicle_brand_id())) {
                                        Brand_Name = localBrands.get(i).getBrand_name();
                                        blBrandName[i] = true;
                                        selListBrandName.add(i);
                                    }
                                }
                                // The brand level counts as chosen even if no brand row matched
                                // the default car.
                                clickedBrand = true;
                                txtBselected.setVisibility(View.VISIBLE);
                                brand_name.setTextColor(Color.parseColor("#8bc34a"));
                                txtBselected.setText(Brand_Name);
                                // The default car's brand id and name are what Apply publishes,
                                // and they feed the product lookup below.
                                FilterBrand_id = new ArrayList<String>();
                                FilterBrand_name = new ArrayList<String>();
                                FilterBrand_id.add(carModel.getVehicle_brand_id());
                                FilterBrand_name.add(Brand_Name);
                                localProducts.clear();
                                if (vehicle_type_id.equalsIgnoreCase("0")) {
                                    for (int j = 0; j < products.size(); j++) {
                                        for (int i = 0; i < FilterBrand_id.size(); i++) {
                                            if (products.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString())) {
                                                ProductModel prodModel = new ProductModel();
                                                prodModel.setBrand_id(products.get(j).getBrand_id());
                                                prodModel.setProduct_id(products.get(j).getProduct_id());
                                                prodModel.setProduct_name(products.get(j).getProduct_name());
                                                prodModel.setVehicle_type_id(products.get(j).getVehicle_type_id());
                                                localProducts.add(prodModel);
                                            }
                                        }
                                    }
                                    FilterProductID = new CharSequence[localProducts.size()];
                                    FilterProductName = new CharSequence[localProducts.size()];
                                    blProductName = new boolean[localProducts.size()];
                                    for (int j = 0; j < localProducts.size(); j++) {
                                        for (int i = 0; i < FilterBrand_id.size(); i++) {
                                            if (localProducts.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString())) {
                                                FilterProductID[j] = localProducts.get(j).getProduct_id();
                                                FilterProductName[j] = localProducts.get(j).getProduct_name();
                                            }
                                        }
                                    }
                                } else {
                                    for (int j = 0; j < products.size(); j++) {
                                        for (int i = 0; i < FilterBrand_id.size(); i++) {
                                            if (products.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString()) &&
                                                    products.get(j).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) {
                                                ProductModel prodModel = new ProductModel();
                                                prodModel.setBrand_id(products.get(j).getBrand_id());
                                                prodModel.setProduct_id(products.get(j).getProduct_id());
                                                prodModel.setProduct_name(products.get(j).getProduct_name());
                                                prodModel.setVehicle_type_id(products.get(j).getVehicle_type_id());
                                                localProducts.add(prodModel);
                                            }
                                        }
                                    }
                                    FilterProductID = new CharSequence[localProducts.size()];
                                    FilterProductName = new CharSequence[localProducts.size()];
                                    blProductName = new boolean[localProducts.size()];
                                    for (int j = 0; j < localProducts.size(); j++) {
                                        for (int i = 0; i < FilterBrand_id.size(); i++) {
                                            if (localProducts.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString())
                                                    && localProducts.get(j).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) {
                                                FilterProductID[j] = localProducts.get(j).getProduct_id();
                                                FilterProductName[j] = localProducts.get(j).getProduct_name();
                                            }
                                        }
                                    }
                                }

                                // The default car's product is found by comparing product ids with
                                // getVehicle_title(), as in calculateFiltrData.
                                FilterProduct_id = new ArrayList<String>();
                                for (int i = 0; i < localProducts.size(); i++) {
                                    if (localProducts.get(i).getProduct_id().equalsIgnoreCase(carModel.getVehicle_title())) {
                                        FilterProduct_id.add(localProducts.get(i).getProduct_id());
                                        Product_Name = localProducts.get(i).getProduct_name();
                                        blProductName[i] = true;
                                        selListCarName.add(i);
                                    }
                                }

                                // The product level is shown as chosen whether or not a product
                                // matched.
                                clickedProduct = true;
                                txtPselected.setVisibility(View.VISIBLE);
                                product_name.setTextColor(Color.parseColor("#8bc34a"));
                                txtPselected.setText(Product_Name);
                                // STACK service pre-selection, as in setFilterData's default-car
                                // branch.
                                try{
                                    if(mode.equalsIgnoreCase("STACK")){
                                        int temp = Integer.parseInt(bundle.getString("vendor_service_type_id"));
                                        int value =temp-1;
                                        serviceSelected = value;
                                        serviceCategorySelected.setVisibility(View.VISIBLE);
                                        serviceCategory.setTextColor(Color.parseColor("#8bc34a"));
                                        serviceCategorySelected.setText(ServiceName[value]);
                                    }}
                                catch (Exception e){
                                }

                            }
                            Clear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Restore branch, the same as the one in setFilterData.
                        if (GaddiCareMasterActivity.sort_by_distance==1 && GaddiCareMasterActivity.sort_by_ratings==0 &&
                                GaddiCareMasterActivity.sort_by_open==0) {
                            Clear.setVisibility(View.VISIBLE);
                            btn_apply.setVisibility(View.VISIBLE);
                            sort_by_distance = GaddiCareMasterActivity.sort_by_distance;
                            sort_by_ratings = GaddiCareMasterActivity.sort_by_ratings;
                            sort_by_open = GaddiCareMasterActivity.sort_by_open;
                            ImgLocation.setBackgroundResource(R.drawable.ic_action_location_selected);
                            TxtLocation.setTextColor(Color.parseColor("#8bc34a"));
                            ImgRate.setBackgroundResource(R.drawable.ic_action_ratings);
                            TxtRate.setTextColor(Color.parseColor("#b8b8b8"));
                            ImgIsOpen.setBackgroundResource(R.drawable.ic_action_open);
                            TxtIsOpen.setTextColor(Color.parseColor("#b8b8b8"));
                        } else if (GaddiCareMasterActivity.sort_by_distance==0 && GaddiCareMasterActivity.sort_by_ratings==1 &&
                                GaddiCareMasterActivity.sort_by_open==0) {
                            Clear.setVisibility(View.VISIBLE);
                            btn_apply.setVisibility(View.VISIBLE);
                            sort_by_distance = GaddiCareMasterActivity.sort_by_distance;
                            sort_by_ratings = GaddiCareMasterActivity.sort_by_ratings;
                            sort_by_open = GaddiCareMasterActivity.sort_by_open;
                            ImgRate.setBackgroundResource(R.drawable.ic_action_rating_selected);
                            TxtRate.setTextColor(Color.parseColor("#8bc34a"));
                            ImgLocation.setBackgroundResource(R.drawable.ic_action_location_gray);
                            TxtLocation.setTextColor(Color.parseColor("#b8b8b8"));
                            ImgIsOpen.setBackgroundResource(R.drawable.ic_action_open);
                            TxtIsOpen.setTextColor(Color.parseColor("#b8b8b8"));
                        } else if (GaddiCareMasterActivity.sort_by_distance==0 && GaddiCareMasterActivity.sort_by_ratings==0 &&
                                GaddiCareMasterActivity.sort_by_open==1) {
                            Clear.setVisibility(View.VISIBLE);
                            btn_apply.setVisibility(View.VISIBLE);
                            sort_by_distance = GaddiCareMasterActivity.sort_by_distance;
                            sort_by_ratings = GaddiCareMasterActivity.sort_by_ratings;
                            sort_by_open = GaddiCareMasterActivity.sort_by_open;
                            ImgRate.setBackgroundResource(R.drawable.ic_action_ratings);
                            TxtRate.setTextColor(Color.parseColor("#b8b8b8"));
                            ImgLocation.setBackgroundResource(R.drawable.ic_action_location_gray);
                            TxtLocation.setTextColor(Color.parseColor("#b8b8b8"));
                            ImgIsOpen.setBackgroundResource(R.drawable.ic_action_open_selected);
                            TxtIsOpen.setTextColor(Color.parseColor("#8bc34a"));
                        }
                        if (GaddiCareMasterActivity.service_category_id != 0) {
                            Clear.setVisibility(View.VISIBLE);
                            btn_apply.setVisibility(View.VISIBLE);
                            serviceSelected = GaddiCareMasterActivity.serviceSelected;
                            serviceCategorySelected.setVisibility(View.VISIBLE);
                            serviceCategory.setTextColor(Color.parseColor("#8bc34a"));
                            serviceCategorySelected.setText(GaddiCareMasterActivity.service_cagegory);
                            service_category_id = GaddiCareMasterActivity.service_category_id;
                        } else {
                            serviceCategorySelected.setVisibility(View.GONE);
                            serviceCategory.setTextColor(Color.parseColor("#000000"));
                            service_category_id = 0;
                        }
                        if (GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                            Clear.setVisibility(View.VISIBLE);
                            btn_apply.setVisibility(View.VISIBLE);
                            vehicleSelected = GaddiCareMasterActivity.vehicleSelected;
                            clickedVehicleType = true;
                            txtVselected.setVisibility(View.VISIBLE);
                            vehicle_type.setTextColor(Color.parseColor("#8bc34a"));
                            txtVselected.setText(GaddiCareMasterActivity.vendor_vehicle_type);
                            vehicle_type_id = String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id);
                            vendor_vaehical_type_id = Integer.parseInt(vehicle_type_id);

                            localBrands.clear();
                            if (isInternet) {
                                if (vehicle_type_id.equalsIgnoreCase("0")) {
                                    blBrandName = new boolean[brands.size()];
                                    FilterBrandID = new CharSequence[brands.size()];
                                    FilterBrandName = new CharSequence[brands.size()];
                                    FilterBrandVTID = new CharSequence[brands.size()];
                                    for (int i = 0; i < brands.size(); i++) {
                                        FilterBrandID[i] = brands.get(i).getBrand_id();
                                        FilterBrandName[i] = brands.get(i).getBrand_name();
                                        FilterBrandVTID[i] = brands.get(i).getVehicle_type_id();
                                    }
                                } else {
                                    for (int i = 0; i < brands.size(); i++) {
                                        if (brands.get(i).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) {
                                            BrandModel brndModel = new BrandModel();
                                            brndModel.setBrand_id(brands.get(i).getBrand_id());
                                            brndModel.setBrand_name(brands.get(i).getBrand_name());
                                            brndModel.setVehicle_type_id(brands.get(i).getVehicle_type_id());
                                            localBrands.add(brndModel);
                                        }
                                    }
                                    blBrandName = new boolean[localBrands.size()];
                                    FilterBrandID = new CharSequence[localBrands.size()];
                                    FilterBrandName = new CharSequence[localBrands.size()];
                                    FilterBrandVTID = new CharSequence[localBrands.size()];
                                    for (int i = 0; i < localBrands.size(); i++) {
                                        FilterBrandID[i] = localBrands.get(i).getBrand_id();
                                        FilterBrandName[i] = localBrands.get(i).getBrand_name();
                                        FilterBrandVTID[i] = localBrands.get(i).getVehicle_type_id();
                                    }
                                }
                            }
                        } else {
                            txtVselected.setVisibility(View.GONE);
                            vehicle_type.setTextColor(Color.parseColor("#000000"));
                            vehicle_type_id = "-1";
                            vendor_vaehical_type_id = -1;
                        }
                        if (GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                            Brand_Name = GaddiCareMasterActivity.Brand_Name;
                            clickedBrand = true;
                            txtBselected.setVisibility(View.VISIBLE);
                            brand_name.setTextColor(Color.parseColor("#8bc34a"));
                            txtBselected.setText(Brand_Name);
                            FilterBrand_id = new ArrayList<String>();
                            FilterBrand_name = new ArrayList<String>();
                            FilterBrand_id = GaddiCareMasterActivity.MasterFilterBrandId;
                            FilterBrand_name = GaddiCareMasterActivity.MasterFilterBrandName;
                            blBrandName = GaddiCareMasterActivity.blBrandName;
                            selListBrandName = GaddiCareMasterActivity.selListBrandName;
                            localProducts.clear();
                            // Unlike setFilterData, this code rebuilds the product rows only when
                            // online.
                            if (isInternet) {
                                if (vehicle_type_id.equalsIgnoreCase("0")) {
                                    for (int j = 0; j < products.size(); j++) {
                                        for (int i = 0; i < FilterBrand_id.size(); i++) {
                                            if (products.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString())) {
                                                ProductModel prodModel = new ProductModel();
                                                prodModel.setBrand_id(products.get(j).getBrand_id());
                                                prodModel.setProduct_id(products.get(j).getProduct_id());
                                                prodModel.setProduct_name(products.get(j).getProduct_name());
                                                prodModel.setVehicle_type_id(products.get(j).getVehicle_type_id());
                                                localProducts.add(prodModel);
                                            }
                                        }
                                    }
                                    FilterProductID = new CharSequence[localProducts.size()];
                                    FilterProductName = new CharSequence[localProducts.size()];
                                    blProductName = new boolean[localProducts.size()];
                                    for (int j = 0; j < localProducts.size(); j++) {
                                        for (int i = 0; i < FilterBrand_id.size(); i++) {
                                            if (localProducts.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString())) {
                                                FilterProductID[j] = localProducts.get(j).getProduct_id();
                                                FilterProductName[j] = localProducts.get(j).getProduct_name();
                                            }
                                        }
                                    }
                                } else {
                                    for (int j = 0; j < products.size(); j++) {
                                        for (int i = 0; i < FilterBrand_id.size(); i++) {
                                            if (products.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString()) &&
                                                    products.get(j).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) {
                                                ProductModel prodModel = new ProductModel();
                                                prodModel.setBrand_id(products.get(j).getBrand_id());
                                                prodModel.setProduct_id(products.get(j).getProduct_id());
                                                prodModel.setProduct_name(products.get(j).getProduct_name());
                                                prodModel.setVehicle_type_id(products.get(j).getVehicle_type_id());
                                                localProducts.add(prodModel);
                                            }
                                        }
                                    }
                                    FilterProductID = new CharSequence[localProducts.size()];
                                    FilterProductName = new CharSequence[localProducts.size()];
                                    blProductName = new boolean[localProducts.size()];
                                    for (int j = 0; j < localProducts.size(); j++) {
                                        for (int i = 0; i < FilterBrand_id.size(); i++) {
                                            if (localProducts.get(j).getBrand_id().equalsIgnoreCase(FilterBrand_id.get(i).toString())
                                                    && localProducts.get(j).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) {
                                                FilterProductID[j] = localProducts.get(j).getProduct_id();
                                                FilterProductName[j] = localProducts.get(j).getProduct_name();
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            clickedBrand = false;
                            txtBselected.setVisibility(View.GONE);
                            brand_name.setTextColor(Color.parseColor("#000000"));
                        }
                        if (GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                            Product_Name = GaddiCareMasterActivity.Product_Name;
                            blProductName = GaddiCareMasterActivity.blProductName;
                            selListCarName = GaddiCareMasterActivity.selListCarName;
                            clickedProduct = true;
                            txtPselected.setVisibility(View.VISIBLE);
                            product_name.setTextColor(Color.parseColor("#8bc34a"));
                            txtPselected.setText(Product_Name);
                        } else {
                            clickedProduct = false;
                            txtPselected.setVisibility(View.GONE);
                            product_name.setTextColor(Color.parseColor("#000000"));
                        }

                        // Same STACK service override as in setFilterData, published to the master
                        // immediately.
                        try {
                            if (mode.equalsIgnoreCase("STACK")) {
                                int temp = Integer.parseInt(bundle.getString("vendor_service_type_id"));
                                int value = temp - 1;
                                GaddiCareMasterActivity.serviceSelected = value;
                                GaddiCareMasterActivity.service_category_id = Integer.parseInt(ServiceID[value].toString());
                                GaddiCareMasterActivity.service_cagegory = ServiceName[value].toString();
                                serviceSelected = value;
                                serviceCategorySelected.setVisibility(View.VISIBLE);
                                serviceCategory.setTextColor(Color.parseColor("#8bc34a"));
                                serviceCategorySelected.setText(ServiceName[value]);
                                service_category_id = Integer.parseInt(ServiceID[value].toString());
                            }
                        } catch (Exception e) {
                        }
                    }
                    pb.setVisibility(View.GONE);
                }
            } catch (final Exception e) {
                pb.setVisibility(View.GONE);

            }
        }
    }

}
