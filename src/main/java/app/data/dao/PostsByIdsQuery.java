/*
 * Runs a caller-supplied SELECT over postV2 that takes a list of ids followed by a language, and
 * maps every result row to a Post. invoke binds the ids to the first placeholders and the language
 * to the one after them, then resolves each column's position by name once. It then steps through
 * the rows building the list and closes the statement in a finally block. Errors propagate
 * unchanged, with the statement closed first once it was prepared.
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

public final class PostsByIdsQuery implements Function1 {
   /**
    * Helper this query was created by; invoke only touches it through getClass, which throws
    * NullPointerException if it is null, before any SQL runs.
    */
   public final PostQueryHelper database;
   /**
    * Must contain one placeholder per id followed by one for the language, and must select every
    * postV2 column read below.
    */
   public final String sql;
   public final List ids;
   /**
    * Position of the last id placeholder; the language binds at offset + 1, so this must equal the
    * number of ids.
    */
   public final int offset;
   public final String lang;

   public PostsByIdsQuery(int offset, String sql, String lang, List ids, PostQueryHelper database) {
      this.database = database;
      this.sql = sql;
      this.ids = ids;
      this.offset = offset;
      this.lang = lang;
   }

   @Override
   public Object invoke(Object connection) {
      try {
         List ids = this.ids;
         SQLiteConnection db = (SQLiteConnection)connection;
         this.database.getClass();
         SQLiteStatement statement = db.prepare(this.sql);
         try {
            // Each element is cast to Integer, so a list holding other types fails with
            // ClassCastException; null elements bind NULL.
            Iterator iterator = ids.iterator();
            int argIndex = 1;
            while (iterator.hasNext()) {
               Integer id = (Integer)iterator.next();
               if (id == null) {
                  statement.bindNull(argIndex);
               } else {
                  statement.bindLong(argIndex, id.intValue());
               }
               argIndex++;
            }

            // The language argument comes right after the id arguments.
            int index = this.offset + 1;
            // Example: ids [7, 9] bind at 1 and 2, and with offset 2 the language binds at 3; a
            // null language binds NULL, so if the SQL compares it with = no row matches.
            String lang = this.lang;
            if (lang == null) {
               statement.bindNull(index);
            } else {
               statement.bindText(index, lang);
            }

            // Positions are looked up once per query rather than per row; a column the SQL does
            // not select makes getColumnIndexOrThrow throw before any row is read.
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

            // Text columns are null-checked so SQL NULL becomes Java null; numeric columns are
            // read directly, with integers narrowed from long by an int cast, and the two access
            // flags become true for any nonzero value.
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

               posts.add(new Post(id, contentType, data, downloadState, postMtype, score, extra, extraEn, postLang, postTopics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls));
            }

            // Rows keep the order the SQL produced; an empty result gives an empty list, never
            // null.
            return posts;
         } finally {
            statement.close();
         }
      } catch (Throwable throwable) {
         // rethrow never returns, so the throw keyword is there only for the compiler; checked
         // exceptions reach the caller unwrapped.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
