/*
 * Stores CommonUser records in the SQLite table `user` through Room and reads them back as plain
 * objects. The constructor builds three entity adapters (insert-or-replace, delete and update) and
 * three shared delete statements, all on one RoomDatabase. Each write method wraps its work in
 * begin, mark-successful and end transaction calls, so an exception rolls the work back. Each read
 * binds any arguments to a pooled RoomSQLiteQuery and looks up the sixteen column indices once. It
 * then copies every cursor row into a new CommonUser, turning the 0/1 column into a boolean and
 * the two payload text columns into objects through the shared converters.
 */
package app.user.db;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.userinfo.db.converter.CommonUserExtraPayload1Converter;
import app.userinfo.db.converter.CommonUserExtraPayload2Converter;

import java.util.ArrayList;
import java.util.List;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.request.api.userinfo.db.CommonUserDao;

/**
 * Has no locking of its own. Every method either queries __db or opens a transaction on it, so
 * ordering between threads is left to RoomDatabase. All methods block the calling thread until
 * SQLite finishes.
 */
public final class CommonUserDaoImpl implements CommonUserDao {

    /**
     * The database that every adapter and shared statement is built on. The write methods also
     * begin and end their transactions on it, and the read methods run their cursors through it.
     */
    public final RoomDatabase __db;

    /**
     * Writes a whole CommonUser row. Because its SQL is INSERT OR REPLACE, a new user whose key or
     * unique columns clash with a stored row replaces that row instead of raising a conflict
     * error.
     */
    public final EntityInsertionAdapter<CommonUser> __insertionAdapterOfCommonUser;

    /**
     * Removes the row matched by an entity's pk, tag and type. The other fields of the passed
     * object play no part in the match.
     */
    public final EntityDeletionOrUpdateAdapter<CommonUser> __deletionAdapterOfCommonUser;

    /**
     * Overwrites all sixteen columns of the row matched by the entity's own pk, tag and type.
     */
    public final EntityDeletionOrUpdateAdapter<CommonUser> __updateAdapterOfCommonUser;

    /**
     * Unconditional delete shared across calls. deleteAll acquires it and must release it
     * afterwards so that later calls can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Deletes every row of one type, whatever its pk or tag.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByType;

    /**
     * Deletes rows with a given pk and type under any tag. The entity delete, by contrast, also
     * needs the exact tag.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPkAndType;

    // Both extra payloads are stored as JSON text columns
    public final CommonUserExtraPayload1Converter extraPayload1Converter = new CommonUserExtraPayload1Converter();

    /**
     * Both converters are held as instance fields, so the adapters' bind methods and every read
     * path reuse the same two objects. Field initializers run before the constructor body, so both
     * converters exist before any adapter that refers to them is built.
     */
    public final CommonUserExtraPayload2Converter extraPayload2Converter = new CommonUserExtraPayload2Converter();

