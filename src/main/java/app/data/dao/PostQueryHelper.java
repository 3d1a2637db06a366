/*
 * Runs every post and score query against the Room database. Reads that return LiveData go through
 * the invalidation tracker, which re-runs the query whenever one of the named tables changes.
 * Blocking and suspending calls go through DBUtil: reads as read-only without a transaction,
 * writes as writable inside one. List queries build their SQL text at call time so the number of
 * marks matches the list size, and the simple single-table reads share the private query() row
 * mapper.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.convert.ListConverters;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostScore;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The generated implementation of PostScoreSource over postV2 and postScore. List arguments are
 * bound one placeholder per element, as Room's generator writes them.
 */
public final class PostQueryHelper implements PostScoreSource {
    public final SanatanDatabase_Impl database;
    public final PostInsert insertAdapter;
    public final PostScoreInsert scoreAdapter;
    public final PostDelete deleteAdapter;
    public final ListConverters listConverters = ListConverters.INSTANCE;

    /**
     * The three adapters are built once per helper and reused by every write; only the insert
     * adapter is handed this helper.
     */
    public PostQueryHelper(SanatanDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new PostInsert(this);
        this.scoreAdapter = new PostScoreInsert();
        this.deleteAdapter = new PostDelete();
    }

    @Override
    public LiveData<List<PostWithScore>> getPostsWithScore(String lang, int mtype, int limit) {
        // Watches both postV2 and postScore, so a change to either table re-runs the query; mtype,
        // lang and limit are handed to PostsWithScoreQuery.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"postV2", "postScore"}, false, new PostsWithScoreQuery(this, mtype, lang, limit));
    }

    @Override
    public List<PostWithScore> getScoresByIds(String lang, List<Integer> mtypes) {
        // The LEFT JOIN keeps posts that have no postScore row, whose score columns then come back
        // null. s.score is renamed postScore because p.* already brings a score column of its own.
        String sql = "SELECT p.*, s.views, s.seen, s.likes, s.shares, s.extras, s.score as postScore FROM postV2 p"
                + " LEFT JOIN postScore s ON p._id = s._id WHERE p.mtype IN (" + placeholders(mtypes.size()) + ") AND p.lang = ?";
        // The SQL expects the mtypes in the IN marks and lang last. For example, mtypes [231,
        // 1001] gives IN (?,?), and lang binds as the third argument.
        return (List<PostWithScore>) DBUtil.performBlocking(this.database, true, false, new PostWithScoreQuery(this, sql, new ArrayList(mtypes), mtypes.size(), lang));
    }

    @Override
    public LiveData<List<Post>> getPostsByCategories(String lang, List<Integer> mtypes) {
        // Same shape as getScoresByIds but without scores: the type marks, then lang, with the
        // highest score first. The query is re-run on any postV2 change.
        String sql = "select * from postV2 where mtype in (" + placeholders(mtypes.size()) + ") and lang=? order by score desc";
        return this.database.getInvalidationTracker().createLiveData(new String[]{"postV2"}, false, new PostsByIdsQuery(mtypes.size(), sql, lang, mtypes, this));
    }

    @Override
    public List<Post> getPostsByCategory(int mtype, String lang) {
        return (List<Post>) DBUtil.performBlocking(this.database, true, false, new PostsByMtypeQuery(this, mtype, lang));
    }

    @Override
    public LiveData<List<Post>> getFilteredPosts(int mtype, String lang, List<String> topics) {
        // For two topics the text becomes mtype=? and lang=? and (instr(...) > 0 or instr(...) >
        // 0). The arguments therefore bind as mtype, then lang, then each topic in list order.
        String sql = "select * from postV2 where mtype=? and lang=? and " + topicMatches(topics.size()) + " order by score desc";
        return this.database.getInvalidationTracker().createLiveData(new String[]{"postV2"}, false, new PostsByTopicsQuery(mtype, sql, lang, topics, this));
    }

    @Override
    public LiveData<Post> getPost(String lang, String contentType) {
        return this.database.getInvalidationTracker().createLiveData(new String[]{"postV2"}, false,
                connection -> first(query(connection, "select * from postV2 where content_type=? and lang=?  ", contentType, lang)));
    }

    @Override
    public LiveData<List<Post>> getLatestPosts(int limit, String lang) {
        return this.database.getInvalidationTracker().createLiveData(new String[]{"postV2"}, false,
                connection -> query(connection, "select * from postV2 where lang=? order by created_at desc limit ?", lang, (long) limit));
    }

    @Override
    public LiveData<Post> getPostById(String postId) {
        return this.database.getInvalidationTracker().createLiveData(new String[]{"postV2"}, false,
                connection -> first(query(connection, "select * from postV2 where _id=?", postId)));
    }

    @Override
    public Object findPostById(String postId, Continuation<? super Post> continuation) {
        return DBUtil.performSuspending(this.database, true, false,
                connection -> first(query(connection, "select * from postv2 where _id=?", postId)), continuation);
    }

    @Override
    public List<Post> getPostsByIds(List<String> ids) {
        String sql = "select * from postV2 where _id in (" + placeholders(ids.size()) + ")";
        // ids.toArray() binds each id as text in list order, one per mark.
        return DBUtil.performBlocking(this.database, true, false, connection -> query(connection, sql, ids.toArray()));
    }

    @Override
    public List<Post> getPostsByCls(String cls) {
        return DBUtil.performBlocking(this.database, true, false,
                connection -> query(connection, "select * from postV2 where cls=? order by score desc", cls));
    }

