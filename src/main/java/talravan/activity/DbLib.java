package talravan.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Static helpers for switching activities and fragments; the annotation lets lint accept the API
 * 11 fragment calls.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DbLib{
	/***
	 * Switches current activity to new activity.
	 * */

	public static void switchActivity(Context context, Class<?> cls){
		// Pass an activity context: no new-task flag is added to the intent.
		context.startActivity(new Intent(context , cls));
	}

	/***
	 * Switches current activity to new activity.
	 * @param finishActivity if given true will call finish after switching to new activity.
	 * */
	public static void switchActivity(Context context, Class<?> cls, boolean finishActivity){
		context.startActivity(new Intent(context , cls));
		// With finishActivity true the context must be an Activity, or the cast throws.
		if(finishActivity){
			((Activity) context).finish();
		}
	}
	/***
	 * Switches current activity to new activity.
	 * @param enterAnimation		The id of the animation for the new activity entering.
	 * @param exitAnimation			The id of the animation for the current activity leaving.
	 * */
	public static void switchActivity(Activity context, Class<?> cls, int enterAnimation, int exitAnimation){
		context.startActivity(new Intent(context , cls));
		// Must follow startActivity directly to apply to this transition.
		context.overridePendingTransition(enterAnimation, exitAnimation);
	}

	/***
	 * Switches current activity to new activity.
	 * If you want to modify the intent bundle before start.
	 * @param enterAnimation		The id of the animation for the new activity entering.
	 * @param exitAnimation			The id of the animation for the current activity leaving.
	 * */
	public static void switchActivity(Activity context, Class<?> cls, Intent intent, int enterAnimation, int exitAnimation){
		// The given intent is started as is, so it must already name its target.
		context.startActivity(intent);
		context.overridePendingTransition(enterAnimation, exitAnimation);
	}
	/***
	 * Animates current activity.
	 * */
	public static void animateActivity(Activity context, int enterAnimation, int exitAnimation){
		context.overridePendingTransition(enterAnimation, exitAnimation);
	}

	/***
	 * Switches current activity to new activity.
	 * If you want to modify the intent bundle before start.
	 * */
	public static void switchActivity(Activity context, Class<?> cls, Intent intent){
		context.startActivity(intent);
	}

	/***
	 * Switches current fragment to new fragment and adds current fragment to stack for back press functionality.
	 * */
	public static void switchFragmentWithBack(Activity context, int containerViewId, Fragment fragment) {
		FragmentManager fm = context.getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(containerViewId, fragment);
		// A null name means this entry can be popped by position only, not by name.
		ft.addToBackStack(null);
		// Commit is asynchronous and throws if called after the activity has saved its state.
		ft.commit();
	}


}
