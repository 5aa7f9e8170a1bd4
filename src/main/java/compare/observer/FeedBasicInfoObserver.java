/*
 * Computes how many photos and videos a feed gained since the last stored snapshot and publishes
 * the result. The previous basic info is read from KvStore by feed id and subtracted from the
 * remote source's current basic info. The differences go into the shared compareModel, which is
 * dispatched to basicInfoCompare together with the received info, and that info is then cached as
 * the next snapshot.
 */
package compare.observer;

import android.text.TextUtils;
import android.util.Pair;

import app.cache.KvStore;
import app.ui.listener.ResultCallback;
import app.insight.data.compare.CompareContext;
import app.util.CommonUtils;
import me.analy.in.data.model.CompareModel;
import me.analy.in.data.model.InsFeedInfo;

public class FeedBasicInfoObserver extends ResultCallback {
  public final CompareRepository repository;
  public final String feedId;

  public FeedBasicInfoObserver(CompareRepository repository, String feedId) {
    this.repository = repository;
    this.feedId = feedId;
  }

  @Override public void onFailure(Object t) {
    String errMsg = (String) t;
  }

  @Override public void onSuccess(Object t) {
    InsFeedInfo.InsFeedBasicInfo basicInfo = (InsFeedInfo.InsFeedBasicInfo) t;
    CompareContext compareContext = repository.compareContext;
    String feedId1 = feedId;
    String cacheJson = KvStore.InstanceHolder.instance.getString("mk_feed_basic_info" + feedId1, "");
    InsFeedInfo.InsFeedBasicInfo cacheInsBasicInfo;
    if (!TextUtils.isEmpty(cacheJson)) {
      cacheInsBasicInfo = CommonUtils.fromJson(cacheJson, InsFeedInfo.InsFeedBasicInfo.class);
    } else {
      cacheInsBasicInfo = null;
    }
    InsFeedInfo.InsFeedBasicInfo remoteInsBasicInfo = compareContext.remoteSource.insAnalyticsInfo.getInsFeedInfo().getInsFeedBasicInfo();
    int photoNumIncrease = 0;
    int videoNumIncrease = 0;
    if (cacheInsBasicInfo != null) {
      // For example, 42 photos now against 40 cached gives 2; with no snapshot, both increases
      // stay 0.
      photoNumIncrease = remoteInsBasicInfo.getPhotoNum() - cacheInsBasicInfo.getPhotoNum();
      videoNumIncrease = remoteInsBasicInfo.getVideoNum() - cacheInsBasicInfo.getVideoNum();
    }
    // Both fields are always set, so a first run resets values left in the shared model.
    compareContext.compareModel.setPhotoNumIncrease(photoNumIncrease);
    compareContext.compareModel.setVideoNumIncrease(videoNumIncrease);
    CompareModel compareModel = compareContext.compareModel;

    repository.basicInfoCompare.dispatch(Pair.create(basicInfo, compareModel));

    String basicInfoJson = CommonUtils.toJson(basicInfo);
    // The snapshot is written after the comparison, so the next call measures change from this
    // one.
    KvStore.InstanceHolder.instance.put("mk_feed_basic_info" + feedId, basicInfoJson);
  }
}
