package com.daldetec.fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.paging.listview.PagingListView;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.adapter.SearchByListAdapter;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.models.ListItemModel;
import com.daldetec.models.VendorModel;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Shows search results in a paging list. The adapter, sort order and paging all depend on filter
 * and sort settings held in static fields of GaddiCareMasterActivity.
 */
public class SearchByFragment extends GaddiCareMasterFragment {

    /**
     * Replaced by a new instance every time setDATA reaches a branch; one adapter is never reused
     * across calls.
     */
    SearchByListAdapter adapter;
    PagingListView tab_list;
    /**
     * After setDATA runs, serviceCategory and MasterServiceCategory refer to one list. Only
     * MasterServiceCategory's size gates setDATA.
     */
    ArrayList<VendorModel> serviceCategory = new ArrayList<VendorModel>();
    ArrayList<VendorModel> MasterServiceCategory = new ArrayList<VendorModel>();
    /**
     * Rows of the unfiltered list. Once the unfiltered branch runs, listItems refers to this same
     * object.
     */
    ArrayList<ListItemModel> MasterListServiceCategory = new ArrayList<ListItemModel>();
    /**
     * Every filtered or sorted branch displays this list and may sort it through its adapter, but
     * none of them refills it.
     */
    ArrayList<ListItemModel> listItems = new ArrayList<ListItemModel>();
    LinearLayout error;
    /**
     * Starts true. The unfiltered branch overwrites it from
     * GaddiCareMasterActivity.search_is_continue, and it gates every load-more request.
     */
    private boolean is_continue = true;
    /**
     * Overwritten from GaddiCareMasterActivity.search_last_vendor_id in the unfiltered branch,
     * where it is logged before and after the copy.
     */
    private String last_vendor_id;

    Bundle bundle;
    GaddiCareMainActivity mContext;
    /**
     * Holds the most recent LoadNextVendors started by the paging listener.
     */
    private LoadNextVendors loadnext;

    /**
     * Comparator used by every branch whose sort_by_ratings test matches.
     */
    public static class MyComparator_ratings implements Comparator<ListItemModel> {
        @Override
        public int compare(ListItemModel lhs, ListItemModel rhs) {
            // The arguments are swapped, so the order is descending: the item whose avrage_ratings
            // compares greater comes first. A null avrage_ratings on rhs throws
            // NullPointerException, since compareTo is called on it.
            return rhs.avrage_ratings.compareTo(lhs.avrage_ratings);
        }
    }

    /**
     * Comparator used by every branch whose sort_by_distance test matches.
     */
    public static class MyComparator_distance implements Comparator<ListItemModel> {
        @Override
        public int compare(ListItemModel lhs, ListItemModel rhs) {
            // The order is ascending: the item with the smaller distance_in_km comes first. A null
            // distance_in_km on lhs throws NullPointerException, since compareTo is called on it.
            return lhs.distance_in_km.compareTo(rhs.distance_in_km);
        }
    }

