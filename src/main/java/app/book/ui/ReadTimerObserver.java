package app.book.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Ref;

/**
 * Tracks reading time for the reader screen. A resume stamps the start time, and a pause sends the
 * time read since then for the screen's post.
 */
public final class ReadTimerObserver implements LifecycleEventObserver {
    public final Ref.LongRef startTime;
    public final BookReaderScreen screen;

    public ReadTimerObserver(Ref.LongRef startTime, BookReaderScreen screen) {
        this.startTime = startTime;
        this.screen = screen;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        int ordinal = event.ordinal();
        Ref.LongRef start = startTime;
        // 2 = ON_RESUME, 3 = ON_PAUSE
        switch (ordinal) {
            case 2:
                // This is overwritten on every resume, so each pause measures from the latest
                // resume.
                start.element = System.currentTimeMillis();
                return;
            case 3:
                // A zero start means no resume has been recorded yet, so a pause before any resume
                // reports nothing.
                if (start.element != 0L) {
                    // The time since that resume goes out in seconds, for example 90500 ms as 90.5.
                    double seconds = (System.currentTimeMillis() - start.element) / 1000.0;
                    start.element = 0L;
                    String id = screen.getPost().get_id();
                    BookReaderKt.sendBookTime(id, id, screen.getUserId(), seconds, seconds);
                }
                break;
            default:
                break;
        }
    }
}
