package compare.observer;

import android.util.Pair;

import java.util.Set;

import app.ui.listener.OneArgCallback;
import me.analy.in.data.model.CompareModel;

public class INotFollowBackCompareObserver extends OneArgCallback {
  public final INotFollowBackUsersLoader owner;
  public final Set users;

  public INotFollowBackCompareObserver(INotFollowBackUsersLoader owner, Set users) {
    this.owner = owner;
    this.users = users;
  }

  /**
   * Dispatches the users held by this observer, with the comparison model it receives, to the
   * repository's iNotFollowBackCompare.
   */
  @Override
  public void accept(Object o) {
    CompareModel compareModel = (CompareModel) o;

    owner.repository.iNotFollowBackCompare.dispatch(Pair.create(users, compareModel));
  }
}
