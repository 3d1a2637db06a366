package app.audio.playback;

import Ga.h_2;

import s5.a_2;

public final class PostV2TimestampsMigration extends a_2 {
    @Override
    public final void a(y5.a_2 database) {
        // SQLite requires a non-null default to add a NOT NULL column; existing rows get 0.0.
        h_2.u(database, "ALTER TABLE `postV2` ADD COLUMN `created_at` REAL NOT NULL DEFAULT 0.0");
        h_2.u(database, "ALTER TABLE `postV2` ADD COLUMN `updated_at` REAL NOT NULL DEFAULT 0.0");
    }

    public PostV2TimestampsMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
