/*
 * Stores CommonFeedBean objects in the SQLite table feed through Room and reads them back as
 * lists. Writes go through two adapters built once in the constructor: one runs INSERT OR REPLACE
 * with all twenty columns bound by position, the other deletes by the id column. Four user-ID list
 * columns pass through the shared userIdListConverter and the two payload columns through their
 * own converters; every read applies the reverse conversion, so a stored format and its parser
 * must change together. Each write runs in its own transaction, while each read acquires a pooled
 * query, copies cursor rows into new beans and releases both the cursor and the query in a finally
 * block.
 */
package app.feed.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.feed.db.converter.FeedBeanExtraPayload1Converter;
import app.feed.db.converter.FeedBeanExtraPayload2Converter;
import app.feed.db.converter.ListLongConverter;

import java.util.ArrayList;
import java.util.List;

import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.bs.inapi.request.api.feed.db.CommonFeedBeanDao;

/**
 * Implements CommonFeedBeanDao with only final fields, all set during construction, so nothing on
 * this object changes between calls and every method works only through the database and the two
 * adapters.
 */
public final class CommonFeedBeanDaoImpl implements CommonFeedBeanDao {
  /**
   * Database that every method runs against; both adapters are bound to it in the constructor, and
   * each public method asks it first to check that no suspending transaction is active before
   * doing blocking work.
   */
  public final RoomDatabase __db;

  /**
   * The only insert path. The column list in its SQL fixes the parameter positions used in its
   * bind method, so the SQL and the bind calls must always change together.
   */
  public final EntityInsertionAdapter<CommonFeedBean> __insertionAdapterOfCommonFeedBean;

  /**
   * Used by delete; it matches rows on the id column alone, so no other field of the bean passed
   * in affects which row is removed.
   */
  public final EntityDeletionOrUpdateAdapter<CommonFeedBean> __deletionAdapterOfCommonFeedBean;

  /**
   * One converter instance shared by all four user-ID list columns for both writing and reading; a
   * change to its text format changes all four columns and the parsing of rows already stored.
   */
  public final ListLongConverter userIdListConverter = new ListLongConverter();

  /**
   * Turns the first extra payload into text for column 15 on insert and parses it back on every
   * read; the two directions must stay compatible with rows already in the table.
   */
  public final FeedBeanExtraPayload1Converter extraPayload1Converter = new FeedBeanExtraPayload1Converter();

  /**
   * Same role as the first payload converter, for column 16 and the second payload.
   */
  public final FeedBeanExtraPayload2Converter extraPayload2Converter = new FeedBeanExtraPayload2Converter();

