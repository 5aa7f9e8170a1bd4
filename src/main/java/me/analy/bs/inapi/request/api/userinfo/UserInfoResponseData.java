/*
 * Wraps one user's profile from the API on top of the shared status and message fields.
 */
package me.analy.bs.inapi.request.api.userinfo;

import androidx.annotation.Keep;

import me.analy.bs.inapi.response.InsBaseResponseData;

/*
     用户信息响应体
 */
@Keep
public class UserInfoResponseData extends InsBaseResponseData {
    private CommonUser user;

    public CommonUser getUser() {
        return user;
    }
}
