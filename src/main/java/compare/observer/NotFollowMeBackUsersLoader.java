package compare.observer;

import java.util.Set;

import app.ui.listener.ResultCallback;
import app.insight.data.compare.NotFollowMeBackUsersFetcher;

public class NotFollowMeBackUsersLoader extends ResultCallback {
  public final CompareRepository repository;

  public NotFollowMeBackUsersLoader(CompareRepository repository) {
    this.repository = repository;
  }

  @Override public void onFailure(Object t) {
    String errMsg = (String) t;
  }

  /**
   * Runs the fetcher over the shared comparison model. The observer carries the received set to
   * notFollowMeBackCompare when the fetcher calls back.
   */
  @Override public void onSuccess(Object t) {
    Set notFollowMeBackUsers = (Set) t;
    new NotFollowMeBackUsersFetcher(repository.repositoryHolder, repository.remoteSource, repository.compareContext.compareModel).analyze(new NotFollowMeBackCompareObserver(this, notFollowMeBackUsers));
  }
}
