/*
 * Shows a form for registering a user's vehicle: it downloads vehicle types, brands and products,
 * lets the user pick them through a chain of single-choice dialogs where each choice narrows the
 * next list, checks the optional purchase and service dates, and posts the vehicle to the server.
 * GetFilterData fills the full lists. Each dialog's OK handler writes the chosen ids and filtered
 * arrays into fields that the next dialog and AddNewCar read. When the server returns exactly one
 * car that is not yet default, DefaultIfOne makes it default and resets the host activity's cached
 * data and filters. Back presses and finished saves return to a screen chosen from the Mode
 * argument.
 */
package com.daldetec.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.app.DaldeTecApplication;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.comman.ui.RestClient;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.library.comman.util.ToastUtil;
import com.daldetec.models.BrandModel;
import com.daldetec.models.CarModel;
import com.daldetec.models.ProductModel;
import com.daldetec.models.VehicleTypeModel;
import com.daldetec.util.FileUtils;
import com.daldetec.util.NetworkConstants;
import com.daldetec.util.UserPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The three nested AsyncTasks share this fragment's fields. They read the selection ids and text
 * fields, and write the progress bar, serviceResult, VehicleID and the lookup lists, so they
 * depend on the dialogs having run first.
 */
public class AddVehicle extends GaddiCareMasterFragment {
	
	/**
	 * Each field holds the most recently started instance of its task. Callers cancel the old
	 * instance before starting a new one, and the lifecycle methods cancel whatever is still
	 * referenced.
	 */
	private AddNewCar myAddNewCar;
	private GetFilterData myGetFilterData;
	private DefaultIfOne myDefaultIfOne;	
	
	//For Inflator
	private LayoutInflater mInflator;
	
	FileUtils mFileUtils;
	GaddiCareMainActivity mContext;
	/**
	 * Cars parsed from the DefaultIfOne response; cleared before each refill.
	 */
	ArrayList<CarModel> temp = new ArrayList<CarModel>();
	
	/**
	 * brands holds every brand from the dropdown response; localBrands is rebuilt on each vehicle
	 * type OK and keeps only the brands of the chosen type.
	 */
	ArrayList<BrandModel> brands = new ArrayList<BrandModel>();
	ArrayList<BrandModel> localBrands = new ArrayList<BrandModel>();
	/**
	 * products holds every product from the dropdown response; localProducts is rebuilt on each
	 * brand OK and keeps only the products of the chosen brand and vehicle type.
	 */
	ArrayList<ProductModel> products = new ArrayList<ProductModel>();
	ArrayList<ProductModel> localProducts = new ArrayList<ProductModel>();
	/**
	 * One model per vehicle type in the dropdown response, rebuilt by GetFilterData.
	 */
	ArrayList<VehicleTypeModel> vehicletype = new ArrayList<VehicleTypeModel>();
	
	EditText KMdriven,LastServiceOn,YearPurchased,NickName;
	TextView vehicle_type,brand_name,product_name,txtVselected,txtPselected,txtBselected;
	
	//For Tool Bar
	Toolbar mToolbar;
	
	//Bundle 
	Bundle bundle;
	
	//For Progress
	private ProgressBar pb; 
	
	//For Snackbar
	private LinearLayout coreLayout;
	
	//For Service result
	String serviceResult;
	JSONObject jObject;
	
	String msg = "";
	
	//For Font
	Typeface font;
	
	/**
	 * Parallel arrays: index i of VehicleTypeID and VehicleTypeName describes the same vehicle
	 * type. They stay null until GetFilterData parses a response, and the vehicle type click does
	 * nothing while they are null.
	 */
	private CharSequence[] VehicleTypeID;
	private CharSequence[] VehicleTypeName;
	/**
	 * Full brand and product arrays filled by GetFilterData, index-aligned with the JSON arrays.
	 * BrandVTID holds each brand's vehicle type id.
	 */
	private CharSequence[] BrandName;
	private CharSequence[] BrandID;
	private CharSequence[] ProductName;
	private CharSequence[] ProductID;
	private CharSequence[] BrandVTID;
	
	/**
	 * Brands of the currently chosen vehicle type, built in the vehicle type dialog's OK handler.
	 * The brand dialog lists FilterBrandName, and the chosen index reads the id and type from the
	 * other two arrays.
	 */
	private CharSequence[] FilterBrandName;
	private CharSequence[] FilterBrandID;
	private CharSequence[] FilterBrandVTID;
	
	/**
	 * Products of the chosen brand and type, built in the brand dialog's OK handler and listed by
	 * the product dialog.
	 */
	private CharSequence[] FilterProductName;
	private CharSequence[] FilterProductID;
	
	/**
	 * Set only by the OK buttons of the three dialogs. They gate the next dialog and the save
	 * button, and they also guarantee the Filter arrays exist before a dialog reads them.
	 */
	private boolean clickedVehicleType = false;
	private boolean clickedBrand = false;
	private boolean clickedProduct = false;
	
	//for date
	private int mYear;
	/**
	 * Current year, zero-based month and day, used as the initial value of both date pickers.
	 */
	private int mMonth;
	private int mDay;
	private int mHour;
    private int mMinute;
	
	Button addVehicle;
	ImageView carImage;
	TextView AddCar;
	Date current_date ;
	Date year_purchase_Date;
	Date last_service_on_Date;	
	/**
	 * Id of the newly added car, set by AddNewCar when the response holds one non-default car and
	 * sent by DefaultIfOne.
	 */
	private String VehicleID;
	
	
	/**
	 * Ids sent by AddNewCar. vehicle_type_id is set by the vehicle type dialog and again by the
	 * brand dialog; vehicle_brand_id and product_name_id are set by the brand and product dialogs.
	 */
	private String vehicle_type_id,product_name_id,vehicle_brand_id;
	/**
	 * Read from the "Mode" argument. It chooses where back navigation and a successful save lead.
	 */
	String mode;
	
	final ArrayList<Integer> selListCarName = new ArrayList<Integer>();
	
	/**
	 * Checked index shown in each single-choice dialog. It updates on every tap, but is used as
	 * the selection only when OK is pressed. brandSelected and prodoctSelected are reset to 0
	 * whenever the list above them changes.
	 */
	int vehicleSelected = 0;
	int brandSelected = 0;
	int prodoctSelected = 0;

