/*
 * Records when the lifecycle resumes and, on pause, launches a background task that receives the
 * start-time holder, the rashi and the stored long.
 */
package app.astro.rashi;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import Ca.E_2;
import Ca.U_2;

import com.dalriza.sanatan.data.Rashi;

public final class RashiTimeObserver implements LifecycleEventObserver {
    public final ra.w_2 startTime;
    public final Rashi rashi;
    public final long timeSpentInMillis;

    public RashiTimeObserver(ra.w_2 startTime, Rashi rashi, long timeSpentInMillis) {
        this.startTime = startTime;
        this.rashi = rashi;
        this.timeSpentInMillis = timeSpentInMillis;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int ordinal = event.ordinal();
        // The holder is shared with the disposable created alongside this observer, so both see
        // the timestamp written here.
        ra.w_2 startTime = this.startTime;
        // Ordinals follow Lifecycle.Event's declaration order, in which ON_RESUME is 2 and
        // ON_PAUSE is 3; every other event is ignored.
        switch (ordinal) {
            case 2: // ON_RESUME
                startTime.w = System.currentTimeMillis();
                return;
            case 3: // ON_PAUSE
                // A value of zero means no resume has been recorded yet, so a pause before any
                // resume launches nothing.
                if (startTime.w != 0L) {
                    Ja.c_2 dispatcher = U_2.a;
                    C.d_2.v(E_2.a(Ja.b_2.y), null, new RashiObserverTimeSendTask(startTime, this.rashi, this.timeSpentInMillis, null), 3);
                }
                break;
            default:
                break;
        }
    }
}
