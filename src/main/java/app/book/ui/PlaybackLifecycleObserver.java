/*
 * Tracks how long a post stays active in the reader by reacting to lifecycle events. It stores a
 * timestamp in the shared startTime holder and later hands that holder, the component and the post
 * to a ReadTimeObserverReporter.
 */
package app.book.ui;

import com.dalriza.sanatan.data.Post;

public final class PlaybackLifecycleObserver implements androidx.lifecycle.p_2 {
    public final ra.w_2 startTime;

    public final BookReaderComponent component;

    public final Post post;

    public PlaybackLifecycleObserver(ra.w_2 startTime, BookReaderComponent component, Post post) {
        this.startTime = startTime;
        this.component = component;
        this.post = post;
    }

    @Override
    public final void t(androidx.lifecycle.r_2 owner, androidx.lifecycle.k_2.a_2 event) {
        int ordinal = event.ordinal();
        ra.w_2 start = this.startTime;
        // Ordinal 2 records the start time; ordinal 3 launches the report once a start time exists.
        if (ordinal != 2) {
            // A non-zero start is required, so an ordinal 3 event that arrives before any ordinal
            // 2 event does nothing. The start is not cleared after a report, so a later ordinal 3
            // reports again from the same start.
            if (ordinal == 3 && start.w != 0) {
                Ja.c_2 defaultScheduler = Ca.U_2.a;
                C.d_2.v(Ca.E_2.a(Ja.b_2.y), null, new ReadTimeObserverReporter(start, this.component, this.post, null), 3);
                return;
            }
            return;
        }
        // Stores the wall-clock time in milliseconds.
        start.w = System.currentTimeMillis();
    }
}
