/*
 * Turns a freshly loaded CommonUser into follower, following and post count increases against the
 * last cached copy. On success it parses the cached JSON snapshot and writes the three differences
 * into the shared compareModel. A UserCompareObserver then dispatches the user with that model to
 * commonUserCompare, and the new user is stored as JSON. Failures go to the same store's error
 * listener.
 */
package compare.observer;

import android.text.TextUtils;

import app.cache.KvStore;
import app.logger.LogUtil;
import app.ui.listener.ResultCallback;
import app.insight.data.compare.CompareContext;
import app.util.CommonUtils;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;

public class UserInfoSyncer extends ResultCallback {
  public final CompareRepository repository;
  public final String userId;

  public UserInfoSyncer(CompareRepository repository, String userId) {
    this.repository = repository;
    this.userId = userId;
  }

  @Override public void onFailure(Object t) {
    String errMsg = (String) t;
    repository.commonUserCompare.listener.onError(errMsg);
  }

  @Override public void onSuccess(Object t) {
    CommonUser user = (CommonUser) t;
    CompareContext compareContext = repository.compareContext;
    UserCompareObserver compareObserver = new UserCompareObserver(this, user);
    String userPk = String.valueOf(user.getPk());

    // The cached snapshot is looked up by the user's pk.
    String cacheJson = KvStore.InstanceHolder.instance.getString("mk_user_info" + userPk, "");
    CommonUser cacheCommonUser;
    if (!TextUtils.isEmpty(cacheJson)) {
      cacheCommonUser = CommonUtils.fromJson(cacheJson, CommonUser.class);
    } else {
      cacheCommonUser = null;
    }

    // All three increases stay zero when no snapshot exists.
    int followerIncrease = 0;
    int followingIncrease = 0;
    int postCountIncrease = 0;
    if (cacheCommonUser != null) {
      followerIncrease = user.getFollower_count() - cacheCommonUser.getFollower_count();
      followingIncrease = user.getFollowing_count() - cacheCommonUser.getFollowing_count();
      // Posts count both media and geo media: 10 plus 2 now against 9 plus 1 cached gives 2.
      postCountIncrease = user.getMedia_count()
          + user.getGeo_media_count()
          - cacheCommonUser.getMedia_count()
          - cacheCommonUser.getGeo_media_count();
    } else {
      LogUtil.debug("CommonCompareAnalyzer", "mKVUserInfo is null");
    }
    // These are set even without a cache, so zeros replace earlier values in the shared model.
    compareContext.compareModel.setFollowerCountIncrease(followerIncrease);
    compareContext.compareModel.setPostCountIncrease(postCountIncrease);
    compareContext.compareModel.setFollowingCountIncrease(followingIncrease);
    // The observer is called directly, so the dispatch happens before the new snapshot is written.
    compareObserver.accept(compareContext.compareModel);

    String userJson = CommonUtils.toJson(user);
    // The write key is built from userId with the same prefix that UserInfoCache reads.
    KvStore.InstanceHolder.instance.put("mk_user_info" + userId, userJson);
  }
}
