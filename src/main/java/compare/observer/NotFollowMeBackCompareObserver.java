package compare.observer;

import android.util.Pair;

import java.util.Set;

import app.ui.listener.OneArgCallback;
import me.analy.in.data.model.CompareModel;

/**
 * Dispatches the not-follow-me-back user set with the comparison model passed back from the fetcher's
 * analysis.
 */
public class NotFollowMeBackCompareObserver extends OneArgCallback {
  public final NotFollowMeBackUsersLoader owner;
  public final Set users;

  public NotFollowMeBackCompareObserver(NotFollowMeBackUsersLoader owner, Set users) {
    this.owner = owner;
    this.users = users;
  }

  @Override
  public void accept(Object o) {
    CompareModel compareModel = (CompareModel) o;

    owner.repository.notFollowMeBackCompare.dispatch(Pair.create(users, compareModel));
  }
}
