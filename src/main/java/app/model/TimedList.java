/*
 * Immutable value pairing a start time in milliseconds with an ImmutableArray of items, derived
 * from a list through ImmutableList.sortedCopyOf and a shared ListBundler. EMPTY is built from
 * time 0 and ImmutableArray.EMPTY, and the keys are "0" and "1".
 */
package app.model;

import app.core.DrawingHelper;

import collect.ElementBundlers;
import collect.ImmutableArray;
import collect.ImmutableList;
import collect.ListBundler;

import support.Defaults;

import java.util.List;

public final class TimedList {
    public final ImmutableArray items;
    public final long startTimeMs;
    public static final ListBundler BUNDLER;
    public static final TimedList EMPTY;
    public static final String KEY_FIRST;
    public static final String KEY_SECOND;

    static {
        ElementBundlers unitBundler = ElementBundlers.UNIT_BUNDLER;
        DrawingHelper lambda = new DrawingHelper(4);
        BUNDLER = new ListBundler(lambda, unitBundler);
        ImmutableList.Builder builder = ImmutableList.DEFAULT_BUILDER;
        // EMPTY must be created after BUNDLER is assigned, because the constructor reads BUNDLER;
        // reordering these lines would hand null to sortedCopyOf.
        EMPTY = new TimedList(0L, ImmutableArray.EMPTY);
        String prefix = Defaults.PREFIX;
        KEY_FIRST = Integer.toString(0, 36);
        KEY_SECOND = Integer.toString(1, 36);
    }

    public TimedList(long startTimeMs, List list) {
        this.items = ImmutableList.sortedCopyOf(list, BUNDLER);
        this.startTimeMs = startTimeMs;
    }
}
