/*
 * Checks DbLibNetwork's connectivity test against shadowed network states and its page download
 * against a local server. download clears page and starts the download with a callback that
 * asserts it runs on the main looper. It then idles that looper until page is set.
 */
package talravan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import talravan.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class DbLibNetworkTest {
	private String page;

	@Test
	public void networkIsAvailableOnlyWhenConnected() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric's default active network is connected, so this starts true.
		assertTrue(DbLibNetwork.isNetworkAvailable(context));
		// A disconnected network and a missing one both count as unavailable.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(DbLibNetwork.isNetworkAvailable(context));
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(DbLibNetwork.isNetworkAvailable(context));
	}

	@Test
	public void downloadsPageWithLineBreaksOnMainThread() throws Exception {
		HttpServer server = LocalServer.start(exchange -> LocalServer.reply(exchange, 200, "first\nsecond\n".getBytes()));
		download(LocalServer.url(server, "/page"));
		assertEquals("first\nsecond\n", page);

		server.stop(0);
		download(LocalServer.url(server, "/page"));
		// With the server stopped the download fails and the callback still gets an empty string,
		// not null; a null would keep the wait spinning for ten seconds and then fail here.
		assertEquals("", page);
	}

	private void download(String url) throws Exception {
		page = null;
		DbLibNetwork.downloadWebPage(url, webPage -> {
			assertTrue(Looper.myLooper() == Looper.getMainLooper());
			page = webPage;
		});
		LocalServer.idleUntil(() -> page != null);
	}
}