	/**
	 * Enabling the options menu makes the framework call onPrepareOptionsMenu, where the search
	 * and add-vehicle actions are hidden.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
	}
	
	/**
	 * Inflates the layout, sets the shared toolbar title and back icon, and installs the toolbar
	 * back handler. Views are looked up later in onViewCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The cast requires the host activity to be a GaddiCareMainActivity. Its toolbar,
		// navigation and cache methods are used throughout this class.
		mContext = (GaddiCareMainActivity) getMasterActivity();
		font = Typeface.createFromAsset(mContext.getAssets(), "MyriadPro-Regular.otf");
		// Inflate the layout for this fragment
		View root = inflater.inflate(R.layout.add_vehicle_fragment, container,
				false);
		
		//Custom ActionBar
		getMasterActivity().showTitle();
		getMasterActivity().hideFooterLayout();
		
		getMasterActivity().setTitle("ADD VEHICLE");
		
		mToolbar = mContext.toolbar;
		mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_backpress));

		// Toolbar back navigation. It uses the same mode routing as the hardware back key in
		// onResume.
		mToolbar.setNavigationOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Hides the soft keyboard before the fragment is replaced.
				InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				
				inputManager.hideSoftInputFromWindow(mContext.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);				
				
				// Each known mode rebuilds its screen with the original arguments bundle. "SEARCH"
				// is not listed here, so it falls through to the TabFragment branch.
				if (mode.equalsIgnoreCase("DETAILS")) {
					
					Fragment fragement3 = new NearByDetailsFragment();			
					fragement3.setArguments(bundle);
					mContext.ReplaceFragement(fragement3);
					
				}else if (mode.equalsIgnoreCase("LOCATION")) {
					
					Fragment fragement3 = new GoogleMapFragment();			
					fragement3.setArguments(bundle);
					mContext.ReplaceFragement(fragement3);
					
				}else if (mode.equalsIgnoreCase("DISTANCE")) {
					
					Fragment fragement3 = new GoogleMapNavigation();			
					fragement3.setArguments(bundle);
					mContext.ReplaceFragement(fragement3);
					
				}else if (mode.equalsIgnoreCase("SEARCHBY")) {
					
					Fragment fragement3 = new SearchByFragment();			
					fragement3.setArguments(bundle);
					mContext.ReplaceFragement(fragement3);
					
				}				
				else if (mode.equalsIgnoreCase("MAPNAVIGATION")) {
					
					Fragment fragement3 = new GoogleMapNavigation();			
					fragement3.setArguments(bundle);
					mContext.ReplaceFragement(fragement3);					
				}
				else if (mode.equalsIgnoreCase("PROFILE")) {
					
					Fragment fragement3 = new MyProfile();			
					fragement3.setArguments(bundle);
					mContext.ReplaceFragement(fragement3);
				}
				else {
					// Unknown modes go to TabFragment, which receives only the Mode value and not
					// the rest of the incoming bundle.
					Fragment fragement3 = new TabFragment();
					Bundle args = new Bundle();
					args.putString("Mode", mode);					 
					fragement3.setArguments(args);
					mContext.ReplaceFragement(fragement3);	
				}
			}
		});
		
		return root;
	}
	
	/**
	 * Reads arguments, binds the form views, starts loading the dropdown data and attaches every
	 * listener.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		isInternet = new InternetStatus().isInternetOn(getMasterActivity());
		
		// Mode is taken from the arguments only when arguments exist; otherwise mode stays null.
		bundle=this.getArguments();
        if(bundle!=null)
        {   
        	mode = bundle.getString("Mode");
        }
        
        // for GoogleAnalytics
        try 
        {      	
        	// Screen tracking runs only when online, and any failure here is logged so it does not
        	// stop the form from loading.
        	isInternet = new InternetStatus().isInternetOn(getMasterActivity());
			if(isInternet)
			{
				// Sets the local Analytics dispatch period to 15 seconds.
				GoogleAnalytics.getInstance(mContext).setLocalDispatchPeriod(15);
				DaldeTecApplication.getInstance().trackScreenView("Add Vehicle Screen");
			}
			
		} 
        catch (Exception e) 
        {
			e.printStackTrace();
		}
		
        YearPurchased = (EditText) view.findViewById(R.id.edit_year_purchased);
        KMdriven =  (EditText) view.findViewById(R.id.edit_km_driven);
        LastServiceOn =  (EditText) view.findViewById(R.id.edit_service_on);
        NickName =  (EditText) view.findViewById(R.id.edit_nickname);
        
        txtVselected = (TextView) view.findViewById(R.id.txt_vehicle_type_selected);
        txtPselected = (TextView) view.findViewById(R.id.txt_product_name_selected);
        txtBselected = (TextView) view.findViewById(R.id.txt_brand_name_selected);
        
        AddCar = (TextView) view.findViewById(R.id.txt_add_car_image);
        carImage = (ImageView) view.findViewById(R.id.img_car);
        
        vehicle_type = (TextView) view.findViewById(R.id.txt_vehicle_type);
        brand_name = (TextView) view.findViewById(R.id.txt_brand_name);
        product_name = (TextView) view.findViewById(R.id.txt_product_name);
        
        coreLayout = (LinearLayout) view.findViewById(R.id.parent);
        
        addVehicle = (Button) view.findViewById(R.id.btn_add_vehicle);
        
        // The "selected" labels stay hidden until a choice is confirmed. The dialogs make them
        // visible and turn the matching heading black.
        txtVselected.setVisibility(View.GONE);
        txtPselected.setVisibility(View.GONE);
        txtBselected.setVisibility(View.GONE);
        txtBselected.setTypeface(font);
        txtPselected.setTypeface(font);
        txtVselected.setTypeface(font);
        vehicle_type.setTypeface(font);    
        brand_name.setTypeface(font);
        product_name.setTypeface(font);
        addVehicle.setTypeface(font);
        
        // Obtains a layout inflater from the activity; it is stored but not used in the code shown
        // here.
        mInflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
		// The dropdown data loads only when online. Otherwise the alert offers a retry that runs
		// GetFilterData.
		if(isInternet)
		{
			// Any earlier load is cancelled before a new one starts, so only one load is
			// referenced at a time.
			if(myGetFilterData != null)
			{
				myGetFilterData.cancel(true);
				myGetFilterData = (GetFilterData) new GetFilterData().execute();
			}
			else
			{
				myGetFilterData = (GetFilterData) new GetFilterData().execute();
			}
		}
		else
		{
			showAlertNoInternet(mContext.getResources().getString(R.string.no_internet),getResources().getDrawable(R.drawable.conecction_lost),"GetFilterData");
		}
		
        
        // Choosing a vehicle type starts the chain again. All three flags are cleared and the
        // brand and product labels are hidden and greyed, so the brand and product must be picked
        // again even if the dialog is cancelled.
        vehicle_type.setOnClickListener(new OnClickListener() 
    	{
			@Override
			public void onClick(View v) {
				
				clickedVehicleType = false;
				clickedBrand= false;
				clickedProduct = false;
				txtBselected.setVisibility(View.GONE);
				brand_name.setTextColor(Color.parseColor("#838383"));				
				txtPselected.setVisibility(View.GONE);
				product_name.setTextColor(Color.parseColor("#838383"));
				
				// Does nothing while the dropdown data has not loaded; shows a toast when the
				// server returned no vehicle types.
				if (VehicleTypeName != null) 
				{
					if (VehicleTypeName.length > 0) 
		            {		
			        	Dialog VehicleTypeDial = VehicleTypeDialog();			
						VehicleTypeDial.show();	            	
		            } else {
		            	ToastUtil.showShortToastMessage(mContext,"No Data Found");
		            }
				}
			}
		});
        
    	// Reopening the brand list clears the product choice, because the product list depends on
    	// the brand.
    	brand_name.setOnClickListener(new OnClickListener() 
    	{
			@Override
			public void onClick(View v) {
				
				clickedProduct = false;
				txtPselected.setVisibility(View.GONE);
				product_name.setTextColor(Color.parseColor("#838383"));
				
				// clickedVehicleType is true only after the vehicle type OK handler has built
				// FilterBrandName, so the array is not null here. It may be empty, which gives the
				// "No Data Found" toast.
				if(clickedVehicleType)
				{
					if (FilterBrandName.length > 0) 
	                {	                	
	                	Dialog BrandNameDial = BrandNameDialog();		
	    				BrandNameDial.show();	
	                }
	                else
	                {
	                	ToastUtil.showShortToastMessage(mContext,"No Data Found");
	                }
				}
				else
				{
					ToastUtil.showShortToastMessage(mContext, "First Select Vehicle Type");
				}				
			}
		});
    	
    	// The product dialog needs both earlier choices. The brand OK handler builds
    	// FilterProductName before clickedBrand becomes true.
    	product_name.setOnClickListener(new OnClickListener() 
    	{
			@Override
			public void onClick(View v) {
				
				if(clickedVehicleType)
				{
					if(clickedBrand)
					{
						if (FilterProductName.length > 0) 
		                {   
		                	Dialog ProductNameDial = ProductNameDialog();
		    				ProductNameDial.show();	
		                }
		                else
		                {
		                	ToastUtil.showShortToastMessage(mContext,"No Data Found");
		                }
					}
					else
					{
						ToastUtil.showShortToastMessage(mContext, "First Select Brand");
					}
				}
				else
				{
					ToastUtil.showShortToastMessage(mContext, "First Select Vehicle Type");
				}				
			}
		});
    	    	  	
    	// Tapping the purchase field opens a date picker set to today and writes the picked date
    	// back as text.
    	YearPurchased.setOnTouchListener(new OnTouchListener() {
    		
    		@Override
    		public boolean onTouch(View v, MotionEvent event) 
    		{   			
   				 // Reacting only to ACTION_UP opens one dialog per tap instead of one per touch
   				 // event.
   				 if (event.getAction() == MotionEvent.ACTION_UP) 
   				 {
   					mYear = Calendar.getInstance().get(Calendar.YEAR);
   					mMonth = Calendar.getInstance().get(Calendar.MONTH);
   					mDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
   				   
   					DatePickerDialog dpd = new DatePickerDialog(mContext, 
   							new DatePickerDialog.OnDateSetListener() 
   							{
   								@Override
   			                    public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) 
   								{
   									// DatePicker months are zero-based, so 1 is added. For
   									// example, monthOfYear 0 (January) is written as month 1. The
   									// text is day-month-year with no zero padding, which the
   									// compare methods split on "-".
   									YearPurchased.setText((dayOfMonth) + "-" + (monthOfYear + 1) + "-" + year); 
   			                    }
   			                }, mYear, mMonth, mDay);
   					dpd.show();
   				}
   			// Returning false leaves the touch to the EditText as well, so it still takes focus.
   			return false;

    		}
    	});
    	
    	// A back key press while this field has focus calls onResume. That re-focuses the root
    	// view and reinstalls its back listener, and the key is reported as handled.
    	YearPurchased.setOnKeyListener(new OnKeyListener() 
   		 {	
    		@Override
    		public boolean onKey(View v, int keyCode, KeyEvent event) 
    		{	
    			boolean	handled = false;				
    			 if (event.getAction() == KeyEvent.ACTION_DOWN) 
    			 {
    	             switch (keyCode)
    	             {
    	                            
    	                case KeyEvent.KEYCODE_BACK:
    	                    onResume();
    	                    handled = true;
    	                    break;
    	             }
    	         }
    			 
    	         return handled;
    		}
    	});
    	
    	// Same back-key handling as the purchase field, for the kilometres field.
    	KMdriven.setOnKeyListener(new OnKeyListener() 
   		 {	
    		@Override
    		public boolean onKey(View v, int keyCode, KeyEvent event) 
    		{	
    			boolean	handled = false;				
    			 if (event.getAction() == KeyEvent.ACTION_DOWN) 
    			 {
    	             switch (keyCode)
    	             {
    	                            
    	                case KeyEvent.KEYCODE_BACK:
    	                    onResume();
    	                    handled = true;
    	                    break;
    	             }
    	         }
    			 
    	         return handled;
    		}
    	});
    	
    	// Date picker for the last service date. It works like the purchase date picker and uses
    	// the same day-month-year text format.
    	LastServiceOn.setOnTouchListener(new OnTouchListener() {
    		    		
    		@Override
    		public boolean onTouch(View v, MotionEvent event) 
    		{   			
   				 if (event.getAction() == MotionEvent.ACTION_UP) 
   				 {
   					mYear = Calendar.getInstance().get(Calendar.YEAR);
   					mMonth = Calendar.getInstance().get(Calendar.MONTH);
   					mDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
   				   
   					DatePickerDialog dpd = new DatePickerDialog(mContext, 
   							new DatePickerDialog.OnDateSetListener() 
   							{
   								@Override
   			                    public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) 
   								{
   									LastServiceOn.setText((dayOfMonth) + "-" + (monthOfYear + 1) + "-" + year); 
   			                    }
   			                }, mYear, mMonth, mDay);
   					dpd.show();
   				}
   			return false;

    		}
    	});
    	
    	// Same back-key handling for the service date field.
    	LastServiceOn.setOnKeyListener(new OnKeyListener() 
   		 {	
    		@Override
    		public boolean onKey(View v, int keyCode, KeyEvent event) 
    		{	
    			boolean	handled = false;				
    			 if (event.getAction() == KeyEvent.ACTION_DOWN) 
    			 {
    	             switch (keyCode)
    	             {
    	                            
    	                case KeyEvent.KEYCODE_BACK:
    	                    onResume();
    	                    handled = true;
    	                    break;
    	             }
    	         }
    			 
    	         return handled;
    		}
    	});
    	
    	// Same back-key handling for the nickname field.
    	NickName.setOnKeyListener(new OnKeyListener() 
   		 {	
    		@Override
    		public boolean onKey(View v, int keyCode, KeyEvent event) 
    		{	
    			boolean	handled = false;				
    			 if (event.getAction() == KeyEvent.ACTION_DOWN) 
    			 {
    	             switch (keyCode)
    	             {
    	                            
    	                case KeyEvent.KEYCODE_BACK:
    	                    onResume();
    	                    handled = true;
    	                    break;
    	             }
    	         }
    			 
    	         return handled;
    		}
    	});
    	
    	// for uploading pics
    	
    	AddCar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
            	showImageIntent();
			}
		});
    	
    	carImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
            	showImageIntent();
			}
		});
		
    	// Validates the form, then starts AddNewCar. The three selections are required. The dates
    	// are optional, but any date given is checked before sending.
    	addVehicle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String nickname = NickName.getText().toString();
				String year_purchased = YearPurchased.getText().toString();				
				String last_service_on = LastServiceOn.getText().toString();
				String km_driven = KMdriven.getText().toString();
				
				// The checks run in order, so only the first missing selection is reported.
				if(clickedVehicleType == false)
				{
					ToastUtil.showShortToastMessage(mContext, "Select Vehicle Type");
				}
				else if(clickedBrand == false)
				{
					ToastUtil.showShortToastMessage(mContext, "Select Brand");
				}
				else if(clickedProduct == false)
				{
					ToastUtil.showShortToastMessage(mContext, "Select Product");
				}
				else if(!year_purchased.equalsIgnoreCase(""))
				{
					// Both dates given: compareDates shows its own alert and returns false on any
					// failed rule, so nothing is sent in that case.
					if (!last_service_on.equalsIgnoreCase("")) 
					{
						if(compareDates(year_purchased,last_service_on))
						{
							isInternet = new InternetStatus().isInternetOn(getMasterActivity());
							if(isInternet)
							{
								if(myAddNewCar != null)
								{
									myAddNewCar.cancel(true);
									myAddNewCar = (AddNewCar) new AddNewCar().execute();
								}
								else
								{	
									myAddNewCar = (AddNewCar) new AddNewCar().execute();
								}
							}
							else
							{
								showAlertNoInternet(mContext.getResources().getString(R.string.no_internet),getResources().getDrawable(R.drawable.conecction_lost),"AddNewCar");
							}
						}
					}
					else
					{
						// Only the purchase date given: it must not be after today.
						if(compareYpurchased(year_purchased))
						{
							isInternet = new InternetStatus().isInternetOn(getMasterActivity());
							if(isInternet)
							{	
								if(myAddNewCar != null)
								{
									myAddNewCar.cancel(true);
									myAddNewCar = (AddNewCar) new AddNewCar().execute();
								}
								else
								{	
									myAddNewCar = (AddNewCar) new AddNewCar().execute();
								}
							}
							else
							{
								showAlertNoInternet(mContext.getResources().getString(R.string.no_internet),getResources().getDrawable(R.drawable.conecction_lost),"AddNewCar");
							}
						}	    					    							    						
					}
				}
				else if(!last_service_on.equalsIgnoreCase(""))
				{
					// This branch runs only when the purchase field is empty, so the service date
					// alone is refused and the purchase field shows an error instead of sending.
					if(year_purchased.equalsIgnoreCase(""))
					{
						 YearPurchased.setError("Please Enter Year Purchase Date");						
					}
					else 
					{
						if(compareLservice(last_service_on))
						{
							isInternet = new InternetStatus().isInternetOn(getMasterActivity());
							if(isInternet)
							{	
								if(myAddNewCar != null)
								{
									myAddNewCar.cancel(true);
									myAddNewCar = (AddNewCar) new AddNewCar().execute();
								}
								else
								{	
									myAddNewCar = (AddNewCar) new AddNewCar().execute();
								}
							}
							else
							{
								showAlertNoInternet(mContext.getResources().getString(R.string.no_internet),getResources().getDrawable(R.drawable.conecction_lost),"AddNewCar");
							}
						}						
					}					
				}
				else
				{
					// Neither date given: the vehicle is sent with no date checks.
					isInternet = new InternetStatus().isInternetOn(getMasterActivity());
					if(isInternet)
					{
						if(myAddNewCar != null)
						{
							myAddNewCar.cancel(true);
							myAddNewCar = (AddNewCar) new AddNewCar().execute();
						}
						else
						{	
							myAddNewCar = (AddNewCar) new AddNewCar().execute();
						}
					}
					else
					{
						showAlertNoInternet(mContext.getResources().getString(R.string.no_internet),getResources().getDrawable(R.drawable.conecction_lost),"AddNewCar");
					}
				}
			}
		});
    	
	}
	
	//For Vehicle Type Dialog
    public Dialog VehicleTypeDialog() 
	{				
		// Builds the vehicle type dialog from VehicleTypeName, preselecting vehicleSelected. On OK
		// it records the type and builds the brand list for that type.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder
	      .setTitle("Select Vehicle Type")
	      .setSingleChoiceItems(VehicleTypeName, vehicleSelected, new DialogInterface.OnClickListener() 
	      {	        
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	// Only remembers the tapped row; nothing is committed until OK.
	        	vehicleSelected=which;	
	        }
	      })
	      .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

	        @Override
	        public void onClick(DialogInterface dialog, int id) 
	        {	        	
	        	// Commits the choice: shows its name and stores the id at the same index in the
	        	// parallel VehicleTypeID array.
	        	clickedVehicleType = true;
				txtVselected.setVisibility(View.VISIBLE);	
				vehicle_type.setTextColor(Color.parseColor("#000000"));
				txtVselected.setText(VehicleTypeName[vehicleSelected]);
    			vehicle_type_id = VehicleTypeID[vehicleSelected].toString();
    			// The brand list is about to change, so the brand dialog starts again at its first
    			// row.
    			brandSelected = 0;
    			
    			// Rebuilds localBrands from the full brand list each time, so brands of an earlier
    			// type do not remain.
    			localBrands.clear();
    			
    			for (int i = 0; i < brands.size(); i++) {
					
    				// Matches on vehicle type id, ignoring case. For example, with brands of type
    				// ids 1, 2 and 1 and type 1 chosen, localBrands gets the first and third
    				// brand.
    				if (brands.get(i).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) {
						
    					BrandModel model = new BrandModel();
    					
    					model.setBrand_id(brands.get(i).getBrand_id());
    					
            			model.setBrand_name(brands.get(i).getBrand_name());
            			
            			model.setVehicle_type_id(brands.get(i).getVehicle_type_id());
            			
            			localBrands.add(model);
					}
				}
            	
            	// The three Filter arrays are filled from localBrands at the same index, so one
            	// index gives a brand's name, id and type.
            	FilterBrandID = new CharSequence[localBrands.size()];
        		FilterBrandName = new CharSequence[localBrands.size()];
        		FilterBrandVTID = new CharSequence[localBrands.size()];
        		
        		for(int i=0;i<localBrands.size();i++)
        		{	
	        		FilterBrandID[i] = localBrands.get(i).getBrand_id();
	        			        			        		 	        			        			        		
	        		FilterBrandName[i] = localBrands.get(i).getBrand_name();
	        		
	        		FilterBrandVTID[i] = localBrands.get(i).getVehicle_type_id();	        		
        		}
	        }
	      })
	      .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

				// Cancel leaves the state as the click handler reset it: no vehicle type is
				// confirmed.
				@Override
				public void onClick(DialogInterface dialog, int id) {

					
				}
			});
		return builder.create();
	}    
    
    // For Brand Name Dialog
    public Dialog BrandNameDialog() 
	{	
		// Builds the brand dialog from FilterBrandName. On OK it records the brand and builds the
		// product list for that brand and vehicle type.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder
	      .setTitle("Select Brand Name")
	      .setSingleChoiceItems(FilterBrandName, brandSelected, new DialogInterface.OnClickListener() 
	      {	        
	        @Override
	        public void onClick(DialogInterface dialog, int which) 
	        {
	        	brandSelected=which;
	        }
	      })
	      .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

	        @Override
	        public void onClick(DialogInterface dialog, int id) 
	        {	        	
	        	// Commits the brand and reads its id and vehicle type id from the parallel Filter
	        	// arrays at the same index.
	        	clickedBrand = true;
				txtBselected.setVisibility(View.VISIBLE);
				brand_name.setTextColor(Color.parseColor("#000000"));
				txtBselected.setText(FilterBrandName[brandSelected]);
    			vehicle_brand_id = FilterBrandID[brandSelected].toString();
    			vehicle_type_id = FilterBrandVTID[brandSelected].toString();
    			// The product list is about to change, so the product dialog starts again at its
    			// first row.
    			prodoctSelected = 0;
    			
            	// A product is kept only if both its brand id and its vehicle type id match the
            	// current choices.
            	localProducts.clear();
            	
            	for (int i = 0; i < products.size(); i++) 
            	{
					
					if (products.get(i).getBrand_id().equalsIgnoreCase(vehicle_brand_id) && products.get(i).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) 
					{	
						ProductModel model = new ProductModel();
    					
        				model.setBrand_id(products.get(i).getBrand_id());
        				
        				model.setProduct_id(products.get(i).getProduct_id());
                			                			
        				model.setProduct_name(products.get(i).getProduct_name());
        				
        				model.setVehicle_type_id(products.get(i).getVehicle_type_id());
        				
            			localProducts.add(model);
					}
				}
            	
            	// Sized to localProducts, so each index lines up with one filtered product.
            	FilterProductID = new CharSequence[localProducts.size()];
                FilterProductName = new CharSequence[localProducts.size()];
	           	                
                for(int i=0;i<localProducts.size();i++)
                {      
                	// Every entry of localProducts already passed the same test above, so each
                	// index of both arrays is filled.
                	if (localProducts.get(i).getBrand_id().equalsIgnoreCase(vehicle_brand_id) && localProducts.get(i).getVehicle_type_id().equalsIgnoreCase(vehicle_type_id)) {
                		            				
                		FilterProductID[i] = localProducts.get(i).getProduct_id();
	                	FilterProductName[i] = localProducts.get(i).getProduct_name();
					}
                	                		
                }	   
            }
        })
	      .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int id) {

					
				}
			});
		return builder.create();
	}
    
    // For Product Name Dialog
	public Dialog ProductNameDialog() 
	{				
		// Builds the product dialog from FilterProductName. On OK it stores the product id that
		// AddNewCar sends as the vehicle title.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder
	      .setTitle("Select Product Name")	      
	      .setSingleChoiceItems(FilterProductName, prodoctSelected, new DialogInterface.OnClickListener() {
	        
	        @Override
	        public void onClick(DialogInterface dialog, int which) 
	        {
	        	prodoctSelected=which;
	        }
	      })
	      .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

	        @Override
	        public void onClick(DialogInterface dialog, int id) 
	        {	        	
	        	// Completes the selection chain; the save button needs this flag.
	        	clickedProduct = true;
				txtPselected.setVisibility(View.VISIBLE);
				product_name.setTextColor(Color.parseColor("#000000"));
				txtPselected.setText(FilterProductName[prodoctSelected]);
    			product_name_id = FilterProductID[prodoctSelected].toString();            	
	        }
	      })
	      .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int id) {

					
				}
			});
		return builder.create();
		
	}	

	
	// for image details
	
    private void showImageIntent() 
    {
        // Opens a gallery chooser for an image from external media storage. The result comes back
        // through onActivityResult.
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);		

        startActivityForResult(i, 9999);
    }

    /**
     * Resolves the picked image to a file path through the media DATA column, decodes it, shows
     * it, and stores a copy under a fixed name through FileUtils. Any failure is caught and
     * logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);

    	try
    	{
	    	mFileUtils = new FileUtils();
	    	
	    	// A cancelled pick delivers null data. The exception thrown here is caught below, and
	    	// no toast appears because that toast requires data to be non-null.
	    	Uri selectedImage = data.getData();
	    	String[] filePathColumn = { MediaStore.Images.Media.DATA };
	
	    	// Get the cursor
	    	Cursor cursor = getMasterActivity().getContentResolver().query(selectedImage,filePathColumn, null, null, null);
	    	// Uses the first row, which is expected to describe the single picked image.
	    	cursor.moveToFirst(); // Move to first row
	
	    	int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	    	
	    	String imgDecodableString = cursor.getString(columnIndex);
	    	
	    	cursor.close();
	    	
	    	// decodeFile reads the full image from the path held in the DATA column.
	    	Bitmap selectImage = BitmapFactory.decodeFile(imgDecodableString);
	    	carImage.setVisibility(View.VISIBLE);
	    	carImage.setImageBitmap(selectImage);	    	
	    	// The same file name is used for every pick.
	    	String imageName = "uploadfile" + ".jpg";	    	
	    	mFileUtils.storeBitmapInFile(selectImage, imageName);
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    		// The toast is shown only when a result was actually returned, so a cancelled pick
    		// stays silent.
    		if (data != null)
    			ToastUtil.showShortToastMessage(mContext, "Unable to load the selected image");
    	}
    }
	
	/**
	 * Hides the toolbar's search and add-vehicle actions while this form is shown.
	 */
	@Override
	public void onPrepareOptionsMenu(Menu menu) 
	{
		menu.findItem(R.id.action_search).setVisible(false);
		menu.findItem(R.id.action_add_vehicle).setVisible(false);
		
		super.onPrepareOptionsMenu(menu);
	}
	
