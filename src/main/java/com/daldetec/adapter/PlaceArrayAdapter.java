/*
 * Backs an autocomplete field with Google Places predictions for the typed text. The filter from
 * getFilter calls getPredictions on its worker thread, and publishResults swaps mResultList on the
 * UI thread, where getCount and getItem read it. setGoogleApiClient must be given a connected
 * client before typing; otherwise each lookup returns null and the list empties.
 */
package com.daldetec.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Offers place predictions for the typed text, asked of the Places API while its client is set.
 */
public class PlaceArrayAdapter extends ArrayAdapter<PlaceArrayAdapter.PlaceAutocomplete> implements Filterable {
	private static final String TAG = "PlaceArrayAdapter";
	/**
	 * Null whenever the client given was null or not connected, in which case getPredictions
	 * returns null.
	 */
	private GoogleApiClient mGoogleApiClient;
	private AutocompleteFilter mPlaceFilter;
	private LatLngBounds mBounds;
	/**
	 * publishResults replaces this list rather than editing it; clearData empties it in place.
	 */
	private ArrayList<PlaceAutocomplete> mResultList = new ArrayList<PlaceAutocomplete>();

	public PlaceArrayAdapter(Context context, int resource, LatLngBounds bounds, AutocompleteFilter filter) {
		super(context, resource);
		mBounds = bounds;
		mPlaceFilter = filter;
	}

	public void setGoogleApiClient(GoogleApiClient googleApiClient) {
		if (googleApiClient == null || !googleApiClient.isConnected()) {
			mGoogleApiClient = null;
		} else {
			mGoogleApiClient = googleApiClient;
		}
	}

	/**
	 * Empties the list without notifying the view, so the shown rows change only at the next
	 * notify.
	 */
	public void clearData() {
		mResultList.clear();
	}

	@Override
	public int getCount() {
		return mResultList.size();
	}

	@Override
	public PlaceAutocomplete getItem(int position) {
		return mResultList.get(position);
	}

	/**
	 * Blocks for up to 60 seconds waiting for the Places answer, so it must run off the UI thread,
	 * as performFiltering does. It returns null when no client is set or the status is not a
	 * success. The buffer is released on both the failure and the success path.
	 */
	private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
		if (mGoogleApiClient == null) {
			Log.e(TAG, "Google API client is not connected.");
			return null;
		}
		PendingResult<AutocompletePredictionBuffer> results = Places.GeoDataApi
				.getAutocompletePredictions(mGoogleApiClient, constraint.toString(), mBounds, mPlaceFilter);
		AutocompletePredictionBuffer autocompletePredictions = results.await(60, TimeUnit.SECONDS);
		Status status = autocompletePredictions.getStatus();
		if (!status.isSuccess()) {
			Log.e(TAG, "Error getting place predictions: " + status.toString());
			autocompletePredictions.release();
			return null;
		}
		ArrayList<PlaceAutocomplete> resultList = new ArrayList<PlaceAutocomplete>();
		for (AutocompletePrediction prediction : autocompletePredictions) {
			resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getDescription()));
		}
		autocompletePredictions.release();
		return resultList;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// A null constraint or a failed lookup leaves count at 0, which publishResults
				// treats as empty.
				FilterResults results = new FilterResults();
				if (constraint != null) {
					ArrayList<PlaceAutocomplete> found = getPredictions(constraint);
					if (found != null) {
						results.values = found;
						results.count = found.size();
					}
				}
				return results;
			}

			@Override
			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// A count of 0, including a failed lookup, installs a fresh empty list and
				// invalidates the view instead of notifying a change.
				if (results != null && results.count > 0) {
					mResultList = (ArrayList<PlaceAutocomplete>) results.values;
					notifyDataSetChanged();
				} else {
					mResultList = new ArrayList<PlaceAutocomplete>();
					notifyDataSetInvalidated();
				}
			}
		};
	}

	/**
	 * Pairs a place id with its text. toString returns the description, which ArrayAdapter shows
	 * in each row and the filter inserts as the chosen text.
	 */
	public class PlaceAutocomplete {
		public CharSequence placeId;
		public CharSequence description;

		PlaceAutocomplete(CharSequence placeId, CharSequence description) {
			this.placeId = placeId;
			this.description = description;
		}

		@Override
		public String toString() {
			return description.toString();
		}
	}
}
