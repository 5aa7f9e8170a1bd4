package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * For a run, not part of the network: GET /admin/data gives the data, POST /admin/data with a
 * JSON object replaces it (so a later sync sees the changes) and restarts the request counts.
 */
public class AdminDataHandler implements HttpHandler {

    public final StandInServer server;
    public final Map<String, Integer> requests;

    public AdminDataHandler(StandInServer server, Map<String, Integer> requests) {
        this.server = server;
        this.requests = requests;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        synchronized (server.data) {
            if ("POST".equals(exchange.getRequestMethod())) {
                JsonObject next = JsonParser.parseReader(
                        new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                for (String key : server.data.keySet().toArray(new String[0])) {
                    server.data.remove(key);
                }
                for (Map.Entry<String, JsonElement> entry : next.entrySet()) {
                    server.data.add(entry.getKey(), entry.getValue());
                }
                requests.clear();
            }
            StandInServer.sendJson(exchange, 200, server.data);
        }
    }
}
