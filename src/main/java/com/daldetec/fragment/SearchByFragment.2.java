package com.daldetec.fragment;
import android.util.Log;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.models.ListItemModel;
import com.daldetec.models.VendorModel;
import java.util.ArrayList;
import java.util.Date;

/**
 * Fragment that builds its visible vendor list from the master data and from the static filter and
 * sort state of the master activity. A service_category_id of 0, a vendor_vaehical_type_id of -1
 * and empty brand or product lists each mean that filter is off.
 */
public class SearchByFragment extends GaddiCareMasterFragment {

	/**
	 * fetchDATA dereferences mContext at once, both to load data and to read currentTime, so it
	 * must be set before the first call.
	 */
	GaddiCareMainActivity mContext;
	/**
	 * Entry i here describes the same vendor as entry i of MasterListServiceCategory.
	 */
	ArrayList<VendorModel> MasterServiceCategory = new ArrayList<VendorModel>();
	ArrayList<ListItemModel> MasterListServiceCategory = new ArrayList<ListItemModel>();
	/**
	 * Result of fetchDATA. After the unfiltered distance or ratings branches it is the same object
	 * as MasterListServiceCategory.
	 */
	ArrayList<ListItemModel> listItems = new ArrayList<ListItemModel>();

	/**
	 * Rebuilds listItems from the master vendor data, applying the sort and
	 * filter choices held by the master activity. Entries of the vendor list
	 * and of the list-item list share the same index.
	 */
	private void fetchDATA() {
		// listItems is emptied first, so a call in which no branch matches leaves an empty result
		// rather than the previous one.
		listItems.clear();
		MasterServiceCategory.clear();
		// The vendor list and the list-item list are loaded separately, but every branch reads the
		// vendor at index i and adds the list item at the same i. Both lists must have the same
		// length and order, or the wrong item is shown or get(i) goes out of range.
		MasterServiceCategory = mContext.loadMasterServiceCategory();
		MasterListServiceCategory.clear();
		// From here MasterListServiceCategory must line up index for index with
		// MasterServiceCategory, loaded two lines above.
		MasterListServiceCategory = mContext.loadListServiceCategory();

		// With no vendors, listItems keeps the empty state left by the clear above and no branch
		// runs.
		if (MasterServiceCategory.size() > 0) {
			// Branches are tried top to bottom and only the first whose condition holds runs.
			// Narrow combinations of filters come before broader ones, so moving a broader test
			// higher would stop the narrower branches below it from ever running. The sort flags
			// only choose a branch. No branch reorders anything, so the result keeps the order of
			// the master list.
			listItems = new ArrayList<ListItemModel>();
			
			
			/*	LOCATIONSORT  SELECT_SERVICE_TYPE VEHICLE_TYPE	AND BRAND SELECTED	*/
			if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Every branch starts from its own empty list, so matches from one branch never
				// mix with another's.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					// j runs over the brand list but also reads the product list at j, so brand j
					// and product j are tested as a pair. A vendor passes only when it has both
					// ids of at least one pair. The product list needs at least as many entries as
					// the brand list, or get(j) goes out of range.
					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))
							)
							{
								// The break stops at the first matching pair, so a vendor is added
								// at most once however many pairs it matches.
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				// The log line names the branch that ran, which is the quickest way to see which
				// filter combination was applied.
				Log.d("DLSVBP","1");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("RLSVBP","2");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
						 // The open state depends only on i but is recomputed for every j. Each
						 // pass gives the same result.
						 String opening = MasterServiceCategory.get(i).getOpening_time();
							 String closing = MasterServiceCategory.get(i).getClosing_time();

							 Date openingTime = converTime(opening);
							 Date closingTime = converTime(closing);
							 // The current time goes through the same converTime as the vendor
							 // times, so the three Dates are compared on one scale.
							 Date currentTime = converTime(mContext.currentTime);

							 // A vendor counts as open when always-open is set, or when the
							 // current time lies strictly between its converted opening and
							 // closing times. Both bounds are exclusive: if the current time
							 // converts to the same instant as the opening or the closing time,
							 // the vendor is treated as closed. When the closing time converts
							 // earlier than the opening time, for example 22:00 and 02:00 on the
							 // same day, no current time passes both tests, so only always-open
							 // vendors get through.
							 boolean isOpen = false;
							 if (MasterServiceCategory.get(i).getAlways_open()) {
							 	isOpen = true;
							 } else if (currentTime.getTime() > openingTime.getTime()
									 && currentTime.getTime() < closingTime.getTime()) {
								 isOpen = true;
							 }

							if(isOpen && MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("OLSVBP","2 P 56");
			}
			
			/*	LOCATIONSORT  SELECT_SERVICE_TYPE VEHICLE_TYPE	AND BRAND SELECTED	*/
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					) {
			
				// Same filters as the first branch without product ids. Because the first branch
				// already took every case with products, this one runs only when the product list
				// is empty.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("DLSVB","3");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("RLSVB","4");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
						 String opening = MasterServiceCategory.get(i).getOpening_time();
							 String closing = MasterServiceCategory.get(i).getClosing_time();

							 Date openingTime = converTime(opening);
							 Date closingTime = converTime(closing);
							 Date currentTime = converTime(mContext.currentTime);

							 boolean isOpen = false;
							 if (MasterServiceCategory.get(i).getAlways_open()) {
							 	isOpen = true;
							 } else if (currentTime.getTime() > openingTime.getTime()
									 && currentTime.getTime() < closingTime.getTime()) {
								 isOpen = true;
							 }

							if(isOpen && MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("OLSVB","4 P 57");
			}
			
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Reached only when the brand list is empty. With brands present, one of the two
				// branches above would have matched first.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("DLSVP","5");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("RLSVP","6");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					) {
			
				// Reached only when both the brand and product lists are empty. Each vendor is
				// tested once, so no break is needed.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

						if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
						&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
						&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))								
						)
						{
							listItems.add(MasterListServiceCategory.get(i));
							

						}
						
				}
				Log.d("DLSV","7");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

						if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
						&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
						&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))								
						)
						{
							listItems.add(MasterListServiceCategory.get(i));
							

						}
						
				}
				Log.d("RLSV","8");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

						 String opening = MasterServiceCategory.get(i).getOpening_time();
							 String closing = MasterServiceCategory.get(i).getClosing_time();

							 Date openingTime = converTime(opening);
							 Date closingTime = converTime(closing);
							 Date currentTime = converTime(mContext.currentTime);

							 boolean isOpen = false;
							 if (MasterServiceCategory.get(i).getAlways_open()) {
							 	isOpen = true;
							 } else if (currentTime.getTime() > openingTime.getTime()
									 && currentTime.getTime() < closingTime.getTime()) {
								 isOpen = true;
							 }

							if(isOpen && MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))								
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								

							}
						
				}
				Log.d("OLSV","8 P 58");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					) {
			
				// Reached only when vendor_vaehical_type_id is -1. With a vehicle type set, an
				// earlier branch with the same sort, location, service and brand tests would have
				// matched.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("DLSB","9");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {						
							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("RLSB","10");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Reached only when the vehicle type is -1 and the brand list is empty.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("DLSP","11");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("RLSP","12");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					) {
				// Reached with the vehicle type at -1 and both id lists empty, so only city and
				// service are tested.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(getCity()))
					{listItems.add(MasterListServiceCategory.get(i));}
				}
				Log.d("DLS","13");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					) {
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							)
					{listItems.add(MasterListServiceCategory.get(i));}
				}
				Log.d("RLS","14");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					) {
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {

					 String opening = MasterServiceCategory.get(i).getOpening_time();
						 String closing = MasterServiceCategory.get(i).getClosing_time();

						 Date openingTime = converTime(opening);
						 Date closingTime = converTime(closing);
						 Date currentTime = converTime(mContext.currentTime);

						 boolean isOpen = false;
						 if (MasterServiceCategory.get(i).getAlways_open()) {
						 	isOpen = true;
						 } else if (currentTime.getTime() > openingTime.getTime()
								 && currentTime.getTime() < closingTime.getTime()) {
							 isOpen = true;
						 }

						if(isOpen && MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
						&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
						)
						{
							listItems.add(MasterListServiceCategory.get(i));

						}
					
				}
				Log.d("OLS","14 P 59");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
							) {
				// No location test and no city check. With location on, an earlier open-sort
				// branch takes this combination, so this one serves the location-off case.
				listItems = new ArrayList<ListItemModel>();
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {

					 String opening = MasterServiceCategory.get(i).getOpening_time();
						 String closing = MasterServiceCategory.get(i).getClosing_time();

						 Date openingTime = converTime(opening);
						 Date closingTime = converTime(closing);
						 Date currentTime = converTime(mContext.currentTime);

						 boolean isOpen = false;
						 if (MasterServiceCategory.get(i).getAlways_open()) {
						 	isOpen = true;
						 } else if (currentTime.getTime() > openingTime.getTime()
								 && currentTime.getTime() < closingTime.getTime()) {
							 isOpen = true;
						 }

						
							
						 if(isOpen && MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
						&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)))
						{
							listItems.add(MasterListServiceCategory.get(i));

						
					
				}}
				Log.d("OSV","60 P 67");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
							) {
				listItems = new ArrayList<ListItemModel>();
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {

					if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
					&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)))
					{
						listItems.add(MasterListServiceCategory.get(i));

				}
				}
				Log.d("DLV","59 P 60");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
							) {
				listItems = new ArrayList<ListItemModel>();
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					
					
					
						
					 if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))

						&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)))
						{
							listItems.add(MasterListServiceCategory.get(i));

					
				}}
				Log.d("RLV","60 P 61");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
							) {
				listItems = new ArrayList<ListItemModel>();
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					
					 String opening = MasterServiceCategory.get(i).getOpening_time();
						 String closing = MasterServiceCategory.get(i).getClosing_time();

						 Date openingTime = converTime(opening);
						 Date closingTime = converTime(closing);
						 Date currentTime = converTime(mContext.currentTime);

						 boolean isOpen = false;
						 if (MasterServiceCategory.get(i).getAlways_open()) {
						 	isOpen = true;
						 } else if (currentTime.getTime() > openingTime.getTime()
								 && currentTime.getTime() < closingTime.getTime()) {
							 isOpen = true;
						 }
						
							
							
					 if(isOpen && MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))

						&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)))

					
				{
					listItems.add(MasterListServiceCategory.get(i));

						
					
				}}
				Log.d("OLV","61 P 62");
			}
			
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
				
			
				// This branch creates no new list. It adds into the fresh list made before the
				// branch chain, and it depends on that list starting empty.
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
					if(MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
						&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
						&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
						)
				{
					listItems.add(MasterListServiceCategory.get(i));
					break;
				} }
				}
				Log.d("DSVB","47");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
							) {
				// Reached with location off and an empty brand list. With brands present, the
				// branch above takes the case.
				listItems = new ArrayList<ListItemModel>();
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
						&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)))
				{listItems.add(MasterListServiceCategory.get(i));

				} 
				}
				Log.d("DSV","15");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
							) {
				listItems = new ArrayList<ListItemModel>();
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
						&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)))
				{
					listItems.add(MasterListServiceCategory.get(i));

				} 
				}
				Log.d("RSV","16");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
				// Location is off here. The location case with a vehicle type set was taken by an
				// earlier branch.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
					if(MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))

						&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(String.valueOf(GaddiCareMasterActivity.MasterFilterBrandId.get(j))))
				{listItems.add(MasterListServiceCategory.get(i));
					break;

				} 
				}
				}
				Log.d("DVB","17");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
				// sort_by_open is not tested here, so this branch also matches when the open flag
				// is 1 alongside ratings.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
						if(MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
								&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(String.valueOf(GaddiCareMasterActivity.MasterFilterBrandId.get(j))))
						{listItems.add(MasterListServiceCategory.get(i));
							break;

						} 
					}
				}
				Log.d("RVB","18");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
				// The brand list must be non-empty to enter, but the loop matches product ids
				// only. sort_by_open is not tested.
				listItems = new ArrayList<ListItemModel>();
				
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
					if(
						MasterServiceCategory.get(i).getVehicle_product_id().contains(String.valueOf(GaddiCareMasterActivity.MasterFilterProductId.get(j)))
						)
				{
					listItems.add(MasterListServiceCategory.get(i));
					break;

				}  
				}
				}
				Log.d("DBP","19");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
				// Same as the branch above with the ratings flag: entry needs brands, matching
				// uses products only.
				listItems = new ArrayList<ListItemModel>();
				
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
					if(
						MasterServiceCategory.get(i).getVehicle_product_id().contains(String.valueOf(GaddiCareMasterActivity.MasterFilterProductId.get(j)))
						)
				{listItems.add(MasterListServiceCategory.get(i));

					break;

				}  
				}
				}
				Log.d("RBP","20");
			}

			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
				listItems = new ArrayList<ListItemModel>();

				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)))
					{listItems.add(MasterListServiceCategory.get(i));

					} 
				}
				Log.d("DV","21");
			}			
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
				listItems = new ArrayList<ListItemModel>();

				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)))
					{listItems.add(MasterListServiceCategory.get(i));

					} 
				}
				Log.d("RV","22");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
				listItems = new ArrayList<ListItemModel>();

				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					 String opening = MasterServiceCategory.get(i).getOpening_time();
						 String closing = MasterServiceCategory.get(i).getClosing_time();

						 Date openingTime = converTime(opening);
						 Date closingTime = converTime(closing);
						 Date currentTime = converTime(mContext.currentTime);

						 boolean isOpen = false;
						 if (MasterServiceCategory.get(i).getAlways_open()) {
						 	isOpen = true;
						 } else if (currentTime.getTime() > openingTime.getTime()
								 && currentTime.getTime() < closingTime.getTime()) {
							 isOpen = true;
						 }
						
							
							
					 if(isOpen && MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)))
					{listItems.add(MasterListServiceCategory.get(i));
						

					} 
				}
				Log.d("OV","22 P 63");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked) { 
				// Location is the only filter left at this point. Service, vehicle, brand and
				// product filters were handled by earlier branches.
				listItems = new ArrayList<ListItemModel>();

				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())))
					{listItems.add(MasterListServiceCategory.get(i)); } 
				}
				Log.d("DL","23");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked) { 
				listItems = new ArrayList<ListItemModel>();

				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())))
					{listItems.add(MasterListServiceCategory.get(i)); } 
				}
				Log.d("RL","24");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.locationClicked) { 
				listItems = new ArrayList<ListItemModel>();

				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					 String opening = MasterServiceCategory.get(i).getOpening_time();
						 String closing = MasterServiceCategory.get(i).getClosing_time();

						 Date openingTime = converTime(opening);
						 Date closingTime = converTime(closing);
						 Date currentTime = converTime(mContext.currentTime);

						 boolean isOpen = false;
						 if (MasterServiceCategory.get(i).getAlways_open()) {
						 	isOpen = true;
						 } else if (currentTime.getTime() > openingTime.getTime()
								 && currentTime.getTime() < closingTime.getTime()) {
							 isOpen = true;
						 }

					if(isOpen && MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())))
					{listItems.add(MasterListServiceCategory.get(i)); } 
				}
				Log.d("OL","24 P 64");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.service_category_id != 0) {
				// Service category with location off and the vehicle type at -1, so no city is
				// compared.
				listItems = new ArrayList<ListItemModel>();
				
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)))
					{listItems.add(MasterListServiceCategory.get(i)); } 
				}
				Log.d("DS","25");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.service_category_id != 0) {
				listItems = new ArrayList<ListItemModel>();
				
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)))
						{listItems.add(MasterListServiceCategory.get(i)); } 
				}
				Log.d("RS","26");
			}

			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.service_category_id != 0) {
				listItems = new ArrayList<ListItemModel>();
				
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					 String opening = MasterServiceCategory.get(i).getOpening_time();
						 String closing = MasterServiceCategory.get(i).getClosing_time();

						 Date openingTime = converTime(opening);
						 Date closingTime = converTime(closing);
						 Date currentTime = converTime(mContext.currentTime);

						 boolean isOpen = false;
						 if (MasterServiceCategory.get(i).getAlways_open()) {
						 	isOpen = true;
						 } else if (currentTime.getTime() > openingTime.getTime()
								 && currentTime.getTime() < closingTime.getTime()) {
							 isOpen = true;
						 }

					
					if(isOpen && MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)))
						{listItems.add(MasterListServiceCategory.get(i)); } 
				}
				Log.d("OS","26 P 65");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) { 
				// sort_by_open is not tested in this and the next three brand or product branches.
				listItems = new ArrayList<ListItemModel>();

				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
					if(MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)))
				{	listItems.add(MasterListServiceCategory.get(i));
					break;
				} 
				}
				}
				Log.d("DB","27");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) { 
				listItems = new ArrayList<ListItemModel>();

				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
						if(MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)))
						{	listItems.add(MasterListServiceCategory.get(i));
							break;
						} 
					}
				}
				Log.d("RB","28");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0) { 
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
					if(MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j)))
					{
						listItems.add(MasterListServiceCategory.get(i));
						break;
					} 
					}
				}
				
				Log.d("DP","29");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0) { 
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
					if(MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j)))
					{
						listItems.add(MasterListServiceCategory.get(i));
						break;
					}
					}
				}

				Log.d("RP","30");
			}
			

			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// From here on the sort flags are not tested. These branches are reached only when
				// no sort branch above matched, for example when all three flags are 0.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					// Brand j and product j are tested as a pair, as in the sort branches above.
					// The product list must be at least as long as the brand list.
					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("LSVBP","31");
			}
			
			//LOCATION SORT V S B(SEARCH FILTER)
			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
						if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
						&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
						&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
						&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))							
						)
						{
							listItems.add(MasterListServiceCategory.get(i));
							break;

						}
					}
				}
				Log.d("LSVB","32");
			}

			else if(
					
					GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// No location test. With location on, the branch with the same filters above takes
				// the case first.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {

							if(MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("SVBP","33");
			}
			
			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					
						if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
						&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
						&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))								
						)
						{
							listItems.add(MasterListServiceCategory.get(i));
							

						}
						
				}
				Log.d("LSV","34");
			}
			
			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(getCity())
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("LVBP","35");
			}
			
			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(getCity())
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("LSBP","36");
			}
			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
						
							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(getCity())
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;
							
						}
						}
				}
				Log.d("LSVP","37");
			}

			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(getCity())
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("LSB","38");
			}

			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(getCity())
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("LSP","39");
			}
			
			else if(
					GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					// Here j runs over the product list and reads the brand list at j, so the
					// brand list needs at least as many entries as the product list. Brand j and
					// product j are again tested as a pair.
					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
							if(
							MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("LSP","40");
			}
			
			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
							if(
							MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(getCity())
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("LBP","41");
			}
			
			else if(
					
					GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0				
					) {
			
				// One branch covers a vehicle type with brands, with or without a service
				// category. The inner test decides whether the service id is matched too.
				listItems = new ArrayList<ListItemModel>();
				
					// A service id of 0 means no service filter, so the else path matches only
					// vehicle type and brand.
					if(GaddiCareMasterActivity.service_category_id != 0){					
					
					for (int i = 0; i < MasterServiceCategory.size(); i++) {
						for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
							if(MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));

								break;

							}
						}
						
					}}
					
					
					else {
						// Without a service filter, a vendor needs only the vehicle type and any
						// one of the brand ids.
						for (int i = 0; i < MasterServiceCategory.size(); i++) {
							for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
								
								if(
								MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
								&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))							
								)
								{
									listItems.add(MasterListServiceCategory.get(i));

									break;

								}
							}
							
						}
						
					}
				
				Log.d("VBMIX","42");
			}
			else if(
					
					GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
							if(
							MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("VBP","43");
			}
			
			else if(
					
					 GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.service_category_id != 0
				
					) {
			
				listItems = new ArrayList<ListItemModel>();
				
					
					
					for (int i = 0; i < MasterServiceCategory.size(); i++) {						
							
							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
							}
					}
					
				
				Log.d("LS","44");
			}
			
			else if(
					 GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
				
					) {
			
				listItems = new ArrayList<ListItemModel>();
				
					
					
					for (int i = 0; i < MasterServiceCategory.size(); i++) {						
							
							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								

							}
					}
					
				
				Log.d("LV","45");
			}
			
			else if(
					
					
					GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
				
					) {
			
				listItems = new ArrayList<ListItemModel>();
				
					
					
					for (int i = 0; i < MasterServiceCategory.size(); i++) {						
							
							if(
							MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
							}
					}
					
				
				Log.d("SV","46");
			}
			
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					) {
				listItems = new ArrayList<ListItemModel>();
				
			
				// After this, listItems and MasterListServiceCategory are one object, not a copy.
				// A change to either shows in both, and listItems.clear() at the top of the next
				// call empties that shared object.
				listItems = MasterListServiceCategory;
				Log.d("D","48");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					) { 
				
				listItems = new ArrayList<ListItemModel>();
				

				// As in the branch above, listItems becomes the master list-item object itself.
				listItems = MasterListServiceCategory;
				Log.d("R","49");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					) {
				// Open filter alone: no city, service, vehicle, brand or product is tested.
				listItems = new ArrayList<ListItemModel>();
				
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					String opening = MasterServiceCategory.get(i).getOpening_time();
						String closing = MasterServiceCategory.get(i).getClosing_time();

						Date openingTime = converTime(opening);
						Date closingTime = converTime(closing);
						Date currentTime = converTime(mContext.currentTime);

						boolean isOpen = false;
						if (MasterServiceCategory.get(i).getAlways_open()) {
							isOpen = true;
						} else if (currentTime.getTime() > openingTime.getTime()
								&& currentTime.getTime() < closingTime.getTime()) {
							isOpen = true;
						}
					if(isOpen)
				{listItems.add(MasterListServiceCategory.get(i));
					} 
				}
				Log.d("O","49 P 66");
			}
			else if(
					GaddiCareMasterActivity.locationClicked
					
					) {
				// City filter alone. Reached when location is on and no sort flag or other filter
				// picked an earlier branch.
				listItems = new ArrayList<ListItemModel>();
				
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(
							MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
								)
						
				{listItems.add(MasterListServiceCategory.get(i));}
				}
				Log.d("L","50");
			}
			
			
			else if(
					
					GaddiCareMasterActivity.service_category_id != 0
					
					) {
				// Service category alone, with location off and no sort flag set.
				listItems = new ArrayList<ListItemModel>();
				
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
								)
				{listItems.add(MasterListServiceCategory.get(i));}
				}
				Log.d("S","51");
			}
			
			else if(
					
					GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					
					) {
				listItems = new ArrayList<ListItemModel>();
				
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
								)
				{listItems.add(MasterListServiceCategory.get(i));}
				}
				Log.d("V","52");
			}
			
			else if(
					
					GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 
					
					) {
				// Any one of the brand ids is enough. The break keeps each vendor from being added
				// twice.
				listItems = new ArrayList<ListItemModel>();
				
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
					if(MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							)
					{listItems.add(MasterListServiceCategory.get(i));
					break;
					} }
				}
				Log.d("B","53");
			}
			
			else if(
					GaddiCareMasterActivity.MasterFilterProductId.size() > 0  
					
					) {
				listItems = new ArrayList<ListItemModel>();
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
				if(MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))
							)
				{listItems.add(MasterListServiceCategory.get(i));
					break;
				} }
				}
				Log.d("P","54");
			}
			
			
			
		}

	}

}
