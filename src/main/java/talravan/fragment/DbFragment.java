/*
 * On a back press, pops the top entry of the activity's fragment back stack.
 * DbLib.switchFragmentWithBack pushes those entries.
 */
package talravan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;

@SuppressLint("NewApi")
public class DbFragment extends Fragment implements Callbacks {
	
	@Override
	public void onBackPressedCallback(Activity activity) {
		activity.getFragmentManager().popBackStack();
	}
	
}