	/**
	 * Makes the root view take key focus and installs the hardware back handler. The field key
	 * listeners call this again so that back keeps working after a field has had focus.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		
		// The root view must be focusable and focused to receive key events.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener
		(
			new OnKeyListener()
			{
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event)
				{
					boolean handled = false;
					// Acts on key release only, so one press navigates once.
					if (event.getAction() == KeyEvent.ACTION_UP)
					{
						switch (keyCode)
						{
							case KeyEvent.KEYCODE_BACK:
								// When the host reports it came from "SEARCH", back always goes to
								// NearByDetailsFragment without arguments, whatever the mode is.
								if(mContext.getFrome().equalsIgnoreCase("SEARCH"))
								{
									Fragment fragement3 = new NearByDetailsFragment();			
									mContext.ReplaceFragement(fragement3);
								}
								else
								{
									if (mode.equalsIgnoreCase("DETAILS")) {
										
										Fragment fragement3 = new NearByDetailsFragment();			
										fragement3.setArguments(bundle);
										mContext.ReplaceFragement(fragement3);
										
									}else if (mode.equalsIgnoreCase("LOCATION")) {
										
										Fragment fragement3 = new GoogleMapFragment();			
										fragement3.setArguments(bundle);
										mContext.ReplaceFragement(fragement3);
										
									}else if (mode.equalsIgnoreCase("DISTANCE")) {
										
										Fragment fragement3 = new GoogleMapNavigation();			
										fragement3.setArguments(bundle);
										mContext.ReplaceFragement(fragement3);
										
									}else if (mode.equalsIgnoreCase("SEARCHBY")) {
										
										Fragment fragement3 = new SearchByFragment();			
										fragement3.setArguments(bundle);
										mContext.ReplaceFragement(fragement3);
										
									}
									else if (mode.equalsIgnoreCase("MAPNAVIGATION")) {
										
										Fragment fragement3 = new GoogleMapNavigation();			
										fragement3.setArguments(bundle);
										mContext.ReplaceFragement(fragement3);					
									}
									else if (mode.equalsIgnoreCase("PROFILE")) {
										
										Fragment fragement3 = new MyProfile();			
										fragement3.setArguments(bundle);
										mContext.ReplaceFragement(fragement3);
									}
									else {
										Fragment fragement3 = new TabFragment();
										Bundle args = new Bundle();
										args.putString("Mode", mode);					 
										fragement3.setArguments(args);
										mContext.ReplaceFragement(fragement3);			
									}
								}
								break;
						}
					}
					return handled;
				}
			}
		);
	}
	
	
	//Checks that the last service date (dd-MM-yyyy) is not after today.
	
	protected boolean compareLservice(String Lservice) {	
		
		// Returns true only when the date parses and is not after now. On a bad format or a later
		// date it returns false, and an alert is shown for a later date.
		boolean flag = false;
		   
	    try {
	    	
	    	// Expects day-month-year separated by "-", as written by the date picker.
	    	String[] edate = Lservice.split("-");
	    	// getInstance starts at the current moment and only the date fields are replaced, so
	    	// the time of day stays current.
	    	Calendar calend = Calendar.getInstance();
	    	calend.set(Calendar.DATE, Integer.parseInt(edate[0]));
	    	// Calendar.MONTH is zero-based, so month "3" becomes 2.
	    	calend.set(Calendar.MONTH, Integer.parseInt(edate[1]) - 1);
	    	calend.set(Calendar.YEAR, Integer.parseInt(edate[2]));
	    	
	    	Calendar current = Calendar.getInstance();
	    	current_date = current.getTime();
	    	
	    	last_service_on_Date = calend.getTime();
	        
	        // Because calend was built before current, today's date has a time no later than now
	        // and passes. For example, entering today's date is accepted, while tomorrow's date
	        // triggers the alert.
	        if (last_service_on_Date.before(current_date) || current_date.compareTo(last_service_on_Date)==0) {
				
				flag = true;
			} else {
	        	mContext.showAlert("Your Last Service Date Should be Before Current Date ",null);
			}

	    } catch (Exception e) {
	        // Missing parts or non-numeric text end up here, and the method returns false with no
	        // alert.
	        e.printStackTrace();
	    }
		return flag;
	} 
	
	//Checks that the purchase date (dd-MM-yyyy) is not after today.
	
	protected boolean compareYpurchased(String Ypurchased) {
		
		// Same parsing and comparison as compareLservice, applied to the purchase date.
		boolean flag = false;
		   
	    try {
	    	
	    	String[] sdate = Ypurchased.split("-");
	    	Calendar cal = Calendar.getInstance();
	    	cal.set(Calendar.DATE, Integer.parseInt(sdate[0]));
	    	cal.set(Calendar.MONTH, Integer.parseInt(sdate[1]) - 1);
	    	cal.set(Calendar.YEAR, Integer.parseInt(sdate[2]));
	    	
	    	
	    	Calendar current = Calendar.getInstance();
	    	current_date = current.getTime();
	    	
	    	year_purchase_Date = cal.getTime();	    	

	    	// Today or earlier passes. The cal time was taken before current, so today's date is
	    	// not after now.
	    	if (year_purchase_Date.before(current_date) || current_date.compareTo(year_purchase_Date)==0) {
	    				
	    		flag = true;
			} else {
				mContext.showAlert("Your Vehicle Purchase Date Should be Before Current Date ",null);
			} 

	    } catch (Exception e) {
	        e.printStackTrace();
	    }
		return flag;
	} 
	
	//Checks both dates against today and that the last service comes after the purchase.
	
	protected boolean compareDates(String Ypurchased,String Lservice) {
		
		// Applies three rules in order: purchase not after now, service not after now, and service
		// strictly after purchase. Only the first failing rule is reported, and a parse failure
		// returns false with no alert.
		boolean flag = false;
		   
	    try {
	    	
	    	String[] sdate = Ypurchased.split("-");
	    	Calendar cal = Calendar.getInstance();
	    	cal.set(Calendar.DATE, Integer.parseInt(sdate[0]));
	    	cal.set(Calendar.MONTH, Integer.parseInt(sdate[1]) - 1);
	    	cal.set(Calendar.YEAR, Integer.parseInt(sdate[2]));
	    	
	    	String[] edate = Lservice.split("-");
	    	Calendar calend = Calendar.getInstance();
	    	calend.set(Calendar.DATE, Integer.parseInt(edate[0]));
	    	calend.set(Calendar.MONTH, Integer.parseInt(edate[1]) - 1);
	    	calend.set(Calendar.YEAR, Integer.parseInt(edate[2]));
	    	
	    	Calendar current = Calendar.getInstance();
	    	current_date = current.getTime();
	    	
	    	year_purchase_Date = cal.getTime();
	    	last_service_on_Date = calend.getTime();
	    	
	    	if (year_purchase_Date.before(current_date) || current_date.compareTo(year_purchase_Date)==0) {
	    		
	    		if (last_service_on_Date.before(current_date) || current_date.compareTo(last_service_on_Date)==0) {
	    			
	    			// The service date must be strictly later than the purchase date.
	    			if (last_service_on_Date.after(year_purchase_Date)) {
	    				
	    				flag = true;
					} else {
						mContext.showAlert("Your Last Service Date Should be After Vehicle Purchase Date ",null);
					}
				} else {
					
					mContext.showAlert("Your Last Service Date Should be Before Current Date ",null);
				}
			} else {
				mContext.showAlert("Your Vehicle Purchase Date Should be Before Current Date ",null);
			} 

	    } catch (Exception e) {
	        e.printStackTrace();
	    }
		return flag;
	} 
	
	
	/**
	 * Hides the progress bar and cancels all three tasks, so no task result arrives while the
	 * fragment is paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(pb!=null && pb.getVisibility()==View.VISIBLE)
			pb.setVisibility(View.GONE);
		if(myDefaultIfOne!=null)
			myDefaultIfOne.cancel(true);
		if(myGetFilterData!=null)
			myGetFilterData.cancel(true);
		if(myAddNewCar!=null)
			myAddNewCar.cancel(true);
	}
	/**
	 * Repeats the pause cleanup in case the fragment is destroyed while a task is still
	 * referenced.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(pb!=null && pb.getVisibility()==View.VISIBLE)
			pb.setVisibility(View.GONE);
		if(myDefaultIfOne!=null)
			myDefaultIfOne.cancel(true);
		if(myGetFilterData!=null)
			myGetFilterData.cancel(true);
		if(myAddNewCar!=null)
			myAddNewCar.cancel(true);
	}
	
	/**
	 * Shows a custom non-cancelable alert with a message, an optional image, OK and Retry. Task
	 * names the request that Retry restarts: "GetFilterData", "AddNewCar" or "DefaultIfOne".
	 */
	@SuppressLint("NewApi")
	public void showAlertNoInternet(String msg, Drawable _drawable,final String Task)
	{
		final Dialog dialog = new Dialog(mContext);
         
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(
					android.R.color.transparent)));
         dialog.setContentView(R.layout.alert);
         // The dialog cannot be cancelled by back or by an outside tap, so it closes only through
         // OK or a successful Retry.
         dialog.setCancelable(false);
         TextView dialogtitle = (TextView)dialog.findViewById(R.id.text_msg);
         TextView text_ok = (TextView)dialog.findViewById(R.id.text_ok);
         TextView tv_retry = (TextView)dialog.findViewById(R.id.tv_retry);
         
         ImageView image_alert = (ImageView)dialog.findViewById(R.id.image_alert);
         
         // A null drawable hides the image view; GetFilterData passes null for its parse-error
         // message.
         if (_drawable == null)
 		{
         	image_alert.setVisibility(View.GONE);
 		}else
         image_alert.setBackground(_drawable);
               
         dialogtitle.setText(msg);
         
         text_ok.setOnClickListener(new OnClickListener() {
 			
 			@Override
 			public void onClick(View arg0)
 			{
 				dialog.dismiss();
 			}
         });
         
         // Retry checks connectivity again. When online, it starts the named task and closes the
         // dialog. When still offline, it shows a red snackbar and leaves the dialog open. Any
         // other Task value does nothing.
         tv_retry.setOnClickListener(new OnClickListener() {
 			
 			@Override
 			public void onClick(View arg0)
 			{
 				isInternet = new InternetStatus().isInternetOn(getMasterActivity());
 		        if(isInternet)
 				{
 					if(Task.equalsIgnoreCase("GetFilterData"))
 					{
 						myGetFilterData = (GetFilterData) new GetFilterData().execute();
 						dialog.dismiss();
 					}
 					else if(Task.equalsIgnoreCase("AddNewCar"))
 					{
 						myAddNewCar = (AddNewCar) new AddNewCar().execute();
 						dialog.dismiss();
 					}
 					else if(Task.equalsIgnoreCase("DefaultIfOne"))
 					{
 						myDefaultIfOne = (DefaultIfOne) new DefaultIfOne().execute();
 						dialog.dismiss();
 					}
 				}
 				else
 				{
 					// The snackbar is attached to the form's root layout, so it appears behind the
 					// still-open dialog.
 					Snackbar snackbar = Snackbar.make(coreLayout, "Please Enable Your Internet Connection...", Snackbar.LENGTH_LONG);

 		            View snackBarView = snackbar.getView();
 		            snackBarView.setBackgroundColor(Color.parseColor("#f54242"));

 		            snackbar.show();
 				}
 			}
         });
                 
         dialog.show();
	}
	
	/**
	 * Cancels tasks and empties every list and array, so a recreated view starts with no stale
	 * selections and waits for a new GetFilterData load.
	 */
	@Override
	public void onDestroyView() 
	{
		super.onDestroyView();
		if(pb!=null && pb.getVisibility()==View.VISIBLE)
			pb.setVisibility(View.GONE);
		if(myDefaultIfOne!=null)
			myDefaultIfOne.cancel(true);
		if(myGetFilterData!=null)
			myGetFilterData.cancel(true);
		if(myAddNewCar!=null)
			myAddNewCar.cancel(true);
		
		brands.clear();
		localBrands.clear();
		products.clear();
		localProducts.clear();
		vehicletype.clear();
		
		// The arrays are set to empty, not null. The vehicle type click then shows "No Data Found"
		// rather than doing nothing.
		VehicleTypeID = new CharSequence[0];
		VehicleTypeName = new CharSequence[0];
		BrandID = new CharSequence[0];
		BrandName = new CharSequence[0];
		BrandVTID =  new CharSequence[0];
		ProductID = new CharSequence[0];
		ProductName = new CharSequence[0];
		
		FilterBrandID = new CharSequence[0];
		FilterBrandName = new CharSequence[0];
		FilterBrandVTID =  new CharSequence[0];
		
		FilterProductID = new CharSequence[0];
		FilterProductName = new CharSequence[0];
		
	}
	
	// Get Filter Data
	
	 public class GetFilterData extends AsyncTask<Void, Void, String>
		{
			/**
			 * Downloads the dropdown JSON and turns its three arrays into the full lists and
			 * parallel arrays that the dialogs filter.
			 */
			@Override
			protected void onPreExecute() {					
				
				pb = getProgressBar(mContext);
				
		        super.onPreExecute();
			}
	
			@Override
			protected String doInBackground(Void... params) 
			{
				// Runs off the main thread; RestClient.parseJSON returns the response text.
				serviceResult = RestClient.parseJSON(NetworkConstants.API_GET_DROPDOWN_URL);	
				return serviceResult;
			}
	
			@Override
			protected void onPostExecute(String result)
			{				
				super.onPostExecute(result);
				pb.setVisibility(View.GONE);
				
		        // A null result only hides the progress bar, with no message, so the vehicle type
		        // click stays inactive.
		        if (result != null) 
		        {
					try 
			        {   
			        	// Expects an object whose "data" holds "vehicle_type", "brands" and
			        	// "products" arrays. A missing key throws and leads to the retry alert
			        	// below.
			        	JSONObject jObject = new JSONObject(serviceResult);
			        	
			        	JSONArray jArrayVehicleType = jObject.getJSONObject("data").getJSONArray("vehicle_type");
			        	JSONArray jArrayBrands = jObject.getJSONObject("data").getJSONArray("brands");
			        	JSONArray jArrayProducts = jObject.getJSONObject("data").getJSONArray("products");
			        	
			        	// The arrays are replaced with new ones sized to the response, and the
			        	// model lists are cleared first, so repeated loads do not stack up.
			        	VehicleTypeID = new CharSequence[jArrayVehicleType.length()]; 
		           		VehicleTypeName = new CharSequence[jArrayVehicleType.length()];
		           		vehicletype.clear();		           		
		           		for (int i = 0; i < jArrayVehicleType.length(); i++) 
			            {
		           			JSONObject json_data = jArrayVehicleType.getJSONObject(i);
		           			String mDataID = json_data.getString("vehicle_type_id");                
		           			String mDataName = json_data.getString("vehicle_type_title");
	                        VehicleTypeName[i] = mDataName;	                        
	                        VehicleTypeID[i] = mDataID;	 
	                        
	                        VehicleTypeModel model = new VehicleTypeModel();
        					
	                        model.setVehicle_type_id(json_data.getString("vehicle_type_id"));
	            			model.setVehicle_type_title(json_data.getString("vehicle_type_title"));
	            			
	            			vehicletype.add(model);
			            }
		        	    
		           		// Each brand carries its vehicle type id. The vehicle type dialog later
		           		// filters on it.
		           		BrandID = new CharSequence[jArrayBrands.length()];
		        	    BrandName = new CharSequence[jArrayBrands.length()];
	        	    	BrandVTID = new CharSequence[jArrayBrands.length()];
	        	    	brands.clear();
	        	    	for (int i = 0; i < jArrayBrands.length(); i++) 
				        {
		           			JSONObject json_data = jArrayBrands.getJSONObject(i);
		           			
		           			String mDataID = json_data.getString("brand_id");
	                        String mDataName = json_data.getString("brand_name");
	                        String mVehicleTypeId = json_data.getString("vehicle_type_id");
	                        
	                        
	                        BrandName[i] = mDataName;	                        
	                        BrandID[i] = mDataID;	                        
	                        BrandVTID[i] = mVehicleTypeId;
	                        
	                        BrandModel model = new BrandModel();
	                        
	                        model.setBrand_id(json_data.getString("brand_id"));
	                        
	            			model.setBrand_name(json_data.getString("brand_name"));
	            			
	            			model.setVehicle_type_id(json_data.getString("vehicle_type_id"));
	            			
	            			brands.add(model);
				        }
	        	    
	        	    // Each product carries both a brand id and a vehicle type id. The brand dialog
	        	    // later matches on both.
	        	    ProductID = new CharSequence[jArrayProducts.length()];
	        	    ProductName = new CharSequence[jArrayProducts.length()];
	        	    
	        	    products.clear();
	        	    for (int i = 0; i < jArrayProducts.length(); i++) 
			        {
	           			JSONObject json_data = jArrayProducts.getJSONObject(i);
	           			String mDataID = json_data.getString("product_id");
	                    String mDataName = json_data.getString("product_tittle");
	                        
	                    ProductName[i] = mDataName;	                        
	                    ProductID[i] = mDataID;		
	                                       	                                                
		                ProductModel model = new ProductModel();								
		                
		                model.setProduct_id(json_data.getString("product_id"));
		                
		                model.setBrand_id(json_data.getString("brand_id"));
		                
		                model.setProduct_name(json_data.getString("product_tittle"));
		                
		                model.setVehicle_type_id(json_data.getString("vehicle_type_id"));
		                
		                products.add(model);
			        }	        	    
	        	    
		           	pb.setVisibility(View.GONE);	           	  	           	              		           	                
			    } 
		           	catch (Exception e) 
				{
					e.printStackTrace();
					// A malformed response shows the alert without an image. Its Retry runs this
					// task again.
					showAlertNoInternet("Unable to load vehicle data", null, "GetFilterData");
				}
		        }
			}
		}
	  
	 // for Add car
	 
	 public class AddNewCar extends AsyncTask<Void, Void, String>
		{
			/**
			 * Posts the chosen ids and form text to the add-car endpoint. Depending on the
			 * response, it either makes the car default or returns to the calling screen.
			 */
			@Override
			protected void onPreExecute() 
			{				
				pb = getProgressBar(mContext);
				
		        super.onPreExecute();
			}
	
			@Override
			protected String doInBackground(Void... params)
			{				
				// The list grows past its initial capacity of one as the eight fields are added.
				List<NameValuePair> carData = new ArrayList<NameValuePair>(1);
				 
				carData.add(new BasicNameValuePair("consumer_id",UserPreferences.getStoredLoginDetails(mContext).getConsumer_id()));
				carData.add(new BasicNameValuePair("vehicle_type_id",vehicle_type_id));
				carData.add(new BasicNameValuePair("vehicle_brand_id", vehicle_brand_id));
				// The server field "vehicle_title" receives the product id chosen in the product
				// dialog.
				carData.add(new BasicNameValuePair("vehicle_title", product_name_id));
				carData.add(new BasicNameValuePair("nickname", NickName.getText().toString()));
				carData.add(new BasicNameValuePair("vehicle_purchase_date", YearPurchased.getText().toString()));
				carData.add(new BasicNameValuePair("vehicle_service_on", LastServiceOn.getText().toString()));
				carData.add(new BasicNameValuePair("vehicle_kmsdriven", KMdriven.getText().toString()));	
				
				// serviceResult is shared with GetFilterData; this task's own return value is the
				// one onPostExecute uses.
				serviceResult = RestClientPost.parseJSON(NetworkConstants.API_ADD_NEW_CAR_URL, carData);	
				
				Log.d("Add CAr", "" + serviceResult);
				
				           
				return serviceResult;
			}
	
			@Override
			protected void onPostExecute(String result)
			{				
				super.onPostExecute(result);
				
				pb.setVisibility(View.GONE);
				
		   
			    try 
			    {
			    	 	
			    	// A null result only hides the progress bar; the user stays on the form.
			    	if (result != null) {
				    	 JSONObject jObject = new JSONObject(result.toString());
		           		
				    	 // Status "1" means success. Both outcomes show the server's "msg" as a
				    	 // toast.
				    	 if (jObject.getString("status").equalsIgnoreCase("1")) 
				    	 {						    		 						    		 
				    		 JSONArray data = jObject.getJSONArray("data");
				           	 
				           	 // An empty "data" array gives only the toast, with no navigation.
				           	 if (data.length() > 0) 
				             {
				           		// a single car that is not yet default gets made the default one
				           		if (data.length() == 1 && data.getJSONObject(0).getString("default_car").equalsIgnoreCase("0")) 
				           		{
				           			// The car id is stored in a field because DefaultIfOne reads
				           			// it in its background step.
				           			VehicleID = data.getJSONObject(0).getString("vehicle_id");
									
				           			Log.d("VehicleID", ""+VehicleID);
				           				
				           			isInternet = new InternetStatus().isInternetOn(mContext);
									if (isInternet) {
										
										if (myDefaultIfOne != null) 
										{
											myDefaultIfOne.cancel(true);
											myDefaultIfOne = (DefaultIfOne) new DefaultIfOne().execute();
										}
										else
										{	
											myDefaultIfOne = (DefaultIfOne) new DefaultIfOne().execute();
											
										}
									}
									else
									{
										showAlertNoInternet(mContext.getResources().getString(R.string.no_internet),getResources().getDrawable(R.drawable.conecction_lost),"DefaultIfOne");
									}
								}
				           		else
								{
				           			 // Other responses leave the form at once. Unlike the back
				           			 // handlers, "SEARCH" is routed here to NearByDetailsFragment.
				           			 if (mode.equalsIgnoreCase("SEARCH")) {
				     					
				     					Fragment fragement3 = new NearByDetailsFragment();			
				     					fragement3.setArguments(bundle);
				     					mContext.ReplaceFragement(fragement3);
				     					
				     				}
				     				else if (mode.equalsIgnoreCase("DETAILS")) {
				     					
				     					Fragment fragement3 = new NearByDetailsFragment();			
				     					fragement3.setArguments(bundle);
				     					mContext.ReplaceFragement(fragement3);
				     					
				     				}else if (mode.equalsIgnoreCase("LOCATION")) {
				     					
				     					Fragment fragement3 = new GoogleMapFragment();			
				     					fragement3.setArguments(bundle);
				     					mContext.ReplaceFragement(fragement3);
				     					
				     				}else if (mode.equalsIgnoreCase("DISTANCE")) {
				     					
				     					Fragment fragement3 = new GoogleMapNavigation();			
				     					fragement3.setArguments(bundle);
				     					mContext.ReplaceFragement(fragement3);
				     					
				     				}else if (mode.equalsIgnoreCase("SEARCHBY")) {
				     					
				     					Fragment fragement3 = new SearchByFragment();			
				     					fragement3.setArguments(bundle);
				     					mContext.ReplaceFragement(fragement3);
				     					
				     				}
				     				else if (mode.equalsIgnoreCase("MAPNAVIGATION")) {
				     					
				     					Fragment fragement3 = new GoogleMapNavigation();			
				     					fragement3.setArguments(bundle);
				     					mContext.ReplaceFragement(fragement3);					
				     				}
				     				else if (mode.equalsIgnoreCase("PROFILE")) {
				     					
				     					Fragment fragement3 = new MyProfile();			
				     					fragement3.setArguments(bundle);
				     					mContext.ReplaceFragement(fragement3);
				     				}
				     				else {
				     					Fragment fragement3 = new TabFragment();
				     					Bundle args = new Bundle();
				     					args.putString("Mode", mode);					 
				     					fragement3.setArguments(args);
				     					mContext.ReplaceFragement(fragement3);			
				     				}
								}
				           	 }
				           	 
				           	 ToastUtil.showShortToastMessage(mContext,""+jObject.getString("msg"));
				    	 }
				    	 else
				    	 {
				    		 ToastUtil.showShortToastMessage(mContext,""+jObject.getString("msg"));
				    	 }
				    	 
				    	 pb.setVisibility(View.GONE);
			    	}
			    }
			    catch (Exception e) 
				{
			    	e.printStackTrace();
				}
			}
		}
	 
	 /**
	  * Posts the consumer id and VehicleID to make the car default. It then clears the host
	  * activity's caches and static filters and rebuilds the car list from the response before
	  * leaving the form.
	  */
	 public class DefaultIfOne extends AsyncTask<Void, Void, String>
		{
			@Override
			protected void onPreExecute() 
			{				
				pb = getProgressBar(mContext);
				
		        super.onPreExecute();
			}
	
			@Override
			protected String doInBackground(Void... params)
			{				
				// Sends only the consumer and car ids, so VehicleID must have been set by
				// AddNewCar before this task starts.
				List<NameValuePair> carData = new ArrayList<NameValuePair>(1);
				 
				carData.add(new BasicNameValuePair("consumer_id",UserPreferences.getStoredLoginDetails(mContext).getConsumer_id()));
				carData.add(new BasicNameValuePair("vehicle_id",VehicleID));
				
				// Runs off the main thread; the raw response is logged and returned.
				defaultResult = RestClientPost.parseJSON(NetworkConstants.API_ADD_CAR_TO_DEFAULT_URL, carData);	  	
				Log.d("defaultResult", ""+defaultResult);
				return  defaultResult;
			}
	
			/**
			 * Holds the response between doInBackground and the caller; onPostExecute uses its
			 * parameter.
			 */
			String defaultResult;
			
			@Override
			protected void onPostExecute(String result)
			{				
				super.onPostExecute(result);
				
				pb.setVisibility(View.GONE);
				// A null result only hides the progress bar; the cached data stays and the form
				// stays open.
				if (result != null) 
				{					
					try 
				    {
				    	 JSONObject jObject ;		        	    	
				    	 jObject = new JSONObject(result.toString());
				    	 
				    	 
				    	 // The reset runs for any response that parses as JSON, before the status
				    	 // is checked. After a new default car, the cached lists, tickers and
				    	 // categories are dropped even when the status is not "1".
				    	 mContext.clearMasterNearBy();
							mContext.clearMasterData();
							mContext.clearMasterService();
							mContext.clearMasterTicker();
							mContext.clearMasterServiceCategory();
							mContext.clearListServiceCategory();
							mContext.clearListNearBy();
							if(GaddiCareMasterActivity.locationClicked)
								GaddiCareMasterActivity.locationClicked=false;
							
							// Resets the shared filter and sort statics to the values used here as
							// "no filter": category 0, vehicle type -1, each sort flag 0, and
							// every brand and product selection empty.
							GaddiCareMasterActivity.service_category_id = 0;
							GaddiCareMasterActivity.vendor_vaehical_type_id = -1;
							GaddiCareMasterActivity.sort_by_distance = 0;
							GaddiCareMasterActivity.sort_by_ratings = 0;
							GaddiCareMasterActivity.sort_by_open = 0;
							
							GaddiCareMasterActivity.filterApplied = false;
							
							GaddiCareMasterActivity.MasterFilterBrandId.clear();
							GaddiCareMasterActivity.MasterFilterBrandName.clear();
							GaddiCareMasterActivity.blBrandName = new boolean[0];
							GaddiCareMasterActivity.selListBrandName.clear();
							
							GaddiCareMasterActivity.blProductName = new boolean[0];
							GaddiCareMasterActivity.selListCarName.clear();							
							GaddiCareMasterActivity.MasterFilterProductId.clear();
				    	 
				    	 // On success the cars in "data" are rebuilt into temp, and the user
				    	 // leaves the form. On failure only the server message is shown.
				    	 if (jObject.getString("status").equalsIgnoreCase("1")) 
				    	 {
				    		 temp.clear();
                             JSONArray data = jObject.getJSONArray("data");
                             
                             for (int i = 0; i < data.length(); i++) 
                             {
                            	 JSONObject json_data = data.getJSONObject(i);
                            	 
                            	 CarModel model = new CarModel();
        						
        						model.setConsumer_id(json_data.getString("consumer_id"));
        						model.setVehicle_id(json_data.getString("vehicle_id"));
        						model.setVehicle_type_id(json_data.getString("vehicle_type_id"));  
        						model.setVehicle_type(json_data.getString("vehicle_type"));
        						model.setVehicle_brand_id(json_data.getString("vehicle_brand_id"));
        						model.setVehicle_brand(json_data.getString("vehicle_brand"));
        						model.setVehicle_title(json_data.getString("vehicle_title"));
        						model.setProduct_tittle(json_data.getString("product_tittle"));
        						model.setDefault_car(json_data.getString("default_car"));
        						model.setImage(json_data.getString("image"));
        						model.setVehicle_purchase_date(json_data.getString("vehicle_purchase_date"));
        						model.setVehicle_kmsdriven(json_data.getString("vehicle_kmsdriven"));
        						model.setVehicle_service_on(json_data.getString("vehicle_service_on"));
        						model.setVehicle_info(json_data.getString("vehicle_info"));
        						                        						
        						model.setCar_nickname(json_data.getString("nickname"));
        						
        						// Each car marked "1" as default is passed to the host, and the
        						// filterCleared flag is reset.
        						if(model.getDefault_car().equalsIgnoreCase("1")) 
        						{
        							mContext.updateDefaultCar(model);
        							GaddiCareMainActivity.filterCleared = false;
								}
        						
        						temp.add(model);
							}                             
				    		 
				    		 // Same destination routing as AddNewCar, so the user lands where they
				    		 // would after a save that needs no default change.
				    		 if (mode.equalsIgnoreCase("SEARCH")) {
	     						
	     						Fragment fragement3 = new NearByDetailsFragment();			
	     						fragement3.setArguments(bundle);
	     						mContext.ReplaceFragement(fragement3);
	     						
	     					}
	     					else if (mode.equalsIgnoreCase("DETAILS")) {
	     						
	     						Fragment fragement3 = new NearByDetailsFragment();			
	     						fragement3.setArguments(bundle);
	     						mContext.ReplaceFragement(fragement3);
	     						
	     					}else if (mode.equalsIgnoreCase("LOCATION")) {
	     						
	     						Fragment fragement3 = new GoogleMapFragment();			
	     						fragement3.setArguments(bundle);
	     						mContext.ReplaceFragement(fragement3);
	     						
	     					}else if (mode.equalsIgnoreCase("DISTANCE")) {
	     						
	     						Fragment fragement3 = new GoogleMapNavigation();			
	     						fragement3.setArguments(bundle);
	     						mContext.ReplaceFragement(fragement3);
	     						
	     					}else if (mode.equalsIgnoreCase("SEARCHBY")) {
	     						
	     						Fragment fragement3 = new SearchByFragment();			
	     						fragement3.setArguments(bundle);
	     						mContext.ReplaceFragement(fragement3);
	     						
	     					}
	     					else if (mode.equalsIgnoreCase("MAPNAVIGATION")) {
	     						
	     						Fragment fragement3 = new GoogleMapNavigation();			
	     						fragement3.setArguments(bundle);
	     						mContext.ReplaceFragement(fragement3);					
	     					}
	     					else if (mode.equalsIgnoreCase("PROFILE")) {
	     						
	     						Fragment fragement3 = new MyProfile();			
	     						fragement3.setArguments(bundle);
	     						mContext.ReplaceFragement(fragement3);
	     					}
	     					else {
	     						Fragment fragement3 = new TabFragment();
	     						Bundle args = new Bundle();
	     						args.putString("Mode", mode);					 
	     						fragement3.setArguments(args);
	     						mContext.ReplaceFragement(fragement3);			
	     					}
				    	 }
				    	 else
				    	 {
				    		 ToastUtil.showShortToastMessage(mContext,""+jObject.getString("msg"));
				    	 }
				    }
				    catch (Exception e) 
					{
				    	e.printStackTrace();
				    	
				    	pb.setVisibility(View.GONE);
					}				    
				          
				}
			}
		}
}
