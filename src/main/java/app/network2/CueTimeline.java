/*
 * Keeps a list of timed cue groups ordered by start time and answers which cues show at a given
 * time, when the shown cues last or next change, and which groups can be dropped. The single data
 * field holds whatever the chosen constructor stores, and each method casts it to the type it
 * needs. The cue methods need the ArrayList made by the int constructor with 4, while the failure
 * callback reads data as a command name string. addCues keeps the start-time order that
 * findCueIndex, getCuesAt, both change-time queries and discardCuesBefore depend on.
 */
package app.network2;

import lists.ArrayFrozenList;
import lists.FrozenList;

import subtitles.CueStore;

import mediautil.Checks;
import mediautil.MediaLog;

import app.camera.session2.CommandResult;

import app.logging.FetchLogger;

import android.content.Context;

import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;

import composition.CompositionFactory;
import composition.LoadResult;

import bootstrap.SdkBootstrap;

import callbacks.FutureListener;

import commands.CommandOptions;

import core.Lists;

import cues.TimedCues;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipInputStream;

// -9223372036854775807L marks an unset time.
public final class CueTimeline implements CueStore, FutureListener {
    /**
     * Its type depends on the constructor used, so a cast in any method fails with
     * ClassCastException if the instance was built for a different use.
     */
    public final Object data;

    public CueTimeline(Object obj) {
        this.data = obj;
    }

    /**
     * Case 4 creates the empty cue list that the CueStore methods work on; any other value looks
     * up a quirk object through the SDK instance instead.
     */
    public CueTimeline(int i) {
        switch (i) {
            case 4:
                this.data = new ArrayList();
                return;
            default:
                this.data = (SmallDisplaySizeQuirk) SdkBootstrap.sdkInstance.find(SmallDisplaySizeQuirk.class);
                return;
        }
    }

    /**
     * Inserts the group after every group whose start is at or before its own, so equal starts
     * keep insertion order, and returns whether the new group is the one shown at timeUs. Example:
     * with starts 0 and 5000, a new open-ended group at 2000 queried at 6000 walks back past 5000,
     * which has already started, so the result is false and the starts become 0, 2000, 5000.
     */
    @Override
    public boolean addCues(TimedCues timedCues, long timeUs) {
        ArrayList arrayList = (ArrayList) this.data;
        long startTimeUs = timedCues.startTimeUs;
        // An unset start cannot be ordered, so it is rejected before the list is touched.
        Checks.checkArgument(startTimeUs != -9223372036854775807L);
        boolean inserted = true;
        // Active while start <= timeUs < end, where an unset end means the group never ends.
        boolean active = startTimeUs <= timeUs && (timedCues.endTimeUs == -9223372036854775807L || timeUs < timedCues.endTimeUs);
        int size = arrayList.size() - 1;
        while (true) {
            if (size < 0) {
                inserted = false;
                break;
            } else if (startTimeUs >= ((TimedCues) arrayList.get(size)).startTimeUs) {
                arrayList.add(size + 1, timedCues);
                break;
            } else {
                // A later-starting group that has already begun at timeUs hides the new one.
                if (((TimedCues) arrayList.get(size)).startTimeUs <= timeUs) {
                    active = false;
                }
                size--;
            }
        }
        if (inserted) {
            return active;
        }
        // Reached only when the list is empty or every existing group starts after the new one.
        arrayList.add(0, timedCues);
        return active;
    }

    /**
     * A null content type is treated as JSON. For zip types the body is wrapped in a
     * ZipInputStream and handed to the composition factory, and a non-null cache name leads to
     * createTempName being called.
     */
    public LoadResult fromResponse(Context context, InputStream inputStream, String contentType, String cacheName) {
        if (contentType == null) {
            contentType = "application/json";
        }
        // Substring checks, so parameters after the media type, such as a charset, still match.
        if (contentType.contains("application/zip") || contentType.contains("application/x-zip") || contentType.contains("application/x-zip-compressed")) {
            FetchLogger.trace();
            ResponseFormat responseFormat = ResponseFormat.ZIP;
            if (cacheName != null) {
                SessionHolder.createTempName(responseFormat, true);
                throw null;
            }
            LoadResult result = CompositionFactory.fromZipStream(context, new ZipInputStream(inputStream), null);
            if (cacheName != null && result.value != null) {
                SessionHolder.createTempName(responseFormat, true);
                throw null;
            }
            return result;
        }
        throw null;
    }

    // Index of the first cue group that starts after timeUs, or the list size.
    public int findCueIndex(long timeUs) {
        int i = 0;
        while (true) {
            ArrayList arrayList = (ArrayList) this.data;
            // A group whose start equals timeUs counts as started, so the index moves past it.
            if (i >= arrayList.size() || timeUs < ((TimedCues) arrayList.get(i)).startTimeUs) {
                break;
            }
            i++;
        }
        return i;
    }

    @Override
    public void clear() {
        ((ArrayList) this.data).clear();
    }

    /**
     * Stores the holder as data; the options are not kept.
     */
    public CueTimeline(SessionHolder sessionHolder, CommandOptions commandOptions) {
        this.data = sessionHolder;
    }

