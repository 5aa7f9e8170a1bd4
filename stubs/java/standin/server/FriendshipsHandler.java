package standin.server;

import com.google.gson.JsonObject;

import java.util.Map;

/** Stand-in API: friendships/{uid}/followers/ and friendships/{uid}/following/, paged. */
public class FriendshipsHandler extends ApiHandler {

    public FriendshipsHandler(StandInServer server, Map<String, Integer> requests) {
        super(server, requests);
    }

    @Override
    protected JsonObject answer(long me, String[] parts, Map<String, String> query) {
        long uid = parts.length == 3 ? parseLong(parts[1]) : -1;
        if (user(uid) == null || !(parts[2].equals("followers") || parts[2].equals("following"))) {
            return fail("User not found");
        }
        JsonObject body = new JsonObject();
        body.add("users", page(follows(uid, parts[2].equals("followers") ? 0 : 1), query, body));
        boolean more = body.has("next_max_id");
        body.addProperty("big_list", more);
        body.addProperty("has_more", more);
        return ok(body);
    }
}
