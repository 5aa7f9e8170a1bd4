/*
 * Plugs the list of users who do not follow me back into AbstractComparer. getCurrentUsers()
 * returns the current set from the data source's relationship info, getUserType() gives the stored
 * type code it is compared with, and applyIncrease() puts the count change on the compare model.
 */
package app.insight.data.compare;

import java.util.Set;

import app.feed.remote.RemoteSourceRepository;
import app.userfeed.cache.RepositoryHolder;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;
import me.analy.in.data.model.CompareModel;

/**
 * 没有回关我的用户
 */
public class NotFollowMeBackUsersFetcher extends AbstractComparer {

    /**
     * Compares users from getNotFollowMeBackUsers stored under NOT_FOLLOW_ME_BACK_USER. The count
     * change goes to the not-follow-me-back increase on the model.
     */
    public NotFollowMeBackUsersFetcher(RepositoryHolder userStore, RemoteSourceRepository dataSource,CompareModel compareModel) {
        super(userStore, dataSource,compareModel);
    }

    @Override
    public Set<CommonUser> getCurrentUsers() {
        // Fetched from insAnalyticsInfo at each call rather than kept, so later updates to the
        // relationship info are seen.
        return dataSource.insAnalyticsInfo.getRelationshipWithMeUser().getNotFollowMeBackUsers();
    }

    @Override
    public int getUserType() {
        return UserTypeEnum.NOT_FOLLOW_ME_BACK_USER.getType();
    }

    @Override
    public void applyIncrease(CompareModel model, int increase) {
        model.setNotFollowMeBackUsersNumIncrease(increase);
    }
}
