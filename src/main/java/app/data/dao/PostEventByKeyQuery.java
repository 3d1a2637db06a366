/*
 * Performs the same one-row postEvent lookup as PostEventByKeyLookup, keyed by post id, user id
 * and event name. PostEventDaoImpl.findEvent runs it once through DBUtil.performSuspending rather
 * than through LiveData. Each invocation prepares the select, binds the three keys, maps the first
 * row (if any) into a PostEvent and closes the statement. The two classes share the query text and
 * column mapping, so a postEvent schema change has to be made in both.
 */
package app.data.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import com.dalriza.sanatan.data.PostEvent;

public final class PostEventByKeyQuery implements Function1 {
    public final long userId;

    public final String postId;

    public final String ename;

    /**
     * Takes the user id first, although findEvent receives the post id first; findEvent reorders
     * the arguments.
     */
    public PostEventByKeyQuery(long j, String str, String str2) {
        this.postId = str;
        this.userId = j;
        this.ename = str2;
    }

    @Override
    public Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // A null key binds NULL, and since = never matches NULL, such a lookup finds no row.
        final SQLiteStatement statement = connection.prepare("select * from postEvent where post_id=? and  user_id=? and ename=?");
        PostEvent postEvent;
        try {
            String postId = this.postId;
            if (postId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, postId);
            }

            statement.bindLong(2, this.userId);
            String ename = this.ename;
            if (ename == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, ename);
            }

            // Indexes are resolved by column name after binding. A column missing from postEvent
            // throws rather than reading the wrong slot.
            int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
            int postIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "post_id");
            int enameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ename");
            int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
            int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
            int seenTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen_time");
            int totalTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "total_time");
            int countIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "count");
            // When step returns false there is no match, and the method returns null. If several
            // rows match, only the first is used.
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
                // Nonzero, after narrowing to int, reads as true, mirroring the 1 or 0 that the
                // insert adapter writes.
                if ((int) statement.getLong(deletedIndex) != 0) {
                    deleted = true;
                } else {
                    deleted = false;
                }

                double createdAt = statement.getDouble(createdAtIndex);
                double seenTime = statement.getDouble(seenTimeIndex);
                double totalTime = statement.getDouble(totalTimeIndex);
                postEvent = new PostEvent(rowUserId, rowPostId, rowEname, deleted, createdAt, seenTime, totalTime, (int) statement.getLong(countIndex));
            }
        } finally {
            // The statement is closed on every path, including an exception from a getter or from
            // the PostEvent constructor.
            statement.close();
        }
        return postEvent;
    }
}
