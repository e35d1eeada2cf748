package com.daldetec.fragment;
import android.os.Bundle;
import android.util.Log;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.models.ListItemModel;
import com.daldetec.models.VendorModel;
import java.util.ArrayList;
import java.util.Date;

/**
 * Near-by vendor list screen. Its filter and sort state is read from static fields of
 * GaddiCareMasterActivity, not from this fragment.
 */
public class NearByFragment extends GaddiCareMasterFragment {

    /**
     * Supplies the vendor list and the current time to fetchData. It must be assigned before
     * fetchData runs.
     */
    GaddiCareMainActivity mContext;
    /**
     * Output of fetchData. It is either a new list or, in the two unfiltered sort branches, the
     * same object as MasterListNearBy.
     */
    ArrayList<ListItemModel> listItems = new ArrayList<>();
    /**
     * Receives the "Mode" entry in fetchData. It must be non-null by then.
     */
    Bundle bundle;
    /**
     * Vendor data that the filters test. It is replaced on every fetchData.
     */
    ArrayList<VendorModel> MasterNearBy = new ArrayList<>();
    /**
     * Rows to display. Entry i must describe MasterNearBy entry i.
     */
    ArrayList<ListItemModel> MasterListNearBy = new ArrayList<>();

    /**
     * Rebuilds listItems from the near-by vendors using the sort and filter selections held in
     * static fields of GaddiCareMasterActivity. mContext and bundle must be set first, and
     * MasterListNearBy must already hold one row per vendor in the same order. The result is left
     * in listItems; nothing is returned or drawn here.
     */
    private void fetchData() {

        MasterNearBy = new ArrayList<>();
        MasterNearBy = mContext.loadMasterNearBy();
        // An empty vendor list leaves listItems and bundle untouched, so whatever listItems held
        // before stays in place. loadMasterNearBy must not return null, because size() is called
        // on its result directly.
        if (MasterNearBy.size() > 0) {
            // Start from an empty list. A branch that only appends (the one whose body begins at
            // 321), or no matching branch at all, then yields an empty result rather than a stale
            // one.
            listItems = new ArrayList<>();
            // Set only when there are vendors to filter. bundle must already exist here, or this
            // throws NullPointerException.
            bundle.putString("Mode", "NEAR");

            // Branches are tried top to bottom, and only the first whose condition holds runs. A
            // branch with more filters must stay above any branch whose condition is a subset of
            // it, or the narrower one is never reached. Filter sentinels are: service_category_id
            // 0 means no service filter, vendor_vaehical_type_id -1 means no vehicle filter, an
            // empty brand or product list means no such filter, and locationClicked false means no
            // city filter. The sort flags only choose a branch. No branch reorders anything, so
            // listItems always keeps MasterNearBy's order.
            if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        // Brand j and product j are tested as a pair, because the product id is
                        // read with the brand loop's index. MasterFilterProductId must hold at
                        // least as many entries as MasterFilterBrandId, or get(j) throws
                        // IndexOutOfBoundsException. With brands [b1, b2] and products [p1, p2], a
                        // vendor passes on (b1, p1) or (b2, p2), and not on (b1, p2).
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            // MasterNearBy is tested but the row shown comes from MasterListNearBy
                            // at the same index i. The two lists must stay aligned one to one, and
                            // MasterListNearBy must be at least as long as MasterNearBy. This
                            // method never rebuilds MasterListNearBy, so whoever fills the vendor
                            // list must fill the row list in the same order.
                            listItems.add(MasterListNearBy.get(i));
                            // Stop at the first matching brand, so a vendor that carries several
                            // selected brands is added once rather than once per brand.
                            break;
                        }
                    }
                }
                Log.d("DLSVBP", "1");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // The body is identical to the distance branch above; the two differ only in the
                // log tag, so the ratings flag does not change the list.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RLSVBP", "2");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Open-now variant of the full filter set. A vendor must pass the open test and
                // the city, service, vehicle and paired brand-product tests.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        // The open test depends only on vendor i and the current time, so it gives
                        // the same answer for every brand j. It is recomputed inside the brand
                        // loop and combined with the brand and product tests below.
                        String open_time = MasterNearBy.get(i).getOpening_time();
                        String close_time = MasterNearBy.get(i).getClosing_time();
                        Date op = converTime(open_time);
                        Date cl = converTime(close_time);
                        // The current time goes through the same converTime as the vendor's times,
                        // so the three Date values are compared on one scale.
                        Date c = converTime(mContext.currentTime);
                        boolean isOpen = false;
                        // Always-open vendors pass without the time comparison; their converted
                        // opening and closing times go unused.
                        if (MasterNearBy.get(i).getAlways_open()) {
                            isOpen = true;
                        } else {
                            // The current time must lie strictly between the two bounds. A time
                            // equal to the opening or closing time counts as closed. A vendor
                            // whose converted closing time is not later than its opening time can
                            // never satisfy both tests, so it passes only through always_open.
                            if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                                isOpen = true;
                            }
                        }
                        if (isOpen && MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("OLSVBP", "2 P 56");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Brand without product: only MasterFilterBrandId is looped, so the product list
                // may be empty here.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DLSVB", "3");

            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Same list as the distance branch above, for the ratings flag.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RLSVB", "4");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Open-now variant with brand but no product filter.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        String open_time = MasterNearBy.get(i).getOpening_time();
                        String close_time = MasterNearBy.get(i).getClosing_time();
                        Date op = converTime(open_time);
                        Date cl = converTime(close_time);
                        Date c = converTime(mContext.currentTime);
                        boolean isOpen = false;
                        if (MasterNearBy.get(i).getAlways_open()) {
                            isOpen = true;
                        } else {
                            if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                                isOpen = true;
                            }
                        }
                        if (isOpen && MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("OLSVB", "4 P 57");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Product without brand: the loop runs over MasterFilterProductId, so the brand
                // list is not read.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DLSVP", "5");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Same list as the distance branch above, for the ratings flag.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RLSVP", "6");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // With no brand or product filter there is one test per vendor and no inner loop,
                // so no break is needed to avoid duplicates.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("DLSV", "7");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Same list as the distance branch above, for the ratings flag.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("RLSV", "8");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Open-now with city, service and vehicle. There is one open test per vendor
                // because there is no brand loop.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    String open_time = MasterNearBy.get(i).getOpening_time();
                    String close_time = MasterNearBy.get(i).getClosing_time();
                    Date op = converTime(open_time);
                    Date cl = converTime(close_time);
                    Date c = converTime(mContext.currentTime);
                    boolean isOpen = false;
                    if (MasterNearBy.get(i).getAlways_open()) {
                        isOpen = true;
                    } else {
                        if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                            isOpen = true;
                        }
                    }
                    if (isOpen && MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("OLSV", "8 P 58");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Vehicle type is not tested here. This branch is reached only when
                // vendor_vaehical_type_id is -1, since the branches above catch every set vehicle
                // id.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DLSB", "9");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Same list as the distance branch above, for the ratings flag.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RLSB", "10");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // City, service and product only. The brand list is empty here, or a brand branch
                // above would have matched first.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DLSP", "11");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Same list as the distance branch above, for the ratings flag.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RLSP", "12");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0) {
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    // The same two tests as the ratings branch below, in the opposite order. &&
                    // has no side effects here, so the result is the same.
                    if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(getCity())) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("DLS", "13");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0) {
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("RLS", "14");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0) {
                // Open-now with city and service only.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    String open_time = MasterNearBy.get(i).getOpening_time();
                    String close_time = MasterNearBy.get(i).getClosing_time();
                    Date op = converTime(open_time);
                    Date cl = converTime(close_time);
                    Date c = converTime(mContext.currentTime);
                    boolean isOpen = false;
                    if (MasterNearBy.get(i).getAlways_open()) {
                        isOpen = true;
                    } else {
                        if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                            isOpen = true;
                        }
                    }
                    if (isOpen && MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("OLS", "14 P 59");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Unlike the open-sorted branches above, this one has no locationClicked
                // condition, so it runs without a city test when service and vehicle are both set.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    String open_time = MasterNearBy.get(i).getOpening_time();
                    String close_time = MasterNearBy.get(i).getClosing_time();
                    Date op = converTime(open_time);
                    Date cl = converTime(close_time);
                    Date c = converTime(mContext.currentTime);
                    boolean isOpen = false;
                    if (MasterNearBy.get(i).getAlways_open()) {
                        isOpen = true;
                    } else {
                        if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                            isOpen = true;
                        }
                    }
                    if (isOpen && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("OSV", "60 P 67");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // City and vehicle with no service filter.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("DLV", "59 P 60");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Same list as the distance branch above, for the ratings flag.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("RLV", "60 P 61");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Open-now with city and vehicle only.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    String open_time = MasterNearBy.get(i).getOpening_time();
                    String close_time = MasterNearBy.get(i).getClosing_time();
                    Date op = converTime(open_time);
                    Date cl = converTime(close_time);
                    Date c = converTime(mContext.currentTime);
                    boolean isOpen = false;
                    if (MasterNearBy.get(i).getAlways_open()) {
                        isOpen = true;
                    } else {
                        if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                            isOpen = true;
                        }
                    }

                    if (isOpen && MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("OLV", "61 P 62");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // This branch does not create a new list and relies on the reset at the top of the
                // method. It is reached only when locationClicked is false, so no city test is
                // made.
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DSVB", "47");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Service and vehicle without location and without brand; a brand selection would
                // have matched the branch above.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("DSV", "15");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Same list as the distance branch above, for the ratings flag.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("RSV", "16");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Vehicle and brand, reached with no location and no service filter set.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(String.valueOf(GaddiCareMasterActivity.MasterFilterBrandId.get(j)))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DVB", "17");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // This condition does not test sort_by_open.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(String.valueOf(GaddiCareMasterActivity.MasterFilterBrandId.get(j)))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RVB", "18");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Both brand and product lists must be non-empty to enter, but only product ids
                // are matched below; the brand list only selects this branch. Neither this
                // condition nor the next tests sort_by_open.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVehicle_product_id().contains(String.valueOf(GaddiCareMasterActivity.MasterFilterProductId.get(j)))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DBP", "19");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Same list as the distance branch above, for the ratings flag.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVehicle_product_id().contains(String.valueOf(GaddiCareMasterActivity.MasterFilterProductId.get(j)))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RBP", "20");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Vehicle type is the only filter; no location, service or brand is set by this
                // point.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("DV", "21");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Same list as the distance branch above, for the ratings flag.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("RV", "22");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Open-now with vehicle type as the only other filter.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {

                    String open_time = MasterNearBy.get(i).getOpening_time();
                    String close_time = MasterNearBy.get(i).getClosing_time();
                    Date op = converTime(open_time);
                    Date cl = converTime(close_time);
                    Date c = converTime(mContext.currentTime);
                    boolean isOpen = false;
                    if (MasterNearBy.get(i).getAlways_open()) {
                        isOpen = true;
                    } else {
                        if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                            isOpen = true;
                        }
                    }

                    if (isOpen && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("OV", "22 P 63");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked) {
                // City only.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    // City match ignores case and uses the value of getCity(). locationClicked
                    // only switches this test on; no distance is computed anywhere in this method.
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("DL", "23");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked) {
                // Same list as the distance branch above, for the ratings flag.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("RL", "24");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked) {
                // Open-now with city as the only other filter.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    String open_time = MasterNearBy.get(i).getOpening_time();
                    String close_time = MasterNearBy.get(i).getClosing_time();
                    Date op = converTime(open_time);
                    Date cl = converTime(close_time);
                    Date c = converTime(mContext.currentTime);
                    boolean isOpen = false;
                    if (MasterNearBy.get(i).getAlways_open()) {
                        isOpen = true;
                    } else {
                        if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                            isOpen = true;
                        }
                    }
                    if (isOpen && MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("OL", "24 P 64");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0) {
                // Service category only.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("DS", "25");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0) {
                // Same list as the distance branch above, for the ratings flag.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("RS", "26");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.service_category_id != 0) {
                // Open-now with service category as the only other filter.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    String open_time = MasterNearBy.get(i).getOpening_time();
                    String close_time = MasterNearBy.get(i).getClosing_time();
                    Date op = converTime(open_time);
                    Date cl = converTime(close_time);
                    Date c = converTime(mContext.currentTime);
                    boolean isOpen = false;
                    if (MasterNearBy.get(i).getAlways_open()) {
                        isOpen = true;
                    } else {
                        if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                            isOpen = true;
                        }
                    }
                    if (isOpen && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("OS", "26 P 65");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Brand only, with the distance flag. This condition does not test sort_by_open.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DB", "27");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Same list as the distance branch above, for the ratings flag.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RB", "28");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Product only, with the distance flag. This condition does not test sort_by_open.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DP", "29");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Same list as the distance branch above, for the ratings flag.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RP", "30");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // From here on branches ignore the sort flags. They are reached when no
                // sort-specific branch matched, for example when all three flags are 0. The paired
                // brand-product rule applies here too.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LSVBP", "31");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Location, service, vehicle and brand, with no sort condition.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LSVB", "32");

            } else if (GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // No city test: this covers the full set of filters when locationClicked is false.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("SVBP", "33");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Location, service and vehicle, with no sort condition and no brand or product.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("LSV", "34");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Location, vehicle, brand and product. The brand-product pairing needs the
                // product list to be at least as long as the brand list.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(getCity()) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LVBP", "35");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Location, service, brand and product, with no vehicle test.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(getCity()) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LSBP", "36");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Location, service, vehicle and product, with no brand.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(getCity()) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LSVP", "37");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Location, service and brand.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(getCity()) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LSB", "38");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Location, service and product.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(getCity()) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LSP", "39");
            } else if (GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // This loop runs over the product list but also reads MasterFilterBrandId.get(j),
                // so here the brand list must be at least as long as the product list.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LSP", "40");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Loops over products and reads brand j, so the brand list must hold at least as
                // many entries as the product list.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(getCity()) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LBP", "41");
            } else if (GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                listItems = new ArrayList<>();
                // The service filter is added only when a category is set. Otherwise vendors are
                // matched on vehicle and brand alone.
                if (GaddiCareMasterActivity.service_category_id != 0) {
                    for (int i = 0; i < MasterNearBy.size(); i++) {
                        for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                            if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                                listItems.add(MasterListNearBy.get(i));
                                break;
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < MasterNearBy.size(); i++) {
                        for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                            if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                                listItems.add(MasterListNearBy.get(i));
                                break;
                            }
                        }
                    }
                }
                Log.d("VBMIX", "42");
            } else if (GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("VBP", "43");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0) {
                // Location and service, with no vehicle, brand or product.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("LS", "44");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Location and vehicle.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("LV", "45");
            } else if (GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Service and vehicle, with no city test.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("SV", "46");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0) {
                // The distance flag with no filter at all shows every row.
                listItems = new ArrayList<>();
                // This assigns the master list itself, not a copy. From here listItems and
                // MasterListNearBy are the same object, so adding to, removing from or clearing
                // listItems also changes MasterListNearBy. The empty list made on the line above
                // is discarded.
                listItems = MasterListNearBy;
                Log.d("D", "48");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0) {
                // The ratings flag with no filter at all behaves the same as the distance branch
                // above.
                listItems = new ArrayList<>();
                listItems = MasterListNearBy;
                Log.d("R", "49");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1) {
                // The open flag with no location, service or vehicle filter: only the open test
                // decides.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {

                    String open_time = MasterNearBy.get(i).getOpening_time();
                    String close_time = MasterNearBy.get(i).getClosing_time();
                    Date op = converTime(open_time);
                    Date cl = converTime(close_time);
                    Date c = converTime(mContext.currentTime);
                    boolean isOpen = false;
                    if (MasterNearBy.get(i).getAlways_open()) {
                        isOpen = true;
                    } else {
                        if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                            isOpen = true;
                        }
                    }
                    if (isOpen) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("O", "49 P 66");
            } else if (GaddiCareMasterActivity.locationClicked) {
                // From here no sort flag is set, and exactly one kind of filter remains to be
                // applied.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {

                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("L", "50");
            } else if (GaddiCareMasterActivity.service_category_id != 0) {
                // Service category only.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {

                    if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("S", "51");
            } else if (GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Vehicle type only.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {

                    if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("V", "52");
            } else if (GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Brand only. The break keeps a vendor carrying several selected brands to a
                // single row.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("B", "53");
            } else if (GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Product only. When none of the branches above matches, listItems stays the empty
                // list created at the top of the method.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("P", "54");
            }
        }
    }

}
