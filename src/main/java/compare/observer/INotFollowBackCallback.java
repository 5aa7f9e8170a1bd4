package compare.observer;

import android.util.Pair;

import java.util.Set;

import app.ui.listener.OneArgCallback;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.CompareModel;

/**
 * --------------------数据比较模块8：我不回关的用户数据比较和缓存------------------------------------------------
 */
public class INotFollowBackCallback extends OneArgCallback{
    public final CompareRepository repository;

    public INotFollowBackCallback(CompareRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Object o) {
        // A null set is ignored entirely, so nothing is cached or handed on. Otherwise the
        // I-not-follow-back set is cached, then passed on with a fresh CompareModel.
        Set<CommonUser> users = (Set<CommonUser>) o;
        if (users != null) {
            repository.analyticsInfo.getRelationshipWithMeUser().setINotFollowBackUsers(users);
            repository.iNotFollowBackCompare.dispatch(Pair.create(users, new CompareModel()));
        }
    }
}
