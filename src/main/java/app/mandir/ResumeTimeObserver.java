/*
 * Observes lifecycle events for a detail screen and times how long it stays on screen. One mapped
 * event writes the current time into a shared holder, and the other launches a reporter coroutine
 * with that holder and the screen, on a new scope separate from the lifecycle.
 */
package app.mandir;

import Ca.E_2;
import Ca.U_2;

import androidx.lifecycle.r_2;

import ra.w_2;

public final class ResumeTimeObserver implements androidx.lifecycle.p_2 {
    public final MandirDetailScreen owner;

    public final w_2 startTime;

    public ResumeTimeObserver(w_2 startTime, MandirDetailScreen owner) {
        this.startTime = startTime;
        this.owner = owner;
    }

    @Override
    public final void t(r_2 source, androidx.lifecycle.k_2.a_2 event) {
        // The first mapped event records the start time; the second reports it once one was recorded.
        switch (MandirScreenKt.WhenMappings.$SwitchMap$androidx$lifecycle$k_2$a_2[event.ordinal()]) {
            case 1: {
                // The start time is overwritten on every matching event, so the report covers time
                // since the latest one.
                this.startTime.w = System.currentTimeMillis();
                break;
            }
            case 2: {
                // A zero start time means no start was recorded, so nothing is reported.
                if (this.startTime.w != 0L) {
                    Ja.c_2 dispatcher = U_2.a;
                    // The reporter gets the holder, not a copy of the time, so it reads whatever
                    // value the holder has when it runs.
                    C.d_2.v(E_2.a(Ja.b_2.y), null, new TimeSpentObserverReporter(this.startTime, this.owner, null), 3);
                    break;
                } else {
                    break;
                }
            }
            default: {
                break;
            }
        }

    }
}
