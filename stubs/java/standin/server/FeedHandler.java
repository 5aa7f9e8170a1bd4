package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in API: feed/user/{uid}/ - the user's posts, paged, each with its likers inline and its
 * picture in three sizes (largest first).
 */
public class FeedHandler extends ApiHandler {

    public FeedHandler(StandInServer server, Map<String, Integer> requests) {
        super(server, requests);
    }

    @Override
    protected JsonObject answer(long me, String[] parts, Map<String, String> query) {
        long uid = parts.length == 3 ? parseLong(parts[2]) : -1;
        if (user(uid) == null) {
            return fail("User not found");
        }
        JsonObject body = new JsonObject();
        JsonArray items = new JsonArray();
        for (JsonElement post : page(posts(uid), query, body)) {
            items.add(item(me, post.getAsJsonObject()));
        }
        body.add("items", items);
        body.addProperty("num_results", items.size());
        body.addProperty("more_available", body.has("next_max_id"));
        body.addProperty("auto_load_more_enabled", true);
        return ok(body);
    }

    private JsonObject item(long me, JsonObject post) {
        String id = post.get("id").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("pk", parseLong(id));
        item.addProperty("media_type", post.get("media_type").getAsInt());
        JsonArray likers = new JsonArray();
        boolean liked = false;
        for (JsonElement pk : post.has("likers") ? post.getAsJsonArray("likers") : new JsonArray()) {
            JsonObject user = user(pk.getAsLong());
            if (user != null) {
                likers.add(listUser(user));
            }
            liked |= pk.getAsLong() == me;
        }
        item.addProperty("has_liked", liked);
        item.add("likers", likers);
        item.addProperty("like_count", likers.size());
        item.addProperty("comment_count", post.has("comments") ? post.getAsJsonArray("comments").size() : 0);
        JsonArray candidates = new JsonArray();
        // Each post gets the same three picture URLs, 1080, 640 and 320 pixels wide, whatever its
        // media_type, and ImageHandler draws them as flat squares rather than serving the post's
        // real picture.
        for (int size : new int[]{1080, 640, 320}) {
            JsonObject candidate = new JsonObject();
            candidate.addProperty("url", url("/img/p" + id + "_" + size + ".png"));
            candidates.add(candidate);
        }
        JsonObject versions = new JsonObject();
        versions.add("candidates", candidates);
        item.add("image_versions2", versions);
        return item;
    }
}
