/*
 * Room delete adapter for postV2: createQuery supplies a statement keyed on _id, and bind fills
 * its only parameter from a Post's id.
 */
package app.data.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dalriza.sanatan.data.Post;

public final class PostDelete extends EntityDeleteOrUpdateAdapter {
   @Override
   public String createQuery() {
      return "DELETE FROM `postV2` WHERE `_id` = ?";
   }

   @Override
   public void bind(SQLiteStatement statement, Object entity) {
      Post post = (Post)entity;
      // A null id binds NULL, and `_id` = NULL is never true in SQL, so no row is deleted.
      if (post.get_id() == null) {
         statement.bindNull(1);
      } else {
         statement.bindText(1, post.get_id());
      }
   }

   public PostDelete() {
      super();
   }
}
