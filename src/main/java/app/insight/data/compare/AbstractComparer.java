/*
 * Compares the users of one type from the latest remote data with the users stored locally for
 * that type, writes the count difference onto a CompareModel, and then stores the current users.
 * analyze calls compareUsers, which runs ComparerFetchTask on AppExecutors to read the stored set.
 * CompareCallbackHolder.accept then computes the difference, calls applyIncrease, posts
 * ComparerResultTask to the main-thread handler, and calls updateUsers on the same background
 * thread. Subclasses supply the type, the current set and the model field that gets the number.
 * The caller's callback can run before the stored rows are replaced.
 */
package app.insight.data.compare;

import java.util.Set;

import app.feed.remote.RemoteSourceRepository;
import app.global.AppGlobals;
import app.logger.LogUtil;
import app.thread.AppExecutors;
import app.ui.listener.OneArgCallback;
import app.userfeed.cache.RepositoryHolder;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;
import me.analy.in.data.model.CompareModel;

/**
 * 用户数据比较器抽象：将当前用户与数据库中缓存的用户比较，统计数量变化并保存
 */
public abstract class AbstractComparer {

    /**
     * ComparerFetchTask and updateUsers reach the database through this field's dao, and
     * subclasses read their current users from dataSource.
     */
    public RepositoryHolder userStore;
    public RemoteSourceRepository dataSource;
    public CompareModel compareModel;

    public AbstractComparer(RepositoryHolder userStore, RemoteSourceRepository dataSource, CompareModel model){
        this.userStore = userStore;
        this.dataSource = dataSource;
        this.compareModel = model;
    }

    //抽象方法：对应的用户类型
    public abstract int getUserType();

    //抽象方法：获取当前对应类型的users
    public abstract Set<CommonUser> getCurrentUsers();

    //保存数据到数据库
    public void updateUsers(int type, Set<CommonUser> users, int increase){
        // Rows of this type are cleared before the current users are inserted, so users who left
        // are not kept.
        userStore.dao.deleteUser(type);
        // The new-follower type is never inserted, though its rows are still cleared above.
        if(type == UserTypeEnum.NEW_FOLLOW_ME_USER.getType()){
            //新粉用户不保存
            return;
        }
        userStore.dao.insertUsers(users, type);
    }

    //不同users，更新数量数据（默认不处理）
    public void applyIncrease(CompareModel model, int increase){
    }


    /**
     * Uses the compareModel given at construction, so repeated calls write into the same model
     * object.
     */
    public void analyze(final OneArgCallback<CompareModel> callback){
        compareUsers(getUserType(), compareModel, callback);
    }

    // 查询本地数据库存储数据
    public void compareUsers(final int type, final CompareModel model, final OneArgCallback<CompareModel> callback) {

        // The holder is both the callback that ComparerFetchTask hands the stored set to and the
        // object ComparerResultTask reads the model and callback from.
        AbstractComparer.CompareCallbackHolder holder = new AbstractComparer.CompareCallbackHolder(this, type,model, callback);
        AppExecutors.execute(new ComparerFetchTask(this,type,holder));
    }

    static class CompareCallbackHolder extends OneArgCallback{

        final CompareModel model;
        final OneArgCallback callback;
        final int type;
        private final AbstractComparer comparer;

        CompareCallbackHolder(AbstractComparer inner, int type, CompareModel model, OneArgCallback callback){
            this.comparer = inner;
            this.type = type;
            this.model = model;
            this.callback = callback;
        }
        /** 设置当前数据的变化数量 */
        @Override
        public void accept(Object o) {
            Set<CommonUser> dbUsers = (Set<CommonUser>) o;
            int increaseSize = 0;
            // A null stored set leaves the change at 0; otherwise it is current size minus stored
            // size, e.g. 12 current and 10 stored give 2, and 8 current give -2.
            if(!(dbUsers == null)){
                increaseSize = comparer.getCurrentUsers().size() - dbUsers.size();
            }
            LogUtil.debug("AbstractComparer",
                    "type = " + type +
                            ",  getCurrentUsers().size= " + comparer.getCurrentUsers().size()
                            + ", dbUsers.size = " + (dbUsers == null ? 0 : dbUsers.size())
                            + ", increaseSize = " + increaseSize);

            // The model is updated before the post, so the main-thread callback sees the new
            // number.
            comparer.applyIncrease(model,increaseSize);
            //在主线程回调结果
            AppGlobals.HandlerHolder.handler.post(new ComparerResultTask(this));
            //数据存贮到数据库
            comparer.updateUsers(type,comparer.getCurrentUsers(),increaseSize);
        }


    }
}
