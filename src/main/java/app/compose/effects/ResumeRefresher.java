package app.compose.effects;

import android.util.Log;

import app.repo.PostRepo;
import com.dalriza.sanatan.data.User;

/**
 * Lifecycle observer that acts on ON_RESUME only. All other events are ignored.
 */
public final class ResumeRefresher implements androidx.lifecycle.p_2 {
   public final ra.w_2 updater;
   public final User user;

   public ResumeRefresher(ra.w_2 updater, User user) {
      this.updater = updater;
      this.user = user;
   }

   @Override
   public final void t(androidx.lifecycle.r_2 source, androidx.lifecycle.k_2.a_2 event) {
      switch(event) {
      case ON_RESUME:
         long difference = System.currentTimeMillis() - this.updater.w;
         Log.w("DataUpdater", String.valueOf(difference));
         // refresh at most once every 15 minutes
         if (difference > 900000L) {
            // The timestamp is set before the job starts. Resumes inside the window skip even if
            // this refresh fails.
            this.updater.w = System.currentTimeMillis();
            Ja.c_2 dispatcher = Ca.U_2.a;
            C.d_2.v(Ca.E_2.a(Ja.b_2.y), null, new MainScreenKt.UpdateUserJob(2, null), 3);
            Log.w("DataUpdater", "Updating the data");
            // The sync uses the current user's language.
            PostRepo.INSTANCE.startSync(this.user.getLang());
         }
         break;
      default:
         break;
      }
   }
}
