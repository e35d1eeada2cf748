// Stand-in for Google Places' AutocompletePrediction: a place whose address matches the query.
package com.google.android.gms.location.places;

public final class AutocompletePrediction {
    private final Place place;

    AutocompletePrediction(Place place) {
        this.place = place;
    }

    public String getPlaceId() {
        return place.id;
    }

    public String getDescription() {
        return place.getAddress().toString();
    }
}
