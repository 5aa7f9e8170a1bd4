/*
 * Implements the Room database. It builds the SQLite open helper whose callbacks create, drop,
 * open and validate the feed table, sets up change tracking for that table, clears the table on
 * request and hands out one shared DAO. When the file is opened, Room compares the stored identity
 * hash with the one given here and runs onValidateSchema. Because of that, the CREATE TABLE
 * statement, the column map and the entity fields must all describe the same 20 columns.
 */
package me.analy.bs.inapi.request.api.feed.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.feed.db.CommonFeedBeanDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CommonFeedBeanDatabase_Impl extends CommonFeedBeanDatabase {
  /**
   * Volatile, so the double-checked locking in feedDao publishes a fully built DAO to other
   * threads.
   */
  public volatile CommonFeedBeanDao _feedDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 4 must match the @Database version, since RoomOpenHelper uses it to
    // decide whether to create, migrate or just open the file. The first hash at the end of this
    // call must equal the one written in createAllTables, and the second is a legacy form that
    // Room also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns follow the entity fields: primitives, booleans included, become INTEGER NOT
        // NULL, while strings, lists and payloads become nullable TEXT. id is TEXT NOT NULL and is
        // the only primary key column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`id` TEXT NOT NULL, `pk` INTEGER NOT NULL, `media_type` INTEGER NOT NULL, `has_liked` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, `comment_count` INTEGER NOT NULL, `likesUserIDs` TEXT, `commentUserIDs` TEXT, `deleteLikesUserIDs` TEXT, `deleteCommentUserIDs` TEXT, `smallImageUrl` TEXT, `midImageUrl` TEXT, `largeImageUrl` TEXT, `videoUrl` TEXT, `feedBeanExtraPayload1` TEXT, `feedBeanExtraPayload2` TEXT, `customPostType` INTEGER NOT NULL, `deletePostType` INTEGER NOT NULL, `deleteLikePostType` INTEGER NOT NULL, `deleteCommentPostType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table. Later opens compare against the hash written here to detect a
        // schema that changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8f9a4de5f8358d00dcfa1dc5d443276')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `feed`");
        // Room calls this during destructive migration, and each registered callback is then told
        // through onDestructiveMigration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database and starts the invalidation tracker before the user callbacks
        // run, so a callback that queries or observes the table finds it ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of the 20 columns. true marks NOT NULL, the 1 on id gives its place in
        // the primary key, and 0 means a column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsFeed = new HashMap<String, TableInfo.Column>(20);
        _columnsFeed.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("pk", new TableInfo.Column("pk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("media_type", new TableInfo.Column("media_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("has_liked", new TableInfo.Column("has_liked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("like_count", new TableInfo.Column("like_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("likesUserIDs", new TableInfo.Column("likesUserIDs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("commentUserIDs", new TableInfo.Column("commentUserIDs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("deleteLikesUserIDs", new TableInfo.Column("deleteLikesUserIDs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("deleteCommentUserIDs", new TableInfo.Column("deleteCommentUserIDs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("smallImageUrl", new TableInfo.Column("smallImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("midImageUrl", new TableInfo.Column("midImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("largeImageUrl", new TableInfo.Column("largeImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("feedBeanExtraPayload1", new TableInfo.Column("feedBeanExtraPayload1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("feedBeanExtraPayload2", new TableInfo.Column("feedBeanExtraPayload2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("customPostType", new TableInfo.Column("customPostType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("deletePostType", new TableInfo.Column("deletePostType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("deleteLikePostType", new TableInfo.Column("deleteLikePostType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("deleteCommentPostType", new TableInfo.Column("deleteCommentPostType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeed = new TableInfo("feed", _columnsFeed, _foreignKeysFeed, _indicesFeed);
        // Reads the layout SQLite actually holds and compares it with the expected one. Any
        // difference, such as a missing column or changed nullability, returns an invalid result
        // whose message lists both the expected and the found layouts.
        final TableInfo _existingFeed = TableInfo.read(_db, "feed");
        if (! _infoFeed.equals(_existingFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "feed(me.analy.bs.inapi.request.api.feed.db.CommonFeedBean).\n"
                  + " Expected:\n" + _infoFeed + "\n"
                  + " Found:\n" + _existingFeed);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c8f9a4de5f8358d00dcfa1dc5d443276", "91b10131cf4cd669f26178fc44665f5c");
    // Combines the database name and the callback above into the configuration that the configured
    // factory turns into the real helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and only feed is tracked for
    // change notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "feed");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless main-thread queries were allowed, because the delete and the
    // VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `feed`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Sits in finally so it runs even when the delete fails. A full WAL checkpoint moves logged
      // pages into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CommonFeedBeanDao feedDao() {
    // Fast path without locking once the DAO exists. The second null check inside the lock stops
    // two racing threads from each building one.
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new CommonFeedBeanDaoImpl(this);
        }
        return _feedDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The DAO needs no type converters of its own
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CommonFeedBeanDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
