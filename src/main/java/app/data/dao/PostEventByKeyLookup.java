/*
 * Reads at most one postEvent row that matches a post id, user id and event name, using the
 * connection it receives. PostEventDaoImpl.observeEvent hands it to the invalidation tracker, so
 * it runs again whenever the postEvent table changes. The three key values are fixed at
 * construction, and each run prepares and closes its own statement. Its logic matches
 * PostEventByKeyQuery, which serves the one-shot suspending lookup, so schema changes must be made
 * in both.
 */
package app.data.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import com.dalriza.sanatan.data.PostEvent;

public final class PostEventByKeyLookup implements Function1 {

    /**
     * Arguments arrive as user id, post id, event name, the order in which observeEvent passes
     * them.
     */
    public PostEventByKeyLookup(long userId, String str, String str2) {
        this.postId = str;
        this.userId = userId;
        this.ename = str2;
    }

    @Override
    public Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Placeholders are post id, user id and event name, in that order. A null post id or event
        // name binds NULL, which = never matches, so the result is null.
        final SQLiteStatement statement = connection.prepare("select * from postEvent where post_id=? and  user_id=? and ename=?");
        PostEvent postEvent;
        try {
            String value = this.postId;
            if (value == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, value);
            }

            statement.bindLong(2, this.userId);
            // The value local is reused for the event name once the post id is bound.
            value = this.ename;
            if (value == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, value);
            }

            int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
            int postIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "post_id");
            int enameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ename");
            int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
            int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
            int seenTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen_time");
            int totalTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "total_time");
            int countIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "count");
            // Only the first row is read; no match returns null.
            if (!statement.step()) {
                postEvent = null;
            } else {
                long rowUserId = statement.getLong(userIdIndex);
                String rowPostId;
                if (statement.isNull(postIdIndex)) {
                    rowPostId = null;
                } else {
                    rowPostId = statement.getText(postIdIndex);
                }

                String rowEname;
                if (statement.isNull(enameIndex)) {
                    rowEname = null;
                } else {
                    rowEname = statement.getText(enameIndex);
                }

                boolean deleted;
                // deleted is stored as an integer and narrowed to int before the test. Any nonzero
                // low 32 bits, such as 1 or 2, read as true, and 0 reads as false.
                if ((int) statement.getLong(deletedIndex) != 0) {
                    deleted = true;
                } else {
                    deleted = false;
                }

                double createdAt = statement.getDouble(createdAtIndex);
                double seenTime = statement.getDouble(seenTimeIndex);
                double totalTime = statement.getDouble(totalTimeIndex);
                // count is narrowed from long to int, so values above Integer.MAX_VALUE wrap
                // around.
                PostEvent row = new PostEvent(rowUserId, rowPostId, rowEname, deleted, createdAt, seenTime, totalTime, (int) statement.getLong(countIndex));
                postEvent = row;
            }
        } finally {
            statement.close();
        }
        return postEvent;
    }

    public final long userId;

    public final String postId;

    public final String ename;
}