  /**
   * Builds both adapters around the given database. The converter fields are set by their
   * initializers, which Java runs before this body, so they exist by the time any bind code runs.
   */
  public CommonFeedBeanDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommonFeedBean = new EntityInsertionAdapter<CommonFeedBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that when a new row breaks a uniqueness constraint of the table,
        // SQLite removes the conflicting row and inserts the new one, so inserting a bean whose
        // key already exists overwrites it instead of failing. The order of the twenty
        // placeholders is the order of the bind positions below.
        return "INSERT OR REPLACE INTO `feed` (`id`,`pk`,`media_type`,`has_liked`,`like_count`,`comment_count`,`likesUserIDs`,`commentUserIDs`,`deleteLikesUserIDs`,`deleteCommentUserIDs`,`smallImageUrl`,`midImageUrl`,`largeImageUrl`,`videoUrl`,`feedBeanExtraPayload1`,`feedBeanExtraPayload2`,`customPostType`,`deletePostType`,`deleteLikePostType`,`deleteCommentPostType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonFeedBean value) {
        // Nullable strings take the bindNull branch so that a null field is stored as SQL NULL and
        // is never handed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Primitive fields have no null case and are bound directly as integers; pk, media_type,
        // like_count and comment_count need no conversion.
        stmt.bindLong(2, value.getPk());
        stmt.bindLong(3, value.getMedia_type());
        final int _tmp;
        // SQLite has no boolean type, so has_liked is stored as 1 or 0; the readers turn any
        // non-zero value back into true.
        _tmp = value.isHas_liked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getLike_count());
        stmt.bindLong(6, value.getComment_count());
        final String _tmp_1;
        // The list is converted to text first, and the result is checked for null because the
        // converter may return null, which must be stored as SQL NULL rather than passed to
        // bindString.
        _tmp_1 = userIdListConverter.listToString(value.getLikesUserIDs());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2;
        // Same conversion and null check as position 7, with the same converter, for the comment
        // user IDs in position 8.
        _tmp_2 = userIdListConverter.listToString(value.getCommentUserIDs());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3;
        // Position 9 holds the deleted-like user IDs, written through the same converter as the
        // other list columns.
        _tmp_3 = userIdListConverter.listToString(value.getDeleteLikesUserIDs());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4;
        // Position 10 completes the four list columns; all four read back through stringToList on
        // the same converter.
        _tmp_4 = userIdListConverter.listToString(value.getDeleteCommentUserIDs());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        // The four media URLs in positions 11 to 14 are plain nullable strings stored as they are,
        // with no conversion.
        if (value.getSmallImageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSmallImageUrl());
        }
        if (value.getMidImageUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMidImageUrl());
        }
        if (value.getLargeImageUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLargeImageUrl());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVideoUrl());
        }
        final String _tmp_5;
        // The first payload object is serialized by its own converter; a null result is stored as
        // SQL NULL, and the readers pass that NULL back to parsePayload1 as a null string.
        _tmp_5 = extraPayload1Converter.payload1ToString(value.getFeedBeanExtraPayload1());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        final String _tmp_6;
        // The second payload goes through its own converter into position 16 with the same null
        // handling.
        _tmp_6 = extraPayload2Converter.payload2ToString(value.getFeedBeanExtraPayload2());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        // The four type flags are stored as plain integers; getFeeds filters on customPostType,
        // and the three getDelete methods select rows where their flag equals exactly 1.
        stmt.bindLong(17, value.getCustomPostType());
        stmt.bindLong(18, value.getDeletePostType());
        stmt.bindLong(19, value.getDeleteLikePostType());
        stmt.bindLong(20, value.getDeleteCommentPostType());
      }
    };
    this.__deletionAdapterOfCommonFeedBean = new EntityDeletionOrUpdateAdapter<CommonFeedBean>(__db) {
      @Override
      public String createQuery() {
        // Deletes only rows whose id equals the bound value; the other nineteen columns play no
        // part in matching.
        return "DELETE FROM `feed` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonFeedBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(CommonFeedBean commonFeedBean) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before the transaction is opened, so a misuse fails before any write happens.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction: if the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls the change back.
    __db.beginTransaction();
    try {
      // Binds the bean through the insertion adapter and executes the INSERT OR REPLACE once for
      // this single bean.
      __insertionAdapterOfCommonFeedBean.insert(commonFeedBean);
      __db.setTransactionSuccessful();
    } finally {
      // Always reached, whether the insert succeeded or threw; it commits only when
      // setTransactionSuccessful was called first.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(CommonFeedBean... commonFeedBeans) {
    // Same guard as insert, checked once for the whole batch before any row is written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element of the varargs array is inserted inside this one transaction, so if the
      // third of five beans fails the first two are rolled back too; an empty array writes nothing
      // and the empty transaction still commits.
      __insertionAdapterOfCommonFeedBean.insert(commonFeedBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CommonFeedBean commonFeedBean) {
    // Same guard and transaction pattern as insert, applied to deletion.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the bean's id and runs the DELETE; handle returns the number of affected
      // rows, but that count is dropped, so callers cannot tell whether any row matched.
      __deletionAdapterOfCommonFeedBean.handle(commonFeedBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CommonFeedBean> getAll() {
    // Reads every row in the table with no filter and no ORDER BY, so the order of the returned
    // beans is whatever SQLite yields.
    final String _sql = "SELECT * FROM feed";
    // Takes a statement object from Room's pool declared with 0 arguments, matching the absence of
    // placeholders in the SQL; it must be released afterwards, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells Room not to copy the cursor into memory first, and null means no cancellation
    // signal, so the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so SELECT * works whatever
      // the physical column order of the table is; a missing column throws here, before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
      final int _cursorIndexOfMediaTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfHasLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "has_liked");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
      final int _cursorIndexOfLikesUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "likesUserIDs");
      final int _cursorIndexOfCommentUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "commentUserIDs");
      final int _cursorIndexOfDeleteLikesUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteLikesUserIDs");
      final int _cursorIndexOfDeleteCommentUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCommentUserIDs");
      final int _cursorIndexOfSmallImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallImageUrl");
      final int _cursorIndexOfMidImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midImageUrl");
      final int _cursorIndexOfLargeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeImageUrl");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfFeedBeanExtraPayload1 = CursorUtil.getColumnIndexOrThrow(_cursor, "feedBeanExtraPayload1");
      final int _cursorIndexOfFeedBeanExtraPayload2 = CursorUtil.getColumnIndexOrThrow(_cursor, "feedBeanExtraPayload2");
      final int _cursorIndexOfCustomPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "customPostType");
      final int _cursorIndexOfDeletePostType = CursorUtil.getColumnIndexOrThrow(_cursor, "deletePostType");
      final int _cursorIndexOfDeleteLikePostType = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteLikePostType");
      final int _cursorIndexOfDeleteCommentPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCommentPostType");
      // The list is sized from the row count up front; a query with no rows gives an empty list,
      // never null.
      final List<CommonFeedBean> _result = new ArrayList<CommonFeedBean>(_cursor.getCount());
      // Each row becomes a new bean built with its no-argument constructor and filled through
      // setters, so fields without a column keep their constructor defaults.
      while(_cursor.moveToNext()) {
        final CommonFeedBean _item;
        _item = new CommonFeedBean();
        final String _tmpId;
        // Nullable text columns are checked with isNull first, so a NULL id reaches the bean as
        // null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        // pk is read with getLong, the same width it was bound with, so large key values are not
        // truncated.
        _item.setPk(_cursor.getLong(_cursorIndexOfPk));
        _item.setMedia_type(_cursor.getInt(_cursorIndexOfMediaTyp));
        final boolean _tmpHas_liked;
        final int _tmp;
        // has_liked is read as an int and mapped so that 0 becomes false and any other value, for
        // example 1 or 2, becomes true.
        _tmp = _cursor.getInt(_cursorIndexOfHasLiked);
        _tmpHas_liked = _tmp != 0;
        _item.setHas_liked(_tmpHas_liked);
        _item.setLike_count(_cursor.getInt(_cursorIndexOfLikeCount));
        _item.setComment_count(_cursor.getInt(_cursorIndexOfCommentCount));
        final String _tmpLikesUserIDs;
        // When the column is NULL, stringToList receives null; what it returns for null, and so
        // whether the bean gets null or an empty list, is up to the converter.
        if (_cursor.isNull(_cursorIndexOfLikesUserIDs)) {
          _tmpLikesUserIDs = null;
        } else {
          _tmpLikesUserIDs = _cursor.getString(_cursorIndexOfLikesUserIDs);
        }
        // The text stored by listToString on insert is parsed back here by the same converter
        // instance, so the two must stay inverses of each other.
        _item.setLikesUserIDs(userIdListConverter.stringToList(_tmpLikesUserIDs));
        final String _tmpCommentUserIDs;
        if (_cursor.isNull(_cursorIndexOfCommentUserIDs)) {
          _tmpCommentUserIDs = null;
        } else {
          _tmpCommentUserIDs = _cursor.getString(_cursorIndexOfCommentUserIDs);
        }
        _item.setCommentUserIDs(userIdListConverter.stringToList(_tmpCommentUserIDs));
        final String _tmpDeleteLikesUserIDs;
        if (_cursor.isNull(_cursorIndexOfDeleteLikesUserIDs)) {
          _tmpDeleteLikesUserIDs = null;
        } else {
          _tmpDeleteLikesUserIDs = _cursor.getString(_cursorIndexOfDeleteLikesUserIDs);
        }
        _item.setDeleteLikesUserIDs(userIdListConverter.stringToList(_tmpDeleteLikesUserIDs));
        final String _tmpDeleteCommentUserIDs;
        if (_cursor.isNull(_cursorIndexOfDeleteCommentUserIDs)) {
          _tmpDeleteCommentUserIDs = null;
        } else {
          _tmpDeleteCommentUserIDs = _cursor.getString(_cursorIndexOfDeleteCommentUserIDs);
        }
        _item.setDeleteCommentUserIDs(userIdListConverter.stringToList(_tmpDeleteCommentUserIDs));
        // The four URL columns are copied as they are; a NULL column gives a null URL.
        final String _tmpSmallImageUrl;
        if (_cursor.isNull(_cursorIndexOfSmallImageUrl)) {
          _tmpSmallImageUrl = null;
        } else {
          _tmpSmallImageUrl = _cursor.getString(_cursorIndexOfSmallImageUrl);
        }
        _item.setSmallImageUrl(_tmpSmallImageUrl);
        final String _tmpMidImageUrl;
        if (_cursor.isNull(_cursorIndexOfMidImageUrl)) {
          _tmpMidImageUrl = null;
        } else {
          _tmpMidImageUrl = _cursor.getString(_cursorIndexOfMidImageUrl);
        }
        _item.setMidImageUrl(_tmpMidImageUrl);
        final String _tmpLargeImageUrl;
        if (_cursor.isNull(_cursorIndexOfLargeImageUrl)) {
          _tmpLargeImageUrl = null;
        } else {
          _tmpLargeImageUrl = _cursor.getString(_cursorIndexOfLargeImageUrl);
        }
        _item.setLargeImageUrl(_tmpLargeImageUrl);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpFeedBeanExtraPayload1;
        // The payload text is handed to parsePayload1, including null when the column is NULL; a
        // parse failure inside the converter propagates out of this method after the finally block
        // has closed the cursor.
        if (_cursor.isNull(_cursorIndexOfFeedBeanExtraPayload1)) {
          _tmpFeedBeanExtraPayload1 = null;
        } else {
          _tmpFeedBeanExtraPayload1 = _cursor.getString(_cursorIndexOfFeedBeanExtraPayload1);
        }
        _item.setFeedBeanExtraPayload1(extraPayload1Converter.parsePayload1(_tmpFeedBeanExtraPayload1));
        final String _tmpFeedBeanExtraPayload2;
        // The second payload goes to parsePayload2 with the same null handling as the first.
        if (_cursor.isNull(_cursorIndexOfFeedBeanExtraPayload2)) {
          _tmpFeedBeanExtraPayload2 = null;
        } else {
          _tmpFeedBeanExtraPayload2 = _cursor.getString(_cursorIndexOfFeedBeanExtraPayload2);
        }
        _item.setFeedBeanExtraPayload2(extraPayload2Converter.parsePayload2(_tmpFeedBeanExtraPayload2));
        // The four type flags are read back as ints, the counterpart of the bindLong calls on
        // insert.
        _item.setCustomPostType(_cursor.getInt(_cursorIndexOfCustomPostType));
        _item.setDeletePostType(_cursor.getInt(_cursorIndexOfDeletePostType));
        _item.setDeleteLikePostType(_cursor.getInt(_cursorIndexOfDeleteLikePostType));
        _item.setDeleteCommentPostType(_cursor.getInt(_cursorIndexOfDeleteCommentPostType));
        _result.add(_item);
      }
      // The list is newly allocated on each call, so the caller may change it freely without
      // affecting later reads.
      return _result;
    } finally {
      // Closing the cursor and returning the statement to the pool happen even when mapping
      // throws; skipping either would leak the cursor or keep the pooled statement from being
      // reused.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CommonFeedBean> getFeeds(int customPostType) {
    // Returns only the rows whose customPostType equals the argument; for example getFeeds(3)
    // returns every row stored with customPostType 3, and a value no row has yields an empty list.
    final String _sql = "SELECT * FROM feed WHERE customPostType=?";
    // The pool request declares 1 argument, matching the single placeholder in the SQL; the two
    // counts must agree.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder positions start at 1, and the int argument is widened to long for binding, so
    // every int value is bound exactly.
    _statement.bindLong(_argIndex, customPostType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // From here on the row mapping is the same as in getAll: names resolved to positions once,
      // then one new bean per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
      final int _cursorIndexOfMediaTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfHasLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "has_liked");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
      final int _cursorIndexOfLikesUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "likesUserIDs");
      final int _cursorIndexOfCommentUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "commentUserIDs");
      final int _cursorIndexOfDeleteLikesUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteLikesUserIDs");
      final int _cursorIndexOfDeleteCommentUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCommentUserIDs");
      final int _cursorIndexOfSmallImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallImageUrl");
      final int _cursorIndexOfMidImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midImageUrl");
      final int _cursorIndexOfLargeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeImageUrl");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfFeedBeanExtraPayload1 = CursorUtil.getColumnIndexOrThrow(_cursor, "feedBeanExtraPayload1");
      final int _cursorIndexOfFeedBeanExtraPayload2 = CursorUtil.getColumnIndexOrThrow(_cursor, "feedBeanExtraPayload2");
      final int _cursorIndexOfCustomPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "customPostType");
      final int _cursorIndexOfDeletePostType = CursorUtil.getColumnIndexOrThrow(_cursor, "deletePostType");
      final int _cursorIndexOfDeleteLikePostType = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteLikePostType");
      final int _cursorIndexOfDeleteCommentPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCommentPostType");
      final List<CommonFeedBean> _result = new ArrayList<CommonFeedBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommonFeedBean _item;
        _item = new CommonFeedBean();
        final String _tmpId;
        // NULL ids again become null, so a returned bean may have a null id, and passing such a
        // bean to delete removes nothing.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setPk(_cursor.getLong(_cursorIndexOfPk));
        _item.setMedia_type(_cursor.getInt(_cursorIndexOfMediaTyp));
        final boolean _tmpHas_liked;
        final int _tmp;
        // Same rule as getAll: any non-zero has_liked value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfHasLiked);
        _tmpHas_liked = _tmp != 0;
        _item.setHas_liked(_tmpHas_liked);
        _item.setLike_count(_cursor.getInt(_cursorIndexOfLikeCount));
        _item.setComment_count(_cursor.getInt(_cursorIndexOfCommentCount));
        final String _tmpLikesUserIDs;
        if (_cursor.isNull(_cursorIndexOfLikesUserIDs)) {
          _tmpLikesUserIDs = null;
        } else {
          _tmpLikesUserIDs = _cursor.getString(_cursorIndexOfLikesUserIDs);
        }
        // List columns go through the shared converter exactly as in getAll, so a format change
        // affects this filtered read as well.
        _item.setLikesUserIDs(userIdListConverter.stringToList(_tmpLikesUserIDs));
        final String _tmpCommentUserIDs;
        if (_cursor.isNull(_cursorIndexOfCommentUserIDs)) {
          _tmpCommentUserIDs = null;
        } else {
          _tmpCommentUserIDs = _cursor.getString(_cursorIndexOfCommentUserIDs);
        }
        _item.setCommentUserIDs(userIdListConverter.stringToList(_tmpCommentUserIDs));
        final String _tmpDeleteLikesUserIDs;
        if (_cursor.isNull(_cursorIndexOfDeleteLikesUserIDs)) {
          _tmpDeleteLikesUserIDs = null;
        } else {
          _tmpDeleteLikesUserIDs = _cursor.getString(_cursorIndexOfDeleteLikesUserIDs);
        }
        _item.setDeleteLikesUserIDs(userIdListConverter.stringToList(_tmpDeleteLikesUserIDs));
        final String _tmpDeleteCommentUserIDs;
        if (_cursor.isNull(_cursorIndexOfDeleteCommentUserIDs)) {
          _tmpDeleteCommentUserIDs = null;
        } else {
          _tmpDeleteCommentUserIDs = _cursor.getString(_cursorIndexOfDeleteCommentUserIDs);
        }
        _item.setDeleteCommentUserIDs(userIdListConverter.stringToList(_tmpDeleteCommentUserIDs));
        final String _tmpSmallImageUrl;
        if (_cursor.isNull(_cursorIndexOfSmallImageUrl)) {
          _tmpSmallImageUrl = null;
        } else {
          _tmpSmallImageUrl = _cursor.getString(_cursorIndexOfSmallImageUrl);
        }
        _item.setSmallImageUrl(_tmpSmallImageUrl);
        final String _tmpMidImageUrl;
        if (_cursor.isNull(_cursorIndexOfMidImageUrl)) {
          _tmpMidImageUrl = null;
        } else {
          _tmpMidImageUrl = _cursor.getString(_cursorIndexOfMidImageUrl);
        }
        _item.setMidImageUrl(_tmpMidImageUrl);
        final String _tmpLargeImageUrl;
        if (_cursor.isNull(_cursorIndexOfLargeImageUrl)) {
          _tmpLargeImageUrl = null;
        } else {
          _tmpLargeImageUrl = _cursor.getString(_cursorIndexOfLargeImageUrl);
        }
        _item.setLargeImageUrl(_tmpLargeImageUrl);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpFeedBeanExtraPayload1;
        if (_cursor.isNull(_cursorIndexOfFeedBeanExtraPayload1)) {
          _tmpFeedBeanExtraPayload1 = null;
        } else {
          _tmpFeedBeanExtraPayload1 = _cursor.getString(_cursorIndexOfFeedBeanExtraPayload1);
        }
        // Payload parsing matches getAll; an exception in either converter ends the whole call
        // with no partial list returned.
        _item.setFeedBeanExtraPayload1(extraPayload1Converter.parsePayload1(_tmpFeedBeanExtraPayload1));
        final String _tmpFeedBeanExtraPayload2;
        if (_cursor.isNull(_cursorIndexOfFeedBeanExtraPayload2)) {
          _tmpFeedBeanExtraPayload2 = null;
        } else {
          _tmpFeedBeanExtraPayload2 = _cursor.getString(_cursorIndexOfFeedBeanExtraPayload2);
        }
        _item.setFeedBeanExtraPayload2(extraPayload2Converter.parsePayload2(_tmpFeedBeanExtraPayload2));
        // customPostType is read back from the row rather than copied from the argument, though
        // the WHERE clause makes the two equal for every row returned.
        _item.setCustomPostType(_cursor.getInt(_cursorIndexOfCustomPostType));
        _item.setDeletePostType(_cursor.getInt(_cursorIndexOfDeletePostType));
        _item.setDeleteLikePostType(_cursor.getInt(_cursorIndexOfDeleteLikePostType));
        _item.setDeleteCommentPostType(_cursor.getInt(_cursorIndexOfDeleteCommentPostType));
        _result.add(_item);
      }
      // Like getAll, returns a new list; it is empty when no row has the requested type.
      return _result;
    } finally {
      // The cursor and the pooled statement are released in the same order as in getAll.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CommonFeedBean> getDeleteFeeds() {
    // The value 1 is written into the SQL instead of being bound, so only rows with deletePostType
    // exactly 1 are returned; a row with deletePostType 0 or 2 is left out.
    final String _sql = "SELECT * FROM feed WHERE deletePostType=1";
    // No placeholders, so the pooled statement is acquired with 0 arguments even though the query
    // has a WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name as in the other reads; all twenty must be present or this
      // throws before the loop.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
      final int _cursorIndexOfMediaTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfHasLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "has_liked");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
      final int _cursorIndexOfLikesUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "likesUserIDs");
      final int _cursorIndexOfCommentUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "commentUserIDs");
      final int _cursorIndexOfDeleteLikesUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteLikesUserIDs");
      final int _cursorIndexOfDeleteCommentUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCommentUserIDs");
      final int _cursorIndexOfSmallImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallImageUrl");
      final int _cursorIndexOfMidImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midImageUrl");
      final int _cursorIndexOfLargeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeImageUrl");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfFeedBeanExtraPayload1 = CursorUtil.getColumnIndexOrThrow(_cursor, "feedBeanExtraPayload1");
      final int _cursorIndexOfFeedBeanExtraPayload2 = CursorUtil.getColumnIndexOrThrow(_cursor, "feedBeanExtraPayload2");
      final int _cursorIndexOfCustomPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "customPostType");
      final int _cursorIndexOfDeletePostType = CursorUtil.getColumnIndexOrThrow(_cursor, "deletePostType");
      final int _cursorIndexOfDeleteLikePostType = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteLikePostType");
      final int _cursorIndexOfDeleteCommentPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCommentPostType");
      final List<CommonFeedBean> _result = new ArrayList<CommonFeedBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommonFeedBean _item;
        _item = new CommonFeedBean();
        final String _tmpId;
        // Null handling per column follows getAll: text columns checked with isNull, numeric
        // columns read directly.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setPk(_cursor.getLong(_cursorIndexOfPk));
        _item.setMedia_type(_cursor.getInt(_cursorIndexOfMediaTyp));
        final boolean _tmpHas_liked;
        final int _tmp;
        // has_liked again maps 0 to false and any other value to true.
        _tmp = _cursor.getInt(_cursorIndexOfHasLiked);
        _tmpHas_liked = _tmp != 0;
        _item.setHas_liked(_tmpHas_liked);
        _item.setLike_count(_cursor.getInt(_cursorIndexOfLikeCount));
        _item.setComment_count(_cursor.getInt(_cursorIndexOfCommentCount));
        final String _tmpLikesUserIDs;
        if (_cursor.isNull(_cursorIndexOfLikesUserIDs)) {
          _tmpLikesUserIDs = null;
        } else {
          _tmpLikesUserIDs = _cursor.getString(_cursorIndexOfLikesUserIDs);
        }
        // The deleted-like and deleted-comment ID lists go through the same converter as the like
        // and comment lists.
        _item.setLikesUserIDs(userIdListConverter.stringToList(_tmpLikesUserIDs));
        final String _tmpCommentUserIDs;
        if (_cursor.isNull(_cursorIndexOfCommentUserIDs)) {
          _tmpCommentUserIDs = null;
        } else {
          _tmpCommentUserIDs = _cursor.getString(_cursorIndexOfCommentUserIDs);
        }
        _item.setCommentUserIDs(userIdListConverter.stringToList(_tmpCommentUserIDs));
        final String _tmpDeleteLikesUserIDs;
        if (_cursor.isNull(_cursorIndexOfDeleteLikesUserIDs)) {
          _tmpDeleteLikesUserIDs = null;
        } else {
          _tmpDeleteLikesUserIDs = _cursor.getString(_cursorIndexOfDeleteLikesUserIDs);
        }
        _item.setDeleteLikesUserIDs(userIdListConverter.stringToList(_tmpDeleteLikesUserIDs));
        final String _tmpDeleteCommentUserIDs;
        if (_cursor.isNull(_cursorIndexOfDeleteCommentUserIDs)) {
          _tmpDeleteCommentUserIDs = null;
        } else {
          _tmpDeleteCommentUserIDs = _cursor.getString(_cursorIndexOfDeleteCommentUserIDs);
        }
        _item.setDeleteCommentUserIDs(userIdListConverter.stringToList(_tmpDeleteCommentUserIDs));
        final String _tmpSmallImageUrl;
        if (_cursor.isNull(_cursorIndexOfSmallImageUrl)) {
          _tmpSmallImageUrl = null;
        } else {
          _tmpSmallImageUrl = _cursor.getString(_cursorIndexOfSmallImageUrl);
        }
        _item.setSmallImageUrl(_tmpSmallImageUrl);
        final String _tmpMidImageUrl;
        if (_cursor.isNull(_cursorIndexOfMidImageUrl)) {
          _tmpMidImageUrl = null;
        } else {
          _tmpMidImageUrl = _cursor.getString(_cursorIndexOfMidImageUrl);
        }
        _item.setMidImageUrl(_tmpMidImageUrl);
        final String _tmpLargeImageUrl;
        if (_cursor.isNull(_cursorIndexOfLargeImageUrl)) {
          _tmpLargeImageUrl = null;
        } else {
          _tmpLargeImageUrl = _cursor.getString(_cursorIndexOfLargeImageUrl);
        }
        _item.setLargeImageUrl(_tmpLargeImageUrl);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpFeedBeanExtraPayload1;
        if (_cursor.isNull(_cursorIndexOfFeedBeanExtraPayload1)) {
          _tmpFeedBeanExtraPayload1 = null;
        } else {
          _tmpFeedBeanExtraPayload1 = _cursor.getString(_cursorIndexOfFeedBeanExtraPayload1);
        }
        // Both payloads are parsed for each returned row, so a malformed stored payload in any row
        // with deletePostType 1 makes this call throw.
        _item.setFeedBeanExtraPayload1(extraPayload1Converter.parsePayload1(_tmpFeedBeanExtraPayload1));
        final String _tmpFeedBeanExtraPayload2;
        if (_cursor.isNull(_cursorIndexOfFeedBeanExtraPayload2)) {
          _tmpFeedBeanExtraPayload2 = null;
        } else {
          _tmpFeedBeanExtraPayload2 = _cursor.getString(_cursorIndexOfFeedBeanExtraPayload2);
        }
        _item.setFeedBeanExtraPayload2(extraPayload2Converter.parsePayload2(_tmpFeedBeanExtraPayload2));
        _item.setCustomPostType(_cursor.getInt(_cursorIndexOfCustomPostType));
        // The flag that selected the row is read back as well, so every returned bean has
        // deletePostType 1.
        _item.setDeletePostType(_cursor.getInt(_cursorIndexOfDeletePostType));
        _item.setDeleteLikePostType(_cursor.getInt(_cursorIndexOfDeleteLikePostType));
        _item.setDeleteCommentPostType(_cursor.getInt(_cursorIndexOfDeleteCommentPostType));
        _result.add(_item);
      }
      // Returns a new list, empty when no row has deletePostType 1.
      return _result;
    } finally {
      // The finally block releases the cursor and the statement even when a converter throws
      // inside the loop.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CommonFeedBean> getDeleteLikeFeeds() {
    // Selects rows whose deleteLikePostType is exactly 1 as a literal in the SQL; the other three
    // type columns do not affect which rows match.
    final String _sql = "SELECT * FROM feed WHERE deleteLikePostType=1";
    // 0 declared arguments again, matching the query with no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-to-index lookup as the other readers; a schema change in the feed table affects
      // all four read methods alike.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
      final int _cursorIndexOfMediaTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfHasLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "has_liked");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
      final int _cursorIndexOfLikesUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "likesUserIDs");
      final int _cursorIndexOfCommentUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "commentUserIDs");
      final int _cursorIndexOfDeleteLikesUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteLikesUserIDs");
      final int _cursorIndexOfDeleteCommentUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCommentUserIDs");
      final int _cursorIndexOfSmallImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallImageUrl");
      final int _cursorIndexOfMidImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midImageUrl");
      final int _cursorIndexOfLargeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeImageUrl");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfFeedBeanExtraPayload1 = CursorUtil.getColumnIndexOrThrow(_cursor, "feedBeanExtraPayload1");
      final int _cursorIndexOfFeedBeanExtraPayload2 = CursorUtil.getColumnIndexOrThrow(_cursor, "feedBeanExtraPayload2");
      final int _cursorIndexOfCustomPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "customPostType");
      final int _cursorIndexOfDeletePostType = CursorUtil.getColumnIndexOrThrow(_cursor, "deletePostType");
      final int _cursorIndexOfDeleteLikePostType = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteLikePostType");
      final int _cursorIndexOfDeleteCommentPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCommentPostType");
      final List<CommonFeedBean> _result = new ArrayList<CommonFeedBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommonFeedBean _item;
        _item = new CommonFeedBean();
        final String _tmpId;
        // The id is read with the same null check, so beans from this query can be passed to
        // delete under the same rules.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setPk(_cursor.getLong(_cursorIndexOfPk));
        _item.setMedia_type(_cursor.getInt(_cursorIndexOfMediaTyp));
        final boolean _tmpHas_liked;
        final int _tmp;
        // Same has_liked rule: non-zero reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfHasLiked);
        _tmpHas_liked = _tmp != 0;
        _item.setHas_liked(_tmpHas_liked);
        _item.setLike_count(_cursor.getInt(_cursorIndexOfLikeCount));
        _item.setComment_count(_cursor.getInt(_cursorIndexOfCommentCount));
        final String _tmpLikesUserIDs;
        if (_cursor.isNull(_cursorIndexOfLikesUserIDs)) {
          _tmpLikesUserIDs = null;
        } else {
          _tmpLikesUserIDs = _cursor.getString(_cursorIndexOfLikesUserIDs);
        }
        // The four list columns use the same converter and the same null pass-through as every
        // other read.
        _item.setLikesUserIDs(userIdListConverter.stringToList(_tmpLikesUserIDs));
        final String _tmpCommentUserIDs;
        if (_cursor.isNull(_cursorIndexOfCommentUserIDs)) {
          _tmpCommentUserIDs = null;
        } else {
          _tmpCommentUserIDs = _cursor.getString(_cursorIndexOfCommentUserIDs);
        }
        _item.setCommentUserIDs(userIdListConverter.stringToList(_tmpCommentUserIDs));
        final String _tmpDeleteLikesUserIDs;
        if (_cursor.isNull(_cursorIndexOfDeleteLikesUserIDs)) {
          _tmpDeleteLikesUserIDs = null;
        } else {
          _tmpDeleteLikesUserIDs = _cursor.getString(_cursorIndexOfDeleteLikesUserIDs);
        }
        _item.setDeleteLikesUserIDs(userIdListConverter.stringToList(_tmpDeleteLikesUserIDs));
        final String _tmpDeleteCommentUserIDs;
        if (_cursor.isNull(_cursorIndexOfDeleteCommentUserIDs)) {
          _tmpDeleteCommentUserIDs = null;
        } else {
          _tmpDeleteCommentUserIDs = _cursor.getString(_cursorIndexOfDeleteCommentUserIDs);
        }
        _item.setDeleteCommentUserIDs(userIdListConverter.stringToList(_tmpDeleteCommentUserIDs));
        final String _tmpSmallImageUrl;
        if (_cursor.isNull(_cursorIndexOfSmallImageUrl)) {
          _tmpSmallImageUrl = null;
        } else {
          _tmpSmallImageUrl = _cursor.getString(_cursorIndexOfSmallImageUrl);
        }
        _item.setSmallImageUrl(_tmpSmallImageUrl);
        final String _tmpMidImageUrl;
        if (_cursor.isNull(_cursorIndexOfMidImageUrl)) {
          _tmpMidImageUrl = null;
        } else {
          _tmpMidImageUrl = _cursor.getString(_cursorIndexOfMidImageUrl);
        }
        _item.setMidImageUrl(_tmpMidImageUrl);
        final String _tmpLargeImageUrl;
        if (_cursor.isNull(_cursorIndexOfLargeImageUrl)) {
          _tmpLargeImageUrl = null;
        } else {
          _tmpLargeImageUrl = _cursor.getString(_cursorIndexOfLargeImageUrl);
        }
        _item.setLargeImageUrl(_tmpLargeImageUrl);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpFeedBeanExtraPayload1;
        if (_cursor.isNull(_cursorIndexOfFeedBeanExtraPayload1)) {
          _tmpFeedBeanExtraPayload1 = null;
        } else {
          _tmpFeedBeanExtraPayload1 = _cursor.getString(_cursorIndexOfFeedBeanExtraPayload1);
        }
        // Payloads are parsed here as in the other readers; a change to either converter's format
        // affects this method too.
        _item.setFeedBeanExtraPayload1(extraPayload1Converter.parsePayload1(_tmpFeedBeanExtraPayload1));
        final String _tmpFeedBeanExtraPayload2;
        if (_cursor.isNull(_cursorIndexOfFeedBeanExtraPayload2)) {
          _tmpFeedBeanExtraPayload2 = null;
        } else {
          _tmpFeedBeanExtraPayload2 = _cursor.getString(_cursorIndexOfFeedBeanExtraPayload2);
        }
        _item.setFeedBeanExtraPayload2(extraPayload2Converter.parsePayload2(_tmpFeedBeanExtraPayload2));
        _item.setCustomPostType(_cursor.getInt(_cursorIndexOfCustomPostType));
        _item.setDeletePostType(_cursor.getInt(_cursorIndexOfDeletePostType));
        // deleteLikePostType is read back too and equals 1 for every row this query returns.
        _item.setDeleteLikePostType(_cursor.getInt(_cursorIndexOfDeleteLikePostType));
        _item.setDeleteCommentPostType(_cursor.getInt(_cursorIndexOfDeleteCommentPostType));
        _result.add(_item);
      }
      // A new list, empty when no row has deleteLikePostType 1.
      return _result;
    } finally {
      // Releasing the cursor and the pooled statement follows the same finally pattern as the
      // other reads.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CommonFeedBean> getDeleteCommentFeeds() {
    // Selects rows whose deleteCommentPostType is exactly 1; a row with deleteCommentPostType 1
    // and deleteLikePostType 1 is returned both here and by getDeleteLikeFeeds.
    final String _sql = "SELECT * FROM feed WHERE deleteCommentPostType=1";
    // The pooled statement is acquired with 0 arguments, since the flag value is written into the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column lookup is the same as in the other readers, so a renamed column breaks all four
      // read methods at this step.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
      final int _cursorIndexOfMediaTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfHasLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "has_liked");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
      final int _cursorIndexOfLikesUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "likesUserIDs");
      final int _cursorIndexOfCommentUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "commentUserIDs");
      final int _cursorIndexOfDeleteLikesUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteLikesUserIDs");
      final int _cursorIndexOfDeleteCommentUserIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCommentUserIDs");
      final int _cursorIndexOfSmallImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallImageUrl");
      final int _cursorIndexOfMidImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midImageUrl");
      final int _cursorIndexOfLargeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeImageUrl");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfFeedBeanExtraPayload1 = CursorUtil.getColumnIndexOrThrow(_cursor, "feedBeanExtraPayload1");
      final int _cursorIndexOfFeedBeanExtraPayload2 = CursorUtil.getColumnIndexOrThrow(_cursor, "feedBeanExtraPayload2");
      final int _cursorIndexOfCustomPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "customPostType");
      final int _cursorIndexOfDeletePostType = CursorUtil.getColumnIndexOrThrow(_cursor, "deletePostType");
      final int _cursorIndexOfDeleteLikePostType = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteLikePostType");
      final int _cursorIndexOfDeleteCommentPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCommentPostType");
      final List<CommonFeedBean> _result = new ArrayList<CommonFeedBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommonFeedBean _item;
        _item = new CommonFeedBean();
        final String _tmpId;
        // Same null check for id as in every reader.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setPk(_cursor.getLong(_cursorIndexOfPk));
        _item.setMedia_type(_cursor.getInt(_cursorIndexOfMediaTyp));
        final boolean _tmpHas_liked;
        final int _tmp;
        // has_liked is again non-zero means true.
        _tmp = _cursor.getInt(_cursorIndexOfHasLiked);
        _tmpHas_liked = _tmp != 0;
        _item.setHas_liked(_tmpHas_liked);
        _item.setLike_count(_cursor.getInt(_cursorIndexOfLikeCount));
        _item.setComment_count(_cursor.getInt(_cursorIndexOfCommentCount));
        final String _tmpLikesUserIDs;
        if (_cursor.isNull(_cursorIndexOfLikesUserIDs)) {
          _tmpLikesUserIDs = null;
        } else {
          _tmpLikesUserIDs = _cursor.getString(_cursorIndexOfLikesUserIDs);
        }
        // Same converter and null handling for the list columns.
        _item.setLikesUserIDs(userIdListConverter.stringToList(_tmpLikesUserIDs));
        final String _tmpCommentUserIDs;
        if (_cursor.isNull(_cursorIndexOfCommentUserIDs)) {
          _tmpCommentUserIDs = null;
        } else {
          _tmpCommentUserIDs = _cursor.getString(_cursorIndexOfCommentUserIDs);
        }
        _item.setCommentUserIDs(userIdListConverter.stringToList(_tmpCommentUserIDs));
        final String _tmpDeleteLikesUserIDs;
        if (_cursor.isNull(_cursorIndexOfDeleteLikesUserIDs)) {
          _tmpDeleteLikesUserIDs = null;
        } else {
          _tmpDeleteLikesUserIDs = _cursor.getString(_cursorIndexOfDeleteLikesUserIDs);
        }
        _item.setDeleteLikesUserIDs(userIdListConverter.stringToList(_tmpDeleteLikesUserIDs));
        final String _tmpDeleteCommentUserIDs;
        if (_cursor.isNull(_cursorIndexOfDeleteCommentUserIDs)) {
          _tmpDeleteCommentUserIDs = null;
        } else {
          _tmpDeleteCommentUserIDs = _cursor.getString(_cursorIndexOfDeleteCommentUserIDs);
        }
        _item.setDeleteCommentUserIDs(userIdListConverter.stringToList(_tmpDeleteCommentUserIDs));
        final String _tmpSmallImageUrl;
        if (_cursor.isNull(_cursorIndexOfSmallImageUrl)) {
          _tmpSmallImageUrl = null;
        } else {
          _tmpSmallImageUrl = _cursor.getString(_cursorIndexOfSmallImageUrl);
        }
        _item.setSmallImageUrl(_tmpSmallImageUrl);
        final String _tmpMidImageUrl;
        if (_cursor.isNull(_cursorIndexOfMidImageUrl)) {
          _tmpMidImageUrl = null;
        } else {
          _tmpMidImageUrl = _cursor.getString(_cursorIndexOfMidImageUrl);
        }
        _item.setMidImageUrl(_tmpMidImageUrl);
        final String _tmpLargeImageUrl;
        if (_cursor.isNull(_cursorIndexOfLargeImageUrl)) {
          _tmpLargeImageUrl = null;
        } else {
          _tmpLargeImageUrl = _cursor.getString(_cursorIndexOfLargeImageUrl);
        }
        _item.setLargeImageUrl(_tmpLargeImageUrl);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpFeedBeanExtraPayload1;
        if (_cursor.isNull(_cursorIndexOfFeedBeanExtraPayload1)) {
          _tmpFeedBeanExtraPayload1 = null;
        } else {
          _tmpFeedBeanExtraPayload1 = _cursor.getString(_cursorIndexOfFeedBeanExtraPayload1);
        }
        // Payload parsing is identical to the other readers; keep all four in step if the
        // converters change.
        _item.setFeedBeanExtraPayload1(extraPayload1Converter.parsePayload1(_tmpFeedBeanExtraPayload1));
        final String _tmpFeedBeanExtraPayload2;
        if (_cursor.isNull(_cursorIndexOfFeedBeanExtraPayload2)) {
          _tmpFeedBeanExtraPayload2 = null;
        } else {
          _tmpFeedBeanExtraPayload2 = _cursor.getString(_cursorIndexOfFeedBeanExtraPayload2);
        }
        _item.setFeedBeanExtraPayload2(extraPayload2Converter.parsePayload2(_tmpFeedBeanExtraPayload2));
        _item.setCustomPostType(_cursor.getInt(_cursorIndexOfCustomPostType));
        _item.setDeletePostType(_cursor.getInt(_cursorIndexOfDeletePostType));
        _item.setDeleteLikePostType(_cursor.getInt(_cursorIndexOfDeleteLikePostType));
        // deleteCommentPostType is read back and equals 1 for every row this query returns.
        _item.setDeleteCommentPostType(_cursor.getInt(_cursorIndexOfDeleteCommentPostType));
        _result.add(_item);
      }
      // Returns a new list, empty when no row has deleteCommentPostType 1.
      return _result;
    } finally {
      // The cursor is closed and the statement returned to Room's pool whether the loop finished
      // or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
