package app.audio.playback;

import Ga.h_2;

import s5.a_2;

public final class TagInteractionMigration extends a_2 {
    @Override
    public final void a(y5.a_2 database) {
        // IF NOT EXISTS makes a rerun harmless; the composite key allows one row per user and tag.
        h_2.u(database, "CREATE TABLE IF NOT EXISTS `tagInteraction` (`user_id` INTEGER NOT NULL, `tag_id` TEXT NOT NULL, `view` REAL NOT NULL, `positive` REAL NOT NULL, PRIMARY KEY(`user_id`, `tag_id`))");
    }

    public TagInteractionMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
