/*
 * Merges a newly fetched feed list with the stored feeds on a background thread and writes the
 * result through the repository's dao. For each new feed that is also stored, it carries over
 * likers and commenters who disappeared and marks the feed when any did. Stored feeds missing from
 * the new list are flagged deleted and appended. With no stored feeds, the new list is saved
 * without any flags being set.
 */
package compare.observer;

import java.util.ArrayList;
import java.util.List;

import app.userfeed.cache.UserRepository;
import app.util.CommonUtils;
import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;

/**
 * 合并新旧动态数据：将旧数据中已取消的点赞和评论用户记录到新数据中；
 * 若新数据中不包含某条旧数据，则设置删除状态并添加到新数据列表中，最后保存
 */

public class FeedListTask implements Runnable {
    public final List beans;
    public final FeedListObserver owner;

    public FeedListTask(FeedListObserver owner, List list) {
        this.owner = owner;
        beans = list;
    }

    @Override
    public void run() {
        List<CommonFeedBean> feedList = UserRepository.InstanceHolder.instance.getAllFeeds();
        ArrayList<CommonFeedBean> datas = new ArrayList<>();
        // This copy keeps the appended stored feeds out of the list passed in; the bean objects
        // themselves are shared and get their flags set in place.
        datas.addAll(beans);
        // feedList是旧数据  datas是新拿到的数据
        if (!CommonUtils.isEmpty(feedList)) {
            for (CommonFeedBean data : datas) {
                // contains relies on CommonFeedBean.equals, and the inner loop then picks the
                // stored bean by id.
                if (feedList.contains(data)) {
                    for (CommonFeedBean oldBean : feedList) {
                        if (oldBean.getId().equals(data.getId())) {
                            // Removed likers are the earlier removed ones plus the old likers,
                            // minus the new likers: old likes [1,2,3], earlier removed [4] and new
                            // likes [2,3,5] give [4,1] and delete type 1.
                            List<Long> beanLikesUserIDs = new ArrayList<>(oldBean.getDeleteLikesUserIDs());
                            beanLikesUserIDs.addAll(oldBean.getLikesUserIDs());
                            beanLikesUserIDs.removeAll(data.getLikesUserIDs());
                            if (!CommonUtils.isEmpty(beanLikesUserIDs)) {
                                data.setDeleteLikePostType(1);
                            } else {
                                data.setDeleteLikePostType(0);
                            }
                            data.setDeleteLikesUserIDs(beanLikesUserIDs);

                            // Same rule for commenters: an empty result resets the comment flag to
                            // 0, so a returning commenter clears it.
                            List<Long> beanCommentUserIDs = new ArrayList<>(oldBean.getDeleteCommentUserIDs());
                            beanCommentUserIDs.addAll(oldBean.getCommentUserIDs());
                            beanCommentUserIDs.removeAll(data.getCommentUserIDs());
                            if (!CommonUtils.isEmpty(beanCommentUserIDs)) {
                                data.setDeleteCommentPostType(1);
                            } else {
                                data.setDeleteCommentPostType(0);
                            }
                            data.setDeleteCommentUserIDs(beanCommentUserIDs);
                        }
                    }
                }
            }
            // 添加那些在新列表中不存在的
            for (CommonFeedBean feedBean : feedList) {
                // deletePostType is set only here, so feeds present in the new list keep whatever
                // value they arrived with.
                if (!datas.contains(feedBean)) {
                    feedBean.setDeletePostType(1);
                    datas.add(feedBean);
                }
            }
            owner.repository.userStore.dao.insertFeeds(datas);
        } else {
            owner.repository.userStore.dao.insertFeeds(datas);
        }
    }
}
