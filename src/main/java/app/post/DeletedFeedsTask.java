/*
 * Reads deleted-feed records from the feed database on the thread that runs it and delivers them
 * to a callback through the shared AppGlobals handler. The type picks the DAO query: 14 for
 * deleted posts, 15 for deleted likes, 16 for deleted comments.
 */
package app.post;

import java.util.List;

import app.global.AppGlobals;
import app.ui.listener.OneArgCallback;
import app.userfeed.cache.UserRepository;
import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;

public class DeletedFeedsTask implements Runnable {
    public final int sortType;
    public final OneArgCallback callback;

    public DeletedFeedsTask(FeedComparators comparators, int sortType, OneArgCallback callback) {
        this.sortType = sortType;
        this.callback = callback;
    }

    @Override
    public void run() {
        //1.取出数据
        List<CommonFeedBean> result = null;
        // Any other type leaves result null, so the callback receives null, which LoadPostsTask
        // shows as the empty view.
        if (sortType == 14) {
            result = UserRepository.InstanceHolder.instance.database.getFeedDatabase().feedDao().getDeleteFeeds();
        } else if (sortType == 15) {
            result = UserRepository.InstanceHolder.instance.database.getFeedDatabase().feedDao().getDeleteLikeFeeds();
        } else if (sortType == 16) {
            result = UserRepository.InstanceHolder.instance.database.getFeedDatabase().feedDao().getDeleteCommentFeeds();
        }
        //2.更新UI
        List<CommonFeedBean> finalResult = result;
        AppGlobals.HandlerHolder.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.accept(finalResult);
            }
        });
    }
}
