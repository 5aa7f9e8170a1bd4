package compare.observer;

import android.util.Pair;

import java.util.Set;

import app.ui.listener.OneArgCallback;
import me.analy.in.data.model.CompareModel;

/**
 * Dispatches the lost follower set with the comparison model produced by the fetcher's analysis.
 */
public class LostFollowerCompareObserver extends OneArgCallback {
  public final LostFollowerUsersLoader owner;
  public final Set users;

  public LostFollowerCompareObserver(LostFollowerUsersLoader owner, Set users) {
    this.owner = owner;
    this.users = users;
  }

  @Override
  public void accept(Object o) {
    CompareModel compareModel = (CompareModel) o;

    owner.repository.lostFollowerCompare.dispatch(Pair.create(users, compareModel));
  }
}