    /**
     * Rebuilds the adapter and the list/error visibility from the static filter and sort settings
     * on GaddiCareMasterActivity. tab_list and error are used in every branch, so both must
     * already be set, or a NullPointerException is thrown.
     */
    private void setDATA() {
        // While MasterServiceCategory is empty nothing happens: no adapter is set, and neither the
        // list nor the error view changes visibility. The screen keeps whatever it showed before.
        // No branch below looks at MasterServiceCategory again; they decide from the static
        // settings and from listItems.
        if (MasterServiceCategory.size() > 0) {
            serviceCategory = new ArrayList<VendorModel>();
            // serviceCategory becomes the same list object as MasterServiceCategory. The empty
            // list created just before is dropped, and changes made through either field show in
            // both.
            serviceCategory = MasterServiceCategory;

            // The chain is tried top to bottom and the first true test wins. Tests with more
            // conditions therefore come first, and a new test placed below a broader one that it
            // implies would never be reached. The settings tested are the three sort flags (each
            // compared with 0 and 1), locationClicked, service_category_id other than 0,
            // vendor_vaehical_type_id other than -1, and non-empty MasterFilterBrandId and
            // MasterFilterProductId. This first branch needs the distance flag pattern and every
            // filter set.
            if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Every filtered or sorted branch follows the same steps. It builds a fresh
                // adapter over listItems with the same layout and bundle, sorts if its flag asks
                // for it, and attaches the adapter. It then turns paging off and shows either the
                // list or the error view.
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                // Sorting happens before the adapter is attached, so the list is first drawn in
                // distance order.
                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // With a filter or sort active only the rows already in listItems are shown; no
                // load-more request is made through the paging list.
                tab_list.setHasMoreItems(false);
                // After each branch exactly one of tab_list and error is visible. The error view
                // stands in for an empty list, and nothing is shown over an empty adapter.
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DLSVBP", "1");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                // Ratings branches use the descending comparator, so the highest rating comes
                // first.
                adapter.sort(new MyComparator_ratings());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RLSVBP", "2");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Branches for sort_by_open call no comparator; rows keep the order they already
                // have in listItems.
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("OLSVBP", "2 P 56");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DLSVB", "3");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RLSVB", "4");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                Log.d("OLSVB", "4 P 57");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DLSVP", "5");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RLSVP", "6");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DLSV", "7");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RLSV", "8");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                Log.d("OLSV", "8 P 58");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DLSB", "9");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RLSB", "10");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DLSP", "11");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RLSP", "12");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DLS", "13");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RLS", "14");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("OLS", "14 P 59");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                Log.d("OSV", "60 P 67");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DLV", "59 P 60");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RLV", "60 P 61");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                Log.d("OLV", "61 P 62");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DSVB", "47");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DSV", "15");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RSV", "16");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DVB", "17");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RVB", "18");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DBP", "19");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RBP", "20");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DV", "21");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RV", "22");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                Log.d("OV", "22 P 63");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DL", "23");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RL", "24");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("OL", "24 P 64");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DS", "25");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RS", "26");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.service_category_id != 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                Log.d("OS", "26 P 65");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DB", "27");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RB", "28");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DP", "29");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RP", "30");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LSVBP", "31");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LSVB", "32");
            } else if (GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("SVBP", "33");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LSV", "34");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LVBP", "35");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LSBP", "36");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LSVP", "37");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LSB", "38");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LSP", "39");
            } else if (GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LSP", "40");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LBP", "41");
            } else if (GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("VBMIX", "42");
            } else if (GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("VBP", "43");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LS", "44");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LV", "45");
            } else if (GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("SV", "46");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("D", "48");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("R", "49");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                Log.d("O", "49 P 66");
            } else if (GaddiCareMasterActivity.locationClicked) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("L", "50");
            } else if (GaddiCareMasterActivity.service_category_id != 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("S", "51");
            } else if (GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("V", "52");
            } else if (GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("B", "53");
            } else if (GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("P", "54");
            } else {
                // No filter or sort active: show the full list and keep paging on
                listItems= new ArrayList<ListItemModel>();
                // From here on listItems is the same list object as MasterListServiceCategory, not
                // a copy. Rows added through either field show in both. Unless listItems is
                // reassigned in between, the filtered and sorted branches on a later call build
                // their adapters on this shared list.
                listItems = MasterListServiceCategory;
                Log.d("is_continue", "" + is_continue);
                Log.d("last_vendor_id", "" + last_vendor_id);
                // Paging state comes from the static fields on GaddiCareMasterActivity and
                // overwrites this fragment's own values. The logs before and after record the
                // values on both sides of the copy.
                is_continue = GaddiCareMasterActivity.search_is_continue;
                last_vendor_id = GaddiCareMasterActivity.search_last_vendor_id;
                Log.d("is_continue", "" + is_continue);
                Log.d("last_vendor_id", "" + last_vendor_id);
                // In this branch visibility is decided before the adapter is attached, from the
                // size of the shared list.
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                // The adapter is built on the list shared with MasterListServiceCategory, so rows
                // later added to that list are in the adapter's list too.
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Only this unfiltered branch allows paging; every filtered or sorted branch sets
                // it to false.
                tab_list.setHasMoreItems(true);
                // The paging listener is attached only in this unfiltered branch. The filtered and
                // sorted branches never replace or remove it; they only switch paging off with
                // setHasMoreItems(false).
                tab_list.setPagingableListener(new PagingListView.Pagingable() {
                    @Override
                    public void onLoadMoreItems() {
                        // is_continue is read each time the list asks for more rows, not when the
                        // listener is attached. Whatever value it holds at that moment decides
                        // whether another load starts.
                        if (is_continue) {
                            // A new LoadNextVendors is created for every request rather than
                            // reusing loadnext. The field only keeps a reference to the most
                            // recent one.
                            loadnext = new LoadNextVendors();
                            loadnext.execute();
                        } else {
                            // This tells the paging list that no more rows are coming, so it stops
                            // asking, and null hands it no new rows.
                            tab_list.onFinishLoading(false, null);
                        }
                    }
                });

                Log.d("ELSE","55");
            }
        }
    }

}
