// Stand-in for the game's daily pack server: a local HTTP server that serves the same small puzzle as
// every date's pack (<yyyyMMdd>/I1.txt and <yyyyMMdd>/I1_position.txt). Device points the game's
// daily.packs.url setting at it.
package com.calnevan.device;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

public class DailyPackServer {
	static final String PACK = "3,3||n,S,1,1,false!!n,U,1,1,true!!n,N,2,1,false!!n,E,3,2,false!!n,-,0!!n,-,0!!n,A,3,2,false!!n,-,0!!n,-,0"
			+ "||Daily Pack||-||-||60||90||120||-||-||-||-||-||-||sun,sea";
	static final String POSITIONS = "1,36,120!!2,360,120!!3,540,60";
	private static HttpServer server;

	/** Starts the server once, on the given port (0: any free one); returns its base URL. */
	public static synchronized String start(int port) throws Exception {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", exchange -> {
				String path = exchange.getRequestURI().getPath();
				String body = path.matches("/\\d{8}/I1\\.txt") ? PACK
						: path.matches("/\\d{8}/I1_position\\.txt") ? POSITIONS : null;
				byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(bytes);
				}
			});
			server.start();
		}
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}
}
