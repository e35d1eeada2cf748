// Stand-in for Google Places' GeoDataApi: predictions and lookups over the places in places.json.
// The bounds only bias real predictions, so they are not used here.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

public final class GeoDataApi {
    private static final int NOT_FOUND = 13;
    private static final int NOT_CONNECTED = 17;

    private List<Place> places;

    GeoDataApi() {
    }

    /**
     * The filter is ignored and a prediction is any place whose address contains the query,
     * ignoring case, whereas the real API sends the query to the Places service and applies the
     * filter.
     */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client,
            String query, LatLngBounds bounds, AutocompleteFilter filter) {
        List<AutocompletePrediction> predictions = new ArrayList<AutocompletePrediction>();
        if (!client.isConnected()) {
            return new PendingResult<AutocompletePredictionBuffer>(
                    new AutocompletePredictionBuffer(new Status(NOT_CONNECTED), predictions));
        }
        String words = query.trim().toLowerCase(Locale.US);
        for (Place place : places()) {
            if (place.getAddress().toString().toLowerCase(Locale.US).contains(words)) {
                predictions.add(new AutocompletePrediction(place));
            }
        }
        return new PendingResult<AutocompletePredictionBuffer>(
                new AutocompletePredictionBuffer(new Status(Status.SUCCESS), predictions));
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        List<Place> found = new ArrayList<Place>();
        int status = NOT_CONNECTED;
        if (client.isConnected()) {
            for (String id : placeIds) {
                for (Place place : places()) {
                    if (place.id.equals(id)) {
                        found.add(place);
                    }
                }
            }
            status = found.isEmpty() ? NOT_FOUND : Status.SUCCESS;
        }
        return new PendingResult<PlaceBuffer>(new PlaceBuffer(new Status(status), found));
    }

    private synchronized List<Place> places() {
        if (places == null) {
            places = new ArrayList<Place>();
            Scanner in = new Scanner(GeoDataApi.class.getResourceAsStream("places.json"), "UTF-8");
            try {
                JSONArray list = new JSONArray(in.useDelimiter("\\A").next());
                for (int i = 0; i < list.length(); i++) {
                    JSONObject p = list.getJSONObject(i);
                    places.add(new Place(p.getString("id"), p.getString("name"), p.getString("address"),
                            new LatLng(p.getDouble("lat"), p.getDouble("lng"))));
                }
            } catch (JSONException e) {
                throw new IllegalStateException("places.json", e);
            } finally {
                in.close();
            }
        }
        return places;
    }
}
