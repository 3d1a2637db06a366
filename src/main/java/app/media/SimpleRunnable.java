/*
 * Runs one of several deferred single-object callbacks picked by kind: 0 to 8 have their own
 * branches and every other value takes the default branch. Each branch casts target to the type it
 * expects and makes a short call on it, such as unregistering a receiver, dispatching a
 * subscription task, posting a one-pixel bitmap or refreshing a presenter. A wrong target type for
 * the chosen kind throws ClassCastException only when run executes.
 */
package app.media;

import app.scheduling.Scheduler;

import android.graphics.Bitmap;

import app.coroutines.AppScope;
import app.effects.SurfaceProcessor;
import app.internal.CacheStore;
import app.coroutine.CoroutineHost;
import app.persistence.RefreshTask;
import app.playback.SubscriptionManager;
import app.playback.SubscriptionTask;
import app.receivers.ReceiverRegistration;
import app.screens.ScreenPresenter;
import app.ui.ViewBinder;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleRunnable implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((PendingAction) target).perform();
                return;
            }
            case 1: {
                ReceiverRegistration registration = (ReceiverRegistration) target;
                // Unregisters the exact receiver instance stored in the registration from the
                // context it was kept with.
                registration.context.unregisterReceiver(registration.receiver);
                return;
            }
            case 2: {
                ((Scheduler.Job) target).execute();
                return;
            }
            case 3: {
                SubscriptionManager manager = (SubscriptionManager) target;
                manager.getClass();
                // A new SubscriptionTask is built for each run, so each posting dispatches its own
                // task.
                SubscriptionTask allowlistSubscription = new SubscriptionTask(manager);
                manager.dispatcher.dispatch(allowlistSubscription, true);
                return;
            }
            case 4: {
                // A single opaque black pixel.
                ((androidx.media3.transformer.z_2) target).j(Bitmap.createBitmap(new int[]{-16777216}, 1, 1, Bitmap.Config.ARGB_8888));
                return;
            }
            case 5: {
                androidx.room.h_2 sharedSQLiteStatement = (androidx.room.h_2) target;
                // compareAndSet on o runs before c is tested, so o becomes true even when c is
                // zero and no refresh is launched. After that, later runs never launch another
                // refresh.
                boolean invalidate = sharedSQLiteStatement.c > 0;
                if (sharedSQLiteStatement.o.compareAndSet(false, true) && invalidate) {
                    AppScope scope = sharedSQLiteStatement.l.a;
                    // A null scope ends in the Kotlin uninitialized-property exception naming
                    // coroutineScope.
                    if (scope == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                        throw null;
                    }
                    RefreshTask refreshTask = new RefreshTask(sharedSQLiteStatement, null);
                    CoroutineHost.launch(scope, sharedSQLiteStatement.r, refreshTask, 2);
                }
                return;
            }
            case 6: {
                ((CacheStore.Cleaner) target).getClass();
                return;
            }
            case 7: {
                ((ViewBinder) target).refresh();
                return;
            }
            case 8: {
                ((SurfaceProcessor.ReleaseCallback) target).onReleased();
                return;
            }
            default: {
                // Null-checks the presenter, then refreshes it.
                ScreenPresenter presenter = (ScreenPresenter) target;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.refresh();
                return;
            }
        }
    }

    /**
     * kind selects the branch in run, and obj must have the type that branch casts to.
     */
    public SimpleRunnable(int i, Object obj) {
        kind = i;
        target = obj;
    }
}
