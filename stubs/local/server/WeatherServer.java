/*
 * Stand-in for the web services the app calls and that cannot be reached from here: the weather
 * and air-pollution API (R.string.base_url, key R.string.weather_key), its weather icons
 * (R.string.img_url) and the elevation API (R.string.elevation_url). It is a small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver) that answers the paths and parameters the code calls with
 * JSON in the shapes its models read, computed from the query: a plain synthetic climate and
 * terrain, not real data. A wrong key gets 401, a bad coordinate 400. Runs and tests call
 * start() and stop(); main() runs it on its own.
 */
package local.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class WeatherServer {
    /** The port that the server settings in res/values/strings_server.xml name. */
    public static final int PORT = 47321;
    /** The only key accepted, the value of R.string.weather_key. */
    public static final String KEY = "local-weather-key";

    private static HttpServer server;
    /** The key this run accepts: KEY, unless the server was started with another. */
    private static volatile String acceptedKey = KEY;

    private WeatherServer() {
    }

    /** Starts the server on 127.0.0.1:PORT; does nothing when it already runs. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        s.createContext("/data/2.5/weather", exchange -> answer(exchange, WeatherServer::weather));
        s.createContext("/data/2.5/air_pollution", exchange -> answer(exchange, WeatherServer::airPollution));
        s.createContext("/v1/elevation", exchange -> answer(exchange, WeatherServer::elevation));
        s.createContext("/img/wn/", WeatherServer::icon);
        s.start();
        server = s;
    }

    /** Starts the server accepting only the given key, so that the app's key is refused. */
    public static synchronized void start(String key) throws IOException {
        start();
        acceptedKey = key;
    }

    /** Stops the server; does nothing when it is not running. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        acceptedKey = KEY;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Weather stand-in server on http://127.0.0.1:" + PORT + "/");
    }

    /** One JSON answer: its HTTP status and body. */
    private static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private interface Handler {
        Reply handle(Map<String, String> query);
    }

    private static void answer(HttpExchange exchange, Handler handler) throws IOException {
        Reply reply;
        if (!"GET".equals(exchange.getRequestMethod())) {
            reply = new Reply(405, "{\"cod\":405,\"message\":\"only GET\"}");
        } else if (!exchange.getRequestURI().getPath().equals(exchange.getHttpContext().getPath())) {
            reply = new Reply(404, "{\"cod\":404,\"message\":\"not found\"}");
        } else {
            reply = handler.handle(query(exchange.getRequestURI().getRawQuery()));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, reply.status, reply.body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** A coordinate from the query, or null when it is missing, not a number or out of range. */
    private static Double coordinate(String text, double limit) {
        try {
            double value = Double.parseDouble(text.trim());
            return Math.abs(value) <= limit ? value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Reply keyOrCoordinateError(Map<String, String> q, Double lat, Double lon) {
        if (!acceptedKey.equals(q.get("appid"))) {
            return new Reply(401, "{\"cod\":401,\"message\":\"Invalid API key.\"}");
        }
        if (lat == null || lon == null) {
            return new Reply(400, "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}");
        }
        return null;
    }

    private static String num(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** GET weather?lat&lon&appid&units: main.temp, wind.speed and weather[0].icon. */
    private static Reply weather(Map<String, String> q) {
        Double lat = coordinate(String.valueOf(q.get("lat")), 90);
        Double lon = coordinate(String.valueOf(q.get("lon")), 180);
        Reply error = keyOrCoordinateError(q, lat, lon);
        if (error != null) {
            return error;
        }
        double phi = Math.toRadians(lat);
        double lambda = Math.toRadians(lon);
        // Warm at the equator, cold at the poles, a little varied along the longitude.
        double celsius = 30 - 0.55 * Math.abs(lat) + 3 * Math.sin(3 * lambda);
        double windMs = 2 + 6 * Math.abs(Math.sin(2 * phi) * Math.cos(lambda));
        String units = q.getOrDefault("units", "standard");
        double temp;
        double wind;
        if ("metric".equals(units)) {
            // Metric wind is in metres per second, as in the standard units.
            temp = celsius;
            wind = windMs;
        } else if ("imperial".equals(units)) {
            // Imperial wind is in miles per hour.
            temp = celsius * 9 / 5 + 32;
            wind = windMs * 3600 / 1609.344;
        } else {
            temp = celsius + 273.15;
            wind = windMs;
        }
        String main = celsius < 0 ? "Snow" : celsius < 15 ? "Clouds" : "Clear";
        String icon = celsius < 0 ? "13d" : celsius < 15 ? "04d" : "01d";
        return new Reply(200, "{\"coord\":{\"lon\":" + num(lon) + ",\"lat\":" + num(lat) + "},"
                + "\"weather\":[{\"main\":\"" + main + "\",\"icon\":\"" + icon + "\"}],"
                + "\"main\":{\"temp\":" + num(temp) + "},\"wind\":{\"speed\":" + num(wind) + "}}");
    }

    /** GET air_pollution?lat&lon&appid: list[0].main.aqi (1 to 5) and list[0].components. */
    private static Reply airPollution(Map<String, String> q) {
        Double lat = coordinate(String.valueOf(q.get("lat")), 90);
        Double lon = coordinate(String.valueOf(q.get("lon")), 180);
        Reply error = keyOrCoordinateError(q, lat, lon);
        if (error != null) {
            return error;
        }
        double pm25 = 3 + 80 * Math.abs(Math.sin(Math.toRadians(3 * lat)) * Math.cos(Math.toRadians(2 * lon)));
        int aqi = pm25 < 10 ? 1 : pm25 < 25 ? 2 : pm25 < 50 ? 3 : pm25 < 75 ? 4 : 5;
        return new Reply(200, "{\"coord\":{\"lon\":" + num(lon) + ",\"lat\":" + num(lat) + "},"
                + "\"list\":[{\"main\":{\"aqi\":" + aqi + "},\"components\":{"
                + "\"co\":" + num(200 + 10 * pm25) + ",\"no\":" + num(pm25 / 20) + ",\"no2\":" + num(pm25 / 2)
                + ",\"o3\":" + num(60 - pm25 / 3) + ",\"so2\":" + num(pm25 / 8) + ",\"pm2_5\":" + num(pm25)
                + ",\"pm10\":" + num(pm25 * 1.6) + ",\"nh3\":" + num(pm25 / 10) + "},"
                + "\"dt\":" + System.currentTimeMillis() / 1000 + "}]}");
    }

    /** GET elevation?latitude&longitude (comma-separated lists allowed): {"elevation":[metres, ...]}. */
    private static Reply elevation(Map<String, String> q) {
        String[] lats = String.valueOf(q.get("latitude")).split(",");
        String[] lons = String.valueOf(q.get("longitude")).split(",");
        if (lats.length != lons.length) {
            return new Reply(400, "{\"error\":true,\"reason\":\"latitude and longitude must have the same number of elements\"}");
        }
        StringBuilder body = new StringBuilder("{\"elevation\":[");
        for (int i = 0; i < lats.length; i++) {
            Double lat = coordinate(lats[i], 90);
            Double lon = coordinate(lons[i], 180);
            if (lat == null || lon == null) {
                return new Reply(400, "{\"error\":true,\"reason\":\"invalid coordinate\"}");
            }
            double metres = Math.max(0, 900 + 1100 * Math.sin(Math.toRadians(3 * lat)) * Math.cos(Math.toRadians(2 * lon)));
            body.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT, "%.1f", metres));
        }
        return new Reply(200, body.append("]}").toString());
    }

    /** GET img/wn/<icon>@4x.png: a plain square in the colour of the weather the icon names. */
    private static void icon(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/wn/".length());
        int rgb = name.startsWith("01") ? 0xFFC107 : name.startsWith("04") ? 0x90A4AE
                : name.startsWith("13") ? 0xE3F2FD : -1;
        if (!name.endsWith("@4x.png") || rgb < 0) {
            send(exchange, 404, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        send(exchange, 200, png(64, rgb));
    }

    private static byte[] png(int size, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                deflate.write(0);
                for (int x = 0; x < size; x++) {
                    deflate.write(rgb >> 16);
                    deflate.write(rgb >> 8);
                    deflate.write(rgb);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(file, "IHDR", header.toByteArray());
        chunk(file, "IDAT", pixels.toByteArray());
        chunk(file, "IEND", new byte[0]);
        return file.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream file, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(file);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
