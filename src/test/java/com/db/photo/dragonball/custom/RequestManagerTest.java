/*
 * Tests RequestManager.getSliderData against a local server whose reply status and body are set
 * per call and which counts the POSTs it receives. The listener stores its three arguments in
 * answer. ask clears that field, makes the call and idles the main looper until the listener has
 * run.
 */
package com.db.photo.dragonball.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import talravan.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final AtomicInteger posts = new AtomicInteger();
	private int status;
	private String body;
	private HttpServer server;
	private Object[] answer;
	/**
	 * Boxes the arguments so the tests can compare response text, method and success flag.
	 */
	private final OnResponseListener listener = (response, method, success) -> answer = new Object[] {response, method, success};

	@Before
	public void startServer() throws Exception {
		server = LocalServer.start(exchange -> {
			if (exchange.getRequestMethod().equals("POST"))
				posts.incrementAndGet();
			// status and body are fields, so each ask can change the reply without starting a new
			// server.
			LocalServer.reply(exchange, status, body.getBytes());
		});
		RequestManager.MARKETING_URL = LocalServer.url(server, "/API/games/androidmarketingstatus.php");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void reportsSuccessOnlyFor200WithSuccessTrue() throws Exception {
		ask(200, "{\"success\":true}");
		assertEquals("{\"success\":true}", answer[0]);
		assertEquals(RequestManager.MARKETING_METHOD, answer[1]);
		assertEquals(true, answer[2]);
		assertEquals(1, posts.get());

		// Success needs both status 200 and a body whose success is true. A false flag, an
		// unparsable body, 201 and 404 all report false, and the raw body is still passed as the
		// response.
		ask(200, "{\"success\":false}");
		assertEquals(false, answer[2]);
		ask(200, "not json");
		assertEquals("not json", answer[0]);
		assertEquals(false, answer[2]);
		ask(201, "{\"success\":true}");
		assertEquals(false, answer[2]);
		ask(404, "{\"success\":true}");
		assertEquals(false, answer[2]);
		// Each of the five calls posted once, the failing ones included.
		assertEquals(5, posts.get());
	}

	@Test
	public void sendsNothingWithoutNetwork() throws Exception {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		RequestManager.getSliderData(context, listener);
		// With no active network no answer is expected, so the test waits half a second and drains
		// the main looper before checking.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(answer);
		assertEquals(0, posts.get());
	}

	private void ask(int status, String body) throws Exception {
		this.status = status;
		this.body = body;
		answer = null;
		RequestManager.getSliderData(context, listener);
		LocalServer.idleUntil(() -> answer != null);
	}
}
