/*
 * RequestManager uses this callback to report each request's body, method tag and outcome.
 */
package com.db.photo.dragonball.custom;

public interface OnResponseListener {
	public void onResponse(String response, int METHOD, boolean status);
}
