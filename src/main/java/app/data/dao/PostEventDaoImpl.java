/*
 * Implements the post-event DAO over the postEvent and tagInteraction tables. Reads run either
 * blocking through DBUtil.performBlocking, or as suspending calls and LiveData. Writes go through
 * three adapters built once in the constructor and reused, each run in a writable transaction.
 * observeEvent and findEvent share one keyed lookup, split into PostEventByKeyLookup and
 * PostEventByKeyQuery. The remaining queries are inline lambdas that prepare, bind, read and close
 * their own statements.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import com.dalriza.sanatan.data.PostEvent;
import com.dalriza.sanatan.data.TagInteraction;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PostEventDaoImpl implements PostEventDao {
    public final SanatanDatabase_Impl database;
    public final PostEventDeleteAdapter postEventDeleteAdapter;
    public final PostEventInsertAdapter postEventInsertAdapter;
    public final TagInteractionInsertAdapter tagInteractionInsertAdapter;

    public PostEventDaoImpl(SanatanDatabase_Impl sanatanDatabase_Impl) {
        this.database = sanatanDatabase_Impl;
        this.postEventInsertAdapter = new PostEventInsertAdapter();
        this.tagInteractionInsertAdapter = new TagInteractionInsertAdapter();
        this.postEventDeleteAdapter = new PostEventDeleteAdapter();
    }

    @Override // app.data.dao.PostEventDao
    public final List<String> seenPostIds() {
        // The flags true, false make this read-only and outside a transaction; the calling thread
        // waits for the list.
        return DBUtil.performBlocking(this.database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("select distinct post_id from postEvent");
            try {
                ArrayList<String> list = new ArrayList<>();
                while (statement.step()) {
                    // A NULL post_id is kept as a null element. Because distinct treats NULLs as
                    // equal, the list holds one entry per post id and at most one null.
                    list.add(statement.isNull(0) ? null : statement.getText(0));
                }
                return list;
            } finally {
                statement.close();
            }
        });
    }

    @Override // app.data.dao.PostEventDao
    public final LiveData<PostEvent> observeEvent(long j, String str, String str2) {
        // Arguments pass straight through in user id, post id, event name order. The LiveData
        // re-queries when the postEvent table is invalidated.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"postEvent"}, false, new PostEventByKeyLookup(j, str, str2));
    }

    @Override // app.data.dao.PostEventDao
    public final Object findEvent(String str, long j, String str2, Continuation<? super PostEvent> continuation) {
        // Reorders the arguments into the lookup's user id, post id, event name constructor order,
        // then runs the lookup once, read-only, as a coroutine.
        return DBUtil.performSuspending(this.database, true, false, new PostEventByKeyQuery(j, str, str2), continuation);
    }

    @Override // app.data.dao.PostEventDao
    public final int count() {
        return DBUtil.performBlocking(this.database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("select count(*) from postEvent");
            try {
                // count(*) always yields one row; the 0 fallback only covers a step that returns
                // false.
                return statement.step() ? (int) statement.getLong(0) : 0;
            } finally {
                statement.close();
            }
        });
    }

    @Override // app.data.dao.PostEventDao
    public final Object upsertAll(PostEvent[] postEventArr, Continuation<? super Unit> continuation) {
        // Writable and transactional, so a batch is written entirely or not at all. INSERT OR
        // REPLACE overwrites any event that clashes on a unique key.
        return DBUtil.performSuspending(this.database, false, true, connection -> {
            this.postEventInsertAdapter.insert(connection, postEventArr);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override // app.data.dao.PostEventDao
    public final LiveData<List<PostEvent>> observePostEvents(String str, long j) {
        return this.database.getInvalidationTracker().createLiveData(new String[]{"postEvent"}, false, connection -> {
            // Unlike the keyed lookup, this filters only by user id and event name. It returns
            // every matching row, with no ORDER BY, so the order is not guaranteed.
            SQLiteStatement statement = connection.prepare("select * from postEvent where   user_id=? and ename=?");
            try {
                statement.bindLong(1, j);
                // A null event name binds NULL, which matches no row, giving an empty list.
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, str);
                }
                int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
                int postIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "post_id");
                int eventNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ename");
                int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
                int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
                int seenTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen_time");
                int totalTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "total_time");
                int countIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "count");
                ArrayList<PostEvent> events = new ArrayList<>();
                while (statement.step()) {
                    // Columns are mapped inline in PostEvent constructor order. deleted reads as
                    // true when nonzero after narrowing to int, and count is narrowed to int.
                    events.add(new PostEvent(statement.getLong(userIdIndex),
                            statement.isNull(postIdIndex) ? null : statement.getText(postIdIndex),
                            statement.isNull(eventNameIndex) ? null : statement.getText(eventNameIndex),
                            ((int) statement.getLong(deletedIndex)) != 0, statement.getDouble(createdAtIndex),
                            statement.getDouble(seenTimeIndex), statement.getDouble(totalTimeIndex),
                            (int) statement.getLong(countIndex)));
                }
                return events;
            } finally {
                statement.close();
            }
        });
    }

    @Override // app.data.dao.PostEventDao
    public final List<TagInteraction> allTagInteractions() {
        return DBUtil.performBlocking(this.database, true, false, connection -> {
            // Reads every row for every user; a NULL tag_id becomes a null tag id in the result.
            SQLiteStatement statement = connection.prepare("select * from tagInteraction");
            try {
                int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
                int tagIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tag_id");
                int viewIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "view");
                int positiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "positive");
                ArrayList<TagInteraction> interactions = new ArrayList<>();
                while (statement.step()) {
                    interactions.add(new TagInteraction(statement.getLong(userIdIndex),
                            statement.isNull(tagIdIndex) ? null : statement.getText(tagIdIndex),
                            statement.getDouble(viewIndex), statement.getDouble(positiveIndex)));
                }
                return interactions;
            } finally {
                statement.close();
            }
        });
    }

    @Override // app.data.dao.PostEventDao
    public final void deletePostEvents(PostEvent... postEventArr) {
        // Each event is removed through the adapter's keyed DELETE. The affected-row count is
        // discarded, and the lambda returns null because the method is void.
        DBUtil.performBlocking(this.database, false, true, connection -> {
            this.postEventDeleteAdapter.handleMultiple(connection, postEventArr);
            return null;
        });
    }

    @Override // app.data.dao.PostEventDao
    public final Object insertTagInteractions(TagInteraction[] tagInteractionArr, Continuation<? super Unit> continuation) {
        // Fails fast with NullPointerException on a null array, before a transaction is opened.
        tagInteractionArr.getClass();
        return DBUtil.performSuspending(this.database, false, true, connection -> {
            this.tagInteractionInsertAdapter.insert(connection, tagInteractionArr);
            return Unit.INSTANCE;
        }, continuation);
    }
}
