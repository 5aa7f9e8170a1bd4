/*
 * On success, logs the callback and passes the received feed id list, uninspected, to a
 * FeedListTask run through AppExecutors.
 */
package compare.observer;

import java.util.List;

import app.logger.LogUtil;
import app.thread.AppExecutors;
import app.ui.listener.ResultCallback;

public class FeedListObserver extends ResultCallback {
  public final CompareRepository repository;

  public FeedListObserver(CompareRepository repository) {
    this.repository = repository;
  }

  @Override public void onFailure(Object t) {
    String errMsg = (String) t;
  }

  @Override public void onSuccess(Object t) {
    List feedIDs = (List) t;
    LogUtil.info(
        "InsDataRepository",
        "Callback Feed List");

    // The task gets this observer, so it can reach the repository from there.
    AppExecutors.execute(new FeedListTask(this, feedIDs));
  }
}
