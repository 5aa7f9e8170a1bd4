/*
 * When the fetcher calls back with a CompareModel, dispatches the secret-view user set held since
 * construction, paired with that model, to secretViewCompare.
 */
package compare.observer;

import android.util.Pair;

import java.util.Set;

import app.ui.listener.OneArgCallback;
import me.analy.in.data.model.CompareModel;

public class SecretViewCompareObserver extends OneArgCallback {
  public final SecretViewUsersLoader owner;
  public final Set users;

  public SecretViewCompareObserver(SecretViewUsersLoader owner, Set users) {
    this.owner = owner;
    this.users = users;
  }

  @Override
  public void accept(Object o) {
    CompareModel compareModel = (CompareModel) o;

    // The owning loader is used only to reach its repository.
    owner.repository.secretViewCompare.dispatch(Pair.create(users, compareModel));
  }
}
