/*
 * Secret-viewer variant that skips the database comparison: compareUsers sets the secret-view
 * increase to 0 and calls back at once on the calling thread, without starting ComparerFetchTask.
 * updateUsers is overridden to clear and rewrite this type's rows on AppExecutors, with no
 * new-follower exclusion.
 */
package app.insight.data.compare;

import java.util.Set;

import app.feed.remote.RemoteSourceRepository;
import app.thread.AppExecutors;
import app.ui.listener.OneArgCallback;
import app.userfeed.cache.RepositoryHolder;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;
import me.analy.in.data.model.CompareModel;

/**
 * 暗中查看我的用户
 */
public class SecretViewUsersFetcher extends AbstractComparer {

    public SecretViewUsersFetcher(RepositoryHolder userStore, RemoteSourceRepository dataSource, CompareModel compareModel) {
        super(userStore, dataSource,compareModel);
    }

    @Override
    public void compareUsers(int type, CompareModel model, OneArgCallback<CompareModel> callback) {
        // Because this path bypasses CompareCallbackHolder, analyze reaches neither applyIncrease
        // nor updateUsers for this type.
        model.setSecretViewMeUsersNumIncrease(0);
        callback.accept(model);
    }

    @Override
    public Set<CommonUser> getCurrentUsers() {
        return dataSource.insAnalyticsInfo.getRelationshipWithMeUser().getSecretViewMeUsers();
    }

    @Override
    public int getUserType() {
        return UserTypeEnum.SECRET_VIEWER.getType();
    }

    //异步删除该类型的旧数据后重新保存
    @Override
    public void updateUsers(final int type, final Set<CommonUser> users, final int increase) {
        AppExecutors.execute(new Runnable(){
            @Override
            public void run(){
                // Delete comes before insert inside the same task, so the rows are replaced rather
                // than added to.
                userStore.dao.deleteUser(type);
                userStore.dao.insertUsers(users, type);
            }
        });

    }
}
