/*
 * Background job that inserts a fresh HashSet copy of the given users into the owner repository's
 * appStateHolder repository with the MY_FOLLOWING user type.
 */
package app.feed.remote;

import java.util.HashSet;
import java.util.Set;

import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;

public class FollowingSaveTask implements Runnable {

    public final AllFollowingCallback owner;

    public final Set mHashSet;

    public FollowingSaveTask(AllFollowingCallback owner, Set hashSet) {
        this.owner = owner;
        mHashSet = hashSet;
    }

    @Override
    public void run() {
        owner.repository.appStateHolder.repository.insertUsers(new HashSet(mHashSet), UserTypeEnum.MY_FOLLOWING.getType());
    }
}
