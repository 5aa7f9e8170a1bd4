/*
 * Receives the secret-admire user set and runs SecretAdmireUsersFetcher over the shared comparison
 * model.
 */
package compare.observer;

import java.util.Set;

import app.ui.listener.ResultCallback;
import app.insight.data.compare.SecretAdmireUsersFetcher;

public class SecretAdmireUsersLoader extends ResultCallback {
  public final CompareRepository repository;

  public SecretAdmireUsersLoader(CompareRepository repository) {
    this.repository = repository;
  }

  @Override public void onFailure(Object t) {
    String errMsg = (String) t;
  }

  @Override public void onSuccess(Object t) {
    Set secretAdmireUsers = (Set) t;
    // SecretAdmireCompareObserver holds the set and pairs it with the model once the fetcher calls
    // back.
    new SecretAdmireUsersFetcher(repository.repositoryHolder, repository.remoteSource, repository.compareContext.compareModel).analyze(new SecretAdmireCompareObserver(this, secretAdmireUsers));
  }
}
