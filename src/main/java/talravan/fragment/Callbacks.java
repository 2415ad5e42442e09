/*
 * A type implements this to handle a back press for the given activity.
 */
package talravan.fragment;

import android.app.Activity;

public interface Callbacks {
	public void onBackPressedCallback(Activity activity);
}
