/*
 * Describes the request for one user's profile info at users/<id>/info/, with no extra parameters,
 * parsed as UserInfoResponseData.
 */
package app.userinfo;

import app.feed.fetch.FeedRequest;

import java.util.Map;

import me.analy.bs.inapi.request.api.userinfo.UserInfoResponseData;

public class UserInfoRequest extends FeedRequest<UserInfoResponseData> {

    public String userId;

    public UserInfoRequest(String pk) {
        this.userId = pk;
    }

    @Override
    public String buildPath() {
        return String.format("users/%s/info/", userId);
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }

}
