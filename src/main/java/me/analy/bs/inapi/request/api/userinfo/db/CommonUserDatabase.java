package me.analy.bs.inapi.request.api.userinfo.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;

/**
 * One database per account ("database-user-" + uid) holding every stored user list.
 */
@Database(entities = {CommonUser.class}, version = 2, exportSchema = true)
public abstract class CommonUserDatabase extends RoomDatabase {
    public abstract CommonUserDao getUserDao();
}
