/*
 * On success, hands the comment-me user set to AppExecutors as a CommentMeUsersTask, which saves
 * it through the user DAO.
 */
package compare.observer;

import java.util.Set;

import app.thread.AppExecutors;
import app.ui.listener.ResultCallback;

public class CommentMeUsersObserver extends ResultCallback {
  public final CompareRepository repository;

  public CommentMeUsersObserver(CompareRepository repository) {
    this.repository = repository;
  }

  @Override public void onFailure(Object t) {
    String errMsg = (String) t;
  }

  @Override public void onSuccess(Object t) {
    Set commentMeUsers = (Set) t;

    // The DAO insert happens inside the task, not in this callback.
    AppExecutors.execute(new CommentMeUsersTask(this, commentMeUsers));
  }
}
