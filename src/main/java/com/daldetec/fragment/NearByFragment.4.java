package com.daldetec.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import com.paging.listview.PagingListView;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.adapter.MyPagingAdaper;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.models.ListItemModel;
import com.daldetec.models.VendorModel;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Shows the nearby vendor list. setData reads the filter and sort state from static fields of
 * GaddiCareMasterActivity and decides between two outcomes: one sorted, non-paging page, or the
 * unfiltered list paged in on demand.
 */
public class NearByFragment extends GaddiCareMasterFragment
{

	/**
	 * setData replaces this with a new adapter on every call that gets past the empty check, and
	 * no earlier adapter is kept.
	 */
	MyPagingAdaper adapter;
	PagingListView tab_list;

	GaddiCareMainActivity mContext;

	/**
	 * This is the list bound to the adapter. No filtered path in setData rebuilds it, so it shows
	 * whatever it holds when setData runs. On the unfiltered path it is pointed at
	 * MasterListNearBy itself, and from then on both names refer to one list, so a change through
	 * either shows in both.
	 */
	ArrayList<ListItemModel> listItems = new ArrayList<ListItemModel>();
	/**
	 * Only its size is read here, and when it is empty setData does nothing at all.
	 */
	ArrayList<VendorModel> MasterNearBy = new ArrayList<VendorModel>();
	ArrayList<ListItemModel> MasterListNearBy = new ArrayList<ListItemModel>();
	private LoadNextVendors loadnext;
    LinearLayout error;

	Bundle bundle;

	/**
	 * This is the paging cursor for the unfiltered path. It is overwritten from
	 * GaddiCareMasterActivity each time that path runs and is left as it was on every filtered
	 * path.
	 */
	private String last_vendor_id;
	/**
	 * The load-more listener reads this field at each request, not when the listener is created.
	 * Whatever value it holds at that moment decides whether another page is fetched.
	 */
	private boolean is_continue = true;
	
	/**
	 * Orders items by avrage_ratings from highest to lowest. The arguments are swapped relative to
	 * natural order, so the value that compareTo ranks greater comes first.
	 */
	public static class MyComparator_ratings implements Comparator<ListItemModel>
    {

    	  public int compare(ListItemModel x, ListItemModel y) 
    	  {
    		  // A null avrage_ratings on y throws NullPointerException here, because compareTo is
    		  // called on it. What a null on x does depends on the field's own compareTo.
    		  return y.avrage_ratings.compareTo(x.avrage_ratings);
    	  }
    }

    /**
     * Orders items by distance_in_km in ascending order, nearest first as ranked by the field's
     * own compareTo.
     */
    public static class MyComparator_distance implements Comparator<ListItemModel>
    {

    	@Override
    	public int compare(ListItemModel x, ListItemModel y) 
    	{
    		// A null distance_in_km on x throws NullPointerException, because compareTo is called
    		// on it.
    		return x.distance_in_km.compareTo(y.distance_in_km);
    	}
    }

	
	
