package talravan.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Toast;

public class App {
		
	private static int closeCounter = 0;
	/**
	 * First call shows the message; a second call while a timer runs finishes the activity on a
	 * tick. The count resets then, and after waitMillis ms.
	 */
	public static void askForClose(final Activity activity, String message, long waitMillis){
			if(closeCounter < 1){
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
			closeCounter++;
			new CountDownTimer(waitMillis, 1000) {
	             
					public void onTick(long millisUntilFinished) {
						if(closeCounter > 1){
							closeCounter = 0;
							activity.finish();
						}
	             }
	 
	             public void onFinish() {
	                 closeCounter = 0;
	             }

	          }.start();
	}
}
