// Replacement server for the holiday web API that the app's Retrofit service api.ApiService calls
// (its base URL is the setting R.string.holiday_api_base_url, http://localhost:18081/). It answers
// GET api/v1/date.json (or api/v1/{year}/date.json, or ?year=) with {"yyyy-MM-dd": "name", ...}: the
// public holidays of Japan for the year before, the year and the year after the one asked (this
// year when none is asked), worked out from the holiday law's rules (JapaneseHolidays). Start it
// from a test with HolidayServer.start(port) and stop(); from the command line with
// `java -cp lorrafen-app/target/classes stubservers.HolidayServer 18081`.
package stubservers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HolidayServer {
    public static final int DEFAULT_PORT = 18081;
    private static final Pattern PATH = Pattern.compile("/api/v1/(?:(\\d{4})/)?date\\.json");
    private static final Pattern YEAR_PARAM = Pattern.compile("(?:^|&)year=(\\d{4})(?:&|$)");

    private final HttpServer server;

    private HolidayServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on localhost; port 0 takes a free port (see port()). */
    public static HolidayServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", HolidayServer::handle);
        http.start();
        return new HolidayServer(http);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for Retrofit, ending in "/". */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        HolidayServer holidays = start(port);
        System.out.println("Holiday replacement server at " + holidays.baseUrl());
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Matcher path = PATH.matcher(exchange.getRequestURI().getPath());
            if (!exchange.getRequestMethod().equals("GET") || !path.matches()) {
                send(exchange, 404, "{\"error\":\"not found\"}");
                return;
            }
            String query = exchange.getRequestURI().getRawQuery();
            Matcher param = YEAR_PARAM.matcher(query == null ? "" : query);
            int year = path.group(1) != null ? Integer.parseInt(path.group(1))
                    : param.find() ? Integer.parseInt(param.group(1))
                    : LocalDate.now(ZoneId.of("Asia/Tokyo")).getYear();
            Map<String, Object> out = new LinkedHashMap<>();
            for (int y = year - 1; y <= year + 1; y++) {
                for (Map.Entry<LocalDate, String> e : JapaneseHolidays.of(y).entrySet()) {
                    out.put(e.getKey().toString(), e.getValue());
                }
            }
            send(exchange, 200, Json.write(out));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
