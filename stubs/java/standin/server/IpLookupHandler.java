package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Stand-in for the IP-to-country lookup (/ip/): answers every caller with the country the data
 * file names under "ip_country" ({"countryname": ..., "countrycode": ...}); without it, 404.
 */
public class IpLookupHandler implements HttpHandler {

    public final StandInServer server;

    public IpLookupHandler(StandInServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject country;
        synchronized (server.data) {
            country = server.data.has("ip_country") ? server.data.getAsJsonObject("ip_country").deepCopy() : null;
        }
        if (country == null) {
            JsonObject fail = new JsonObject();
            fail.addProperty("message", "no ip_country in the data");
            StandInServer.sendJson(exchange, 404, fail);
        } else {
            StandInServer.sendJson(exchange, 200, country);
        }
    }
}
