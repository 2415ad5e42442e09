/*
 * Base splash activity. On create it may hide the title bar and go fullscreen, then a background
 * thread sleeps for time ms, starts cls and finishes this activity. onCreate reads context, time,
 * cls and setFullScreen, so a subclass must assign them before calling super.onCreate.
 */
package talravan.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class DbLibSplashScreen extends Activity{
	protected Context context; 
	protected int enterAnimation;
	protected int exitAnimation;
	protected long time;
	protected Class<?> cls;
	protected boolean setFullScreen;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreen(setFullScreen);
		changeActivity(context,time,cls);
	}
	protected void setFullScreen(boolean setFullScreen){
		if(setFullScreen){
			// A window feature can only be requested before content is set, which is why this runs
			// at the start of onCreate.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	protected void changeActivity(final Context context, final long time, final Class<?> cls){
		new Thread(new Runnable() {
			@Override
			public void run() {				
				try {
					// If the sleep is interrupted, the stack trace is printed and the switch still
					// happens.
					Thread.sleep(time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				DbLib.switchActivity(context,cls);
				finish();
			}
		}).start();
	}
}
