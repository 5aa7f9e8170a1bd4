/*
 * Lazily opens two Room databases, one for user records and one for feed records, each in a file
 * named after the current uid so every account gets its own files. Each getter builds its database
 * on its first call and returns that same instance afterwards.
 */
package app.userfeed.cache;

import androidx.room.Room;

import app.feed.db.FeedDbMigrations;
import app.user.db.UserInfoDbMigrations;
import app.util.CommonUtils;

import me.analy.bs.inapi.request.api.feed.db.CommonFeedBeanDatabase;
import me.analy.bs.inapi.request.api.userinfo.db.CommonUserDatabase;
import me.analy.in.InsApplication;

public class AppDatabases {

    public CommonUserDatabase userDatabase;
    public CommonFeedBeanDatabase feedDatabase;

    /**
     * The uid is read only when the database is first built: uid 42 opens database-user-42, and
     * that instance is kept for this object's life.
     */
    public final CommonUserDatabase getUserDatabase() {
        if (userDatabase == null) {
            final String uid = CommonUtils.getUid();
            userDatabase = Room.databaseBuilder(InsApplication.appContext,
                            CommonUserDatabase.class, "database-user-" + uid)
                    .addMigrations(UserInfoDbMigrations.MIGRATION_1_2)
                    .build();
        }
        return userDatabase;
    }

    public final CommonFeedBeanDatabase getFeedDatabase() {
        if (feedDatabase == null) {
            final String uid = CommonUtils.getUid();
            feedDatabase = Room.databaseBuilder(InsApplication.appContext,
                            CommonFeedBeanDatabase.class, "database-feed-" + uid)
                    .addMigrations(FeedDbMigrations.MIGRATION_1_2,
                            FeedDbMigrations.MIGRATION_2_3,
                            FeedDbMigrations.MIGRATION_3_4)
                    .build();
        }
        return feedDatabase;
    }
}
