package com.daldetec.comman.ui;

import android.graphics.Color;

import com.daldetec.google.GPSTracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Draws the way from the device's position to a care location: a marker at each end and the
 * line between them. No directions service can be had here, so the route is that straight line.
 */
public class RouteDirection {
	GoogleMap map;
	GaddiCareMasterActivity mContext;
	LatLng destination;

	public void inItMap(GoogleMap map, GaddiCareMasterActivity context, String lat, String lng) {
		this.map = map;
		this.mContext = context;
		destination = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
	}

	public void ShowDestinationMarker(String title) {
		map.addMarker(new MarkerOptions().position(destination).title(title));
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(destination, 12));
	}

	/**
	 * Throws when the device knows no location; the callers show a message then.
	 */
	public void getCurrentLatLong() {
		GPSTracker gps = new GPSTracker(mContext);
		gps.stopUsingGPS();
		if (!gps.canGetLocation() || gps.getLatitude() == 0.0 || gps.getLongitude() == 0.0) {
			throw new IllegalStateException("No current location");
		}
		LatLng current = new LatLng(gps.getLatitude(), gps.getLongitude());
		map.addMarker(new MarkerOptions().position(current).title("You are here"));
		map.addPolyline(new PolylineOptions().add(current, destination).width(6).color(Color.BLUE));
	}
}
