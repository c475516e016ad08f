/*
 * Stand-in for the public weather query service that WeatherLocator.fetchWeather asks, which can't
 * be reached here. It is not that service: it listens on 127.0.0.1 at a free port and answers
 * GET /v1/public/yql?q=...&format=json with {"query":{"results":...}}, where results names the city
 * that the query's text = '...' clause gives, and is null when the query names no city. Point
 * WeatherLocator.weatherServiceAddress at address() to use it.
 */
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class WeatherQueryServer {

    private static final Pattern TEXT = Pattern.compile("text\\s*=\\s*'([^']*)'");

    private final HttpServer server;

    public WeatherQueryServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/public/yql", this::answer);
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String city = cityOf(exchange.getRequestURI().getRawQuery());
        String results = city.isEmpty() ? "null" : "{\"channel\":{\"location\":{\"city\":" + JSONObject.quote(city) + "}}}";
        byte[] body = ("{\"query\":{\"results\":" + results + "}}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The city between the quotes of the q parameter's text = '...' clause, without its double quotes
     * and spaces; empty when there is no such clause or it names nothing.
     */
    private static String cityOf(String rawQuery) {
        if (rawQuery == null) {
            return "";
        }
        for (String pair : rawQuery.split("&")) {
            Matcher text = TEXT.matcher(URLDecoder.decode(pair, StandardCharsets.UTF_8));
            if (pair.startsWith("q=") && text.find()) {
                return text.group(1).replace("\"", "").trim();
            }
        }
        return "";
    }
}
