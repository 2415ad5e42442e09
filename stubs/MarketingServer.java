// Stand-in for the marketing status server, which cannot be had here: a small HTTP server on 127.0.0.1.
// Run: java stubs/MarketingServer.java PORT FOLDER
// A POST on /API/games/androidmarketingstatus.php gets FOLDER/status.json, read anew on each request;
// a GET gets the file of that name in FOLDER (the banner image); everything else gets 404.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class MarketingServer {
	public static void main(String[] args) throws Exception {
		Path folder = Path.of(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			Path file = null;
			if (exchange.getRequestMethod().equals("POST") && path.equals("/API/games/androidmarketingstatus.php"))
				file = folder.resolve("status.json");
			else if (exchange.getRequestMethod().equals("GET"))
				file = folder.resolve(path.substring(1));
			byte[] body = "Not found".getBytes();
			int status = 404;
			if (file != null && Files.isRegularFile(file)) {
				body = Files.readAllBytes(file);
				status = 200;
			}
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("Marketing stand-in on http://127.0.0.1:" + args[0] + ", serving " + folder);
	}
}
