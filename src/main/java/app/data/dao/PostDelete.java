package app.data.dao;

import com.dalriza.sanatan.data.Post;

/**
 * Deletes by _id only; every other field of the given Post is ignored.
 */
public final class PostDelete extends C3.u_2 {
   @Override
   public String G() {
      return "DELETE FROM `postV2` WHERE `_id` = ?";
   }

   @Override
   public void D(y5.c_2 statement, Object entity) {
      Post post = (Post)entity;
      if (post.get_id() == null) {
         statement.k(1);
      } else {
         statement.M(1, post.get_id());
      }
   }

   public PostDelete() {
      super(0);
   }
}
