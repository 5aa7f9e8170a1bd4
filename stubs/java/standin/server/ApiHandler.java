package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the network's private API (/api/v1/...): the base of the handlers that answer from
 * the data file. A request needs the session cookie ds_user_id naming a user of the data, else it
 * gets the not-logged-in error; with "request_limit" in the data, a session past that many
 * requests is told to wait. Lists page by "page_size" (default 3) with next_max_id as cursor.
 */
public abstract class ApiHandler implements HttpHandler {

    public static final String PREFIX = "/api/v1/";

    public final StandInServer server;
    /** Requests per session since the data was last set; shared by the API handlers. */
    public final Map<String, Integer> requests;

    protected ApiHandler(StandInServer server, Map<String, Integer> requests) {
        this.server = server;
        this.requests = requests;
    }

    public static void register(StandInServer server) {
        Map<String, Integer> requests = new HashMap<>();
        server.http.createContext(PREFIX + "users/", new UserInfoHandler(server, requests));
        server.http.createContext(PREFIX + "feed/user/", new FeedHandler(server, requests));
        server.http.createContext(PREFIX + "friendships/", new FriendshipsHandler(server, requests));
        server.http.createContext(PREFIX + "media/", new CommentsHandler(server, requests));
        server.http.createContext("/admin/data", new AdminDataHandler(server, requests));
        server.http.createContext("/img/", new ImageHandler());
    }

    /** Answers for the logged-in user; parts = the path after /api/v1/ split at '/'. */
    protected abstract JsonObject answer(long me, String[] parts, Map<String, String> query);

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring(PREFIX.length()).split("/");
        Map<String, String> query = StandInServer.query(exchange.getRequestURI());
        int status;
        JsonObject body;
        synchronized (server.data) {
            String session = cookie(exchange, "ds_user_id");
            int limit = server.data.has("request_limit") ? server.data.get("request_limit").getAsInt() : Integer.MAX_VALUE;
            if (session == null || user(parseLong(session)) == null) {
                status = 403;
                body = fail("not-logged-in");
            } else if (requests.merge(session, 1, Integer::sum) > limit) {
                status = 429;
                body = fail("Please wait a few minutes before you try again.");
            } else {
                body = answer(Long.parseLong(session), parts, query);
                status = "fail".equals(body.get("status").getAsString()) ? 404 : 200;
            }
        }
        StandInServer.sendJson(exchange, status, body);
    }

    public static JsonObject ok(JsonObject body) {
        body.addProperty("status", "ok");
        return body;
    }

    public static JsonObject fail(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.addProperty("status", "fail");
        return body;
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static String cookie(HttpExchange exchange, String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    String[] kv = pair.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    public JsonArray array(String key) {
        return server.data.has(key) ? server.data.getAsJsonArray(key) : new JsonArray();
    }

    public JsonObject user(long pk) {
        for (JsonElement user : array("users")) {
            if (user.getAsJsonObject().get("pk").getAsLong() == pk) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user as lists show one: the data's fields but the password, the picture as a full URL. */
    public JsonObject listUser(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        String pic = out.has("profile_pic_url") ? out.get("profile_pic_url").getAsString()
                : "/img/u" + out.get("pk").getAsLong() + ".png";
        out.addProperty("profile_pic_url", url(pic));
        return out;
    }

    public String url(String path) {
        return path.startsWith("/") ? server.baseUrl() + path : path;
    }

    /** Users on one side of the follow pairs: followers of uid (side 0) or whom uid follows (side 1). */
    public JsonArray follows(long uid, int side) {
        JsonArray out = new JsonArray();
        for (JsonElement pair : array("follows")) {
            JsonArray p = pair.getAsJsonArray();
            if (p.get(1 - side).getAsLong() == uid) {
                JsonObject user = user(p.get(side).getAsLong());
                if (user != null) {
                    out.add(listUser(user));
                }
            }
        }
        return out;
    }

    public JsonArray posts(long owner) {
        JsonArray out = new JsonArray();
        for (JsonElement post : array("posts")) {
            if (post.getAsJsonObject().get("owner").getAsLong() == owner) {
                out.add(post);
            }
        }
        return out;
    }

    /** Cuts one page from all at query max_id; next_max_id is set while more pages follow. */
    public JsonArray page(JsonArray all, Map<String, String> query, JsonObject out) {
        int size = server.data.has("page_size") ? server.data.get("page_size").getAsInt() : 3;
        int from = query.containsKey("max_id") ? Math.max(0, (int) parseLong(query.get("max_id"))) : 0;
        int to = Math.min(all.size(), from + size);
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) {
            page.add(all.get(i));
        }
        if (to < all.size()) {
            out.addProperty("next_max_id", String.valueOf(to));
        }
        out.addProperty("page_size", size);
        return page;
    }
}
