/*
 * Stores a received secret-admire user set on the repository's relationship info, then dispatches
 * it to secretAdmireCompare with an empty CompareModel.
 */
package compare.observer;

import android.util.Pair;

import java.util.Set;

import app.ui.listener.OneArgCallback;
import me.analy.in.data.model.CompareModel;

public class SecretAdmireMeSaver extends OneArgCallback {
  public final CompareRepository repository;

  public SecretAdmireMeSaver(CompareRepository repository) {
    this.repository = repository;
  }

  @Override
  public void accept(Object o) {
    Set admiringUsers = (Set) o;
    // A null set is dropped without storing or dispatching.
    if (admiringUsers != null) {
      repository.analyticsInfo.getRelationshipWithMeUser()
          .setSecretAdmireMeUsers(admiringUsers);

      repository.secretAdmireCompare.dispatch(Pair.create(admiringUsers, new CompareModel()));
    }
  }
}
