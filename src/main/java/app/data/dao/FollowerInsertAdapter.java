/*
 * Binds one follower to a six-placeholder INSERT OR REPLACE on the followers table. The
 * placeholder order in createQuery and the bind indexes 1 to 6 must change together.
 */
package app.data.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dalriza.sanatan.data.Follower;

public final class FollowerInsertAdapter extends EntityInsertAdapter {
    @Override
    public final String createQuery() {
        // OR REPLACE means a row that clashes on a unique key overwrites the stored row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `followers` (`user_id`,`god_id`,`ftype`,`score`,`updated_at`,`created_at`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        final Follower follower = (Follower) obj;
        statement.bindLong(1, follower.getUser_id());
        // Null text fields are bound as SQL NULL rather than skipped, so every placeholder is
        // always set.
        if (follower.getGod_id() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, follower.getGod_id());
        }
        if (follower.getFtype() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, follower.getFtype());
        }
        statement.bindDouble(4, follower.getScore());
        statement.bindDouble(5, follower.getUpdated_at());
        statement.bindDouble(6, follower.getCreated_at());
    }

    public FollowerInsertAdapter() {
        super();
    }
}
