// A stand-in for the news API server (https://news-api.example/api/), which is not served: it answers
// channel, appads and channel/error from stubs/news-data.json over https on 127.0.0.1, with the
// self-signed key in stubs/newsapi.p12, and a tiny image under /media/ (other media files answer 404,
// so a player reports an error).
package newsapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class NewsApiServer {

    /** One report received on channel/error. */
    public static final class ErrorReport {
        public final String channelId;
        public final String type;
        public final String description;

        ErrorReport(String channelId, String type, String description) {
            this.channelId = channelId;
            this.type = type;
            this.description = description;
        }

        @Override
        public String toString() {
            return "channel_id=" + channelId + " type=" + type + " description=" + description;
        }
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final HttpsServer http;
    private final JsonObject data;
    private final List<ErrorReport> errors = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile Map<String, List<String>> lastHeaders = new HashMap<>();
    private volatile boolean failing;

    private NewsApiServer(int port) throws IOException, GeneralSecurityException {
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        // Media URLs in the data file are written as http://127.0.0.1/...: point them at this server, over https.
        String text = new String(Files.readAllBytes(Paths.get(System.getProperty("newsapi.data", "stubs/news-data.json"))),
                StandardCharsets.UTF_8).replace("http://127.0.0.1/", "https://127.0.0.1:" + http.getAddress().getPort() + "/");
        data = JsonParser.parseString(text).getAsJsonObject();
        http.createContext("/api/", this::api);
        http.createContext("/media/", this::media);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts on the given port (0 picks a free one). */
    public static NewsApiServer start(int port) {
        try {
            return new NewsApiServer(port);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** TLS with the key and certificate (for IP 127.0.0.1) in the PKCS12 file, password "newsapi". */
    private static SSLContext tls() throws IOException, GeneralSecurityException {
        char[] password = "newsapi".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("newsapi.keystore", "stubs/newsapi.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        return context;
    }

    public String baseUrl() {
        return "https://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** The reports received on channel/error, oldest first. */
    public List<ErrorReport> errors() {
        return new ArrayList<>(errors);
    }

    /** Each API request as "path?query", oldest first. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The headers of the last API request; names are looked up ignoring case. */
    public Map<String, List<String>> lastHeaders() {
        return lastHeaders;
    }

    /** The ads object both channel and appads send; tests may change its values. */
    public JsonObject ads() {
        return data.getAsJsonObject("ads");
    }

    /** While true every API request answers 500. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public void stop() {
        http.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        requests.add(exchange.getRequestURI().toString());
        lastHeaders = exchange.getRequestHeaders();
        if (failing) {
            send(exchange, 500, "application/json", "{\"error\":\"failing\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonElement body;
        if (path.equals("channel")) {
            String countryId = query.getOrDefault("country_id", "0");
            JsonArray channels = new JsonArray();
            for (JsonElement channel : data.getAsJsonArray("newsChannel")) {
                if (countryId.equals("0") || countryId.equals(channel.getAsJsonObject().get("country_id").getAsString())) {
                    channels.add(channel);
                }
            }
            JsonObject model = new JsonObject();
            model.add("newsChannel", channels);
            model.add("countries", data.get("countries"));
            model.add("ads", ads());
            JsonObject response = new JsonObject();
            response.add("responseModel", model);
            body = response;
        } else if (path.equals("appads")) {
            body = ads();
        } else if (path.equals("channel/error")) {
            ErrorReport report = new ErrorReport(query.get("channel_id"), query.get("type"), query.get("description"));
            errors.add(report);
            System.out.println("news API: error report " + report);
            JsonObject ok = new JsonObject();
            ok.addProperty("status", "ok");
            body = ok;
        } else {
            send(exchange, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void media(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().endsWith(".png")) {
            send(exchange, 200, "image/png", PNG);
        } else {
            send(exchange, 404, "text/plain", "no media".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
