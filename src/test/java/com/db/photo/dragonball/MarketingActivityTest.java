/*
 * Checks that MarketingActivity fills its title, description and button from the launch intent,
 * swaps in a downloaded banner, and opens the action address when the button is pressed. A local
 * server serves the banner file but holds its reply on a latch, so the image can be read both
 * before and after the download arrives.
 */
package com.db.photo.dragonball;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import talravan.LocalServer;

/**
 * Native graphics mode gives bitmaps real pixels, which the pixel checks below read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketingActivityTest {
	@Test
	public void showsBannerAndOpensActionLink() throws Exception {
		byte[] banner = Files.readAllBytes(Path.of("stubs/site/banner.png"));
		// Stays at one until the pre-download pixel has been checked; without it the banner could
		// arrive first and that check would fail.
		CountDownLatch release = new CountDownLatch(1);
		HttpServer server = LocalServer.start(exchange -> {
			try {
				release.await();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			LocalServer.reply(exchange, 200, banner);
		});
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketingActivity.class)
				.putExtra(MarketingActivity.MARKETING_TITLE, "Title")
				.putExtra(MarketingActivity.MARKETING_DESCRIPTION, "Description")
				.putExtra(MarketingActivity.MARKETING_BUTTON_NAME, "Go")
				.putExtra(MarketingActivity.MARKETING_IMAGE_URL, LocalServer.url(server, "/banner.png"))
				.putExtra(MarketingActivity.MARKETING_ACTION_URL, "http://127.0.0.1/offer");
		MarketingActivity activity = Robolectric.buildActivity(MarketingActivity.class, intent).setup().get();
		assertEquals("Title", ((TextView) activity.findViewById(R.id.banner_detail_title)).getText().toString());
		assertEquals("Description", ((TextView) activity.findViewById(R.id.banner_detail_description)).getText().toString());
		assertEquals("Go", ((TextView) activity.findViewById(R.id.banner_detail_button)).getText().toString());

		ImageView image = activity.findViewById(R.id.banner_detail_image);
		// The reply cannot have been sent yet, so this reads what the view shows while the
		// download is pending.
		assertEquals(Color.rgb(70, 90, 120), pixel(image));
		release.countDown();
		// Idles the main looper until the served banner's top-left pixel appears, for at most ten
		// seconds.
		LocalServer.idleUntil(() -> pixel(image) == Color.rgb(230, 120, 30));
		assertEquals(Color.rgb(230, 120, 30), pixel(image));
		// The button check below only inspects the started intent, so the server is no longer
		// needed.
		server.stop(0);

		activity.findViewById(R.id.banner_detail_button).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://127.0.0.1/offer"), started.getData());
	}

	/**
	 * Reads the top-left pixel; throws ClassCastException if the view does not hold a
	 * BitmapDrawable.
	 */
	private static int pixel(ImageView image) {
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
	}
}
