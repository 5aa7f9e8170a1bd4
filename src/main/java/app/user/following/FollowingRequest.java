/*
 * Builds the request for one page of a user's following list. It targets
 * friendships/<userId>/following/, always sends a rank_token and ranked_content, and adds max_id
 * for every page after the first.
 */
package app.user.following;

import app.feed.fetch.FeedRequest;

import java.util.HashMap;
import java.util.Map;

import me.analy.bs.inapi.request.api.following.FollowingResponseData;

public class FollowingRequest extends FeedRequest<FollowingResponseData> {

    public String maxId;
    public boolean firstPage;
    public String userId;

    public FollowingRequest(boolean firstPage, String userId, String maxId) {
        this.firstPage = firstPage;
        this.userId = userId;
        this.maxId = maxId;
    }

    @Override
    public String buildPath() {
        return String.format("friendships/%s/following/", userId);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("rank_token", generateUUID(true));
        params.put("ranked_content", "true");
        // The first page is requested without max_id. Later pages pass the next max id returned by
        // the previous page.
        if (!firstPage) {
            params.put("max_id", maxId);
        }
        return params;
    }

}
