package app.data.dao;

public final class LatestUpdateQuery implements qa.l_2 {
   public final String topics;
   public final int mtype;

   public LatestUpdateQuery(String topics, int mtype) {
      this.topics = topics;
      this.mtype = mtype;
   }

   @Override
   public Object c(Object connection) {
      try {
         int mtype = this.mtype;
         // topics=? compares the whole stored string, so the argument must be in the same joined
         // form written to the topics column.
         y5.c_2 statement = ((y5.a_2)connection).W0("select max(updated_at) from postV2 where topics=? and mtype=?");
         String topics = this.topics;
         try {
            if (topics == null) {
               statement.k(1);
            } else {
               statement.M(1, topics);
            }

            statement.h(2, mtype);
            // The result's only column is index 0; 0.0 comes back only when no row is returned.
            return statement.T0() ? statement.E0(0) : 0.0;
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
