/*
 * Runnable that inserts a held user set through the user DAO, tagged with the like-me user type.
 */
package compare.observer;

import java.util.Set;

import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;

public class LikeMeUsersTask implements Runnable {
  public final LikeMeUsersObserver owner;
  public final Set users;

  public LikeMeUsersTask(LikeMeUsersObserver owner, Set users) {
    this.owner = owner;
    this.users = users;
  }

  @Override
  public void run() {
    // CommentMeUsersTask makes the same call with the comment-me type.
    owner.repository.repositoryHolder.userDao.insertUsers(users, UserTypeEnum.LIKE_ME_USERS.getType());
  }
}
