/*
 * Stores a received block-me user set on the repository's analytics info, then dispatches it to
 * blockMeCompare paired with a fresh CompareModel that carries no computed increases.
 */
package compare.observer;

import android.util.Pair;

import java.util.Set;

import app.ui.listener.OneArgCallback;
import me.analy.in.data.model.CompareModel;

public class BlockMeSaver extends OneArgCallback {
  public final CompareRepository repository;

  public BlockMeSaver(CompareRepository repository) {
    this.repository = repository;
  }

  @Override
  public void accept(Object o) {
    Set blockingUsers = (Set) o;
    // A null set is dropped, so nothing is stored or dispatched.
    if (blockingUsers != null) {
      repository.analyticsInfo.getRelationshipWithMeUser()
          .setBlockMeMeUsers(blockingUsers);

      repository.blockMeCompare.dispatch(Pair.create(blockingUsers, new CompareModel()));
    }
  }
}
