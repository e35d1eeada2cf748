/*
 * Fetches a URL with an HTTP GET and returns the response body as a string. It allows 10 seconds
 * to connect and 20 seconds between received data. One known server text is turned into the empty
 * JSON array "[]". Unknown hosts, protocol errors and I/O failures return null.
 */
package com.daldetec.comman.ui;

import android.util.Log;

import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class RestClient {

	/**
	 * Static, so it keeps the body of the most recent successful call and is shared by every
	 * caller.
	 */
	private static String result = "";
	
	public static String parseJSON(String url) {

		HttpGet request = null;
		try {
			
			System.out.println("URL:" + url);
			request = new HttpGet(url);
			Log.i("RestClient", "Url: " + url);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			System.out.println("Error is:" + e.toString());
		}
		// BasicResponseHandler returns the body for 2xx statuses and throws HttpResponseException,
		// a ClientProtocolException, for status 300 and above, which the catch below turns into
		// null.
		ResponseHandler<String> responseHandler = new BasicResponseHandler();
		/* Sets the timeout in millis for connecting to the backend. */
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams
				.setConnectionTimeout(httpParameters, 10000);

		/*
		 * Sets the timeout in millis for receiving data from the backend
		 */
		HttpConnectionParams.setSoTimeout(httpParameters, 20000);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		try {
			result = httpClient.execute(request, responseHandler);

			// This exact server message, compared ignoring case, is replaced by "[]" so callers
			// that parse a JSON array get an empty one.
			if (result.equalsIgnoreCase("No Data for Perfromances Url found"))
				return result = "[]";

			return result;

		} catch (UnknownHostException e) {
			System.out.println("Host not found!!!");
		} catch (ClientProtocolException e) {
			System.out.println("Before Stack Trace");
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
