/*
 * Records a received CommonUser on the repository's analytics info, then dispatches it to
 * commonUserCompare paired with the comparison model given at construction.
 */
package compare.observer;

import android.util.Pair;

import app.ui.listener.OneArgCallback;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.CompareModel;

public class CommonUserCompareObserver extends OneArgCallback {
  public final CompareRepository repository;
  public final CompareModel compareModel;

  public CommonUserCompareObserver(CompareRepository repository, CompareModel compareModel) {
    this.repository = repository;
    this.compareModel = compareModel;
  }

  @Override
  public void accept(Object o) {
    CommonUser commonUser = (CommonUser) o;
    // A null user is ignored, so neither the stored user nor the store changes.
    if (commonUser != null) {
      repository.analyticsInfo.setCommonUser(commonUser);

      // Unlike the savers, this passes the constructor's model rather than a new empty
      // CompareModel.
      repository.commonUserCompare.dispatch(Pair.create(commonUser, compareModel));
    }
  }
}
