/*
 * Holds the reply to a media likers request: a total count and a list of CommonUser records, added
 * to the shared base response fields.
 */
package me.analy.bs.inapi.request.api.medialikers;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.response.InsBaseResponseData;

/*
     媒体点赞用户响应体
 */
@Keep
public class MediaLikersResponseData extends InsBaseResponseData{
    private int user_count; // 点赞总人数
    /**
     * Starts empty, so an object made by the no-argument constructor returns an empty list, not
     * null, until setUsers replaces it.
     */
    private List<CommonUser> users = new ArrayList<>();

    public MediaLikersResponseData() {
    }

    public int getUser_count() {
        return user_count;
    }

    public List<CommonUser> getUsers() {
        return users;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public void setUsers(List<CommonUser> users) {
        this.users = users;
    }
}
