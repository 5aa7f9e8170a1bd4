/*
 * Groups the compare model with the local user store and the latest remote data; each context
 * starts with its own new CompareModel, while the store and source are references passed in by the
 * caller.
 */
package app.insight.data.compare;

import app.feed.remote.RemoteSourceRepository;
import app.userfeed.cache.RepositoryHolder;
import me.analy.in.data.model.CompareModel;

public class CompareContext {
    public CompareModel compareModel;//对比模型
    public RepositoryHolder userStore;//用户数据仓库
    public RemoteSourceRepository remoteSource;//最新拉取的数据

    public CompareContext(RemoteSourceRepository dataSource, RepositoryHolder userStore){
        this.remoteSource = dataSource;
        this.userStore = userStore;
        this.compareModel = new CompareModel();
    }
}
