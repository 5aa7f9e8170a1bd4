/*
 * Stores a received secret-view user set on the repository's relationship info, then dispatches it
 * to secretViewCompare with an empty CompareModel.
 */
package compare.observer;

import android.util.Pair;

import java.util.Set;

import app.ui.listener.OneArgCallback;
import me.analy.in.data.model.CompareModel;

public class SecretViewMeSaver extends OneArgCallback {
  public final CompareRepository repository;

  public SecretViewMeSaver(CompareRepository repository) {
    this.repository = repository;
  }

  @Override
  public void accept(Object o) {
    Set secretViewers = (Set) o;
    // A null set is ignored, so nothing is stored or dispatched.
    if (secretViewers != null) {
      repository.analyticsInfo.getRelationshipWithMeUser().setSecretViewMeUsers(secretViewers);

      repository.secretViewCompare.dispatch(Pair.create(secretViewers, new CompareModel()));
    }
  }
}
