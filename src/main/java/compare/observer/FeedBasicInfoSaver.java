/*
 * Stores received feed basic info on the repository's feed info, then dispatches it to
 * basicInfoCompare with an empty CompareModel.
 */
package compare.observer;

import android.util.Pair;

import me.analy.in.data.model.CompareModel;
import me.analy.in.data.model.InsFeedInfo;
import app.ui.listener.OneArgCallback;

public class FeedBasicInfoSaver extends OneArgCallback {
  public final CompareRepository repository;


  public FeedBasicInfoSaver(CompareRepository repository) {
    this.repository = repository;
  }

  @Override
  public void accept(Object o) {
    InsFeedInfo.InsFeedBasicInfo basicInfo = (InsFeedInfo.InsFeedBasicInfo) o;
    // A null value is skipped, so neither the stored info nor the store changes.
    if (basicInfo != null) {
      repository.analyticsInfo.getInsFeedInfo().setInsFeedBasicInfo(basicInfo);

      repository.basicInfoCompare.dispatch(Pair.create(basicInfo, new CompareModel()));
    }
  }
}
