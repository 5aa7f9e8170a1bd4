package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the Firebase Remote Config server (/remote-config): answers {"entries": {key: string}}
 * from the data file's "remote_config" object. A value that is JSON is served as its text, and
 * "{base}" in it becomes this server's base URL, so a served login config points at this server.
 */
public class RemoteConfigHandler implements HttpHandler {

    public final StandInServer server;

    public RemoteConfigHandler(StandInServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject entries = new JsonObject();
        synchronized (server.data) {
            if (server.data.has("remote_config")) {
                for (Map.Entry<String, JsonElement> entry : server.data.getAsJsonObject("remote_config").entrySet()) {
                    JsonElement value = entry.getValue();
                    String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
                    entries.addProperty(entry.getKey(), text.replace("{base}", server.baseUrl()));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("entries", entries);
        StandInServer.sendJson(exchange, 200, body);
    }
}
