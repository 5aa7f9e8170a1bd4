/*
 * Block-me comparison: the current set is the block-me users from the latest analytics data, rows
 * are kept under BLOCK_ME_USER, and the count change goes into the block-me increase of the model.
 */
package app.insight.data.compare;

import java.util.Set;

import app.feed.remote.RemoteSourceRepository;
import app.userfeed.cache.RepositoryHolder;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;
import me.analy.in.data.model.CompareModel;

/**
 * 拉黑我的用户
 */
public class BlockMeUsersFetcher extends AbstractComparer {

    public BlockMeUsersFetcher(RepositoryHolder userStore, RemoteSourceRepository dataSource, CompareModel compareModel) {
        super(userStore, dataSource,compareModel);
    }

    @Override
    public Set<CommonUser> getCurrentUsers() {
        return  dataSource.insAnalyticsInfo.getRelationshipWithMeUser().getBlockMeMeUsers();
    }

    @Override
    public int getUserType() {
        return UserTypeEnum.BLOCK_ME_USER.getType();
    }

    /**
     * Called from CompareCallbackHolder.accept with current size minus stored size, before the
     * result is posted to the main thread.
     */
    @Override
    public void applyIncrease(CompareModel model, int increase) {
        model.setBlockMeMeUsersNumIncrease(increase);
    }
}
