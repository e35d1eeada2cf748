/*
 * Performs a blocking HTTP GET with Apache HttpClient and returns the response body as a string,
 * or null when the URL is malformed or the request fails. Each call builds its own client with a
 * 10 second connect timeout and a 20 second read timeout and shuts it down afterwards.
 */
package com.daldetec.ui;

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


	 public static String parseJSON(String url) {
	 HttpGet request=null;
		 try{
			 System.out.println("URL:"+url);
			 request = new HttpGet(url);
			 Log.i("RestClient", "Url: "+url);
		 }catch(IllegalArgumentException e){
			 	e.printStackTrace();
			 System.out.println("Error is:"+e.toString());
			 return null;
		 }
	  ResponseHandler<String> responseHandler = new BasicResponseHandler();
		  HttpParams httpParameters = new BasicHttpParams();
		  HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
		  HttpConnectionParams.setSoTimeout(httpParameters, 20000);
		 HttpClient httpClient = new DefaultHttpClient(httpParameters);

		 try{
		 // BasicResponseHandler throws HttpResponseException, a ClientProtocolException, for any
		 // status of 300 or above, so those responses also return null.
		 String result= httpClient.execute(request, responseHandler);
		 // This server message is mapped to "[]" so JSON parsing sees an empty array instead of
		 // plain text.
		 if(result.equalsIgnoreCase("No Data for Perfromances Url found")){
			 result="[]";
		 }
		 return result;
		 }catch(UnknownHostException h){
		 System.out.println("Host not found!!!");
		 }catch (ClientProtocolException protocolException) {
			 System.out.println("Before Stack Trace");
			protocolException.printStackTrace();
			
		 } catch (IOException ioException) {
			 ioException.printStackTrace();
		 } finally {
			 // Runs on every path, including the early return of the result.
			 httpClient.getConnectionManager().shutdown();
		 }
		 return null;
	}
	

}
