/*
 * Loads every postV2 row with a given mtype and language, highest score first, as a list of Post
 * objects. invoke binds the two values into a fixed statement and finds each column's position by
 * name. It then maps the rows one by one and closes the statement in a finally block; errors are
 * rethrown unchanged.
 */
package app.data.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import com.dalriza.sanatan.data.Post;

import java.util.ArrayList;
import java.util.List;

import app.convert.ListConverters;

public final class PostsByMtypeQuery implements Function1 {
   /**
    * Only checked for null by getClass in invoke, which throws NullPointerException before the
    * statement is prepared.
    */
   public final PostQueryHelper database;
   public final int mtype;
   public final String lang;

   public PostsByMtypeQuery(PostQueryHelper database, int mtype, String lang) {
      this.database = database;
      this.mtype = mtype;
      this.lang = lang;
   }

   @Override
   public Object invoke(Object connection) {
      try {
         int mtype = this.mtype;
         SQLiteConnection db = (SQLiteConnection)connection;
         this.database.getClass();
         // SQLite treats == like =. Posts with equal scores come back in no defined order.
         SQLiteStatement statement = db.prepare("select * from postV2 where mtype == ? and lang=? order by score  desc");
         try {
            statement.bindLong(1, mtype);
            String lang = this.lang;
            // A null language binds NULL; lang=NULL is never true, so the result is then an empty
            // list.
            if (lang == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, lang);
            }

            // select * returns every postV2 column, so each lookup finds its column; the positions
            // are fetched once, not per row.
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

            // Each step advances one row; the loop ends when step returns false after the last
            // row.
            while (statement.step()) {
               String id = statement.isNull(idIndex) ? null : statement.getText(idIndex);
               String contentType = statement.isNull(contentTypeIndex) ? null : statement.getText(contentTypeIndex);
               String data = statement.isNull(dataIndex) ? null : statement.getText(dataIndex);
               // Numeric columns are read without null checks and narrowed from long with an int
               // cast.
               int downloadState = (int)statement.getLong(downloadStateIndex);
               int postMtype = (int)statement.getLong(mtypeIndex);
               double score = statement.getDouble(scoreIndex);
               String extra = statement.isNull(extraIndex) ? null : statement.getText(extraIndex);
               String extraEn = statement.isNull(extraEnIndex) ? null : statement.getText(extraEnIndex);
               String postLang = statement.isNull(langIndex) ? null : statement.getText(langIndex);
               // A NULL topics column is handed to toStringList as null rather than as an empty
               // string.
               List postTopics = ListConverters.toStringList(statement.isNull(topicsIndex) ? null : statement.getText(topicsIndex));
               // PostInsert stores 1 or 0 here; any nonzero value reads as true.
               boolean premiumAccess = (int)statement.getLong(premiumAccessIndex) != 0;
               boolean eliteAccess = (int)statement.getLong(eliteAccessIndex) != 0;
               int price = (int)statement.getLong(priceIndex);
               double createdAt = statement.getDouble(createdAtIndex);
               double updatedAt = statement.getDouble(updatedAtIndex);
               String cls = statement.isNull(clsIndex) ? null : statement.getText(clsIndex);

               posts.add(new Post(id, contentType, data, downloadState, postMtype, score, extra, extraEn, postLang, postTopics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls));
            }

            // The list may be empty but is never null.
            return posts;
         } finally {
            statement.close();
         }
      } catch (Throwable throwable) {
         // rethrow never returns; the throw here only satisfies the compiler, and checked
         // exceptions reach the caller unwrapped.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
