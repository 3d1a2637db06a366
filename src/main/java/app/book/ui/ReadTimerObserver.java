package app.book.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Tracks reading time for the reader screen. A resume stamps the start time, and a pause starts
 * ReportReadTime with the shared start holder and the screen.
 */
public final class ReadTimerObserver implements LifecycleEventObserver {
    public final ra.w_2 startTime;
    public final BookReaderScreen screen;

    public ReadTimerObserver(ra.w_2 startTime, BookReaderScreen screen) {
        this.startTime = startTime;
        this.screen = screen;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        int ordinal = event.ordinal();
        ra.w_2 start = startTime;
        // 2 = ON_RESUME, 3 = ON_PAUSE
        switch (ordinal) {
            case 2:
                // This is overwritten on every resume, so each pause measures from the latest
                // resume.
                start.w = System.currentTimeMillis();
                return;
            case 3:
                // A zero start means no resume has been recorded yet, so a pause before any resume
                // reports nothing.
                if (start.w != 0L) {
                    C.d_2.v(Ca.E_2.a(Ja.b_2.y), null, new ReadTimerKt.ReportReadTime(start, screen, null), 3);
                }
                break;
            default:
                break;
        }
    }
}
