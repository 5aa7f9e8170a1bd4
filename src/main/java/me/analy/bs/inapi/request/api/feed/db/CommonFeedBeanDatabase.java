/*
 * Room database at schema version 4 that holds only the feed table and is reached through feedDao.
 */
package me.analy.bs.inapi.request.api.feed.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {CommonFeedBean.class}, version = 4,exportSchema = true)
public abstract class CommonFeedBeanDatabase extends RoomDatabase {
    public abstract CommonFeedBeanDao feedDao();
}
