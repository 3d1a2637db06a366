/*
 * Watches lifecycle events and refreshes data on resume when enough time has passed since the last
 * refresh. The refresh starts an IO coroutine running UpdateUserJob and a post sync for the user's
 * language. The last-refresh time lives in a LongRef, so observers built with the same ref share
 * one window.
 */
package app.compose.effects;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.repo.PostRepo;
import com.dalriza.sanatan.data.User;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ResumeRefresher implements LifecycleEventObserver {
   public final Ref.LongRef updater;
   public final User user;

   public ResumeRefresher(Ref.LongRef updater, User user) {
      this.updater = updater;
      this.user = user;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      switch(event) {
      case ON_RESUME:
         long difference = System.currentTimeMillis() - this.updater.element;
         Log.w("DataUpdater", String.valueOf(difference));
         // refresh at most once every 15 minutes
         if (difference > 900000L) {
            // The stamp is set before any work starts, so another resume inside the window is
            // skipped even while the job is still running.
            this.updater.element = System.currentTimeMillis();
            // Runs in a new scope, not tied to this lifecycle owner.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateUserJob());
            Log.w("DataUpdater", "Updating the data");
            PostRepo.INSTANCE.startSync(this.user.getLang());
         }
         break;
      default:
         break;
      }
   }
}
