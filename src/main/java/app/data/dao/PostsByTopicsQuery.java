/*
 * Runs a caller-supplied postV2 query filtered by mtype, language and a variable list of topics,
 * and maps each result row to a Post. invoke binds mtype and language to the first two
 * placeholders and the topics to the ones after them, then resolves column positions by name. It
 * builds the list row by row and closes the statement in a finally block; errors propagate
 * unchanged through rethrow.
 */
package app.data.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import com.dalriza.sanatan.data.Post;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.convert.ListConverters;

public final class PostsByTopicsQuery implements Function1 {
   /**
    * Only null-checked via getClass in invoke, which throws NullPointerException before the SQL is
    * prepared.
    */
   public final PostQueryHelper database;
   /**
    * Must place the mtype and language placeholders first, then one placeholder per topic, and
    * must select every column read below.
    */
   public final String sql;
   public final int mtype;
   public final String lang;
   /**
    * Elements are cast to String when bound, so other types fail with ClassCastException.
    */
   public final List topics;

   public PostsByTopicsQuery(int mtype, String sql, String lang, List topics, PostQueryHelper database) {
      this.database = database;
      this.sql = sql;
      this.mtype = mtype;
      this.lang = lang;
      this.topics = topics;
   }

   @Override
   public Object invoke(Object connection) {
      try {
         int mtype = this.mtype;
         List topics = this.topics;
         SQLiteConnection db = (SQLiteConnection)connection;
         this.database.getClass();
         SQLiteStatement statement = db.prepare(this.sql);
         try {
            statement.bindLong(1, mtype);
            String lang = this.lang;
            // A null language binds NULL, so if the SQL compares lang with =, no row matches.
            if (lang == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, lang);
            }

            // Topic arguments follow the two fixed parameters.
            Iterator iterator = topics.iterator();
            // Example: topics ["x", "y"] bind at 3 and 4; an empty list binds nothing beyond
            // position 2, so the SQL must then have only two placeholders.
            int index = 3;
            while (iterator.hasNext()) {
               String topic = (String)iterator.next();
               if (topic == null) {
                  statement.bindNull(index);
               } else {
                  statement.bindText(index, topic);
               }
               index++;
            }

            // Lookups run once per query; a column the SQL does not select makes
            // getColumnIndexOrThrow throw before rows are read.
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
            ArrayList posts = new ArrayList();

            // Text columns map SQL NULL to Java null; numeric columns are read directly, integers
            // are narrowed by an int cast, and the access flags are true for any nonzero value.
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
               // Returned posts carry their full stored topics, not only the topics that were
               // matched.
               List postTopics = ListConverters.toStringList(statement.isNull(topicsIndex) ? null : statement.getText(topicsIndex));
               boolean premiumAccess = (int)statement.getLong(premiumAccessIndex) != 0;
               boolean eliteAccess = (int)statement.getLong(eliteAccessIndex) != 0;
               int price = (int)statement.getLong(priceIndex);
               double createdAt = statement.getDouble(createdAtIndex);
               double updatedAt = statement.getDouble(updatedAtIndex);
               String cls = statement.isNull(clsIndex) ? null : statement.getText(clsIndex);

               posts.add(new Post(id, contentType, data, downloadState, postMtype, score, extra, extraEn, postLang, postTopics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls));
            }

            // Rows keep the SQL's order; no rows give an empty list.
            return posts;
         } finally {
            statement.close();
         }
      } catch (Throwable throwable) {
         // rethrow never returns, so the throw is there for the compiler; checked exceptions reach
         // the caller unwrapped.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