	// Picks a sort order and filter path for the nearby vendor list and binds it to the paging list view.
	private void setData()
	{
		// With no nearby vendors the method touches neither the adapter nor visibility, so the
		// list and the error view keep whatever state they had before.
		if (MasterNearBy.size() > 0)
		{
			// This is written into the shared bundle before any branch builds its adapter, so
			// every adapter created below receives Mode set to NEAR. bundle must already be
			// non-null here.
			bundle.putString("Mode", "NEAR");
			
			// Branches are tried from top to bottom and the first match wins. That is why larger
			// filter combinations sit above their subsets, and moving a broader condition upward
			// would shadow the narrower ones below it. All filtered branches render the same way
			// and differ only in the comparator, so the real outcome is one of three: distance
			// sort, ratings sort, or the existing order. A filter counts as set when
			// locationClicked is true, service_category_id is not 0, vendor_vaehical_type_id is
			// not -1, or a brand or product id list is non-empty.
			if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{	
				// No filtering happens in this method, and the adapter is built over listItems
				// exactly as it already stands.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				// The sort happens before the adapter is attached, so the first draw already shows
				// the sorted order.
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				// Filtered results form a single page. Only the unfiltered path at the end turns
				// paging on and installs the load-more listener.
				tab_list.setHasMoreItems(false);
				
				// An empty result shows the error view in place of the list. Here visibility is
				// set after binding, while the unfiltered path sets it before.
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				
				// Many branches with the same comparator produce identical output, and this log
				// line is the only visible difference between them.
				Log.d("DLSVBP", "1");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RLSVBP", "2");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OLSVBP", "2 P 56");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				
				Log.d("DLSVB", "3");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RLSVB", "4");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OLSVB", "4 P 57");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				
				Log.d("DLSVP", "5");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RLSVP", "6");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DLSV", "7");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RLSV", "8");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OLSV", "8 P 58");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DLSB", "9");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RLSB", "10");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DLSP", "11");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RLSP", "12");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DLS", "13");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RLS", "14");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OLS", "14 P 59");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OSV", "60 P 67");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DLV", "59 P 60");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RLV", "60 P 61");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OLV", "61 P 62");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1  && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DSVB", "47");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				
				Log.d("DSV", "15");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RSV", "16");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1  && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DVB", "17");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1  && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RVB", "18");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DBP", "19");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RBP", "20");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open ==0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DV", "21");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && (GaddiCareMasterActivity.sort_by_open == 0) && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RV", "22");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OV", "22 P 63");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DL", "23");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RL", "24");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OL", "24 P 64");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0  && GaddiCareMasterActivity.service_category_id !=0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DS", "25");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0  && GaddiCareMasterActivity.service_category_id !=0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RS", "26");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1  && GaddiCareMasterActivity.service_category_id !=0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OS", "26 P 65");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DB", "27");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RB", "28");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DP", "29");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RP", "30");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LSVBP", "31");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LSVB", "32");
			}
			else if(GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("SVBP", "33");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LSV", "34");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LVBP", "35");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LSBP", "36");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LSVP", "37");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LSB", "38");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LSP", "39");
			}
			else if(GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LSP", "40");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LBP", "41");
			}
			else if(GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("VBMIX", "42");
			}
			else if(GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("VBP", "43");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LS", "44");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LV", "45");
			}
			else if(GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("SV", "46");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("D", "48");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("R", "49");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("O", "49 P 66");
			}
			
			else if(GaddiCareMasterActivity.locationClicked)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("L", "50");
			}
			else if(GaddiCareMasterActivity.service_category_id !=0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("S", "51");
			}
			else if(GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("V", "52");
			}
			else if(GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("B", "53");
			}
			else if(GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("P", "54");
			}
			else
			{
					listItems = new ArrayList<ListItemModel>();
				
					// This points listItems at MasterListNearBy itself rather than at a copy.
					// Later additions to either list therefore appear in both, and in the adapter
					// built below.
					listItems = MasterListNearBy;
					
					// Logged both before and after the copy, so the two pairs show how the cursor
					// changed.
					Log.d("is_continue", ""+is_continue);
					Log.d("last_vendor_id", ""+last_vendor_id);
					
					// The paging state is taken from GaddiCareMasterActivity each time this path
					// runs, replacing whatever this fragment held.
					is_continue = GaddiCareMasterActivity.is_continue;
					last_vendor_id = GaddiCareMasterActivity.last_vendor_id;

					Log.d("is_continue", ""+is_continue);
					Log.d("last_vendor_id", ""+last_vendor_id);
					
					// Visibility is decided before the adapter exists. It reflects the size of
					// MasterListNearBy at this moment, and pages loaded later do not change it.
					if (listItems.size() > 0)
					{
						tab_list.setVisibility(View.VISIBLE);
						error.setVisibility(View.GONE);
					}
					else
					{
						tab_list.setVisibility(View.GONE);
						error.setVisibility(View.VISIBLE);
					}	
					
					adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
					tab_list.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					// This turns paging back on, because a filtered branch that ran earlier may
					// have switched it off.
					tab_list.setHasMoreItems(true);
					
					// The listener is installed only on this path. Filtered branches leave any
					// earlier listener attached but set more items to false.
					tab_list.setPagingableListener(new PagingListView.Pagingable() 
					{
						@Override
						public void onLoadMoreItems() 
						{
							// is_continue is read from the field when the list asks for more, not
							// copied when this listener was created.
							if (is_continue)
							{
								// A new LoadNextVendors is created for each request, and the
								// instance held in loadnext is never reused.
								loadnext = new LoadNextVendors();
								loadnext.execute();
							}
							else
							{
								// When there are no more pages, this finishes with false and no
								// items so the list leaves its loading state.
								tab_list.onFinishLoading(false, null);
							}
						}
					});
					Log.d("ELSE", "55");
			}
		}
	}
}
