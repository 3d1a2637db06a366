package app.data.dao;

import com.dalriza.sanatan.data.PostScore;

/**
 * Writes a PostScore row, replacing one with a conflicting key. Position 8 is the score that
 * PostsWithScoreQuery reads as postScore and sorts by.
 */
public final class PostScoreInsert extends C3.u_2 {
   @Override
   public String G() {
      return "INSERT OR REPLACE INTO `postScore` (`_id`,`lang`,`views`,`seen`,`likes`,`shares`,`extras`,`score`) VALUES (?,?,?,?,?,?,?,?)";
   }

   @Override
   public void D(y5.c_2 statement, Object entity) {
      PostScore score = (PostScore)entity;
      if (score.get_id() == null) {
         statement.k(1);
      } else {
         statement.M(1, score.get_id());
      }

      if (score.getLang() == null) {
         statement.k(2);
      } else {
         statement.M(2, score.getLang());
      }

      statement.h(3, score.getViews());
      statement.h(4, score.getSeen());
      statement.h(5, score.getLikes());
      statement.h(6, score.getShares());
      statement.h(7, score.getExtras());
      statement.f(8, score.getScore());
   }

   public PostScoreInsert() {
      super(0);
   }
}
