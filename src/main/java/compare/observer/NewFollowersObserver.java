/*
 * On success, sets the new-follower increase on the shared compareModel and dispatches the
 * received new-follower set with that model to newFollowerCompare. On failure, the error message
 * goes to that store's listener instead.
 */
package compare.observer;

import android.util.Pair;

import java.util.Set;

import app.ui.listener.ResultCallback;
import app.userfeed.cache.RepositoryHolder;
import app.feed.remote.RemoteSourceRepository;
import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;
import me.analy.in.data.model.CompareModel;

public class NewFollowersObserver extends ResultCallback {
  public final CompareRepository repository;

  public NewFollowersObserver(CompareRepository repository) {
    this.repository = repository;
  }

  @Override public void onFailure(Object t) {
    String errMsg = (String) t;
    // The failure is reported through the same store's error listener as its results.
    repository.newFollowerCompare.listener.onError(errMsg);
  }

  @Override public void onSuccess(Object t) {
    Set newFollowers = (Set) t;
    RepositoryHolder repositoryHolder = repository.repositoryHolder;
    RemoteSourceRepository remoteSource = repository.remoteSource;
    CompareModel compareModel = repository.compareContext.compareModel;
    UserTypeEnum.NEW_FOLLOW_ME_USER.getType();
    // The count comes from the remote source's stored relationship info: 3 stored new followers
    // gives an increase of 3, and an empty set gives 0.
    compareModel.setNewFollowersNumIncrease(remoteSource.insAnalyticsInfo.getRelationshipWithMeUser().getNewFollowerUsers().size());
    repository.newFollowerCompare.dispatch(Pair.create(newFollowers, compareModel));
  }
}
