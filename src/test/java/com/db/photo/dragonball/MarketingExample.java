/*
 * Runs the marketing flow against the server named by the marketing.server property and prints
 * what happens rather than asserting. It posts the status request through RequestManager and waits
 * for its listener. It then opens MarketingActivity with fixed texts and a banner on that server,
 * and waits until UrlImageViewHelper has no pending downloads. Last, it describes the shown image,
 * saves a rendering of the window and presses the button.
 */
package com.db.photo.dragonball;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.photo.dragonball.custom.RequestManager;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import talravan.LocalServer;

/**
 * The app's start: plays the Android host's part against the marketing stand-in (stubs/MarketingServer.java).
 * Run it as the README says; -Dmarketing.server points it at another address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketingExample {
	/**
	 * Set by the status listener; the wait below polls it while idling the main looper.
	 */
	private boolean answered;

	@Test
	public void run() throws Exception {
		String server = System.getProperty("marketing.server", "http://127.0.0.1:8080");
		// MARKETING_URL is static, so every later status request in this run goes to the chosen
		// server.
		RequestManager.MARKETING_URL = server + "/API/games/androidmarketingstatus.php";
		RequestManager.getSliderData(RuntimeEnvironment.getApplication(), (response, method, status) -> {
			System.out.println("Status answer: " + response + ", method " + method + ", success " + status);
			answered = true;
		});
		// The wait gives up after ten seconds without throwing, so with a silent server the later
		// steps still run.
		LocalServer.idleUntil(() -> answered);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketingActivity.class)
				.putExtra(MarketingActivity.MARKETING_TITLE, "Summer offer")
				.putExtra(MarketingActivity.MARKETING_DESCRIPTION, "All stickers free this week.")
				.putExtra(MarketingActivity.MARKETING_BUTTON_NAME, "Get them")
				.putExtra(MarketingActivity.MARKETING_IMAGE_URL, server + "/banner.png")
				.putExtra(MarketingActivity.MARKETING_ACTION_URL, "https://www.example.com/offer");
		MarketingActivity activity = Robolectric.buildActivity(MarketingActivity.class, intent).setup().get();
		ImageView image = activity.findViewById(R.id.banner_detail_image);
		// Returns once the helper has no download in flight, or after ten seconds.
		LocalServer.idleUntil(() -> UrlImageViewHelper.getPendingDownloads() == 0);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		Bitmap cover = ((BitmapDrawable) activity.getDrawable(R.drawable.cover)).getBitmap();
		System.out.println("Title: " + ((TextView) activity.findViewById(R.id.banner_detail_title)).getText());
		System.out.println("Description: " + ((TextView) activity.findViewById(R.id.banner_detail_description)).getText());
		System.out.println("Button: " + ((TextView) activity.findViewById(R.id.banner_detail_button)).getText());
		// sameAs compares dimensions, configuration and pixels, so an image equal to the cover
		// drawable is reported as that placeholder.
		System.out.println("Image: " + (shown.sameAs(cover) ? "the cover placeholder" : "a " + shown.getWidth() + "x" + shown.getHeight() + " picture from " + server + "/banner.png"));

		View screen = activity.getWindow().getDecorView();
		// setup() has laid out the decor view, so its size is the window's, and drawing it onto
		// this bitmap captures the whole screen.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The target folder must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/marketing.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to target/marketing.png");

		activity.findViewById(R.id.banner_detail_button).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		System.out.println("Button started: " + started.getAction() + " " + started.getData());
	}
}
