/*
 * Sends the given name/value pairs as a URL-encoded form body in an HTTP POST and returns the
 * response body, or null when the request throws. Each call builds a new DefaultHttpClient in the
 * static hc field. The finally block shuts its connection manager down, even after a successful
 * return.
 */
package com.daldetec.comman.ui;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class RestClientPost {

	private static String result = "";

	/**
	 * Replaced on every call and shut down before parseJSON returns, so the client left here
	 * cannot send further requests.
	 */
	public static DefaultHttpClient hc = null;

	public static String parseJSON(String Url,
			List<NameValuePair> nameValuePairs) {

		ResponseHandler<String> res = new BasicResponseHandler();
		HttpPost request = null;
		try {
			hc = new DefaultHttpClient();
			System.out.println("URL:" + Url);

			request = new HttpPost(Url);
		} catch (IllegalArgumentException e1) {

			e1.printStackTrace();
			System.out.println("Error is:" + e1.toString());
		}
		try {
			// Without a charset argument, UrlEncodedFormEntity encodes values as ISO-8859-1.
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		System.out.println("URL:" + request.getURI().toString());
		try {

			request.getParams();

			// BasicResponseHandler throws for status 300 and above, so a non-2xx reply takes the
			// ClientProtocolException branch and the method returns null.
			String response = hc.execute(request, res);

			return response;

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including after the return above, releasing the connections of
			// this call's client.
			hc.getConnectionManager().shutdown();
		}
		return null;
	}

}
