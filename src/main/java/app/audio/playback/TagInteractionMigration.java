/*
 * Room migration that creates the `tagInteraction` table, holding a `view` and a `positive` REAL
 * value for each user and tag.
 */
package app.audio.playback;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class TagInteractionMigration extends Migration {
    @Override
    public final void migrate(SQLiteConnection database) {
        // The composite primary key on `user_id` and `tag_id` allows one row per pair, and IF NOT
        // EXISTS leaves an existing table untouched.
        SQLite.execSQL(database, "CREATE TABLE IF NOT EXISTS `tagInteraction` (`user_id` INTEGER NOT NULL, `tag_id` TEXT NOT NULL, `view` REAL NOT NULL, `positive` REAL NOT NULL, PRIMARY KEY(`user_id`, `tag_id`))");
    }

    public TagInteractionMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
