/*
 * Stand-in for the game's online score server, which cannot be had: a plain HTTP server on
 * 127.0.0.1 that keeps a table of scores for each game in memory and answers the MIDlet's two
 * requests. Start it with: java stubs/ScoreServer.java PORT
 */
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ScoreServer {
	/** Each game's table: the names and scores in the order they came. */
	final Map<String, List<Object[]>> tables = new HashMap<String, List<Object[]>>();
	final HttpServer server;

	public static void main(String[] args) throws IOException {
		new ScoreServer(Integer.parseInt(args[0]));
		System.out.println("Score server on 127.0.0.1:" + args[0]);
	}

	ScoreServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// SubmitScore.asp?game=G&name=N&score=P adds N with P to G's table.
		server.createContext("/wapsite/SubmitScore.asp", exchange -> {
			Map<String, String> query = query(exchange);
			table(query.get("game")).add(new Object[] {query.get("name"), Integer.valueOf(query.get("score"))});
			reply(exchange, "OK");
		});
		// ShowScore.asp?game=G&top=T answers G's best T, highest first: name~~score~~name~~score.
		server.createContext("/wapsite/ShowScore.asp", exchange -> {
			Map<String, String> query = query(exchange);
			List<Object[]> best = new ArrayList<Object[]>(table(query.get("game")));
			best.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
			StringBuilder body = new StringBuilder();
			for (Object[] entry : best.subList(0, Math.min(best.size(), Integer.parseInt(query.get("top"))))) {
				body.append(body.length() == 0 ? "" : "~~").append(entry[0]).append("~~").append(entry[1]);
			}
			reply(exchange, body.toString());
		});
		server.start();
	}

	List<Object[]> table(String game) {
		return tables.computeIfAbsent(game, g -> new ArrayList<Object[]>());
	}

	static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			String[] parts = pair.split("=", 2);
			query.put(parts[0], URLDecoder.decode(parts.length > 1 ? parts[1] : "", "UTF-8"));
		}
		return query;
	}

	static void reply(HttpExchange exchange, String text) throws IOException {
		byte[] body = text.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/plain");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
