package compare.observer;

import android.util.Pair;

import java.util.Set;

import app.ui.listener.OneArgCallback;
import me.analy.in.data.model.CompareModel;

public class BlockMeCompareObserver extends OneArgCallback {
  public final BlockMeUsersLoader owner;
  public final Set users;

  public BlockMeCompareObserver(BlockMeUsersLoader owner, Set users) {
    this.owner = owner;
    this.users = users;
  }

  /**
   * Dispatches the held set, with the comparison model from the fetcher, to the repository's
   * blockMeCompare.
   */
  @Override
  public void accept(Object o) {
    CompareModel compareModel = (CompareModel) o;

    owner.repository.blockMeCompare.dispatch(Pair.create(users, compareModel));
  }
}
