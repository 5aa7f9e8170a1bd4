/*
 * Reads and writes the user table, whose primary key is the triple pk, tag and type, so one
 * account can sit in several lists at once.
 */
package me.analy.bs.inapi.request.api.userinfo.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;

/**
 * DAO of the "user" table; app.user.db.CommonUserDaoImpl implements it.
 */
@Dao
public interface CommonUserDao {
    /**
     * REPLACE overwrites a row with the same pk, tag and type instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CommonUser user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CommonUser... user);

    @Delete
    void delete(CommonUser... user);

    @Update
    void update(CommonUser... user);

    @Query("DELETE FROM user")
    void deleteAll();

    @Query("DELETE FROM user where type=:type")
    void delete(int type);

    /**
     * Removes the user from one list for every tag.
     */
    @Query("DELETE FROM user where pk=:pk AND type=:type")
    void delete(long pk, int type);

    @Query("SELECT * FROM user WHERE type=:type")
    List<CommonUser> getUsers(int type);

    /**
     * Returns the user's rows across all lists and tags, so the result may hold several entries.
     */
    @Query("SELECT * FROM user WHERE pk=:pk")
    List<CommonUser> getUsers(long pk);

    @Query("SELECT * FROM user WHERE pk IN (:pks)")
    List<CommonUser> getUsers(long[] pks);

    @Query("SELECT * FROM user")
    List<CommonUser> getAllUsers();

    @Query("SELECT * FROM user WHERE pk=:pk AND type=:type")
    CommonUser getUser(long pk, int type);
}
