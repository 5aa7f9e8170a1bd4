package compare.observer;

import android.util.Pair;

import java.util.Set;

import app.ui.listener.OneArgCallback;
import me.analy.in.data.model.CompareModel;

/**
 * Dispatches the comment-me user set with the comparison model passed back from the fetcher's
 * analysis.
 */
public class CommentMeCompareObserver extends OneArgCallback {
  public final CommentMeUsersLoader owner;
  public final Set users;

  public CommentMeCompareObserver(CommentMeUsersLoader owner, Set users) {
    this.owner = owner;
    this.users = users;
  }

  @Override
  public void accept(Object o) {
    CompareModel compareModel = (CompareModel) o;

    owner.repository.notFollowMeBackCompare.dispatch(Pair.create(users, compareModel));
  }
}
