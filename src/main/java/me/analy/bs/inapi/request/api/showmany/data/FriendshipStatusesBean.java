/*
 * Field-less kept type used as ShowManyResponseData's default friendship_statuses value.
 */
package me.analy.bs.inapi.request.api.showmany.data;

import androidx.annotation.Keep;

@Keep
public class FriendshipStatusesBean {
    private static final String TAG = "friendship_statuses";

    public FriendshipStatusesBean() {
    }
}
