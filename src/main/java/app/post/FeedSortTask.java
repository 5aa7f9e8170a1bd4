/*
 * Builds the most-liked, most-commented and most-viewed lists: it reads all feeds from
 * UserRepository, drops entries whose relevant count is zero, sorts the rest highest first with a
 * FeedComparators comparator, and posts the list to the callback through the shared handler. Type
 * 11 uses likes, 12 comments, 13 likes plus comments; any other type passes an unfiltered copy in
 * repository order.
 */
package app.post;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.global.AppGlobals;
import app.ui.listener.OneArgCallback;
import app.userfeed.cache.UserRepository;
import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;

public class FeedSortTask implements Runnable {
    public final int sortType;
    public final OneArgCallback callback;

    public FeedSortTask(FeedComparators comparators, int sortType, OneArgCallback callback) {
        this.sortType = sortType;
        this.callback = callback;
    }

    @Override
    public void run() {
        //1.数据库工作
        List<CommonFeedBean> list = UserRepository.InstanceHolder.instance.getAllFeeds();
        // Filtering and sorting work on this new ArrayList, so the list returned by getAllFeeds is
        // not changed.
        List<CommonFeedBean> result = new ArrayList<>(list);
        if (sortType == 11) {
            Iterator<CommonFeedBean> iterator = result.iterator();
            while (iterator.hasNext()) {
                CommonFeedBean bean = iterator.next();
                // Removal goes through the iterator, since removing from the list while iterating
                // it would throw ConcurrentModificationException; like counts 0, 5, 2 leave 5, 2,
                // sorted as 5, 2.
                if (bean.getLike_count() == 0) {
                    iterator.remove();
                }
            }
            Collections.sort(result, new FeedComparators.LikeCountComparator());
        } else if (sortType == 12) {
            Iterator<CommonFeedBean> iterator = result.iterator();
            while (iterator.hasNext()) {
                CommonFeedBean bean = iterator.next();
                if (bean.getComment_count() == 0) {
                    iterator.remove();
                }
            }
            Collections.sort(result, new FeedComparators.CommentCountComparator());
        } else if (sortType == 13) {
            Iterator<CommonFeedBean> iterator = result.iterator();
            while (iterator.hasNext()) {
                CommonFeedBean bean = iterator.next();
                if (bean.getComment_count() + bean.getLike_count() == 0) {
                    iterator.remove();
                }
            }
            Collections.sort(result, new FeedComparators.LikeAndCommentComparator());
        }
        //2.刷新UI（主线程）
        AppGlobals.HandlerHolder.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.accept(result);
            }
        });
    }


}
