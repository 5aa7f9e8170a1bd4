/*
 * On success, hands the like-me user set to AppExecutors as a LikeMeUsersTask, which saves it
 * through the user DAO.
 */
package compare.observer;

import java.util.Set;

import app.thread.AppExecutors;
import app.ui.listener.ResultCallback;

public class LikeMeUsersObserver extends ResultCallback {
  public final CompareRepository repository;

  public LikeMeUsersObserver(CompareRepository repository) {
    this.repository = repository;
  }

  @Override public void onFailure(Object t) {
    String errMsg = (String) t;
  }

  @Override public void onSuccess(Object t) {
    Set likeMeUsers = (Set) t;

    // The insert happens in the task rather than in this callback.
    AppExecutors.execute(new LikeMeUsersTask(this, likeMeUsers));
  }
}
