package compare.observer;

import android.util.Pair;

import java.util.Set;

import app.ui.listener.OneArgCallback;
import me.analy.in.data.model.CompareModel;

public class SecretAdmireCompareObserver extends OneArgCallback {
  public final SecretAdmireUsersLoader owner;
  public final Set users;

  public SecretAdmireCompareObserver(SecretAdmireUsersLoader owner, Set users) {
    this.owner = owner;
    this.users = users;
  }

  /**
   * Dispatches the held set, with the comparison model received from the fetcher, to
   * secretAdmireCompare.
   */
  @Override
  public void accept(Object o) {
    CompareModel compareModel = (CompareModel) o;

    owner.repository.secretAdmireCompare.dispatch(Pair.create(users, compareModel));
  }
}
