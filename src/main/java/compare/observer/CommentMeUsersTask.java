/*
 * Runnable that inserts a held user set through the user DAO, tagged with the comment-me user
 * type.
 */
package compare.observer;

import java.util.Set;

import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;

public class CommentMeUsersTask implements Runnable {
  public final CommentMeUsersObserver owner;
  public final Set users;

  public CommentMeUsersTask(CommentMeUsersObserver owner, Set users) {
    this.owner = owner;
    this.users = users;
  }

  @Override
  public void run() {
    // LikeMeUsersTask makes this same call with the like-me type instead.
    owner.repository.repositoryHolder.userDao.insertUsers(users, UserTypeEnum.COMMENT_ME_USERS.getType());
  }
}
