// Stand-in for Google Places' PlaceBuffer: the places a lookup found.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class PlaceBuffer {
    private final Status status;
    private final List<Place> places;

    PlaceBuffer(Status status, List<Place> places) {
        this.status = status;
        this.places = places;
    }

    public Status getStatus() {
        return status;
    }

    public Place get(int position) {
        return places.get(position);
    }

    // The local places need no attribution.
    public CharSequence getAttributions() {
        return null;
    }

    public void release() {
        places.clear();
    }
}
