/*
 * Background step of a comparison: reads the stored users of one type from the dao and hands that
 * set, as returned, to the callback on the same thread, which in AbstractComparer is
 * CompareCallbackHolder.
 */
package app.insight.data.compare;

import java.util.Set;

import app.ui.listener.OneArgCallback;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;

public class ComparerFetchTask implements Runnable {
    public final OneArgCallback callback;
    public final int type;
    public final AbstractComparer comparer;

    public ComparerFetchTask(AbstractComparer comparer, int type, OneArgCallback callback) {
        this.comparer = comparer;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        Set<CommonUser> users = comparer.userStore.dao.getUsersByType(type);
        callback.accept(users);
    }
}
