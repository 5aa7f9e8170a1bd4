package standin.server;

import com.google.gson.JsonObject;

import java.util.Map;

/** Stand-in API: users/{uid}/info/ - the profile with its counts worked out from the data. */
public class UserInfoHandler extends ApiHandler {

    public UserInfoHandler(StandInServer server, Map<String, Integer> requests) {
        super(server, requests);
    }

    @Override
    protected JsonObject answer(long me, String[] parts, Map<String, String> query) {
        JsonObject user = parts.length == 3 && parts[2].equals("info") ? user(parseLong(parts[1])) : null;
        if (user == null) {
            return fail("User not found");
        }
        long pk = user.get("pk").getAsLong();
        JsonObject out = listUser(user);
        out.addProperty("follower_count", follows(pk, 0).size());
        out.addProperty("following_count", follows(pk, 1).size());
        out.addProperty("media_count", posts(pk).size());
        JsonObject body = new JsonObject();
        body.add("user", out);
        return ok(body);
    }
}
