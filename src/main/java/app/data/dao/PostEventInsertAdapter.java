/*
 * Writes one post event into all eight postEvent columns with INSERT OR REPLACE. The bind indexes
 * 1 to 8 follow the column list in createQuery, so both must change together.
 */
package app.data.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dalriza.sanatan.data.PostEvent;

public final class PostEventInsertAdapter extends EntityInsertAdapter {


    @Override
    public final void bind(SQLiteStatement statement, Object o) {
        final PostEvent postEvent = (PostEvent) o;
        statement.bindLong(1, postEvent.getUser_id());
        if (postEvent.getPost_id() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, postEvent.getPost_id());
        }
        if (postEvent.getEname() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, postEvent.getEname());
        }
        // The boolean is stored as 1 or 0, which the readers turn back into true for any nonzero
        // value.
        statement.bindLong(4, (long) (postEvent.getDeleted() ? 1 : 0));
        statement.bindDouble(5, postEvent.getCreated_at());
        statement.bindDouble(6, postEvent.getSeen_time());
        statement.bindDouble(7, postEvent.getTotal_time());
        // count is widened from int to long, so every int value round-trips unchanged.
        statement.bindLong(8, (long) postEvent.getCount());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `postEvent` (`user_id`,`post_id`,`ename`,`deleted`,`created_at`,`seen_time`,`total_time`,`count`) VALUES (?,?,?,?,?,?,?,?)";
    }

    public PostEventInsertAdapter() {
        super();
    }
}
