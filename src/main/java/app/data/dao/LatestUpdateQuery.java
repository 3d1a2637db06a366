/*
 * Looks up the latest updated_at among postV2 rows with one exact topics string and one mtype.
 * invoke prepares one statement on the given connection, binds both values and reads a single
 * value. It closes the statement in a finally block and returns 0.0 when no timestamp is found.
 */
package app.data.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class LatestUpdateQuery implements Function1 {
   public final String topics;
   public final int mtype;

   public LatestUpdateQuery(String topics, int mtype) {
      this.topics = topics;
      this.mtype = mtype;
   }

   @Override
   public Object invoke(Object connection) {
      try {
         int mtype = this.mtype;
         SQLiteStatement statement = ((SQLiteConnection)connection).prepare("select max(updated_at) from postV2 where topics=? and mtype=?");
         String topics = this.topics;
         try {
            // A null topics binds NULL, and topics=NULL is never true in SQL, so the lookup then
            // yields 0.0.
            if (topics == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, topics);
            }

            statement.bindLong(2, mtype);
            // max() without GROUP BY always yields one row, holding NULL when nothing matches;
            // SQLite reads that NULL as 0.0 through getDouble, so the 0.0 branch only covers a
            // missing row.
            return statement.step() ? statement.getDouble(0) : 0.0;
         } finally {
            statement.close();
         }
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
