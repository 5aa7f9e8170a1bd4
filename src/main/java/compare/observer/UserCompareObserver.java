/*
 * Pairs the user held since construction with a CompareModel passed to accept and dispatches the
 * pair to commonUserCompare.
 */
package compare.observer;

import android.util.Pair;

import app.ui.listener.OneArgCallback;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.CompareModel;

public class UserCompareObserver extends OneArgCallback {
  public final UserInfoSyncer owner;
  public final CommonUser user;

  public UserCompareObserver(UserInfoSyncer owner, CommonUser user) {
    this.owner = owner;
    this.user = user;
  }

  @Override
  public void accept(Object o) {
    CompareModel compareModel = (CompareModel) o;
    // UserInfoSyncer calls accept directly with the shared model after filling in its count
    // increases.
    owner.repository.commonUserCompare.dispatch(Pair.create(user, compareModel));
  }
}
