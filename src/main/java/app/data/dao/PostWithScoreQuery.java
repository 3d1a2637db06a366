/*
 * Runs a select supplied by the caller, whose rows carry post columns and score columns, and maps
 * every row into a PostWithScore. The constructor captures the SQL, a list of integer ids, an
 * argument offset and a filter string. invoke binds the ids to the first placeholders and the
 * filter to the one after argOffset. It then resolves columns by name and builds a Post plus an
 * optional DbPostScore for each row. The statement is prepared and closed within each call, so the
 * object can be invoked repeatedly.
 */
package app.data.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import com.dalriza.sanatan.data.DbPostScore;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.convert.ListConverters;

public final class PostWithScoreQuery implements Function1 {
    public final PostQueryHelper queryHelper;
    public final String sql;
    /**
     * A raw list whose elements are cast to Integer when bound; any other element type throws
     * ClassCastException.
     */
    public final ArrayList ids;
    /**
     * The number of id placeholders that come before the filter; the filter binds at argOffset +
     * 1.
     */
    public final int argOffset;
    public final String filter;

    public PostWithScoreQuery(PostQueryHelper postQueryHelper, String str, ArrayList arrayList, int i, String str2) {
        this.queryHelper = postQueryHelper;
        this.sql = str;
        this.ids = arrayList;
        this.argOffset = i;
        this.filter = str2;
    }

    @Override
    public Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Throws NullPointerException here if no helper was supplied.
        queryHelper.getClass();
        final SQLiteStatement statement = connection.prepare(sql);
        ArrayList results;
        try {
            Iterator iterator = this.ids.iterator();

            int argIndex;
            // Ids bind to placeholders 1, 2 and so on, in list order; a null element binds NULL.
            for (argIndex = 1; iterator.hasNext(); ++argIndex) {
                Integer id = (Integer) iterator.next();
                if (id == null) {
                    statement.bindNull(argIndex);
                } else {
                    statement.bindLong(argIndex, (long) id.intValue());
                }
            }

            // argOffset has to equal the number of ids for the filter to land on the next
            // placeholder. For example, ids [3, 7] with argOffset 2 bind the ids to 1 and 2 and
            // the filter to 3.
            int filterIndex = argOffset + 1;
            String filterValue = filter;
            if (filterValue == null) {
                statement.bindNull(filterIndex);
            } else {
                statement.bindText(filterIndex, filterValue);
            }

            // Every column, including the score columns, is resolved by name before stepping. A
            // query that omits one therefore throws before any row is read.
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
            int viewsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "views");
            int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
            int likesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "likes");
            int sharesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shares");
            int extrasIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extras");
            // postScore is the score value for the DbPostScore. It is kept apart from the post's
            // own score column, which goes into Post.
            int postScoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "postScore");
            results = new ArrayList();

            while (statement.step()) {
                String postId;
                if (statement.isNull(idIndex)) {
                    postId = null;
                } else {
                    postId = statement.getText(idIndex);
                }

                String contentType;
                if (statement.isNull(contentTypeIndex)) {
                    contentType = null;
                } else {
                    contentType = statement.getText(contentTypeIndex);
                }

                String data;
                if (statement.isNull(dataIndex)) {
                    data = null;
                } else {
                    data = statement.getText(dataIndex);
                }

                // Integer columns are read as long and narrowed to int.
                int downloadState = (int) statement.getLong(downloadStateIndex);
                int mtype = (int) statement.getLong(mtypeIndex);
                double score = statement.getDouble(scoreIndex);
                String extra;
                if (statement.isNull(extraIndex)) {
                    extra = null;
                } else {
                    extra = statement.getText(extraIndex);
                }

                String extraEn;
                if (statement.isNull(extraEnIndex)) {
                    extraEn = null;
                } else {
                    extraEn = statement.getText(extraEnIndex);
                }

                String lang;
                if (statement.isNull(langIndex)) {
                    lang = null;
                } else {
                    lang = statement.getText(langIndex);
                }

                // The converter also receives null for a missing topics column
                List topics = ListConverters.toStringList(statement.isNull(topicsIndex) ? null : statement.getText(topicsIndex));

                boolean premiumAccess;
                // Access flags read as true when nonzero after narrowing to int.
                if ((int) statement.getLong(premiumAccessIndex) != 0) {
                    premiumAccess = true;
                } else {
                    premiumAccess = false;
                }

                boolean eliteAccess;
                if ((int) statement.getLong(eliteAccessIndex) != 0) {
                    eliteAccess = true;
                } else {
                    eliteAccess = false;
                }

                int price = (int) statement.getLong(priceIndex);
                double createdAt = statement.getDouble(createdAtIndex);
                double updatedAt = statement.getDouble(updatedAtIndex);
                String cls;
                if (statement.isNull(clsIndex)) {
                    cls = null;
                } else {
                    cls = statement.getText(clsIndex);
                }

                // Arguments are positional, and several neighbours share a type. Reordering them
                // would still compile but would swap values, so this order must match the Post
                // constructor.
                Post post = new Post(postId, contentType, data, downloadState, mtype, score, extra, extraEn, lang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls);
                DbPostScore postScore = null;
                // A score object is built if any of the six score columns is non-NULL, so a row
                // with no score data keeps postScore null. When only some of them are NULL,
                // SQLite's getters return 0 for those.
                if (!statement.isNull(viewsIndex) || !statement.isNull(seenIndex) || !statement.isNull(likesIndex) || !statement.isNull(sharesIndex) || !statement.isNull(extrasIndex) || !statement.isNull(postScoreIndex)) {
                    long views = statement.getLong(viewsIndex);
                    long seen = statement.getLong(seenIndex);
                    long likes = statement.getLong(likesIndex);
                    long shares = statement.getLong(sharesIndex);
                    long extras = statement.getLong(extrasIndex);
                    double scoreValue = statement.getDouble(postScoreIndex);
                    postScore = new DbPostScore(views, seen, likes, shares, extras, scoreValue);
                }

                // Every row yields one entry, so the result keeps the query's row order and count;
                // no rows gives an empty list.
                results.add(new PostWithScore(post, postScore));
            }
        } finally {
            statement.close();
        }
        return results;
    }
}
