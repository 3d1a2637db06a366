/*
 * Loads up to limit postV2 rows of one mtype and language, each paired with its postScore row when
 * one exists. Rows are ranked by the stored postScore score, or otherwise by a scaled-down copy of
 * the post's own score. invoke binds mtype, language and limit, and resolves every column position
 * by name. For each row it builds a Post and, when any score column is non-null, a DbPostScore,
 * wrapping both in a PostWithScore. The statement is closed in a finally block and errors
 * propagate unchanged.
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
import java.util.List;

import app.convert.ListConverters;

public final class PostsWithScoreQuery implements Function1 {
   /**
    * Only null-checked through getClass in invoke, which throws NullPointerException before the
    * SQL is prepared.
    */
   public final PostQueryHelper database;
   public final int mtype;
   public final String lang;
   /**
    * Bound as the LIMIT; 0 gives an empty list, and SQLite treats a negative limit as no limit.
    */
   public final int limit;

   public PostsWithScoreQuery(PostQueryHelper database, int mtype, String lang, int limit) {
      this.database = database;
      this.mtype = mtype;
      this.lang = lang;
      this.limit = limit;
   }

   @Override
   public Object invoke(Object connection) {
      try {
         int mtype = this.mtype;
         int limit = this.limit;
         SQLiteConnection db = (SQLiteConnection)connection;
         this.database.getClass();
         // s.score is aliased postScore so that the name "score" below resolves only to p.score,
         // and s._id is left out so "_id" is unambiguous too. COALESCE ranks unscored posts by
         // 0.00001 times their own score: a post with p.score 500 and no score row sorts at 0.005,
         // below a scored post with s.score 0.01.
         SQLiteStatement statement = db.prepare("\nSELECT p.*, \n       s.views, s.seen, s.likes, s.shares, s.extras, s.score as postScore \nFROM postV2 p\nLEFT JOIN postScore s ON p._id = s._id\nWHERE p.mtype = ?\n  AND p.lang = ?\nORDER BY COALESCE(s.score, 0.00001*p.score) DESC\nLIMIT ?\n");
         try {
            statement.bindLong(1, mtype);
            String lang = this.lang;
            // A null language binds NULL; p.lang = NULL is never true, so the result is empty.
            if (lang == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, lang);
            }

            statement.bindLong(3, limit);
            // Positions are resolved once; the last six come from the joined postScore columns.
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
            int postScoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "postScore");
            ArrayList posts = new ArrayList();

            // Post columns map as in the other queries: text NULL becomes null, integers are
            // narrowed from long, and access flags are true when nonzero.
            while (statement.step()) {
               String id = statement.isNull(idIndex) ? null : statement.getText(idIndex);
               String contentType = statement.isNull(contentTypeIndex) ? null : statement.getText(contentTypeIndex);
               String data = statement.isNull(dataIndex) ? null : statement.getText(dataIndex);
               int downloadState = (int)statement.getLong(downloadStateIndex);
               int postMtype = (int)statement.getLong(mtypeIndex);
               double score = statement.getDouble(scoreIndex);
               String extra = statement.isNull(extraIndex) ? null : statement.getText(extraIndex);
               String extraEn = statement.isNull(extraEnIndex) ? null : statement.getText(extraEnIndex);
               String postLang = statement.isNull(langIndex) ? null : statement.getText(langIndex);
               List postTopics = ListConverters.toStringList(statement.isNull(topicsIndex) ? null : statement.getText(topicsIndex));
               boolean premiumAccess = (int)statement.getLong(premiumAccessIndex) != 0;
               boolean eliteAccess = (int)statement.getLong(eliteAccessIndex) != 0;
               int price = (int)statement.getLong(priceIndex);
               double createdAt = statement.getDouble(createdAtIndex);
               double updatedAt = statement.getDouble(updatedAtIndex);
               String cls = statement.isNull(clsIndex) ? null : statement.getText(clsIndex);

               Post post = new Post(id, contentType, data, downloadState, postMtype, score, extra, extraEn, postLang, postTopics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls);
               // The score columns come from a LEFT JOIN; they are all null when the post has no score row.
               DbPostScore postScore = null;
               // A LEFT JOIN row with no match has all six columns NULL, so postScore stays null;
               // if only some are NULL, those read through getLong and getDouble as 0 under
               // SQLite's conversion rules.
               if (!statement.isNull(viewsIndex) || !statement.isNull(seenIndex) || !statement.isNull(likesIndex) || !statement.isNull(sharesIndex) || !statement.isNull(extrasIndex) || !statement.isNull(postScoreIndex)) {
                  long views = statement.getLong(viewsIndex);
                  long seen = statement.getLong(seenIndex);
                  long likes = statement.getLong(likesIndex);
                  long shares = statement.getLong(sharesIndex);
                  long extras = statement.getLong(extrasIndex);
                  double scoreValue = statement.getDouble(postScoreIndex);
                  postScore = new DbPostScore(views, seen, likes, shares, extras, scoreValue);
               }

               // Every post row yields one entry, scored or not, so the list holds as many entries
               // as rows returned, at most limit.
               posts.add(new PostWithScore(post, postScore));
            }

            // Order follows the ORDER BY; an empty result gives an empty list.
            return posts;
         } finally {
            statement.close();
         }
      } catch (Throwable throwable) {
         // rethrow never returns; the throw is for the compiler, and checked exceptions reach the
         // caller unwrapped.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
