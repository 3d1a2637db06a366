/*
 * Sorts in descending order: kind 0 compares Segment.Entry scores so that the higher score comes
 * first (scores 5 and 9 put 9 first), and any other kind puts the most recently modified File
 * first.
 */
package app.media.queue;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0:
                Segment.Entry entry = (Segment.Entry) first;
                return Integer.compare(((Segment.Entry) second).score, entry.score);
            default:
                File file = (File) first;
                return Long.compare(((File) second).lastModified(), file.lastModified());
        }
    }
}
