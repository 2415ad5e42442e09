/*
 * Exercises DbLib's activity and fragment switching and DbLibSplashScreen under Robolectric,
 * reading the results through ShadowActivity and the fragment manager. Next is a bare target
 * activity. Splash sets the fields the splash screen reads before its onCreate, with a 100 ms time
 * so the wait stays short.
 */
package talravan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import talravan.LocalServer;
import talravan.fragment.DbFragment;

@RunWith(RobolectricTestRunner.class)
public class DbLibTest {
	public static class Next extends Activity {
	}

	public static class Splash extends DbLibSplashScreen {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// These must be set before super.onCreate, which, as the test's checks show, applies
			// the full-screen window and later starts Next.
			context = this;
			time = 100;
			cls = Next.class;
			setFullScreen = true;
			super.onCreate(savedInstanceState);
		}
	}

	private static Activity start() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void switchesActivities() {
		Activity activity = start();
		ShadowActivity shadow = shadowOf(activity);
		DbLib.switchActivity(activity, Next.class);
		// The two-argument form starts Next without finishing the current activity.
		assertEquals(Next.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertFalse(activity.isFinishing());

		DbLib.switchActivity(activity, Next.class, android.R.anim.fade_in, android.R.anim.fade_out);
		assertEquals(Next.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertEquals(android.R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(android.R.anim.fade_out, shadow.getPendingTransitionExitAnimationResourceId());

		Intent intent = new Intent("talravan.NEXT");
		DbLib.switchActivity(activity, Next.class, intent, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		// When an intent is passed, that very object is started, as assertSame checks.
		assertSame(intent, shadow.getNextStartedActivity());
		assertEquals(android.R.anim.slide_in_left, shadow.getPendingTransitionEnterAnimationResourceId());
		DbLib.switchActivity(activity, Next.class, intent);
		assertSame(intent, shadow.getNextStartedActivity());
		DbLib.animateActivity(activity, android.R.anim.fade_out, android.R.anim.fade_in);
		// Each call overwrites the pending-transition ids, so this reads animateActivity's enter
		// argument.
		assertEquals(android.R.anim.fade_out, shadow.getPendingTransitionEnterAnimationResourceId());

		// The boolean form also finishes the calling activity.
		DbLib.switchActivity(activity, Next.class, true);
		assertEquals(Next.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fragmentGoesOnBackStackAndPopsOnBack() {
		Activity activity = start();
		FrameLayout container = new FrameLayout(activity);
		// The container needs an id so the fragment can be placed and found by it.
		container.setId(42);
		activity.setContentView(container);
		FragmentManager fragments = activity.getFragmentManager();
		DbFragment fragment = new DbFragment();

		DbLib.switchFragmentWithBack(activity, 42, fragment);
		// Fragment transactions commit asynchronously on the main looper, so it must be idled
		// before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(fragment, fragments.findFragmentById(42));
		assertEquals(1, fragments.getBackStackEntryCount());

		// The fragment's back callback pops the back stack, which leaves the container empty.
		fragment.onBackPressedCallback(activity);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(fragments.findFragmentById(42));
		assertEquals(0, fragments.getBackStackEntryCount());
	}

	@Test
	public void splashStartsNextAfterItsTimeInFullScreen() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertTrue(splash.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertFalse(splash.isFinishing());

		// The splash switches after its 100 ms; the wait returns once it is finishing, at most ten
		// seconds later.
		LocalServer.idleUntil(splash::isFinishing);
		assertTrue(splash.isFinishing());
		assertEquals(Next.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
