/*
 * Secret-admirer comparison: the current set comes from the secret-admire users in the latest
 * analytics data, rows are kept under SECRET_ADMIRER, and the change is written to the
 * secret-admire increase.
 */
package app.insight.data.compare;

import java.util.Set;

import app.feed.remote.RemoteSourceRepository;
import app.userfeed.cache.RepositoryHolder;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;
import me.analy.in.data.model.CompareModel;

/**
 * 暗中欣赏我的用户
 */
public class SecretAdmireUsersFetcher extends AbstractComparer {

    public SecretAdmireUsersFetcher(RepositoryHolder userStore, RemoteSourceRepository dataSource, CompareModel compareModel) {
        super(userStore, dataSource,compareModel);
    }

    @Override
    public Set<CommonUser> getCurrentUsers() {
        return dataSource.insAnalyticsInfo.getRelationshipWithMeUser().getSecretAdmireMeUsers();
    }

    @Override
    public int getUserType() {
        return UserTypeEnum.SECRET_ADMIRER.getType();
    }

    /**
     * Receives current size minus stored size, or 0 when no stored set was returned.
     */
    @Override
    public void applyIncrease(CompareModel model, int increase) {
        model.setSecretAdmireMeUsersNumIncrease(increase);
    }


}
