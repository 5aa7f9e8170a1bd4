package app.insight.data.compare;

import java.util.Set;

import app.feed.remote.RemoteSourceRepository;
import app.userfeed.cache.RepositoryHolder;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;
import me.analy.in.data.model.CompareModel;

/**
 * 我没有回关的用户
 */
public class INotFollowBackUsersFetcher extends AbstractComparer {

    /**
     * Compares users from getINotFollowBackUsers stored under I_NOT_FOLLOW_BACK_USER. The count
     * change goes to the iNotFollowBack increase on the model.
     */
    public INotFollowBackUsersFetcher(RepositoryHolder userStore, RemoteSourceRepository dataSource, CompareModel compareModel) {
        super(userStore, dataSource,compareModel);
    }

    @Override
    public Set<CommonUser> getCurrentUsers() {
        // Read through insAnalyticsInfo on each call, so the set is the one held at call time, not
        // at construction.
        return dataSource.insAnalyticsInfo.getRelationshipWithMeUser().getINotFollowBackUsers();
    }

    @Override
    public int getUserType() {
        return UserTypeEnum.I_NOT_FOLLOW_BACK_USER.getType();
    }

    @Override
    public void applyIncrease(CompareModel model, int increase) {
        model.setiNotFollowBackUsersNumIncrease(increase);
    }
}
