/*
 * Handles a finished all-feed request. It stores the raw items and their CommonFeedBean
 * conversions in the shared InsFeedInfo, counts photos against other media, and reports the basic
 * info to the repository's feedBasicInfoCallback. It caches the item list as JSON, then walks each
 * item's likers to add to the like totals, the likeMeUsers set and the matching bean's liker IDs.
 * State is shared through the repository: insAnalyticsInfo, the optional callbacks and
 * secretViewerState, whose two counters are decremented once per item, with monitorFeeds called
 * after each decrement. On failure, only the message is forwarded to feedBasicInfoCallback, if one
 * is set.
 */
package app.feed.remote;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.cache.KvStore;
import app.main.core.feed.remote.api.status.LikeAndCommentCompleteStatus;
import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ResultCallback;
import app.util.CommonUtils;
import me.analy.bs.inapi.request.api.feed.FeedResponseData;
import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.InsFeedInfo;
import me.lib.bs.tracker.interfaces.BundleCreator;

public class AllFeedCallback extends ResultCallback<FeedResponseData, String> {

    private static final String TAG = "RemoteSourceRepository";

    public final RemoteSourceRepository repository;

    public AllFeedCallback(RemoteSourceRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(final FeedResponseData feedsResponseData) {
        // get feed list
        LogUtil.info("TAG", "getAllFeed success");
        InsFeedInfo insFeedInfo = repository.insAnalyticsInfo.getInsFeedInfo();
        List<FeedResponseData.ItemsBean> items = feedsResponseData.getItems();
        insFeedInfo.setItems(items);
        ArrayList<CommonFeedBean> commonFeedBeans = new ArrayList<>();
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            FeedResponseData.ItemsBean itemsBeans = items.get(i);
            // One bean is built per item, in the same order, so position i in commonFeedBeans
            // matches position i in items.
            commonFeedBeans.add(FeedResponseData.convertItemsBeanToCommonFeedBean(itemsBeans));
        }
        insFeedInfo.setCommonFeedBeans(commonFeedBeans);
        // count photos (carousels included) and videos
        List<FeedResponseData.ItemsBean> feedItems = insFeedInfo.getItems();
        int photoNum = 0;
        int videoNum = 0;
        for (int j = 0, count = feedItems.size(); j < count; j++) {
            FeedResponseData.ItemsBean itemsBean = feedItems.get(j);
            // Carousels count as photos, and every other media type goes to videoNum; for example,
            // photo, carousel and video give photoNum 2 and videoNum 1.
            if (itemsBean.getMedia_type() == InsFeedInfo.FEED_TYPE_PHOTO || itemsBean.getMedia_type() == InsFeedInfo.FEED_TYPE_CAROUSEL_MEDIA) {
                photoNum++;
            } else {
                videoNum++;
            }
        }
        Pair<Integer, Integer> mediaCount = Pair.create(photoNum, videoNum);
        insFeedInfo.getInsFeedBasicInfo().setPhotoNum(mediaCount.first);
        insFeedInfo.getInsFeedBasicInfo().setVideoNum(mediaCount.second);
        // The callback is optional, and it fires before the liker loop below, so the like totals
        // have not yet been added when it runs.
        if (repository.feedBasicInfoCallback != null) {
            repository.feedBasicInfoCallback.onSuccess(insFeedInfo.getInsFeedBasicInfo());
        }
        List<FeedResponseData.ItemsBean> items1 = insFeedInfo.getItems();
        final int size2 = items1.size();
        // Both counters start at the item count and each loop pass decrements each once, so both
        // reach zero after the last item; for example, 12 items start both at 12.
        repository.secretViewerState = new LikeAndCommentCompleteStatus(size2, size2);
        String self_userid = CommonUtils.getUid();
        int saveFeedNum = items1.size();
        BundleCreator.Builder builder1 = new BundleCreator.Builder();
        // The size event is logged for every feed, including feeds too large to be cached.
        builder1.put("size", saveFeedNum);
        AnalyticsTracker.instance.logEventWithBundle("save_feeds_size", builder1);
        // Only lists of at most 100 items are cached, under "mk_feeds_info" plus the user id. An
        // OutOfMemoryError while serializing is caught and reported as a "b_error" event, and the
        // store is not written.
        if (saveFeedNum <= 100) {
            try {
                String feedsArrayString1 = CommonUtils.toJson(items1);
                KvStore.InstanceHolder.instance.put("mk_feeds_info" + self_userid, feedsArrayString1);
            } catch (OutOfMemoryError e) {
                BundleCreator.Builder builder2 = new BundleCreator.Builder();
                builder2.put("msg", e.getMessage());
                builder2.put("func", "saveInsFeedItems");
                builder2.put("feed_items_size", saveFeedNum);
                AnalyticsTracker.instance.logEventWithBundle("b_error", builder2);
            }
        }
        for (int i = 0, size = items1.size(); i < size; i++) {
            FeedResponseData.ItemsBean feedItem = items1.get(i);
            LogUtil.info(TAG, "start getFeedLikersNew isHas_liked = " + feedItem.isHas_liked());
            List<CommonUser> responseLikersBeanList = feedItem.getLikers();
            // Items with no likers skip all tallies but still decrement the counters below.
            if (!CommonUtils.isEmpty(responseLikersBeanList)) {
                int   size3 = responseLikersBeanList.size();
                LogUtil.info(TAG, "responseLikersBeanList size = " + size3);
                // The item's liker count is added to the stored total, and nothing in this method
                // resets that total first.
                int likeAmountNum = insFeedInfo.getInsFeedAnalyticsInfo().getLikeAmountNum() + size3;
                insFeedInfo.getInsFeedAnalyticsInfo().setLikeAmountNum(likeAmountNum);
                if (feedItem.getMedia_type() == InsFeedInfo.FEED_TYPE_PHOTO || feedItem.getMedia_type() == InsFeedInfo.FEED_TYPE_CAROUSEL_MEDIA) {
                    int likeNumOfPhoto = insFeedInfo.getInsFeedAnalyticsInfo().getLikeNumOfPhoto() + size3;
                    insFeedInfo.getInsFeedAnalyticsInfo().setLikeNumOfPhoto(likeNumOfPhoto);
                } else {
                    int likeNumOfVideo = insFeedInfo.getInsFeedAnalyticsInfo().getLikeNumOfVideo() + size3;
                    insFeedInfo.getInsFeedAnalyticsInfo().setLikeNumOfVideo(likeNumOfVideo);
                }
                LogUtil.info(TAG, "===========responseLikersBeanList===========");
                LogUtil.logCollection("Logger", responseLikersBeanList);
                // The HashSet drops duplicate users, per CommonUser equality, before they are
                // merged into likeMeUsers.
                HashSet<CommonUser> likeMeUsers = new HashSet<>(responseLikersBeanList);
                LogUtil.info(TAG, "===========LikeMeUser===========");
                LogUtil.logCollection("Logger", likeMeUsers);
                repository.insAnalyticsInfo.getRelationshipWithMeUser().getLikeMeUsers().addAll(likeMeUsers);
                // 寻找要更新的commonFeedBean并更新likesUserIDs
                CommonFeedBean commonFeedBean = repository.findFeedBean(feedItem.getId(), insFeedInfo);
                if (commonFeedBean != null) {
                    LogUtil.info(TAG, "commonFeedBean.getId = " + commonFeedBean.getId());
                    LogUtil.info(TAG, "commonFeedBean.getSmallImageUrl = " + commonFeedBean.getSmallImageUrl());
                    int size4 = responseLikersBeanList.size();
                    for (int j = 0; j < size4; j++) {
                        LogUtil.info(TAG, "liker.getId = " + responseLikersBeanList.get(j).getPk());
                        commonFeedBean.getLikesUserIDs().add((responseLikersBeanList.get(j).getPk()));
                    }
                } else {
                    LogUtil.info(TAG, "like commonFeedBean is null ");
                }
                LogUtil.logCollection("Logger", repository.insAnalyticsInfo.getRelationshipWithMeUser().getLikeMeUsers());
            }
            // Each counter is decremented separately, and monitorFeeds runs after each decrement,
            // so it is called twice per item while secretViewerState exists.
            if (repository.secretViewerState != null) {
                repository.secretViewerState.remaining.decrementAndGet();
                repository.monitorFeeds();
            }
            if (repository.secretViewerState != null) {
                AtomicInteger atomicInteger = repository.secretViewerState.pending;
                if (atomicInteger != null) {
                    atomicInteger.decrementAndGet();
                }
                repository.monitorFeeds();
            }
        }

    }

    @Override
    public void onFailure(String message) {
        LogUtil.info(TAG, String.format("getAllFeed fail %s", message));
        if (null != repository.feedBasicInfoCallback) {
            repository.feedBasicInfoCallback.onFailure(message);
        }
    }
}
