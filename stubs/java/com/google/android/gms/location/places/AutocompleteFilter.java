// Stand-in for Google Places' AutocompleteFilter (the app passes none).
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
    private AutocompleteFilter() {
    }
}
