/*
 * Sends a POST with no form fields to the marketing status endpoint through one shared Volley
 * queue. Each request ends in exactly one listener call. getSliderData checks connectivity, builds
 * the queue if needed and enqueues the request built by postRequest. Volley first runs
 * parseNetworkResponse, which saves the HTTP status, and then runs the success listener, which
 * reads that status. Only a 200 reply whose JSON has a true success field reports true; every
 * other outcome, errors included, reports false.
 */
package com.db.photo.dragonball.custom;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import talravan.network.DbLibNetwork;

public class RequestManager {
	/**
	 * This tag is handed back to the listener as METHOD for requests made by getSliderData.
	 */
	public static final int MARKETING_METHOD=100;
	
	public static String MARKETING_URL="https://marketing-api.example/API/games/androidmarketingstatus.php";
	/**
	 * One queue, made on the first call, serves every request.
	 */
	private static RequestQueue queue;
	/**
	 * With no network, nothing is sent and the listener is never called.
	 */
	public static void getSliderData(Context context, final OnResponseListener listener){
		if (DbLibNetwork.isNetworkAvailable(context)) {
			if (queue == null)
				queue = Volley.newRequestQueue(context.getApplicationContext());
			// The map is empty, so getParams sends the POST with no body fields.
			Map<String, String> params = new HashMap<String, String>();
			StringRequest postRequest = postRequest(MARKETING_URL, MARKETING_METHOD, params, listener);
			queue.add(postRequest);
		}
	}

	private static StringRequest postRequest(String URL, final int METHOD, final Map<String, String> params, final OnResponseListener listener) {
		Log.d("URL", "Url: "+URL);
		// Each request's own status, written by parseNetworkResponse before the success listener
		// runs, then read there.
		final int[] statusCode = new int[1];
		StringRequest postRequest = new StringRequest(Request.Method.POST,URL,
				new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d("Response1", response);

						if (response == null) 
							listener.onResponse(response, METHOD, false);
						else if (statusCode[0] == 200) {
							try {
								// Malformed JSON, or a success field that is missing or can't be
								// read as a boolean, throws into the catch and reports false. For
								// example, {"success":true} with status 200 reports true.
								JSONObject jsonObject = new JSONObject(response);
								boolean isSuccess = jsonObject.getBoolean("success");
								listener.onResponse(response, METHOD, isSuccess);
							} catch (JSONException e) {
								listener.onResponse(response, METHOD, false);
							}
						} else
							listener.onResponse(response, METHOD, false);
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Timeouts, connection failures and non-2xx replies arrive here, and the
						// listener gets the error's text in place of a body.
						listener.onResponse(error.toString(), METHOD, false);
					}
				}) {
					@Override
					protected Map<String, String> getParams() {
						return params;
					}

					@Override
					protected Response<String> parseNetworkResponse(NetworkResponse response) {
						statusCode[0] = response.statusCode;
						Log.d("StatusCode", statusCode[0]+"");

						return super.parseNetworkResponse(response);
					}

				};

				// Each request waits up to 10000 ms with 0 retries, so a slow server produces a
				// single timeout error.
				postRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
						0,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

				return postRequest;

	}
}
