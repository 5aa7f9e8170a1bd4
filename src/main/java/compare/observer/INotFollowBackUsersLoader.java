package compare.observer;

import java.util.Set;

import app.ui.listener.ResultCallback;
import app.insight.data.compare.INotFollowBackUsersFetcher;

public class INotFollowBackUsersLoader extends ResultCallback {
  public final CompareRepository repository;

  public INotFollowBackUsersLoader(CompareRepository repository) {
    this.repository = repository;
  }

  @Override public void onFailure(Object t) {
    String errMsg = (String) t;
  }

  /**
   * Runs the fetcher over the shared comparison model. The received set waits in the
   * observer until the fetcher calls it back.
   */
  @Override public void onSuccess(Object t) {
    Set iNotFollowBackUsers = (Set) t;
    new INotFollowBackUsersFetcher(repository.repositoryHolder, repository.remoteSource, repository.compareContext.compareModel).analyze(new INotFollowBackCompareObserver(this, iNotFollowBackUsers));
  }
}
