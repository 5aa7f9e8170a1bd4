/*
 * Receives the comments of one feed post during a multi-post comment pass and folds them into
 * shared analytics state. On success it adds the comment count to the post's totals, splits that
 * count by photo versus video, appends each commenter to the repository's comment-me users and
 * records their ids on the matching feed bean. Success and failure both decrement a counter array
 * shared by every callback in the pass. Both then hand the new value, the accumulated commenter
 * list and the final callback to repository.notifyFeedCommentsComplete.
 */
package app.feed.remote;

import java.util.Collections;
import java.util.List;

import app.logger.LogUtil;
import app.ui.listener.ResultCallback;
import me.analy.bs.inapi.request.api.feed.FeedResponseData;
import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.bs.inapi.request.api.lornedor.MediaCommentResponseData;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.InsFeedInfo;

public class FeedCommentsCallback extends ResultCallback {
  public final InsFeedInfo feedInfo;
  public final FeedResponseData.ItemsBean item;
  // shared count of posts whose comments are still outstanding
  public final int[] counter;
  public final ResultCallback callback;
  public final RemoteSourceRepository repository;

  public FeedCommentsCallback(RemoteSourceRepository repository, InsFeedInfo feedInfo, FeedResponseData.ItemsBean item, int[] counter, ResultCallback callback) {
    this.repository = repository;
    this.feedInfo = feedInfo;
    this.item = item;
    this.counter = counter;
    this.callback = callback;
  }

  @Override
  public void onFailure(Object obj) {
    String msg = (String) obj;
    LogUtil.info("RemoteSourceRepository", String.format("getLorneDor  fail %s", msg));
    // A failed post still counts as done, so the countdown can reach zero; the list passed on
    // holds only commenters added by other posts.
    counter[0] = counter[0] - 1;
    repository.notifyFeedCommentsComplete(counter[0], repository.insAnalyticsInfo.getRelationshipWithMeUser().getCommentMeUsers(), callback);
  }

  @Override
  public void onSuccess(Object obj) {
    MediaCommentResponseData responseData = (MediaCommentResponseData) obj;
    LogUtil.info("RemoteSourceRepository", "getLorneDor onSuccess ");
    List<MediaCommentResponseData.CommentsBean> responseCommentsBeanList = responseData.getComments();
    // A null comment list counts as an empty one: no users are added and the counter is still
    // decremented below.
    if (responseCommentsBeanList == null) {
      responseCommentsBeanList = Collections.emptyList();
    }
    int responseCommentsBeanListSize = responseCommentsBeanList.size();
    LogUtil.info("RemoteSourceRepository", "responseCommentsBeanList size = " + responseCommentsBeanListSize);
    // The total grows by the list size even when per-comment processing below stops early.
    feedInfo.getInsFeedAnalyticsInfo()
        .setCommentAmountNum(feedInfo.getInsFeedAnalyticsInfo().getCommentAmountNum() + responseCommentsBeanListSize);
    for (int commentUserIndex = 0; commentUserIndex < responseCommentsBeanListSize; commentUserIndex++) {
      // Photos and carousels count as photo comments; any other media type counts as video.
      // Example: 3 comments on a carousel add 3 to the total and 3 to the photo count.
      if (item.getMedia_type() == InsFeedInfo.FEED_TYPE_PHOTO || item.getMedia_type() == InsFeedInfo.FEED_TYPE_CAROUSEL_MEDIA) {
        feedInfo.getInsFeedAnalyticsInfo()
            .setCommentNumOfPhoto(feedInfo.getInsFeedAnalyticsInfo().getCommentNumOfPhoto() + 1);
      } else {
        feedInfo.getInsFeedAnalyticsInfo()
            .setCommentNumOfVideo(feedInfo.getInsFeedAnalyticsInfo().getCommentNumOfVideo() + 1);
      }
      CommonUser commentUser = responseCommentsBeanList.get(commentUserIndex).getUser();
      LogUtil.info("RemoteSourceRepository", "===========commentUser===========");
      LogUtil.info("Logger", commentUser.toString());
      // This list is repository-wide, so commenters from every post in the pass accumulate in it.
      repository.insAnalyticsInfo.getRelationshipWithMeUser().getCommentMeUsers().add(commentUser);
      // The bean lookup repeats for each comment with the same arguments; a null result skips only
      // the id record, not the counts or the user list.
      CommonFeedBean commonFeedBean = repository.findFeedBean(item.getId(), feedInfo);
      if (commonFeedBean != null) {
        commonFeedBean.getCommentUserIDs().add(Long.valueOf(commentUser.getPk()));
      }
    }
    LogUtil.info("RemoteSourceRepository", "commentUser start ");
    LogUtil.logCollection("Logger", repository.insAnalyticsInfo.getRelationshipWithMeUser().getCommentMeUsers());
    counter[0] = counter[0] - 1;
    repository
        .notifyFeedCommentsComplete(counter[0], repository.insAnalyticsInfo.getRelationshipWithMeUser().getCommentMeUsers(),
            callback);
  }
}
