/*
 * Stores received feed analytics info on the repository's feed info, then dispatches it to
 * analyticsInfoCompare with an empty CompareModel.
 */
package compare.observer;

import android.util.Pair;

import app.ui.listener.OneArgCallback;
import me.analy.in.data.model.CompareModel;
import me.analy.in.data.model.InsFeedInfo;

public class FeedAnalyticsInfoSaver extends OneArgCallback {
  public final CompareRepository repository;

  public FeedAnalyticsInfoSaver(CompareRepository repository) {
    this.repository = repository;
  }

  @Override
  public void accept(Object o) {
    InsFeedInfo.InsFeedAnalyticsInfo analyticsInfo = (InsFeedInfo.InsFeedAnalyticsInfo) o;
    // Null input is dropped without storing or dispatching.
    if (analyticsInfo != null) {
      repository.analyticsInfo.getInsFeedInfo().setInsFeedAnalyticsInfo(analyticsInfo);

      // FeedAnalyticsObserver dispatches to this same store with computed increases instead of an
      // empty model.
      repository.analyticsInfoCompare.dispatch(Pair.create(analyticsInfo, new CompareModel()));
    }
  }
}
