/*
 * Describes one page request for a user's feed. The path embeds the user id, and the query carries
 * a rank token, ranked_content true and, after the first page, the max_id cursor.
 */
package app.feed.feed;

import java.util.HashMap;
import java.util.Map;

import app.feed.fetch.ApiRequest;
import me.analy.bs.inapi.request.api.feed.FeedResponseData;

public class FeedRequest extends ApiRequest<FeedResponseData> {

    public boolean firstPage;
    public String userId;
    public String maxId;

    public FeedRequest(boolean firstPage, String userId, String maxId) {
        this.firstPage = firstPage;
        this.userId = userId;
        this.maxId = maxId;
    }

    @Override
    public String getPath() {
        return String.format("feed/user/%s/", userId);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // generateUUID is called on every getParams call, so each request gets its own token.
        params.put("rank_token", generateUUID(true));
        params.put("ranked_content", String.valueOf(true));
        // The first page sends no cursor. Later pages put maxId as given, so a null maxId becomes
        // a null map value.
        if (!firstPage) {
            params.put("max_id", maxId);
        }
        return params;
    }
}
