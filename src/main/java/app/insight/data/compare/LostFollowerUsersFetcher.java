/*
 * Plugs the lost-follower list into AbstractComparer. getCurrentUsers() supplies the current set
 * from the data source's relationship info, getUserType() names the stored type to compare
 * against, and applyIncrease() records the change in count on the compare model.
 */
package app.insight.data.compare;

import java.util.Set;

import app.feed.remote.RemoteSourceRepository;
import app.userfeed.cache.RepositoryHolder;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;
import me.analy.in.data.model.CompareModel;

/**
 * 流失粉丝用户（取消关注我的用户）
 */
public class LostFollowerUsersFetcher extends AbstractComparer {

    /**
     * Compares users from getLostFollowerUsers stored under MY_LOST_FANS. The count change goes to
     * the lost-followers increase on the model.
     */
    public LostFollowerUsersFetcher(RepositoryHolder userStore, RemoteSourceRepository dataSource, CompareModel compareModel) {
        super(userStore, dataSource,compareModel);
    }

    @Override
    public Set<CommonUser> getCurrentUsers() {
        // Looked up through insAnalyticsInfo on every call, so it reflects the relationship info
        // held at that moment.
        return dataSource.insAnalyticsInfo.getRelationshipWithMeUser().getLostFollowerUsers();
    }

    @Override
    public int getUserType() {
        return UserTypeEnum.MY_LOST_FANS.getType();
    }

    @Override
    public void applyIncrease(CompareModel model, int increase) {
        model.setLostFollowersNumIncrease(increase);
    }


}
