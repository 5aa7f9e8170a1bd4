/*
 * Handles new followers: a non-null set is stored on the shared analytics info and dispatched to
 * newFollowerCompare, paired with a freshly constructed CompareModel. A null argument is ignored,
 * so nothing is stored or dispatched.
 */
package compare.observer;

import android.util.Pair;

import java.util.Set;

import app.ui.listener.OneArgCallback;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.CompareModel;

/**
 * --------------------数据比较模块5：新粉数据比较和缓存------------------------------------------------
 */
public class NewFollowerCallback extends OneArgCallback{
    public final CompareRepository repository;

    public NewFollowerCallback(CompareRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Object o) {
        Set<CommonUser> users = (Set<CommonUser>) o;
        if (users != null) {
            repository.analyticsInfo.getRelationshipWithMeUser().setNewFollowerUsers(users);
            repository.newFollowerCompare.dispatch(Pair.create(users, new CompareModel()));
        }
    }
}
