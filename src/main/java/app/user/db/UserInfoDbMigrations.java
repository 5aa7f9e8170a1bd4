/*
 * Holds Room migrations for the user database. Version 1 to 2 adds two nullable TEXT columns, so
 * existing rows keep their data and read NULL in the new columns.
 */
package app.user.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class UserInfoDbMigrations {

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Room checks the migrated schema against the entity definitions, so these column
            // names and types must match the entity exactly.
            database.execSQL("ALTER TABLE user  ADD COLUMN commonUserExtraPayload1 TEXT");
            database.execSQL("ALTER TABLE user  ADD COLUMN commonUserExtraPayload2 TEXT");
        }
    };
}
