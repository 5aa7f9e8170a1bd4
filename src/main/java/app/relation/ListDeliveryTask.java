/*
 * A Runnable that hands a fixed user list to a callback. RelationUserCalculator.start posts it to
 * the global handler, so delivery happens on that handler's thread.
 */
package app.relation;

import app.ui.listener.OneArgCallback;

import java.util.List;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;

public class ListDeliveryTask implements Runnable {
    
    public final OneArgCallback callback;
    public final List<CommonUser> users;
    
    public ListDeliveryTask(RelationUserCalculator delegate, OneArgCallback callback, List<CommonUser> list) {
        this.callback = callback;
        this.users = list;
    }
    
    @Override
    public void run() {
        callback.accept(users);
    }
}
