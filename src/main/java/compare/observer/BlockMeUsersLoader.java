/*
 * Receives the block-me user set and hands it to BlockMeUsersFetcher for analysis over the shared
 * comparison model. When the fetcher calls back, BlockMeCompareObserver dispatches the set with
 * the resulting model to blockMeCompare.
 */
package compare.observer;

import java.util.Set;

import app.ui.listener.ResultCallback;
import app.insight.data.compare.BlockMeUsersFetcher;

public class BlockMeUsersLoader extends ResultCallback {
  public final CompareRepository repository;

  public BlockMeUsersLoader(CompareRepository repository) {
    this.repository = repository;
  }

  @Override
  public void onFailure(Object t) {
    String errMsg = (String) t;
    // The failure is reported through the same store's error listener as its results.
    repository.blockMeCompare.listener.onError(errMsg);
  }

  @Override
  public void onSuccess(Object t) {
    Set blockMeUsers = (Set) t;
    // The fetcher is built over the same compareModel instance that the other observers set fields
    // on.
    new BlockMeUsersFetcher(repository.repositoryHolder,
        repository.remoteSource, repository.compareContext.compareModel)
        .analyze(new BlockMeCompareObserver(this, blockMeUsers));
  }
}