    @Override
    public Object getLastSyncedId(int mtype, String topics, Continuation<? super Double> continuation) {
        return DBUtil.performSuspending(this.database, true, false, new LatestUpdateQuery(topics, mtype), continuation);
    }

    @Override
    public LiveData<PostScore> getPostScore(String id) {
        // Watches only postScore, so changes to postV2 alone do not re-run this query.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"postScore"}, false, connection -> {
            SQLiteStatement statement = connection.prepare("select * from postScore where _id=?");
            try {
                statement.bindText(1, id);
                // A missing score row emits null instead of a PostScore.
                if (!statement.step()) {
                    return null;
                }
                // Columns are looked up by name on every run; getColumnIndexOrThrow throws if the
                // table lacks one of them.
                return new PostScore(statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id")),
                        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lang")),
                        statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "views")),
                        statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen")),
                        statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "likes")),
                        statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shares")),
                        statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extras")),
                        statement.getDouble(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "score")));
            } finally {
                statement.close();
            }
        });
    }

    @Override
    public void insertPosts(Post... posts) {
        // Writes run with isReadOnly false and inTransaction true. All posts of one call are
        // therefore written together, or none are when one of them fails.
        DBUtil.performBlocking(this.database, false, true, connection -> {
            this.insertAdapter.insert(connection, posts);
            return null;
        });
    }

    @Override
    public void insertPostScores(PostScore... scores) {
        DBUtil.performBlocking(this.database, false, true, connection -> {
            this.scoreAdapter.insert(connection, scores);
            return null;
        });
    }

    @Override
    public void deletePosts(Post... posts) {
        DBUtil.performBlocking(this.database, false, true, connection -> {
            // handleMultiple takes the whole array inside the same kind of write transaction.
            this.deleteAdapter.handleMultiple(connection, posts);
            return null;
        });
    }

    @Override
    public void markStable(String id) {
        DBUtil.performBlocking(this.database, false, true, connection -> {
            // Only the row with this id is set back to downloadState 0. An unknown id updates
            // nothing and raises no error.
            SQLiteStatement statement = connection.prepare("update postV2 set downloadState = 0 where _id=?");
            try {
                statement.bindText(1, id);
                statement.step();
                return null;
            } finally {
                statement.close();
            }
        });
    }

    /**
     * Example: a count of 3 gives "?,?,?", one mark per list element.
     */
    private static String placeholders(int count) {
        String[] marks = new String[count];
        Arrays.fill(marks, "?");
        return String.join(",", marks);
    }

    /** One condition per bound topic, true when the space-joined topics column holds that topic as a whole word. */
    private static String topicMatches(int count) {
        String[] terms = new String[count];
        // Padding both the column and the topic with spaces makes only whole words match. The
        // topics value "shiva puja" becomes " shiva puja ", which holds " puja " but not " pu ".
        Arrays.fill(terms, "instr(' ' || topics || ' ', ' ' || ? || ' ') > 0");
        // An empty topics list gives the condition 0, which is false, so the query returns no rows
        // rather than every row.
        return count == 0 ? "0" : "(" + String.join(" or ", terms) + ")";
    }

    private static Post first(List<Post> posts) {
        // Serves the single-row reads: no rows gives null, and when several rows match only the
        // first is kept.
        return posts.isEmpty() ? null : posts.get(0);
    }

    /** Runs sql with the arguments bound in order (Long as an integer, null as NULL) and maps every row to a Post. */
    private static List<Post> query(SQLiteConnection connection, String sql, Object... args) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            // Statement indices are 1-based, hence i + 1. An argument that is neither null nor
            // Long is cast to String and bound as text.
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    statement.bindNull(i + 1);
                } else if (args[i] instanceof Long) {
                    statement.bindLong(i + 1, (Long) args[i]);
                } else {
                    statement.bindText(i + 1, (String) args[i]);
                }
            }
            // Indices are resolved once, by name, before the loop, so select * and a join with
            // extra columns map rows the same way. A missing column throws before any row is read.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
            int dataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
            int downloadStateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "downloadState");
            int mtypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mtype");
            int scoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "score");
            int extraIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extra");
            int extraEnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extra_en");
            int langIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lang");
            int topicsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "topics");
            int premiumAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "premium_access");
            int eliteAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "elite_access");
            int priceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "price");
            int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
            int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
            int clsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cls");
            ArrayList<Post> posts = new ArrayList<>();
            // Each step reads one row; step returns false after the last row, which ends the loop
            // with every row collected.
            while (statement.step()) {
                // Only extra_en, topics and cls are checked for NULL. The two access flags become
                // true for any non-zero value, and topics goes through ListConverters, which
                // splits it on spaces.
                posts.add(new Post(statement.getText(idIndex), statement.getText(contentTypeIndex), statement.getText(dataIndex),
                        (int) statement.getLong(downloadStateIndex), (int) statement.getLong(mtypeIndex), statement.getDouble(scoreIndex),
                        statement.getText(extraIndex), statement.isNull(extraEnIndex) ? null : statement.getText(extraEnIndex),
                        statement.getText(langIndex),
                        ListConverters.toStringList(statement.isNull(topicsIndex) ? null : statement.getText(topicsIndex)),
                        ((int) statement.getLong(premiumAccessIndex)) != 0, ((int) statement.getLong(eliteAccessIndex)) != 0,
                        (int) statement.getLong(priceIndex), statement.getDouble(createdAtIndex), statement.getDouble(updatedAtIndex),
                        statement.isNull(clsIndex) ? null : statement.getText(clsIndex)));
            }
            return posts;
        } finally {
            // Closing in finally releases the statement even when a bind or a read throws.
            statement.close();
        }
    }
}
