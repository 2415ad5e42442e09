/*
 * start binds one handler to every path, url builds the address from the port the system chose,
 * and reply sends one fixed response and closes the exchange.
 */
package talravan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: an HTTP server on 127.0.0.1, and a wait that idles the paused main looper.
 */
public class LocalServer {
	public static HttpServer start(HttpHandler handler) throws IOException {
		// Port 0 lets the system pick a free port, so tests never clash over one.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", handler);
		server.start();
		return server;
	}

	public static String url(HttpServer server, String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		// An empty body gives length 0, which this API treats as chunked output with no data.
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** Idles the main looper until done is true, for 10 seconds at most. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// On timeout this returns quietly, so callers assert afterwards; the sleep lets server
		// threads progress between idles.
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
