/*
 * Runs on AppExecutors after a successful comment-me load: inserts the users under
 * COMMENT_ME_USERS without first clearing that type, then runs the task held by the callback, so
 * the caller's chain continues only after the write.
 */
package compare.observer;

import java.util.Set;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;

public class CommentMeSaveTask implements Runnable {
    public final Set users;
    public final CompareRepository.RepositoryCallback outer;

    public CommentMeSaveTask(CompareRepository.RepositoryCallback outer, Set<CommonUser> users) {
        this.outer = outer;
        this.users = users;
    }

    @Override
    public void run() {
        outer.repository.userStore.dao.insertUsers(users, UserTypeEnum.COMMENT_ME_USERS.getType());
        outer.task.execute();
    }
}
