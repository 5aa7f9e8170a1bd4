/*
 * Passes a received like-me set to setLikeMeUsers on the repository's shared analytics info; a
 * null argument is passed on as is, and no comparison is dispatched.
 */
package compare.observer;

import java.util.Set;

import app.ui.listener.OneArgCallback;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;

/**
 * --------------------数据比较模块3：点赞我的用户数据缓存------------------------------------------------
 */
public class LikeMeCallback extends OneArgCallback{
    public final CompareRepository repository;

    public LikeMeCallback(CompareRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Object o) {
        Set<CommonUser> users = (Set<CommonUser>) o;
        repository.analyticsInfo.getRelationshipWithMeUser().setLikeMeUsers(users);
    }
}