    /**
     * Only builds the adapters and shared statements for the given database; no SQL runs here.
     * Each anonymous subclass reads the outer converter fields when bind is called, not at
     * construction.
     */
    public CommonUserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfCommonUser = new EntityInsertionAdapter<CommonUser>(__db) {
            @Override
            public String createQuery() {
                // The sixteen placeholders follow the column list in order. bind below must put
                // the value for the Nth listed column at index N, so adding or reordering a column
                // means changing the list and every later index together.
                return "INSERT OR REPLACE INTO `user` (`pk`,`tag`,`type`,`username`,`full_name`,`is_private`,`profile_pic_url`,`profile_pic_id`,`commonUserExtraPayload1`,`commonUserExtraPayload2`,`media_count`,`geo_media_count`,`follower_count`,`following_count`,`following_tag_count`,`biography`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CommonUser value) {
                // pk and type go straight to bindLong with no null check. Each nullable string
                // field chooses between bindNull and bindString, because bindString does not
                // accept null.
                stmt.bindLong(1, value.getPk());
                // A null tag is stored as SQL NULL. The row can still be read back through the pk
                // or type queries.
                if (value.getTag() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTag());
                }
                stmt.bindLong(3, value.getType());
                if (value.getUsername() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUsername());
                }
                if (value.getFull_name() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFull_name());
                }
                final int _tmp;
                // Stored as 1 for private and 0 otherwise. The read methods map any nonzero value
                // back to true, so a row holding 2 would also read as private.
                _tmp = value.isIs_private() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                if (value.getProfile_pic_url() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getProfile_pic_url());
                }
                if (value.getProfile_pic_id() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getProfile_pic_id());
                }
                // The converter turns the payload object into text. If it hands back null, column
                // 9 is written as NULL, and the read methods later pass that NULL to fromJson as a
                // null string.
                final String _tmp_1 = extraPayload1Converter.toJson(value.getCommonUserExtraPayload1());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                // Same path as payload 1, but through the second converter and into column 10.
                // Each payload type must go through its own converter on both write and read.
                final String _tmp_2 = extraPayload2Converter.toJson(value.getCommonUserExtraPayload2());
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                // The five counters have no null branch and are always written as integers through
                // bindLong. They are read back with getInt.
                stmt.bindLong(11, value.getMedia_count());
                stmt.bindLong(12, value.getGeo_media_count());
                stmt.bindLong(13, value.getFollower_count());
                stmt.bindLong(14, value.getFollowing_count());
                stmt.bindLong(15, value.getFollowing_tag_count());
                if (value.getBiography() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBiography());
                }
            }
        };
        // Used only by delete(CommonUser...), which runs this statement once per entity.
        this.__deletionAdapterOfCommonUser = new EntityDeletionOrUpdateAdapter<CommonUser>(__db) {
            @Override
            public String createQuery() {
                // All three values must match. With a null tag, the bound NULL makes `tag = ?`
                // unknown rather than true in SQL, so that entity matches no row and nothing is
                // removed.
                return "DELETE FROM `user` WHERE `pk` = ? AND `tag` = ? AND `type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CommonUser value) {
                stmt.bindLong(1, value.getPk());
                if (value.getTag() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTag());
                }
                stmt.bindLong(3, value.getType());
            }
        };
        // Used only by update(CommonUser...), once per entity inside that method's transaction.
        this.__updateAdapterOfCommonUser = new EntityDeletionOrUpdateAdapter<CommonUser>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw and undo the current statement. The
                // update method then skips marking its transaction successful, so changes to
                // earlier entities in the same call are rolled back as well.
                return "UPDATE OR ABORT `user` SET `pk` = ?,`tag` = ?,`type` = ?,`username` = ?,`full_name` = ?,`is_private` = ?,`profile_pic_url` = ?,`profile_pic_id` = ?,`commonUserExtraPayload1` = ?,`commonUserExtraPayload2` = ?,`media_count` = ?,`geo_media_count` = ?,`follower_count` = ?,`following_count` = ?,`following_tag_count` = ?,`biography` = ? WHERE `pk` = ? AND `tag` = ? AND `type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CommonUser value) {
                // Indices 1 to 16 fill the SET list in the same column order as the insert
                // adapter, so the two bind bodies have to be kept in step.
                stmt.bindLong(1, value.getPk());
                if (value.getTag() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTag());
                }
                stmt.bindLong(3, value.getType());
                if (value.getUsername() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUsername());
                }
                if (value.getFull_name() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFull_name());
                }
                final int _tmp;
                _tmp = value.isIs_private() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                if (value.getProfile_pic_url() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getProfile_pic_url());
                }
                if (value.getProfile_pic_id() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getProfile_pic_id());
                }
                final String _tmp_1 = extraPayload1Converter.toJson(value.getCommonUserExtraPayload1());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                final String _tmp_2 = extraPayload2Converter.toJson(value.getCommonUserExtraPayload2());
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                stmt.bindLong(11, value.getMedia_count());
                stmt.bindLong(12, value.getGeo_media_count());
                stmt.bindLong(13, value.getFollower_count());
                stmt.bindLong(14, value.getFollowing_count());
                stmt.bindLong(15, value.getFollowing_tag_count());
                if (value.getBiography() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBiography());
                }
                // Indices 17 to 19 fill the WHERE clause from the same object, so the SET writes
                // back the key the row was found by. Changing pk, tag or type on an object before
                // calling update aims at a different row instead of renaming the old one. A null
                // tag again matches nothing.
                stmt.bindLong(17, value.getPk());
                if (value.getTag() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getTag());
                }
                stmt.bindLong(19, value.getType());
            }
        };
        // Takes no arguments; it clears the `user` table that the adapters name in quotes.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM user";
                return _query;
            }
        };
        // One placeholder, bound by delete(int) to the type to remove.
        this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM user where type=?";
                return _query;
            }
        };
        // Two placeholders, with pk first and type second, bound in that order by delete(long,
        // int).
        this.__preparedStmtOfDeleteByPkAndType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM user where pk=? AND type=?";
                return _query;
            }
        };
    }

    /**
     * Runs one INSERT OR REPLACE inside a transaction. An exception from a converter or from
     * SQLite skips setTransactionSuccessful, so endTransaction rolls back and the table is left as
     * it was.
     */
    @Override
    public void insert(CommonUser user) {
        // Throws if called from inside a suspending transaction, since this method blocks and
        // opens its own transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCommonUser.insert(user);
            // Placed after the insert, so a throw from the insert never reaches it and the work is
            // not committed.
            __db.setTransactionSuccessful();
        } finally {
            // Commits if the transaction was marked successful and rolls back otherwise. It sits
            // in finally so the transaction never stays open after an exception.
            __db.endTransaction();
        }
    }

    /**
     * All rows go into one transaction. With users a, b and c, a failure on c discards a and b
     * too. An empty array commits a transaction that changed nothing.
     */
    @Override
    public void insert(CommonUser... user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCommonUser.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes each given entity by its pk, tag and type within one transaction. An entity that
     * matches no row is passed over without error.
     */
    @Override
    public void delete(CommonUser... user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the delete statement once per entity. The affected-row total that
            // handleMultiple returns is not used here.
            __deletionAdapterOfCommonUser.handleMultiple(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates each entity in turn within one transaction. An object whose key matches no row
     * changes nothing and raises no error; unlike insert, this method never adds rows.
     */
    @Override
    public void update(CommonUser... user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfCommonUser.handleMultiple(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties the table in a transaction. The shared statement is acquired before the transaction
     * begins and released only after it ends.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction in the same finally block, so the statement goes back
            // for reuse even when the delete throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * For type 3, binds 3 to the single placeholder and removes every type-3 row regardless of pk
     * or tag. Java picks this overload for a lone int argument, while delete(long, int) and
     * delete(CommonUser...) are chosen by their own parameters.
     */
    @Override
    public void delete(int type) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction opens. The value stays on the shared statement
        // until it is released.
        _stmt.bindLong(_argIndex, type);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByType.release(_stmt);
        }
    }

    /**
     * For pk 42 and type 1, removes every row with pk 42 and type 1, including rows under
     * different tags. Unlike delete(CommonUser...), a null tag plays no part here.
     */
    @Override
    public void delete(long pk, int type) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPkAndType.acquire();
        int _argIndex = 1;
        // Placeholder 1 is pk and placeholder 2 is type, matching the SQL text. Swapping the two
        // would quietly delete a different set of rows.
        _stmt.bindLong(_argIndex, pk);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, type);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByPkAndType.release(_stmt);
        }
    }

    /**
     * Returns every row of the given type as a new list, which is empty rather than null when
     * nothing matches. Because getUsers(long) also exists, getUsers(5) with an int picks this type
     * lookup, while getUsers(5L) picks the pk lookup.
     */
    @Override
    public List<CommonUser> getUsers(int type) {
        final String _sql = "SELECT * FROM user WHERE type=?";
        // Takes a pooled query object sized for one argument. The finally block releases it after
        // the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        // Runs the read on the calling thread, with no copy of the cursor and no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, outside the row loop.
            // getColumnIndexOrThrow throws if any of the sixteen columns is missing, so a renamed
            // column fails here before any row is built.
            final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
            final int _cursorIndexOfProfilePicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pic_url");
            final int _cursorIndexOfProfilePicId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pic_id");
            final int _cursorIndexOfCommonUserExtraPayload1 = CursorUtil.getColumnIndexOrThrow(_cursor, "commonUserExtraPayload1");
            final int _cursorIndexOfCommonUserExtraPayload2 = CursorUtil.getColumnIndexOrThrow(_cursor, "commonUserExtraPayload2");
            final int _cursorIndexOfMediaCount = CursorUtil.getColumnIndexOrThrow(_cursor, "media_count");
            final int _cursorIndexOfGeoMediaCount = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_media_count");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_count");
            final int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "following_count");
            final int _cursorIndexOfFollowingTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "following_tag_count");
            final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
            // The list's capacity is set from the row count, so it does not need to grow while
            // rows are added.
            final List<CommonUser> _result = new ArrayList<CommonUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CommonUser _item;
                // Each row becomes a fresh CommonUser filled through setters, so no object is
                // shared between list entries.
                _item = new CommonUser();
                final long _tmpPk;
                _tmpPk = _cursor.getLong(_cursorIndexOfPk);
                _item.setPk(_tmpPk);
                final String _tmpTag;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null;
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag);
                }
                _item.setTag(_tmpTag);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                }
                _item.setUsername(_tmpUsername);
                final String _tmpFull_name;
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                    _tmpFull_name = null;
                } else {
                    _tmpFull_name = _cursor.getString(_cursorIndexOfFullName);
                }
                _item.setFull_name(_tmpFull_name);
                final boolean _tmpIs_private;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
                _tmpIs_private = _tmp != 0;
                _item.setIs_private(_tmpIs_private);
                final String _tmpProfile_pic_url;
                if (_cursor.isNull(_cursorIndexOfProfilePicUrl)) {
                    _tmpProfile_pic_url = null;
                } else {
                    _tmpProfile_pic_url = _cursor.getString(_cursorIndexOfProfilePicUrl);
                }
                _item.setProfile_pic_url(_tmpProfile_pic_url);
                final String _tmpProfile_pic_id;
                if (_cursor.isNull(_cursorIndexOfProfilePicId)) {
                    _tmpProfile_pic_id = null;
                } else {
                    _tmpProfile_pic_id = _cursor.getString(_cursorIndexOfProfilePicId);
                }
                _item.setProfile_pic_id(_tmpProfile_pic_id);
                final String _tmpCommonUserExtraPayload1;
                if (_cursor.isNull(_cursorIndexOfCommonUserExtraPayload1)) {
                    _tmpCommonUserExtraPayload1 = null;
                } else {
                    _tmpCommonUserExtraPayload1 = _cursor.getString(_cursorIndexOfCommonUserExtraPayload1);
                }
                // The payload text is parsed by the same converter that wrote it. A NULL column
                // reaches fromJson as null, and whatever fromJson returns is stored as is.
                _item.setCommonUserExtraPayload1(extraPayload1Converter.fromJson(_tmpCommonUserExtraPayload1));
                final String _tmpCommonUserExtraPayload2;
                if (_cursor.isNull(_cursorIndexOfCommonUserExtraPayload2)) {
                    _tmpCommonUserExtraPayload2 = null;
                } else {
                    _tmpCommonUserExtraPayload2 = _cursor.getString(_cursorIndexOfCommonUserExtraPayload2);
                }
                _item.setCommonUserExtraPayload2(extraPayload2Converter.fromJson(_tmpCommonUserExtraPayload2));
                final int _tmpMedia_count;
                _tmpMedia_count = _cursor.getInt(_cursorIndexOfMediaCount);
                _item.setMedia_count(_tmpMedia_count);
                final int _tmpGeo_media_count;
                _tmpGeo_media_count = _cursor.getInt(_cursorIndexOfGeoMediaCount);
                _item.setGeo_media_count(_tmpGeo_media_count);
                final int _tmpFollower_count;
                _tmpFollower_count = _cursor.getInt(_cursorIndexOfFollowerCount);
                _item.setFollower_count(_tmpFollower_count);
                final int _tmpFollowing_count;
                _tmpFollowing_count = _cursor.getInt(_cursorIndexOfFollowingCount);
                _item.setFollowing_count(_tmpFollowing_count);
                final int _tmpFollowing_tag_count;
                _tmpFollowing_tag_count = _cursor.getInt(_cursorIndexOfFollowingTagCount);
                _item.setFollowing_tag_count(_tmpFollowing_tag_count);
                final String _tmpBiography;
                if (_cursor.isNull(_cursorIndexOfBiography)) {
                    _tmpBiography = null;
                } else {
                    _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
                }
                _item.setBiography(_tmpBiography);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled statement is released. Both calls are in
            // finally, so an exception while building items frees them as well.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up by pk across all types and tags, so one pk can give several users. With pk 42
     * stored under types 1 and 2, the list holds two entries in the order SQLite returns them. The
     * result is an empty list when nothing matches.
     */
    @Override
    public List<CommonUser> getUsers(long pk) {
        final String _sql = "SELECT * FROM user WHERE pk=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pk);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
            final int _cursorIndexOfProfilePicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pic_url");
            final int _cursorIndexOfProfilePicId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pic_id");
            final int _cursorIndexOfCommonUserExtraPayload1 = CursorUtil.getColumnIndexOrThrow(_cursor, "commonUserExtraPayload1");
            final int _cursorIndexOfCommonUserExtraPayload2 = CursorUtil.getColumnIndexOrThrow(_cursor, "commonUserExtraPayload2");
            final int _cursorIndexOfMediaCount = CursorUtil.getColumnIndexOrThrow(_cursor, "media_count");
            final int _cursorIndexOfGeoMediaCount = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_media_count");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_count");
            final int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "following_count");
            final int _cursorIndexOfFollowingTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "following_tag_count");
            final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
            final List<CommonUser> _result = new ArrayList<CommonUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CommonUser _item;
                _item = new CommonUser();
                final long _tmpPk;
                _tmpPk = _cursor.getLong(_cursorIndexOfPk);
                _item.setPk(_tmpPk);
                final String _tmpTag;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null;
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag);
                }
                _item.setTag(_tmpTag);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                }
                _item.setUsername(_tmpUsername);
                final String _tmpFull_name;
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                    _tmpFull_name = null;
                } else {
                    _tmpFull_name = _cursor.getString(_cursorIndexOfFullName);
                }
                _item.setFull_name(_tmpFull_name);
                final boolean _tmpIs_private;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
                _tmpIs_private = _tmp != 0;
                _item.setIs_private(_tmpIs_private);
                final String _tmpProfile_pic_url;
                if (_cursor.isNull(_cursorIndexOfProfilePicUrl)) {
                    _tmpProfile_pic_url = null;
                } else {
                    _tmpProfile_pic_url = _cursor.getString(_cursorIndexOfProfilePicUrl);
                }
                _item.setProfile_pic_url(_tmpProfile_pic_url);
                final String _tmpProfile_pic_id;
                if (_cursor.isNull(_cursorIndexOfProfilePicId)) {
                    _tmpProfile_pic_id = null;
                } else {
                    _tmpProfile_pic_id = _cursor.getString(_cursorIndexOfProfilePicId);
                }
                _item.setProfile_pic_id(_tmpProfile_pic_id);
                final String _tmpCommonUserExtraPayload1;
                if (_cursor.isNull(_cursorIndexOfCommonUserExtraPayload1)) {
                    _tmpCommonUserExtraPayload1 = null;
                } else {
                    _tmpCommonUserExtraPayload1 = _cursor.getString(_cursorIndexOfCommonUserExtraPayload1);
                }
                _item.setCommonUserExtraPayload1(extraPayload1Converter.fromJson(_tmpCommonUserExtraPayload1));
                final String _tmpCommonUserExtraPayload2;
                if (_cursor.isNull(_cursorIndexOfCommonUserExtraPayload2)) {
                    _tmpCommonUserExtraPayload2 = null;
                } else {
                    _tmpCommonUserExtraPayload2 = _cursor.getString(_cursorIndexOfCommonUserExtraPayload2);
                }
                _item.setCommonUserExtraPayload2(extraPayload2Converter.fromJson(_tmpCommonUserExtraPayload2));
                final int _tmpMedia_count;
                _tmpMedia_count = _cursor.getInt(_cursorIndexOfMediaCount);
                _item.setMedia_count(_tmpMedia_count);
                final int _tmpGeo_media_count;
                _tmpGeo_media_count = _cursor.getInt(_cursorIndexOfGeoMediaCount);
                _item.setGeo_media_count(_tmpGeo_media_count);
                final int _tmpFollower_count;
                _tmpFollower_count = _cursor.getInt(_cursorIndexOfFollowerCount);
                _item.setFollower_count(_tmpFollower_count);
                final int _tmpFollowing_count;
                _tmpFollowing_count = _cursor.getInt(_cursorIndexOfFollowingCount);
                _item.setFollowing_count(_tmpFollowing_count);
                final int _tmpFollowing_tag_count;
                _tmpFollowing_tag_count = _cursor.getInt(_cursorIndexOfFollowingTagCount);
                _item.setFollowing_tag_count(_tmpFollowing_tag_count);
                final String _tmpBiography;
                if (_cursor.isNull(_cursorIndexOfBiography)) {
                    _tmpBiography = null;
                } else {
                    _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
                }
                _item.setBiography(_tmpBiography);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fetches the users whose pk is in the array, building the IN list at call time. For pks {7,
     * 9, 12} the SQL becomes SELECT * FROM user WHERE pk IN (?,?,?), with 7, 9 and 12 bound at
     * indices 1 to 3. A null array throws NullPointerException at pks.length. A repeated pk does
     * not repeat rows, because IN only tests membership.
     */
    @Override
    public List<CommonUser> getUsers(long[] pks) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM user WHERE pk IN (");
        final int _inputSize = pks.length;
        // Appends one comma-separated placeholder per element, so the number of placeholders
        // equals the number of values bound below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count given to the pooled query equals the placeholder count, which is the
        // array length here.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds values in array order from index 1. Rows come back in whatever order SQLite
        // returns them, not necessarily in the array's order.
        for (long _item : pks) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
            final int _cursorIndexOfProfilePicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pic_url");
            final int _cursorIndexOfProfilePicId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pic_id");
            final int _cursorIndexOfCommonUserExtraPayload1 = CursorUtil.getColumnIndexOrThrow(_cursor, "commonUserExtraPayload1");
            final int _cursorIndexOfCommonUserExtraPayload2 = CursorUtil.getColumnIndexOrThrow(_cursor, "commonUserExtraPayload2");
            final int _cursorIndexOfMediaCount = CursorUtil.getColumnIndexOrThrow(_cursor, "media_count");
            final int _cursorIndexOfGeoMediaCount = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_media_count");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_count");
            final int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "following_count");
            final int _cursorIndexOfFollowingTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "following_tag_count");
            final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
            final List<CommonUser> _result = new ArrayList<CommonUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Named _item_1 so it does not clash with the loop variable _item used for binding
                // above.
                final CommonUser _item_1;
                _item_1 = new CommonUser();
                final long _tmpPk;
                _tmpPk = _cursor.getLong(_cursorIndexOfPk);
                _item_1.setPk(_tmpPk);
                final String _tmpTag;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null;
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag);
                }
                _item_1.setTag(_tmpTag);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item_1.setType(_tmpType);
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                }
                _item_1.setUsername(_tmpUsername);
                final String _tmpFull_name;
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                    _tmpFull_name = null;
                } else {
                    _tmpFull_name = _cursor.getString(_cursorIndexOfFullName);
                }
                _item_1.setFull_name(_tmpFull_name);
                final boolean _tmpIs_private;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
                _tmpIs_private = _tmp_1 != 0;
                _item_1.setIs_private(_tmpIs_private);
                final String _tmpProfile_pic_url;
                if (_cursor.isNull(_cursorIndexOfProfilePicUrl)) {
                    _tmpProfile_pic_url = null;
                } else {
                    _tmpProfile_pic_url = _cursor.getString(_cursorIndexOfProfilePicUrl);
                }
                _item_1.setProfile_pic_url(_tmpProfile_pic_url);
                final String _tmpProfile_pic_id;
                if (_cursor.isNull(_cursorIndexOfProfilePicId)) {
                    _tmpProfile_pic_id = null;
                } else {
                    _tmpProfile_pic_id = _cursor.getString(_cursorIndexOfProfilePicId);
                }
                _item_1.setProfile_pic_id(_tmpProfile_pic_id);
                final String _tmpCommonUserExtraPayload1;
                if (_cursor.isNull(_cursorIndexOfCommonUserExtraPayload1)) {
                    _tmpCommonUserExtraPayload1 = null;
                } else {
                    _tmpCommonUserExtraPayload1 = _cursor.getString(_cursorIndexOfCommonUserExtraPayload1);
                }
                // Payloads are decoded row by row, so one badly formed stored text only affects
                // the converter call for its own row; what fromJson does with it depends on the
                // converter.
                _item_1.setCommonUserExtraPayload1(extraPayload1Converter.fromJson(_tmpCommonUserExtraPayload1));
                final String _tmpCommonUserExtraPayload2;
                if (_cursor.isNull(_cursorIndexOfCommonUserExtraPayload2)) {
                    _tmpCommonUserExtraPayload2 = null;
                } else {
                    _tmpCommonUserExtraPayload2 = _cursor.getString(_cursorIndexOfCommonUserExtraPayload2);
                }
                _item_1.setCommonUserExtraPayload2(extraPayload2Converter.fromJson(_tmpCommonUserExtraPayload2));
                final int _tmpMedia_count;
                _tmpMedia_count = _cursor.getInt(_cursorIndexOfMediaCount);
                _item_1.setMedia_count(_tmpMedia_count);
                final int _tmpGeo_media_count;
                _tmpGeo_media_count = _cursor.getInt(_cursorIndexOfGeoMediaCount);
                _item_1.setGeo_media_count(_tmpGeo_media_count);
                final int _tmpFollower_count;
                _tmpFollower_count = _cursor.getInt(_cursorIndexOfFollowerCount);
                _item_1.setFollower_count(_tmpFollower_count);
                final int _tmpFollowing_count;
                _tmpFollowing_count = _cursor.getInt(_cursorIndexOfFollowingCount);
                _item_1.setFollowing_count(_tmpFollowing_count);
                final int _tmpFollowing_tag_count;
                _tmpFollowing_tag_count = _cursor.getInt(_cursorIndexOfFollowingTagCount);
                _item_1.setFollowing_tag_count(_tmpFollowing_tag_count);
                final String _tmpBiography;
                if (_cursor.isNull(_cursorIndexOfBiography)) {
                    _tmpBiography = null;
                } else {
                    _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
                }
                _item_1.setBiography(_tmpBiography);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads the whole table into memory with no filter or ordering, so time and memory grow with
     * the number of stored users.
     */
    @Override
    public List<CommonUser> getAllUsers() {
        final String _sql = "SELECT * FROM user";
        // Acquired with zero arguments because the SQL has no placeholders; nothing is bound
        // before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
            final int _cursorIndexOfProfilePicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pic_url");
            final int _cursorIndexOfProfilePicId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pic_id");
            final int _cursorIndexOfCommonUserExtraPayload1 = CursorUtil.getColumnIndexOrThrow(_cursor, "commonUserExtraPayload1");
            final int _cursorIndexOfCommonUserExtraPayload2 = CursorUtil.getColumnIndexOrThrow(_cursor, "commonUserExtraPayload2");
            final int _cursorIndexOfMediaCount = CursorUtil.getColumnIndexOrThrow(_cursor, "media_count");
            final int _cursorIndexOfGeoMediaCount = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_media_count");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_count");
            final int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "following_count");
            final int _cursorIndexOfFollowingTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "following_tag_count");
            final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
            final List<CommonUser> _result = new ArrayList<CommonUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CommonUser _item;
                _item = new CommonUser();
                final long _tmpPk;
                _tmpPk = _cursor.getLong(_cursorIndexOfPk);
                _item.setPk(_tmpPk);
                final String _tmpTag;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null;
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag);
                }
                _item.setTag(_tmpTag);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                }
                _item.setUsername(_tmpUsername);
                final String _tmpFull_name;
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                    _tmpFull_name = null;
                } else {
                    _tmpFull_name = _cursor.getString(_cursorIndexOfFullName);
                }
                _item.setFull_name(_tmpFull_name);
                final boolean _tmpIs_private;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
                _tmpIs_private = _tmp != 0;
                _item.setIs_private(_tmpIs_private);
                final String _tmpProfile_pic_url;
                if (_cursor.isNull(_cursorIndexOfProfilePicUrl)) {
                    _tmpProfile_pic_url = null;
                } else {
                    _tmpProfile_pic_url = _cursor.getString(_cursorIndexOfProfilePicUrl);
                }
                _item.setProfile_pic_url(_tmpProfile_pic_url);
                final String _tmpProfile_pic_id;
                if (_cursor.isNull(_cursorIndexOfProfilePicId)) {
                    _tmpProfile_pic_id = null;
                } else {
                    _tmpProfile_pic_id = _cursor.getString(_cursorIndexOfProfilePicId);
                }
                _item.setProfile_pic_id(_tmpProfile_pic_id);
                final String _tmpCommonUserExtraPayload1;
                if (_cursor.isNull(_cursorIndexOfCommonUserExtraPayload1)) {
                    _tmpCommonUserExtraPayload1 = null;
                } else {
                    _tmpCommonUserExtraPayload1 = _cursor.getString(_cursorIndexOfCommonUserExtraPayload1);
                }
                _item.setCommonUserExtraPayload1(extraPayload1Converter.fromJson(_tmpCommonUserExtraPayload1));
                final String _tmpCommonUserExtraPayload2;
                if (_cursor.isNull(_cursorIndexOfCommonUserExtraPayload2)) {
                    _tmpCommonUserExtraPayload2 = null;
                } else {
                    _tmpCommonUserExtraPayload2 = _cursor.getString(_cursorIndexOfCommonUserExtraPayload2);
                }
                _item.setCommonUserExtraPayload2(extraPayload2Converter.fromJson(_tmpCommonUserExtraPayload2));
                final int _tmpMedia_count;
                _tmpMedia_count = _cursor.getInt(_cursorIndexOfMediaCount);
                _item.setMedia_count(_tmpMedia_count);
                final int _tmpGeo_media_count;
                _tmpGeo_media_count = _cursor.getInt(_cursorIndexOfGeoMediaCount);
                _item.setGeo_media_count(_tmpGeo_media_count);
                final int _tmpFollower_count;
                _tmpFollower_count = _cursor.getInt(_cursorIndexOfFollowerCount);
                _item.setFollower_count(_tmpFollower_count);
                final int _tmpFollowing_count;
                _tmpFollowing_count = _cursor.getInt(_cursorIndexOfFollowingCount);
                _item.setFollowing_count(_tmpFollowing_count);
                final int _tmpFollowing_tag_count;
                _tmpFollowing_tag_count = _cursor.getInt(_cursorIndexOfFollowingTagCount);
                _item.setFollowing_tag_count(_tmpFollowing_tag_count);
                final String _tmpBiography;
                if (_cursor.isNull(_cursorIndexOfBiography)) {
                    _tmpBiography = null;
                } else {
                    _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
                }
                _item.setBiography(_tmpBiography);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up the user for one pk and type pair and returns null when none matches. If several
     * tags share that pk and type, only the first row SQLite returns is used and the rest are
     * ignored.
     */
    @Override
    public CommonUser getUser(long pk, int type) {
        final String _sql = "SELECT * FROM user WHERE pk=? AND type=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pk);
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
            final int _cursorIndexOfProfilePicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pic_url");
            final int _cursorIndexOfProfilePicId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pic_id");
            final int _cursorIndexOfCommonUserExtraPayload1 = CursorUtil.getColumnIndexOrThrow(_cursor, "commonUserExtraPayload1");
            final int _cursorIndexOfCommonUserExtraPayload2 = CursorUtil.getColumnIndexOrThrow(_cursor, "commonUserExtraPayload2");
            final int _cursorIndexOfMediaCount = CursorUtil.getColumnIndexOrThrow(_cursor, "media_count");
            final int _cursorIndexOfGeoMediaCount = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_media_count");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_count");
            final int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "following_count");
            final int _cursorIndexOfFollowingTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "following_tag_count");
            final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
            final CommonUser _result;
            // moveToFirst returns false on an empty result, which leads to the null branch below.
            if (_cursor.moveToFirst()) {
                _result = new CommonUser();
                final long _tmpPk;
                _tmpPk = _cursor.getLong(_cursorIndexOfPk);
                _result.setPk(_tmpPk);
                final String _tmpTag;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null;
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag);
                }
                _result.setTag(_tmpTag);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                }
                _result.setUsername(_tmpUsername);
                final String _tmpFull_name;
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                    _tmpFull_name = null;
                } else {
                    _tmpFull_name = _cursor.getString(_cursorIndexOfFullName);
                }
                _result.setFull_name(_tmpFull_name);
                final boolean _tmpIs_private;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
                _tmpIs_private = _tmp != 0;
                _result.setIs_private(_tmpIs_private);
                final String _tmpProfile_pic_url;
                if (_cursor.isNull(_cursorIndexOfProfilePicUrl)) {
                    _tmpProfile_pic_url = null;
                } else {
                    _tmpProfile_pic_url = _cursor.getString(_cursorIndexOfProfilePicUrl);
                }
                _result.setProfile_pic_url(_tmpProfile_pic_url);
                final String _tmpProfile_pic_id;
                if (_cursor.isNull(_cursorIndexOfProfilePicId)) {
                    _tmpProfile_pic_id = null;
                } else {
                    _tmpProfile_pic_id = _cursor.getString(_cursorIndexOfProfilePicId);
                }
                _result.setProfile_pic_id(_tmpProfile_pic_id);
                final String _tmpCommonUserExtraPayload1;
                if (_cursor.isNull(_cursorIndexOfCommonUserExtraPayload1)) {
                    _tmpCommonUserExtraPayload1 = null;
                } else {
                    _tmpCommonUserExtraPayload1 = _cursor.getString(_cursorIndexOfCommonUserExtraPayload1);
                }
                _result.setCommonUserExtraPayload1(extraPayload1Converter.fromJson(_tmpCommonUserExtraPayload1));
                final String _tmpCommonUserExtraPayload2;
                if (_cursor.isNull(_cursorIndexOfCommonUserExtraPayload2)) {
                    _tmpCommonUserExtraPayload2 = null;
                } else {
                    _tmpCommonUserExtraPayload2 = _cursor.getString(_cursorIndexOfCommonUserExtraPayload2);
                }
                _result.setCommonUserExtraPayload2(extraPayload2Converter.fromJson(_tmpCommonUserExtraPayload2));
                final int _tmpMedia_count;
                _tmpMedia_count = _cursor.getInt(_cursorIndexOfMediaCount);
                _result.setMedia_count(_tmpMedia_count);
                final int _tmpGeo_media_count;
                _tmpGeo_media_count = _cursor.getInt(_cursorIndexOfGeoMediaCount);
                _result.setGeo_media_count(_tmpGeo_media_count);
                final int _tmpFollower_count;
                _tmpFollower_count = _cursor.getInt(_cursorIndexOfFollowerCount);
                _result.setFollower_count(_tmpFollower_count);
                final int _tmpFollowing_count;
                _tmpFollowing_count = _cursor.getInt(_cursorIndexOfFollowingCount);
                _result.setFollowing_count(_tmpFollowing_count);
                final int _tmpFollowing_tag_count;
                _tmpFollowing_tag_count = _cursor.getInt(_cursorIndexOfFollowingTagCount);
                _result.setFollowing_tag_count(_tmpFollowing_tag_count);
                final String _tmpBiography;
                if (_cursor.isNull(_cursorIndexOfBiography)) {
                    _tmpBiography = null;
                } else {
                    _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
                }
                _result.setBiography(_tmpBiography);
            } else {
                // Gives null rather than an empty object, so callers must check the result before
                // using it.
                _result = null;
            }
            return _result;
        } finally {
            // Closing and releasing happen on both the found and not-found paths, and also when
            // building the user throws.
            _cursor.close();
            _statement.release();
        }
    }
}