    /**
     * Returns the latest change at or before timeUs, which is a group's start or, if that group
     * has ended by then, its end; the unset marker means nothing has started yet. With a group at
     * 1000 ending 3000 and one at 5000, timeUs 4000 gives 3000 and timeUs 2000 gives 1000.
     */
    @Override
    public long getPreviousChangeTime(long timeUs) {
        ArrayList arrayList = (ArrayList) this.data;
        if (arrayList.isEmpty() || timeUs < ((TimedCues) arrayList.get(0)).startTimeUs) {
            return -9223372036854775807L;
        }
        for (int i = 1; i < arrayList.size(); i++) {
            long startTimeUs = ((TimedCues) arrayList.get(i)).startTimeUs;
            // An exact hit on a later group's start is itself a change.
            if (timeUs == startTimeUs) {
                return startTimeUs;
            }
            if (timeUs < startTimeUs) {
                TimedCues previous = (TimedCues) arrayList.get(i - 1);
                long endTimeUs = previous.endTimeUs;
                if (endTimeUs != -9223372036854775807L && endTimeUs <= timeUs) {
                    return endTimeUs;
                }
                return previous.startTimeUs;
            }
        }
        // timeUs is at or after the last start, so the last group decides.
        TimedCues last = (TimedCues) Lists.last(arrayList);
        long lastEndTimeUs = last.endTimeUs;
        if (lastEndTimeUs != -9223372036854775807L && timeUs >= lastEndTimeUs) {
            return lastEndTimeUs;
        }
        return last.startTimeUs;
    }

    /**
     * Returns the earliest change strictly after timeUs, or Long.MIN_VALUE, which differs from the
     * unset marker, when the list is empty or nothing changes later. With a group at 1000 ending
     * 3000 and one at 5000, timeUs 2000 gives 3000 and timeUs 3500 gives 5000.
     */
    @Override
    public long getNextChangeTime(long timeUs) {
        ArrayList arrayList = (ArrayList) this.data;
        if (arrayList.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (timeUs < ((TimedCues) arrayList.get(0)).startTimeUs) {
            return ((TimedCues) arrayList.get(0)).startTimeUs;
        }
        for (int i = 1; i < arrayList.size(); i++) {
            TimedCues current = (TimedCues) arrayList.get(i);
            if (timeUs < current.startTimeUs) {
                long previousEndTimeUs = ((TimedCues) arrayList.get(i - 1)).endTimeUs;
                long startTimeUs = current.startTimeUs;
                // The previous group's end counts only if it falls after timeUs and before the
                // next start.
                if (previousEndTimeUs != -9223372036854775807L && previousEndTimeUs > timeUs && previousEndTimeUs < startTimeUs) {
                    return previousEndTimeUs;
                }
                return startTimeUs;
            }
        }
        long lastEndTimeUs = ((TimedCues) Lists.last(arrayList)).endTimeUs;
        if (lastEndTimeUs != -9223372036854775807L && timeUs < lastEndTimeUs) {
            return lastEndTimeUs;
        }
        return Long.MIN_VALUE;
    }

    /**
     * Returns the cues of the latest group started by timeUs, or the empty list before the first
     * start or once that group's end has passed.
     */
    @Override
    public FrozenList getCuesAt(long timeUs) {
        int findCueIndex = findCueIndex(timeUs);
        if (findCueIndex == 0) {
            FrozenList.Cursor emptyCursor = FrozenList.EMPTY_CURSOR;
            return ArrayFrozenList.EMPTY;
        }
        TimedCues timedCues = (TimedCues) ((ArrayList) this.data).get(findCueIndex - 1);
        long endTimeUs = timedCues.endTimeUs;
        if (endTimeUs != -9223372036854775807L && timeUs >= endTimeUs) {
            FrozenList.Cursor emptyCursor = FrozenList.EMPTY_CURSOR;
            return ArrayFrozenList.EMPTY;
        }
        return timedCues.cues;
    }

    /**
     * Drops the groups that can no longer be shown at or after timeUs, keeping the one current
     * there. With a group at 1000 ending 3000 and an open one at 5000, timeUs 6000 removes only
     * the first, and timeUs 4000 also removes only the first because it ended at 3000.
     */
    @Override
    public void discardCuesBefore(long timeUs) {
        int findCueIndex = findCueIndex(timeUs);
        if (findCueIndex == 0) {
            return;
        }
        ArrayList arrayList = (ArrayList) this.data;
        long endTimeUs = ((TimedCues) arrayList.get(findCueIndex - 1)).endTimeUs;
        // A group still running at timeUs is kept by moving the cut one place back.
        if (endTimeUs == -9223372036854775807L || endTimeUs >= timeUs) {
            findCueIndex--;
        }
        arrayList.subList(0, findCueIndex).clear();
    }

    /**
     * The command result is only cast, so a value of another type fails here.
     */
    @Override
    public void onSuccess(Object obj) {
        CommandResult commandResult = (CommandResult) obj;
    }

    /**
     * Reads data as the command name, so this callback fits only instances built with a String.
     */
    @Override
    public void onFailure(Throwable throwable) {
        MediaLog.warn("MediaNtfMng", "custom command " + ((String) this.data) + " produced an error: " + throwable.getMessage(), throwable);
    }
}
