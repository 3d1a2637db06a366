/*
 * Room insert adapter that writes a PostScore as one postScore row, binding its eight fields in
 * the order of createQuery's column list. Rows that conflict with a unique key are replaced, and
 * PostsWithScoreQuery later joins these rows onto postV2 by _id.
 */
package app.data.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dalriza.sanatan.data.PostScore;

public final class PostScoreInsert extends EntityInsertAdapter {
   @Override
   public String createQuery() {
      return "INSERT OR REPLACE INTO `postScore` (`_id`,`lang`,`views`,`seen`,`likes`,`shares`,`extras`,`score`) VALUES (?,?,?,?,?,?,?,?)";
   }

   @Override
   public void bind(SQLiteStatement statement, Object entity) {
      PostScore score = (PostScore)entity;
      // A null id binds NULL, which the _id join in PostsWithScoreQuery can never match.
      if (score.get_id() == null) {
         statement.bindNull(1);
      } else {
         statement.bindText(1, score.get_id());
      }

      if (score.getLang() == null) {
         statement.bindNull(2);
      } else {
         statement.bindText(2, score.getLang());
      }

      // Counters are bound as longs and score as a double, the same types PostsWithScoreQuery
      // reads back.
      statement.bindLong(3, score.getViews());
      statement.bindLong(4, score.getSeen());
      statement.bindLong(5, score.getLikes());
      statement.bindLong(6, score.getShares());
      statement.bindLong(7, score.getExtras());
      statement.bindDouble(8, score.getScore());
   }

   public PostScoreInsert() {
      super();
   }
}
