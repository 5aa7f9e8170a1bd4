/*
 * Holds the reply to a showmany request, adding one friendship_statuses object to the shared base
 * response fields. That field starts as a new FriendshipStatusesBean, so its getter returns
 * non-null until the setter replaces it.
 */
package me.analy.bs.inapi.request.api.showmany;

import androidx.annotation.Keep;

import me.analy.bs.inapi.request.api.showmany.data.FriendshipStatusesBean;
import me.analy.bs.inapi.response.InsBaseResponseData;

@Keep
public class ShowManyResponseData extends InsBaseResponseData {
    private static final String TAG = "ShowManyResponseData";
    private FriendshipStatusesBean friendship_statuses = new FriendshipStatusesBean();

    public ShowManyResponseData() {
    }

    public FriendshipStatusesBean getFriendship_statuses() {
        return friendship_statuses;
    }

    public void setFriendship_statuses(FriendshipStatusesBean friendship_statuses) {
        this.friendship_statuses = friendship_statuses;
    }
}
