package app.data.dao;

import D1.Q1_2;

import com.dalriza.sanatan.data.Post;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.timing.ColorResolver;

/**
 * Runs the caller's sql with mtype at placeholder 1, lang at 2 and one placeholder per topic from
 * 3, and maps every row to a Post.
 */
public final class PostsByTopicsQuery implements qa.l_2 {
   public final UploadDownloadManager database;
   public final String sql;
   public final int mtype;
   public final String lang;
   public final List topics;

   public PostsByTopicsQuery(int mtype, String sql, String lang, List topics, UploadDownloadManager database) {
      this.database = database;
      this.sql = sql;
      this.mtype = mtype;
      this.lang = lang;
      this.topics = topics;
   }

   @Override
   public Object c(Object connection) {
      try {
         int mtype = this.mtype;
         List topics = this.topics;
         y5.a_2 db = (y5.a_2)connection;
         // The result is unused; a null database fails here with NullPointerException before any
         // statement is opened.
         this.database.getClass();
         y5.c_2 statement = db.W0(this.sql);
         try {
            statement.h(1, mtype);
            String lang = this.lang;
            if (lang == null) {
               statement.k(2);
            } else {
               statement.M(2, lang);
            }

            // Topic arguments follow the two fixed parameters.
            Iterator iterator = topics.iterator();
            // Positions are 1-based and sequential, so topics [a, b] take 3 and 4. The sql needs
            // exactly 2 + topics.size() placeholders, and an empty list binds nothing past 2.
            int index = 3;
            while (iterator.hasNext()) {
               String topic = (String)iterator.next();
               if (topic == null) {
                  statement.k(index);
               } else {
                  statement.M(index, topic);
               }
               index++;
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
               // Topics live in one string column and are turned back into a list here; a null
               // column passes null on.
               List postTopics = ColorResolver.stringToList(statement.Y(topicsIndex) ? null : statement.s0(topicsIndex));
               // Flags are stored as integers, so any nonzero value reads as true.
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
            // Runs on return and on any exception, so the statement is closed on every path.
            statement.close();
         }
      } catch (Throwable throwable) {
         // Checked exceptions pass through unwrapped. rethrow never returns; the throw only tells
         // the compiler this branch ends.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
