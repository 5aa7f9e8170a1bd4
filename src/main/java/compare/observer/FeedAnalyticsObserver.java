/*
 * Computes how feed engagement totals changed since the last run and publishes the result. On
 * success it reads a JSON snapshot from KvStore under a key built from the feed id. It subtracts
 * each of the snapshot's ten like and comment figures from the remote source's current analytics
 * info and writes the differences into the shared compareModel. The received info is then
 * dispatched to analyticsInfoCompare with that model and saved as the new snapshot, so each call
 * measures change since the previous one.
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

public class FeedAnalyticsObserver extends ResultCallback {
  public final CompareRepository repository;
  public final String feedId;

  public FeedAnalyticsObserver(CompareRepository repository, String feedId) {
    this.repository = repository;
    this.feedId = feedId;
  }

  @Override public void onFailure(Object t) {
    String errMsg = (String) t;
  }

  @Override public void onSuccess(Object t) {
    InsFeedInfo.InsFeedAnalyticsInfo analyticsInfo = (InsFeedInfo.InsFeedAnalyticsInfo) t;
    CompareContext compareContext = repository.compareContext;
    String feedId1 = feedId;
    // The current side of each difference is read from the remote source's feed info; the callback
    // argument is what gets dispatched and cached below.
    InsFeedInfo.InsFeedAnalyticsInfo remoteInsAnalyticsInfo = compareContext.remoteSource.insAnalyticsInfo.getInsFeedInfo().getInsFeedAnalyticsInfo();
    // The empty default means no snapshot has been saved for this feed id yet.
    String cacheJson = KvStore.InstanceHolder.instance.getString("mk_feed_analytics_info" + feedId1, "");
    InsFeedInfo.InsFeedAnalyticsInfo cacheInsBasicInfo;
    if (!TextUtils.isEmpty(cacheJson)) {
      cacheInsBasicInfo = CommonUtils.fromJson(cacheJson, InsFeedInfo.InsFeedAnalyticsInfo.class);
    } else {
      cacheInsBasicInfo = null;
    }
    // Every increase starts at zero, which is what gets reported on a first run with no snapshot.
    int likeAmountNumIncrease = 0;
    int commentAmountNumIncrease = 0;
    int likeNumOfPhotoIncrease = 0;
    int commentNumOfPhotoIncrease = 0;
    int likeNumOfVideoIncrease = 0;
    int commentNumOfVideoIncrease = 0;
    double likeNumPerPhotoIncrease = 0;
    double commentNumPerPhotoIncrease = 0;
    double likeNumPerVideoIncrease = 0;
    double commentNumPerVideoIncrease = 0;
    if (cacheInsBasicInfo != null) {
      // Each increase is current minus cached: 150 likes now against 120 cached gives 30, and a
      // drop to 110 gives -10. Totals are ints, while the per-photo and per-video averages are
      // doubles.
      likeAmountNumIncrease = remoteInsAnalyticsInfo.getLikeAmountNum() - cacheInsBasicInfo.getLikeAmountNum();
      commentAmountNumIncrease = remoteInsAnalyticsInfo.getCommentAmountNum() - cacheInsBasicInfo.getCommentAmountNum();
      likeNumOfPhotoIncrease = remoteInsAnalyticsInfo.getLikeNumOfPhoto() - cacheInsBasicInfo.getLikeNumOfPhoto();
      commentNumOfPhotoIncrease = remoteInsAnalyticsInfo.getCommentNumOfPhoto() - cacheInsBasicInfo.getCommentNumOfPhoto();
      likeNumOfVideoIncrease = remoteInsAnalyticsInfo.getLikeNumOfVideo() - cacheInsBasicInfo.getLikeNumOfVideo();
      commentNumOfVideoIncrease = remoteInsAnalyticsInfo.getCommentNumOfVideo() - cacheInsBasicInfo.getCommentNumOfVideo();
      likeNumPerPhotoIncrease = remoteInsAnalyticsInfo.getLikeNumPerPhoto() - cacheInsBasicInfo.getLikeNumPerPhoto();
      commentNumPerPhotoIncrease = remoteInsAnalyticsInfo.getCommentNumPerPhoto() - cacheInsBasicInfo.getCommentNumPerPhoto();
      likeNumPerVideoIncrease = remoteInsAnalyticsInfo.getLikeNumPerVideo() - cacheInsBasicInfo.getLikeNumPerVideo();
      commentNumPerVideoIncrease = remoteInsAnalyticsInfo.getCommentNumPerVideo() - cacheInsBasicInfo.getCommentNumPerVideo();
    }
    // Every field is set even when it is zero, so values left in the shared model by an earlier
    // call are overwritten.
    compareContext.compareModel.setLikeAmountNumIncrease(likeAmountNumIncrease);
    compareContext.compareModel.setCommentAmountNumIncrease(commentAmountNumIncrease);
    compareContext.compareModel.setLikeNumOfPhotoIncrease(likeNumOfPhotoIncrease);
    compareContext.compareModel.setCommentNumOfPhotoIncrease(commentNumOfPhotoIncrease);
    compareContext.compareModel.setLikeNumOfVideoIncrease(likeNumOfVideoIncrease);
    compareContext.compareModel.setCommentNumOfVideoIncrease(commentNumOfVideoIncrease);
    compareContext.compareModel.setLikeNumPerPhotoIncrease(likeNumPerPhotoIncrease);
    compareContext.compareModel.setCommentNumPerPhotoIncrease(commentNumPerPhotoIncrease);
    compareContext.compareModel.setLikeNumPerVideoIncrease(likeNumPerVideoIncrease);
    compareContext.compareModel.setCommentNumPerVideoIncrease(commentNumPerVideoIncrease);
    CompareModel compareModel = compareContext.compareModel;

    // Listeners get the argument together with the model instance that other observers also write
    // into.
    repository.analyticsInfoCompare.dispatch(Pair.create(analyticsInfo, compareModel));

    String analyticsInfoJson = CommonUtils.toJson(analyticsInfo);
    // The snapshot is saved only after the differences are computed, so the next call compares
    // against this result.
    KvStore.InstanceHolder.instance.put("mk_feed_analytics_info" + feedId, analyticsInfoJson);
  }
}
