/*
 * Collects the feeds a given user liked or commented on: it reads all feeds from UserRepository,
 * keeps each bean whose like or comment user IDs contain the user's ID, and posts the result list
 * to the callback through the shared handler.
 */
package app.post;

import java.util.ArrayList;
import java.util.List;

import app.global.AppGlobals;
import app.logger.LogUtil;
import app.ui.listener.OneArgCallback;
import app.userfeed.cache.UserRepository;
import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;

public class UserFeedFilterTask implements Runnable {
    public final int filterType;
    public final String userId;
    public final OneArgCallback callback;

    public UserFeedFilterTask(FeedComparators comparators, int filterType, String userId, OneArgCallback callback) {
        this.filterType = filterType;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void run() {
        //1.取得数据
        List<CommonFeedBean> list = UserRepository.InstanceHolder.instance.getAllFeeds();
        List<CommonFeedBean> result = new ArrayList<>();
        int dbSize = list.size();
        LogUtil.debug("PostCalculatorHelper", "dbSize = " + dbSize);
        for (int i = 0; i < dbSize; i++) {
            CommonFeedBean bean = list.get(i);
            List<Long> ids = new ArrayList<>();
            // filterType 0 checks likes and 1 checks comments; any other value leaves ids as an
            // empty list, so no bean matches and the result is empty.
            if (this.filterType == 0) {
                ids = bean.getLikesUserIDs();
            } else if (this.filterType == 1) {
                ids = bean.getCommentUserIDs();
            }
            // userId is parsed for each bean and must be numeric, or parseLong throws; "42"
            // matches a bean whose ID list holds 42L.
            if (ids != null && ids.contains((Long.parseLong(userId)))) {
                result.add(bean);
            }
        }
        //2.更新UI
        AppGlobals.HandlerHolder.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.accept(result);
            }
        });
    }
}
