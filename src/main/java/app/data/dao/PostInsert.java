package app.data.dao;

import com.dalriza.sanatan.data.Post;

import java.util.List;

import util.timing.ColorResolver;

/**
 * Writes a Post into postV2. On a conflict with an existing key, the old row is replaced.
 */
public final class PostInsert extends C3.u_2 {
   public final UploadDownloadManager database;

   public PostInsert(UploadDownloadManager database) {
      super(0);
      this.database = database;
   }

   @Override
   public String G() {
      return "INSERT OR REPLACE INTO `postV2` (`_id`,`content_type`,`data`,`downloadState`,`mtype`,`score`,`extra`,`extra_en`,`lang`,`topics`,`premium_access`,`elite_access`,`price`,`created_at`,`updated_at`,`cls`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public void D(y5.c_2 statement, Object entity) {
      Post post = (Post)entity;
      if (post.get_id() == null) {
         statement.k(1);
      } else {
         statement.M(1, post.get_id());
      }

      if (post.getContent_type() == null) {
         statement.k(2);
      } else {
         statement.M(2, post.getContent_type());
      }

      if (post.getData() == null) {
         statement.k(3);
      } else {
         statement.M(3, post.getData());
      }

      statement.h(4, post.getDownloadState());
      statement.h(5, post.getMtype());
      statement.f(6, post.getScore());
      if (post.getExtra() == null) {
         statement.k(7);
      } else {
         statement.M(7, post.getExtra());
      }

      if (post.getExtra_en() == null) {
         statement.k(8);
      } else {
         statement.M(8, post.getExtra_en());
      }

      if (post.getLang() == null) {
         statement.k(9);
      } else {
         statement.M(9, post.getLang());
      }

      ColorResolver colorResolver = this.database.colorResolver;
      List<String> topics = post.getTopics();
      String joinedTopics;
      if (topics == null) {
         joinedTopics = null;
      } else {
         // The joined string is what the queries split back with ColorResolver.stringToList and
         // what LatestUpdateQuery compares as a whole.
         joinedTopics = da.s_2.m0(topics, " ", null, null, null, 62);
      }

      if (joinedTopics == null) {
         statement.k(10);
      } else {
         statement.M(10, joinedTopics);
      }

      // Flags are written as 1 or 0, which the queries read back with != 0.
      statement.h(11, post.getPremium_access() ? 1L : 0L);
      statement.h(12, post.getElite_access() ? 1L : 0L);
      statement.h(13, post.getPrice());
      statement.f(14, post.getCreated_at());
      statement.f(15, post.getUpdated_at());
      if (post.getCls() == null) {
         statement.k(16);
      } else {
         statement.M(16, post.getCls());
      }
   }
}
