/*
 * Receives the secret-view user set and hands it to SecretViewUsersFetcher for analysis over the
 * shared comparison model. When the fetcher calls back, SecretViewCompareObserver dispatches the
 * set with that model.
 */
package compare.observer;

import java.util.Set;

import app.ui.listener.ResultCallback;
import app.insight.data.compare.SecretViewUsersFetcher;

public class SecretViewUsersLoader extends ResultCallback {
  public final CompareRepository repository;

  public SecretViewUsersLoader(CompareRepository repository) {
    this.repository = repository;
  }

  @Override public void onFailure(Object t) {
    String errMsg = (String) t;
    // The failure is reported through the same store's error listener as its results.
    repository.secretViewCompare.listener.onError(errMsg);
  }

  @Override public void onSuccess(Object t) {
    Set secretViewUsers = (Set) t;
    // The fetcher gets the context's compareModel instance, which the other observers also write.
    new SecretViewUsersFetcher(repository.repositoryHolder, repository.remoteSource, repository.compareContext.compareModel).analyze(new SecretViewCompareObserver(this, secretViewUsers));
  }
}
