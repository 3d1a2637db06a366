package app.data.dao;

import D1.Q1_2;

import com.dalriza.sanatan.data.DbPostScore;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.List;

import util.timing.ColorResolver;

/**
 * Returns up to limit posts of one mtype and lang, each paired with its postScore row, or with
 * null when it has none.
 */
public final class PostsWithScoreQuery implements qa.l_2 {
   public final UploadDownloadManager database;
   public final int mtype;
   public final String lang;
   public final int limit;

   public PostsWithScoreQuery(UploadDownloadManager database, int mtype, String lang, int limit) {
      this.database = database;
      this.mtype = mtype;
      this.lang = lang;
      this.limit = limit;
   }

   @Override
   public Object c(Object connection) {
      try {
         int mtype = this.mtype;
         int limit = this.limit;
         y5.a_2 db = (y5.a_2)connection;
         this.database.getClass();
         // Scored posts rank by s.score. Unscored ones fall back to p.score times 0.00001, so
         // p.score 1000 ranks as 0.01, below a scored post at 0.5. s.score is aliased postScore so
         // that the "score" lookup below still finds p.score. The join matches on _id alone;
         // postScore.lang is not compared.
         y5.c_2 statement = db.W0("\nSELECT p.*, \n       s.views, s.seen, s.likes, s.shares, s.extras, s.score as postScore \nFROM postV2 p\nLEFT JOIN postScore s ON p._id = s._id\nWHERE p.mtype = ?\n  AND p.lang = ?\nORDER BY COALESCE(s.score, 0.00001*p.score) DESC\nLIMIT ?\n");
         try {
            statement.h(1, mtype);
            String lang = this.lang;
            if (lang == null) {
               statement.k(2);
            } else {
               statement.M(2, lang);
            }

            // limit goes to placeholder 3, after the mtype and lang filters; in SQLite a negative
            // limit returns all matching rows.
            statement.h(3, limit);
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
            // These names come from the select list, so the postScore alias there must stay in
            // step with this lookup.
            int viewsIndex = Q1_2.q(statement, "views");
            int seenIndex = Q1_2.q(statement, "seen");
            int likesIndex = Q1_2.q(statement, "likes");
            int sharesIndex = Q1_2.q(statement, "shares");
            int extrasIndex = Q1_2.q(statement, "extras");
            int postScoreIndex = Q1_2.q(statement, "postScore");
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

               Post post = new Post(id, contentType, data, downloadState, postMtype, score, extra, extraEn, postLang, postTopics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls);
               // The score columns come from a LEFT JOIN; they are all null when the post has no score row.
               DbPostScore postScore = null;
               // One non-null column is enough to build a DbPostScore. A score row whose columns
               // are all null reads as no score.
               if (!statement.Y(viewsIndex) || !statement.Y(seenIndex) || !statement.Y(likesIndex) || !statement.Y(sharesIndex) || !statement.Y(extrasIndex) || !statement.Y(postScoreIndex)) {
                  long views = statement.K(viewsIndex);
                  long seen = statement.K(seenIndex);
                  long likes = statement.K(likesIndex);
                  long shares = statement.K(sharesIndex);
                  long extras = statement.K(extrasIndex);
                  double scoreValue = statement.E0(postScoreIndex);
                  postScore = new DbPostScore(views, seen, likes, shares, extras, scoreValue);
               }

               posts.add(new PostWithScore(post, postScore));
            }

            // An empty result gives an empty list, never null.
            return posts;
         } finally {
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
