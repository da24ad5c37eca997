/*
 * Replacement for the air-quality API server behind Functions.SERVER_URL (api.php), which can't
 * be reached from here. It answers function=getData with type=all with JSON in Tehran's shape,
 * computed from a readings file that holds a row a day of pollutant indexes
 * (date,CO,O3,SO2,NO2,PM10,PM25). Today is the newest day, its AQI and psi the highest of its
 * indexes; lastWeek holds the seven days before it and lastMonth the month before it.
 *
 * Run: java stubs/api/apiserver/ApiServer.java PORT READINGS   (port 0 takes a free one)
 */
package apiserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ApiServer {

	private static final String[] POLLUTANTS = { "CO", "O3", "SO2", "NO2", "PM10", "PM25" };

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/api.php");
	}

	/** Serves on the loopback address at the given port. */
	public static HttpServer start(int port, Path readings) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			int status = 200;
			String body;
			if ("getData".equals(form.get("function")) && "all".equals(form.get("type"))) {
				body = getData(Files.readAllLines(readings), readings.getFileName().toString());
			} else {
				status = 400;
				body = "{\"error\":\"unknown function or type\"}";
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	private static Map<String, String> parseForm(String data) {
		Map<String, String> form = new HashMap<>();
		for (String pair : data.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	static String getData(List<String> lines, String source) {
		TreeMap<LocalDate, int[]> days = new TreeMap<>();
		for (String line : lines) {
			if (line.isBlank() || line.startsWith("date")) {
				continue;
			}
			String[] fields = line.split(",");
			int[] indexes = new int[POLLUTANTS.length];
			for (int i = 0; i < indexes.length; i++) {
				indexes[i] = Integer.parseInt(fields[i + 1].trim());
			}
			days.put(LocalDate.parse(fields[0].trim()), indexes);
		}
		LocalDate today = days.lastKey();
		int[] indexes = days.get(today);
		String psi = String.valueOf(psi(indexes));
		StringBuilder json = new StringBuilder("{\"today\":{");
		json.append(field("psi", psi)).append(',');
		json.append(field("yesterdayPsi", String.valueOf(psi(days.lowerEntry(today).getValue())))).append(',');
		for (int i = 0; i < POLLUTANTS.length; i++) {
			json.append(field(POLLUTANTS[i], String.valueOf(indexes[i]))).append(',');
		}
		json.append(field("AQI", psi)).append(',');
		json.append(field("source", source)).append(',');
		json.append(field("date", today.toString())).append("},");
		json.append("\"lastWeek\":").append(before(days, today.minusDays(7), today)).append(',');
		json.append("\"lastMonth\":").append(before(days, today.minusMonths(1), today)).append('}');
		return json.toString();
	}

	/** The days from first up to but not including today, in date order. */
	private static String before(TreeMap<LocalDate, int[]> days, LocalDate first, LocalDate today) {
		StringBuilder json = new StringBuilder("[");
		for (Map.Entry<LocalDate, int[]> day : days.subMap(first, today).entrySet()) {
			json.append(json.length() > 1 ? "," : "").append('{').append(field("date", day.getKey().toString())).append(',')
					.append(field("psi", String.valueOf(psi(day.getValue())))).append('}');
		}
		return json.append(']').toString();
	}

	private static int psi(int[] indexes) {
		int max = 0;
		for (int index : indexes) {
			max = Math.max(max, index);
		}
		return max;
	}

	private static String field(String name, String value) {
		return "\"" + name + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
