/* Stand-in for the MF server, which cannot be had here: a small HTTP server on loopback, on the
 * port of the base URL it is started with (mf_config.xml's url_release). It answers Login/, Pay/,
 * DevPay/ and the bare base URL from the posted form, and logs each request to the logger
 * "MFServer". The charge points come from charge_points.json beside this file. */
package mfserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFServer {
	private static final Logger LOG = Logger.getLogger("MFServer");
	private static HttpServer server;
	/** The channel's session id (sid) to its user number, so the same sid gives the same user. */
	private static final Map<String, Long> users = new ConcurrentHashMap<String, Long>();
	/** The tokens that Login/ has issued, to the channel user id that they stand for. */
	private static final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	private static final AtomicLong lastUser = new AtomicLong(10000);
	private static final AtomicLong lastOrder = new AtomicLong(System.currentTimeMillis());

	/** Starts the server once for this process, at the host and port of the base URL. */
	public static synchronized void start(String baseUrl) throws IOException {
		if (server != null) {
			return;
		}
		URI uri = URI.create(baseUrl);
		server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext(uri.getPath(), MFServer::handle);
		server.start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		LOG.info(path + " " + form);
		String answer;
		try {
			if (path.endsWith("/Login/")) {
				answer = login(form).toString();
			} else if (path.endsWith("/Pay/") || path.endsWith("/DevPay/")) {
				answer = order(form).toString();
			} else if (form.containsKey("category")) {
				answer = chargePoints(form.get("category")).toString();
			} else {
				answer = check(form).toString();
			}
		} catch (JSONException e) {
			answer = "{}";
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	/** The sid in a login token, the hex form of {"sid","serverId"}; null when it cannot be read. */
	private static String sid(String token) {
		try {
			byte[] json = new byte[token.length() / 2];
			for (int i = 0; i < json.length; i++) {
				json[i] = (byte) Integer.parseInt(token.substring(2 * i, 2 * i + 2), 16);
			}
			return new JSONObject(new String(json, StandardCharsets.UTF_8)).getString("sid");
		} catch (RuntimeException | JSONException e) {
			return null;
		}
	}

	private static JSONObject login(Map<String, String> form) throws JSONException {
		JSONObject answer = new JSONObject();
		String sid = form.get("token") == null ? null : sid(form.get("token"));
		if (sid == null) {
			return answer.put("error", "bad token");
		}
		long user = users.computeIfAbsent(sid, s -> lastUser.incrementAndGet());
		String channelUserId = "uc" + user;
		String token = sign(sid + "|" + System.nanoTime());
		tokens.put(token, channelUserId);
		return answer.put("channelUserId", channelUserId).put("token", token).put("userId", String.valueOf(user));
	}

	private static JSONObject order(Map<String, String> form) throws JSONException {
		JSONObject answer = new JSONObject();
		long price;
		try {
			price = Long.parseLong(form.get("price"));
		} catch (NumberFormatException e) {
			return answer.put("error", "bad price");
		}
		String orderId = String.valueOf(lastOrder.incrementAndGet());
		return answer.put("orderId", orderId).put("signOrder", sign(orderId + "|" + price + "|" + form.get("callbackInfo")));
	}

	/** Each charge point of the category, as the JSON text of its object. */
	private static JSONArray chargePoints(String category) throws JSONException, IOException {
		JSONArray answer = new JSONArray();
		try (InputStream in = MFServer.class.getResourceAsStream("charge_points.json")) {
			JSONArray catalogue = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			for (int i = 0; i < catalogue.length(); i++) {
				JSONObject point = catalogue.getJSONObject(i);
				if (point.getString("category").equals(category)) {
					answer.put(point.toString());
				}
			}
		}
		return answer;
	}

	/** Checks a token that Login/ issued. */
	private static JSONObject check(Map<String, String> form) throws JSONException {
		JSONObject answer = new JSONObject();
		String channelUserId = form.get("token") == null ? null : tokens.get(form.get("token"));
		if (channelUserId != null) {
			answer.put("channelUserId", channelUserId);
		}
		return answer;
	}

	private static String sign(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%040x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
