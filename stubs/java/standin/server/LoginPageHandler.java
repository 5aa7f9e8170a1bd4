package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;

/**
 * Stand-in for the network's web login (/accounts/login/) and the page it lands on (/): a form of
 * username and password. A user of the data file with that password gets the session cookies
 * csrftoken and ds_user_id and is sent on to /; a wrong password gets the form again. A browser
 * that already has the session is sent on to / at once.
 */
public class LoginPageHandler implements HttpHandler {

    public static final String LOGIN_PATH = "/accounts/login/";

    public final StandInServer server;
    private final SecureRandom random = new SecureRandom();

    public LoginPageHandler(StandInServer server) {
        this.server = server;
    }

    public static void register(StandInServer server) {
        LoginPageHandler handler = new LoginPageHandler(server);
        server.http.createContext(LOGIN_PATH, handler);
        server.http.createContext("/", handler);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject sessionUser = user("pk", ApiHandler.cookie(exchange, "ds_user_id"));
        if (path.equals("/")) {
            page(exchange, 200, sessionUser == null ? "<p><a href=\"" + LOGIN_PATH + "\">Log in</a></p>"
                : "<p>Logged in as " + escape(sessionUser.get("username").getAsString()) + "</p>");
        } else if (!path.equals(LOGIN_PATH)) {
            page(exchange, 404, "<p>Page not found</p>");
        } else if ("POST".equals(exchange.getRequestMethod())) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> fields = StandInServer.query(URI.create("?" + form));
            JsonObject user = user("username", fields.get("username"));
            String password = fields.get("password");
            // The password is compared as plain text with the data file's "password" field,
            // whereas the real login does not check passwords against such a file.
            if (user == null || password == null || !password.equals(user.get("password").getAsString())) {
                page(exchange, 200, "<p>Sorry, your password was incorrect.</p>" + form(fields.get("username")));
                return;
            }
            byte[] token = new byte[16];
            random.nextBytes(token);
            StringBuilder csrftoken = new StringBuilder();
            for (byte b : token) {
                csrftoken.append(String.format("%02x", b));
            }
            exchange.getResponseHeaders().add("Set-Cookie", "csrftoken=" + csrftoken + "; Path=/");
            // Here the session is just the user's pk in ds_user_id, which ApiHandler accepts on
            // its own, while the real login also issues a session token that its servers check.
            exchange.getResponseHeaders().add("Set-Cookie", "ds_user_id=" + user.get("pk").getAsString() + "; Path=/");
            redirect(exchange);
        } else if (sessionUser != null) {
            redirect(exchange);
        } else {
            page(exchange, 200, form(""));
        }
    }

    private JsonObject user(String field, String value) {
        if (value == null) {
            return null;
        }
        synchronized (server.data) {
            if (server.data.has("users")) {
                for (JsonElement user : server.data.getAsJsonArray("users")) {
                    JsonObject u = user.getAsJsonObject();
                    if (u.has(field) && u.get(field).getAsString().equals(value)) {
                        return u;
                    }
                }
            }
        }
        return null;
    }

    private void redirect(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Location", server.baseUrl() + "/");
        StandInServer.send(exchange, 302, "text/html; charset=utf-8", new byte[0]);
    }

    private static String form(String username) {
        return "<form method=\"post\" action=\"" + LOGIN_PATH + "\">"
            + "<input name=\"username\" placeholder=\"Username\" value=\"" + escape(username == null ? "" : username) + "\">"
            + "<input name=\"password\" type=\"password\" placeholder=\"Password\">"
            + "<button type=\"submit\">Log in</button></form>";
    }

    private static void page(HttpExchange exchange, int status, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Login</title></head><body>"
            + body + "</body></html>";
        StandInServer.send(exchange, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
