/*
 * Takes the cached feed items and drives the likers and comments stages of a feed analysis. With
 * no items, it reports the current commenter list at once. Otherwise it adds each post's likers to
 * the like totals, the photo/video split, the repository's like-me users and the matching feed
 * bean. It then walks feedInfo's posts, sharing one countdown array. Posts with comments start a
 * request whose FeedCommentsCallback decrements the countdown; posts without comments decrement it
 * inline. Both paths call repository.notifyFeedCommentsComplete with the new value.
 */
package app.feed.remote;

import java.util.HashSet;
import java.util.List;

import app.lornedor.LorneDorRequest;
import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ResultCallback;
import app.ui.listener.TwoArgCallback;
import app.util.CommonUtils;
import me.analy.bs.inapi.request.api.feed.FeedResponseData;
import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.InsFeedInfo;
import me.lib.bs.tracker.interfaces.BundleCreator;

public class FeedLikersHandler extends TwoArgCallback {
  public final InsFeedInfo feedInfo;
  public final ResultCallback callback;
  public final RemoteSourceRepository repository;

  public FeedLikersHandler(RemoteSourceRepository repository, ResultCallback callback, InsFeedInfo feedInfo) {
    this.repository = repository;
    this.callback = callback;
    this.feedInfo = feedInfo;
  }

  @Override
  public void accept(Object o, Object o2) {
    // The first argument is the item list; the second argument is not read.
    List<FeedResponseData.ItemsBean> itemsBeanList = (List<FeedResponseData.ItemsBean>) o;
    if (CommonUtils.isEmpty(itemsBeanList)) {
      BundleCreator.Builder builder = new BundleCreator.Builder();
      builder.put("msg", "itemsBeanList is empty");
      AnalyticsTracker.instance.logEventWithBundle("unique_handle_comment_start", builder);
      // Empty input skips both stages and returns the commenter list as it stands, without calling
      // notifyFeedCommentsComplete.
      callback.onSuccess(repository.insAnalyticsInfo.getRelationshipWithMeUser().getCommentMeUsers());
    } else {
      BundleCreator.Builder builder = new BundleCreator.Builder();
      builder.put("msg", "itemsBeanList has data");
      AnalyticsTracker.instance.logEventWithBundle("unique_handle_comment_start", builder);
      int itemsBeanListSize = itemsBeanList.size();
      for (int index = 0; index < itemsBeanListSize; index++) {
        FeedResponseData.ItemsBean nsFeedItemsBean = itemsBeanList.get(index);
        LogUtil.info("RemoteSourceRepository",
            "start getFeedLikersNew isHas_liked = " + nsFeedItemsBean.isHas_liked());
        List likers = nsFeedItemsBean.getLikers();
        if (!CommonUtils.isEmpty(likers)) {
          int likersSize = likers.size();
          LogUtil.info("RemoteSourceRepository", "responseLikersBeanList size = " + likersSize);
          feedInfo.getInsFeedAnalyticsInfo()
              .setLikeAmountNum(feedInfo.getInsFeedAnalyticsInfo().getLikeAmountNum() + likersSize);
          // Photos and carousels go to the photo count and anything else to video. Example: a
          // video post with 4 likers adds 4 to the like total and 4 to the video count.
          if (nsFeedItemsBean.getMedia_type() != InsFeedInfo.FEED_TYPE_PHOTO
              && nsFeedItemsBean.getMedia_type() != InsFeedInfo.FEED_TYPE_CAROUSEL_MEDIA) {
            feedInfo.getInsFeedAnalyticsInfo()
                .setLikeNumOfVideo(feedInfo.getInsFeedAnalyticsInfo().getLikeNumOfVideo() + likersSize);
          } else {
            feedInfo.getInsFeedAnalyticsInfo()
                .setLikeNumOfPhoto(feedInfo.getInsFeedAnalyticsInfo().getLikeNumOfPhoto() + likersSize);
          }
          LogUtil.info("RemoteSourceRepository", "===========responseLikersBeanList===========");
          LogUtil.logCollection("Logger", likers);
          // The HashSet drops likers that are equal under CommonUser's equals before they join the
          // like-me users. The totals above still use the raw list size.
          HashSet likeMeUsers = new HashSet<>(likers);
          LogUtil.info("RemoteSourceRepository", "===========LikeMeUser===========");
          LogUtil.logCollection("Logger", likeMeUsers);
          repository.insAnalyticsInfo.getRelationshipWithMeUser().getLikeMeUsers().addAll(likeMeUsers);
          CommonFeedBean commonFeedBean = repository.findFeedBean(nsFeedItemsBean.getId(), feedInfo);
          if (commonFeedBean != null) {
            LogUtil.info("RemoteSourceRepository", "commonFeedBean.getId = " + commonFeedBean.getId());
            LogUtil.info("RemoteSourceRepository",
                "commonFeedBean.getSmallImageUrl = " + commonFeedBean.getSmallImageUrl());
            // Ids are taken from the full liker list, not the deduplicated set.
            int likerCount = likers.size();
            for (int likerIndex = 0; likerIndex < likerCount; likerIndex++) {
              LogUtil.info("RemoteSourceRepository",
                  "liker.getId = " + ((CommonUser) likers.get(likerIndex)).getPk());
              commonFeedBean.getLikesUserIDs().add(Long.valueOf(((CommonUser) likers.get(likerIndex)).getPk()));
            }
          } else {
            LogUtil.info("RemoteSourceRepository", "like commonFeedBean is null ");
          }
          LogUtil.logCollection("Logger", repository.insAnalyticsInfo.getRelationshipWithMeUser().getLikeMeUsers());
        }
      }
      // The comment stage iterates feedInfo.getItems(), not the itemsBeanList argument.
      List<FeedResponseData.ItemsBean> feedItemsBeans = feedInfo.getItems();
      int feedItemsBeansSize = feedItemsBeans.size();
      // number of posts whose comments are still outstanding, shared with the comment callbacks
      int[] remaining = {feedItemsBeansSize};
      LogUtil.info("RemoteSourceRepository", "start getFeedComments2, feedItemsBeansSize = " + feedItemsBeansSize);
      for (int index = 0; index < feedItemsBeansSize; index++) {
        LogUtil.info("RemoteSourceRepository", "getComment_count i = " + index);
        FeedResponseData.ItemsBean item = feedItemsBeans.get(index);
        String mediaId = item.getId();
        // Posts with zero comments make no request.
        if (item.getComment_count() != 0) {
          LogUtil.info("RemoteSourceRepository", "nsFeedItemsBean.getComment_count() != 0");
          SingletonHolder singletonHolder = repository.feedStateHelper;
          FeedCommentsCallback commentsCallback =
              new FeedCommentsCallback(repository, feedInfo, item, remaining, callback);
          AnalyticsTracker.instance.logEvent("fetch_comment_start");
          LorneDorRequest request = new LorneDorRequest(mediaId);
          // Comment results pass through CommentCallback, which logs analytics, before reaching
          // FeedCommentsCallback.
          request.callback = new CommentCallback(singletonHolder, commentsCallback);
          request.execute();
        } else {
          LogUtil.info("RemoteSourceRepository", "getComment_count = 0");
          // Decrementing before notifying means a commentless post that is accounted for last
          // delivers the final 0 itself.
          remaining[0]--;
          repository.notifyFeedCommentsComplete(remaining[0],
              repository.insAnalyticsInfo.getRelationshipWithMeUser().getCommentMeUsers(), callback);
        }
      }
    }
  }
}
