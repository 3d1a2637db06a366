/*
 * Loads one follower row for a god id and user id, with ftype fixed to follow, from the connection
 * it is handed. The invalidation tracker's LiveData invokes it each time the followers table
 * changes. Each call therefore prepares, binds and closes its own statement, and the object keeps
 * only the two constructor values as state.
 */
package app.data.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import com.dalriza.sanatan.data.Follower;

public final class FollowersByGodQuery implements Function1 {

    public final String godId;
    public final long userId;

    public FollowersByGodQuery(String str, long j) {
        this.godId = str;
        this.userId = j;
    }

    @Override
    public Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Only the first row is read, and order by score is ascending, so the result is the
        // lowest-scoring match. For example, matches scored 4.0 and 9.5 give the 4.0 row.
        final SQLiteStatement statement = connection.prepare("select * from followers where god_id=? and user_id=? and ftype=? order by score");
        Follower follower;
        try {
            String godId = this.godId;
            // SQL's = never matches NULL, so a null god id yields no row and a null result.
            if (godId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, godId);
            }

            statement.bindLong(2, this.userId);
            statement.bindText(3, "follow");
            // Columns are looked up by name because select * gives no fixed order; a missing
            // column throws.
            int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
            int godIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "god_id");
            int ftypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ftype");
            int scoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "score");
            int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
            int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
            // When step returns false there is no match, and the method returns null.
            if (!statement.step()) {
                follower = null;
            } else {
                long rowUserId = statement.getLong(userIdIndex);
                String rowGodId;
                if (statement.isNull(godIdIndex)) {
                    rowGodId = null;
                } else {
                    rowGodId = statement.getText(godIdIndex);
                }

                String ftype;
                if (statement.isNull(ftypeIndex)) {
                    ftype = null;
                } else {
                    ftype = statement.getText(ftypeIndex);
                }

                double score = statement.getDouble(scoreIndex);
                double updatedAt = statement.getDouble(updatedAtIndex);
                double createdAt = statement.getDouble(createdAtIndex);
                follower = new Follower(rowUserId, rowGodId, ftype, score, updatedAt, createdAt);
            }
        } finally {
            // Closing in finally releases the prepared statement even when binding or reading
            // throws.
            statement.close();
        }
        return follower;
    }
}
