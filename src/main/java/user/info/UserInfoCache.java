/*
 * Process-wide holder of the signed-in user's CommonUser, loaded lazily from the JSON that KvStore
 * keeps under the user-info prefix plus the account id.
 */
package user.info;

import android.text.TextUtils;

import app.cache.KvStore;
import app.util.CommonUtils;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;

public class UserInfoCache {
  private static final String KEY_PREFIX_USERINFO = "mk_user_info";
  public CommonUser user;
  // the signed-in account, as the login stored it
  public String userId = CommonUtils.getUid();

  /**
   * The nested holder creates the single instance on first access.
   */
  public static final class InstanceHolder {
    public static final UserInfoCache INSTANCE = new UserInfoCache();
  }

  public CommonUser getCommonUser() {
    if (user == null) {
      String userInfo = KvStore.InstanceHolder.instance
          .getString(KEY_PREFIX_USERINFO + userId, "");
      // When nothing is stored, the field stays null and the next call retries the lookup; once
      // parsed, the in-memory user is returned without rereading.
      user = !TextUtils.isEmpty(userInfo) ? CommonUtils.fromJson(userInfo, CommonUser.class) : null;
    }
    return user;
  }
}
