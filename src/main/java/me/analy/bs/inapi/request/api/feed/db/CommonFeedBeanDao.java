/*
 * Room DAO over the feed table. Inserts replace any row that has the same id, deletion matches on
 * the primary key, and the queries return rows whose flag column equals 1 or a given value.
 */
package me.analy.bs.inapi.request.api.feed.db;

import androidx.annotation.Keep;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Keep
@Dao
public interface CommonFeedBeanDao {
    @Query("SELECT * FROM feed")
    List<CommonFeedBean> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(CommonFeedBean... users);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CommonFeedBean user);

    @Delete
    void delete(CommonFeedBean user);

    @Query("SELECT * FROM feed WHERE deletePostType=1")
    List<CommonFeedBean> getDeleteFeeds();

    /**
     * Returns every row whose customPostType equals the argument. Passing 0 also returns beans
     * never given another type, since 0 is the field default.
     */
    @Query("SELECT * FROM feed WHERE customPostType=:customPostType")
    List<CommonFeedBean> getFeeds(int customPostType);

    @Query("SELECT * FROM feed WHERE deleteLikePostType=1")
    List<CommonFeedBean> getDeleteLikeFeeds();

    @Query("SELECT * FROM feed WHERE deleteCommentPostType=1")
    List<CommonFeedBean> getDeleteCommentFeeds();

}
