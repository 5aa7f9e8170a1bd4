/*
 * Process-wide store for user and feed records, backed by one AppDatabases. Writes lock on that
 * instance, so concurrent inserts and deletes run one at a time, while reads take no lock. Users
 * are saved tagged with a category type and read back by that type.
 */
package app.userfeed.cache;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;

public class UserRepository {

    public static final class InstanceHolder {
        public static final UserRepository instance = new UserRepository();
    }

    public AppDatabases database;

    public UserRepository() {
        this.database = new AppDatabases();
    }

    public void insertUsers(Set<CommonUser> users, int type) {
        synchronized (database) {
            CommonUser[] userInfoArr = new CommonUser[users.size()];
            int i = 0;
            for (CommonUser user : users) {
                // The type is written into the caller's own objects before insertion, so they
                // carry the new category afterwards.
                user.setType(type);
                userInfoArr[i] = user;
                i++;
            }
            database.getUserDatabase().getUserDao().insert(userInfoArr);
        }
    }

    public Set<CommonUser> getUsersByType(int type) {
        List<CommonUser> dbUsers = database.getUserDatabase().getUserDao().getUsers(type);
        // Copying into a HashSet drops the list order and merges rows that CommonUser equality
        // treats as the same.
        return new HashSet<>(dbUsers);
    }

    public void insertFeeds(List<CommonFeedBean> feedList) {
        synchronized (database) {
            CommonFeedBean[] feedArr = new CommonFeedBean[feedList.size()];
            database.getFeedDatabase().feedDao().insertAll(feedList.toArray(feedArr));
        }
    }

    public void deleteUser(int type) {
        synchronized (database) {
            database.getUserDatabase().getUserDao().delete(type);
        }
    }

    public List<CommonFeedBean> getAllFeeds() {
        return database.getFeedDatabase().feedDao().getAll();
    }
}
