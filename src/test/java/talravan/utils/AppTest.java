/*
 * Checks App.askForClose's two-press close. A first call shows the given toast, and a second
 * within the wait finishes the activity without one. Once the wait has passed, the count starts
 * over.
 */
package talravan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	@Test
	public void secondCallWithinWaitClosesAndCountStartsAgainAfterWait() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		App.askForClose(activity, "Press again to close", 3000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Press again to close", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		ShadowToast.reset();
		// Advances the paused looper's clock by 3100 ms, past the 3000 ms wait, so the next call
		// counts as a first press again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		App.askForClose(activity, "Press again to close", 3000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Press again to close", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		ShadowToast.reset();
		App.askForClose(activity, "Press again to close", 3000);
		shadowOf(Looper.getMainLooper()).idle();
		// The closing press shows no toast.
		assertNull(ShadowToast.getLatestToast());
		assertTrue(activity.isFinishing());
	}
}
