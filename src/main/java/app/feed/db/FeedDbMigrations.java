/*
 * Room schema migrations for the feed table, each object upgrading exactly one version from 1 up
 * to 4. Every step only adds columns that are nullable or have a default, so existing rows are
 * kept as they are.
 */
package app.feed.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class FeedDbMigrations {

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE feed  ADD COLUMN likesUserIDs TEXT");
            database.execSQL("ALTER TABLE feed  ADD COLUMN commentUserIDs TEXT");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite will not add a NOT NULL column without a default, and the default gives every
            // existing row the value 0.
            database.execSQL("ALTER TABLE feed  ADD COLUMN customPostType INTEGER NOT NULL Default 0");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // TEXT columns added with no default read as NULL in rows that already exist.
            database.execSQL("ALTER TABLE feed  ADD COLUMN feedBeanExtraPayload1 TEXT");
            database.execSQL("ALTER TABLE feed  ADD COLUMN feedBeanExtraPayload2 TEXT");
        }
    };

}
