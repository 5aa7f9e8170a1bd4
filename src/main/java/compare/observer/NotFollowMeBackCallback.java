/*
 * Handles users who do not follow me back: a non-null set is stored on the shared analytics info
 * and dispatched to notFollowMeBackCompare, paired with a freshly constructed CompareModel. A null
 * argument is ignored, so nothing is stored or dispatched.
 */
package compare.observer;

import android.util.Pair;

import java.util.Set;

import app.ui.listener.OneArgCallback;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.CompareModel;

/**
 * 对应notFollowMeBackUsers
 * --------------------数据比较模块7：不回关我的用户数据比较和缓存------------------------------------------------
 */
public class NotFollowMeBackCallback extends OneArgCallback{
    public final CompareRepository repository;

    public NotFollowMeBackCallback(CompareRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Object o) {
        Set<CommonUser> users = (Set<CommonUser>) o;
        if (users != null) {
            repository.analyticsInfo.getRelationshipWithMeUser().setNotFollowMeBackUsers(users);
            repository.notFollowMeBackCompare.dispatch(Pair.create(users, new CompareModel()));
        }
    }
}
