/*
 * Describes one page request for a user's followers. The path embeds the user id, and the query
 * holds a newly generated rank token, ranked_content true and, on every page after the first, the
 * max_id cursor.
 */
package app.feed.followers;

import java.util.HashMap;
import java.util.Map;

import app.feed.fetch.ApiRequest;
import me.analy.bs.inapi.request.api.follower.FollowersResponseData;

public class FollowersRequest extends ApiRequest<FollowersResponseData> {

    public boolean firstPage;
    public String userId;
    public String maxId;

    public FollowersRequest(boolean firstPage, String userId, String maxId) {
        this.firstPage = firstPage;
        this.userId = userId;
        this.maxId = maxId;
    }

    @Override
    public String getPath() {
        // userId is formatted with %s, so a null userId becomes the text null in the path.
        return String.format("friendships/%s/followers/", userId);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("rank_token", generateUUID(true));
        params.put("ranked_content", String.valueOf(true));
        // The first page omits max_id. Later pages send the cursor the loader took from the
        // previous response.
        if (!firstPage) {
            params.put("max_id", maxId);
        }
        return params;
    }
}
