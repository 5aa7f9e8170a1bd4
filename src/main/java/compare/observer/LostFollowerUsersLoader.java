package compare.observer;

import java.util.Set;

import app.ui.listener.ResultCallback;
import app.insight.data.compare.LostFollowerUsersFetcher;

public class LostFollowerUsersLoader extends ResultCallback {
  public final CompareRepository repository;

  public LostFollowerUsersLoader(CompareRepository repository) {
    this.repository = repository;
  }

  @Override public void onFailure(Object t) {
    String errMsg = (String) t;
    // The failure is reported through the same store's error listener as its results.
    repository.lostFollowerCompare.listener.onError(errMsg);
  }

  /**
   * Runs LostFollowerUsersFetcher over the shared comparison model. The observer carries the received
   * set and dispatches it when the fetcher calls back.
   */
  @Override public void onSuccess(Object t) {
    Set lostFollowers = (Set) t;
    new LostFollowerUsersFetcher(repository.repositoryHolder, repository.remoteSource, repository.compareContext.compareModel).analyze(new LostFollowerCompareObserver(this, lostFollowers));
  }
}
