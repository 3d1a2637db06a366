/*
 * Room insert adapter that writes a whole Post as one postV2 row. bind fills the sixteen
 * placeholders of createQuery's statement in the same order as its column list, converting the
 * topics list to one space-joined string. The query classes in this package read those columns
 * back by name.
 */
package app.data.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dalriza.sanatan.data.Post;

import java.util.List;

import app.convert.ListConverters;

public final class PostInsert extends EntityInsertAdapter {
   /**
    * Helper passed in at construction; bind reads its listConverters field.
    */
   public final PostQueryHelper database;

   public PostInsert(PostQueryHelper database) {
      super();
      this.database = database;
   }

   @Override
   public String createQuery() {
      // With OR REPLACE, a row that conflicts with an existing one on a unique or primary key
      // replaces that row instead of failing the insert.
      return "INSERT OR REPLACE INTO `postV2` (`_id`,`content_type`,`data`,`downloadState`,`mtype`,`score`,`extra`,`extra_en`,`lang`,`topics`,`premium_access`,`elite_access`,`price`,`created_at`,`updated_at`,`cls`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public void bind(SQLiteStatement statement, Object entity) {
      Post post = (Post)entity;
      if (post.get_id() == null) {
         statement.bindNull(1);
      } else {
         statement.bindText(1, post.get_id());
      }

      if (post.getContent_type() == null) {
         statement.bindNull(2);
      } else {
         statement.bindText(2, post.getContent_type());
      }

      if (post.getData() == null) {
         statement.bindNull(3);
      } else {
         statement.bindText(3, post.getData());
      }

      // Numeric fields are bound without null checks; positions 4 to 6 must stay aligned with
      // downloadState, mtype and score in the column list.
      statement.bindLong(4, post.getDownloadState());
      statement.bindLong(5, post.getMtype());
      statement.bindDouble(6, post.getScore());
      if (post.getExtra() == null) {
         statement.bindNull(7);
      } else {
         statement.bindText(7, post.getExtra());
      }

      if (post.getExtra_en() == null) {
         statement.bindNull(8);
      } else {
         statement.bindText(8, post.getExtra_en());
      }

      if (post.getLang() == null) {
         statement.bindNull(9);
      } else {
         statement.bindText(9, post.getLang());
      }

      ListConverters listConverters = this.database.listConverters;
      List<String> topics = post.getTopics();
      String joinedTopics;
      // A null list stores NULL; an empty list joins to "", an empty string rather than NULL, and
      // ["a", "b"] is stored as "a b".
      if (topics == null) {
         joinedTopics = null;
      } else {
         // The joined string is what the queries split back with ListConverters.toStringList and
         // what LatestUpdateQuery compares as a whole.
         joinedTopics = String.join(" ", topics);
      }

      if (joinedTopics == null) {
         statement.bindNull(10);
      } else {
         statement.bindText(10, joinedTopics);
      }

      // Booleans are stored as 1 or 0; the query classes turn any nonzero value back into true.
      statement.bindLong(11, post.getPremium_access() ? 1L : 0L);
      statement.bindLong(12, post.getElite_access() ? 1L : 0L);
      statement.bindLong(13, post.getPrice());
      // Timestamps are bound as doubles, matching the getDouble reads in the queries and the
      // max(updated_at) lookup.
      statement.bindDouble(14, post.getCreated_at());
      statement.bindDouble(15, post.getUpdated_at());
      if (post.getCls() == null) {
         statement.bindNull(16);
      } else {
         statement.bindText(16, post.getCls());
      }
   }
}
