/*
 * Room migration that adds `created_at` and `updated_at` REAL columns to `postV2`. Both are NOT
 * NULL with default 0.0, so rows that already exist get 0.0 instead of failing the constraint.
 */
package app.audio.playback;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class PostV2TimestampsMigration extends Migration {
    @Override
    public final void migrate(SQLiteConnection database) {
        SQLite.execSQL(database, "ALTER TABLE `postV2` ADD COLUMN `created_at` REAL NOT NULL DEFAULT 0.0");
        SQLite.execSQL(database, "ALTER TABLE `postV2` ADD COLUMN `updated_at` REAL NOT NULL DEFAULT 0.0");
    }

    public PostV2TimestampsMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
