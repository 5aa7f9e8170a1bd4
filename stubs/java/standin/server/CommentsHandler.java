package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Stand-in API: media/{id}/comments/ - a post's comments, each with its author. */
public class CommentsHandler extends ApiHandler {

    public CommentsHandler(StandInServer server, Map<String, Integer> requests) {
        super(server, requests);
    }

    @Override
    protected JsonObject answer(long me, String[] parts, Map<String, String> query) {
        for (JsonElement element : array("posts")) {
            JsonObject post = element.getAsJsonObject();
            if (parts.length == 3 && parts[2].equals("comments") && post.get("id").getAsString().equals(parts[1])) {
                JsonArray comments = new JsonArray();
                for (JsonElement c : post.has("comments") ? post.getAsJsonArray("comments") : new JsonArray()) {
                    JsonObject user = user(c.getAsJsonObject().get("user").getAsLong());
                    if (user != null) {
                        JsonObject comment = new JsonObject();
                        comment.add("user", listUser(user));
                        comment.add("text", c.getAsJsonObject().get("text"));
                        comments.add(comment);
                    }
                }
                JsonObject body = new JsonObject();
                body.add("comments", comments);
                body.addProperty("comment_count", comments.size());
                return ok(body);
            }
        }
        return fail("Media not found");
    }
}
