package app.data.dao;

import D1.Q1_2;

import com.dalriza.sanatan.data.Post;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.timing.ColorResolver;

/**
 * Binds each id in list order from placeholder 1, then lang at offset + 1, and maps every row to a
 * Post.
 */
public final class PostsByIdsQuery implements qa.l_2 {
   public final UploadDownloadManager database;
   public final String sql;
   public final List ids;
   public final int offset;
   public final String lang;

   public PostsByIdsQuery(int offset, String sql, String lang, List ids, UploadDownloadManager database) {
      this.database = database;
      this.sql = sql;
      this.ids = ids;
      this.offset = offset;
      this.lang = lang;
   }

   @Override
   public Object c(Object connection) {
      try {
         List ids = this.ids;
         y5.a_2 db = (y5.a_2)connection;
         // The result is unused; a null database fails here with NullPointerException before any
         // statement is opened.
         this.database.getClass();
         y5.c_2 statement = db.W0(this.sql);
         try {
            Iterator iterator = ids.iterator();
            int argIndex = 1;
            while (iterator.hasNext()) {
               // Every element must be an Integer or null; anything else throws
               // ClassCastException, which leaves through the catch below.
               Integer id = (Integer)iterator.next();
               if (id == null) {
                  statement.k(argIndex);
               } else {
                  statement.h(argIndex, id.intValue());
               }
               argIndex++;
            }

            // The language argument comes right after the id arguments.
            int index = this.offset + 1;
            String lang = this.lang;
            if (lang == null) {
               statement.k(index);
            } else {
               statement.M(index, lang);
            }

            // Columns are found by name once, before the loop, so the sql must select every one of
            // these names.
            int idIndex = Q1_2.q(statement, "_id");
            int contentTypeIndex = Q1_2.q(statement, "content_type");
            int dataIndex = Q1_2.q(statement, "data");
            int downloadStateIndex = Q1_2.q(statement, "downloadState");
            int mtypeIndex = Q1_2.q(statement, "mtype");
            int scoreIndex = Q1_2.q(statement, "score");
            int extraIndex = Q1_2.q(statement, "extra");
            int extraEnIndex = Q1_2.q(statement, "extra_en");
            int langIndex = Q1_2.q(statement, "lang");
            int topicsIndex = Q1_2.q(statement, "topics");
            int premiumAccessIndex = Q1_2.q(statement, "premium_access");
            int eliteAccessIndex = Q1_2.q(statement, "elite_access");
            int priceIndex = Q1_2.q(statement, "price");
            int createdAtIndex = Q1_2.q(statement, "created_at");
            int updatedAtIndex = Q1_2.q(statement, "updated_at");
            int clsIndex = Q1_2.q(statement, "cls");
            ArrayList posts = new ArrayList();

            while (statement.T0()) {
               String id = statement.Y(idIndex) ? null : statement.s0(idIndex);
               String contentType = statement.Y(contentTypeIndex) ? null : statement.s0(contentTypeIndex);
               String data = statement.Y(dataIndex) ? null : statement.s0(dataIndex);
               int downloadState = (int)statement.K(downloadStateIndex);
               int postMtype = (int)statement.K(mtypeIndex);
               double score = statement.E0(scoreIndex);
               String extra = statement.Y(extraIndex) ? null : statement.s0(extraIndex);
               String extraEn = statement.Y(extraEnIndex) ? null : statement.s0(extraEnIndex);
               String postLang = statement.Y(langIndex) ? null : statement.s0(langIndex);
               List postTopics = ColorResolver.stringToList(statement.Y(topicsIndex) ? null : statement.s0(topicsIndex));
               boolean premiumAccess = (int)statement.K(premiumAccessIndex) != 0;
               boolean eliteAccess = (int)statement.K(eliteAccessIndex) != 0;
               int price = (int)statement.K(priceIndex);
               double createdAt = statement.E0(createdAtIndex);
               double updatedAt = statement.E0(updatedAtIndex);
               String cls = statement.Y(clsIndex) ? null : statement.s0(clsIndex);

               posts.add(new Post(id, contentType, data, downloadState, postMtype, score, extra, extraEn, postLang, postTopics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls));
            }

            // An empty result gives an empty list, never null.
            return posts;
         } finally {
            // Runs on every path, so the statement is closed even when binding or reading throws.
            statement.close();
         }
      } catch (Throwable throwable) {
         // Checked exceptions pass through unwrapped; rethrow never returns.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
