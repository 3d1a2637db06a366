/*
 * Groups unrelated callbacks behind one class whose kind field is fixed at construction: a
 * Bundle-to-track-entry mapper, a JSON reader for a filename and contents pair, a data-sink
 * releaser, a monitor starter, a colour transfer curve and static string and quirk helpers. Only
 * onRelease reads kind, and each of its branches does the same null check. The three entry-taking
 * constructors discard their arguments and only pick kind 7, 6 or 8.
 */
package app.bundle;

import P3.Y_2;

import app.camera.session2.DataSink;
import app.check.Checks;
import app.color.ColorCurve;
import app.crash.FileEntry;
import app.fensatix.FensaTix;
import app.decode.DecodeStats;
import app.device.DeviceSupport;
import app.feature.FeatureGate;
import app.function.Mapper;
import app.json.JsonHelper;
import app.media.Record;
import app.monitor.FallbackMonitor;
import app.monitor.Monitor;
import app.motion.Interpolation;
import app.quirk.QuirkSet;
import app.text.Strings;
import app.util.ListenerList;
import app.util.Receiver;
import app.value.EmptyValue;

import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.camera.core.internal.compat.quirk.SurfaceProcessingQuirk;

import java.io.IOException;
import java.util.ArrayList;

public final class ResourceCodec implements Mapper, Receiver, FeatureGate.Callback, ColorCurve, ListenerList.Event,
        Interpolation, JsonHelper.ObjectReader {
    // Selects which behaviour the shared callbacks run.
    public final int kind;

    public ResourceCodec(int i) {
        this.kind = i;
    }

    /**
     * Runs Checks.verify on the string before making a fresh EmptyValue, so anything verify throws
     * reaches the caller and no value is made.
     */
    public static EmptyValue checkedValue(String s) {
        Checks.verify(s);
        return new EmptyValue();
    }

    /**
     * The char goes last even though it is the first parameter: concatWithChar('/', "a", "b")
     * gives "ab/".
     */
    public static String concatWithChar(char c, String s, String s1) {
        return new StringBuilder(s).append(s1).append(c).toString();
    }

    public static String concat(String s, String s1, String s2) {
        return new StringBuilder(s).append(s1).append(s2).toString();
    }

    /**
     * Returns true as soon as any SurfaceProcessingQuirk in the set reports a(); when the set
     * holds none of them the result is false.
     */
    public static boolean hasSurfaceProcessingQuirk(QuirkSet quirks) {
        for (SurfaceProcessingQuirk quirk : (ArrayList<SurfaceProcessingQuirk>) quirks.getAll(SurfaceProcessingQuirk.class)) {
            if (quirk.a()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final float identity(float f) {
        return f;
    }

    @Override
    public final void accept(Object obj) {
        ((DataSink) obj).release();
    }

    /**
     * Rebuilds a TrackInfo.Entry from a Bundle; the group sub-bundle is required, while the
     * support codes, selection flags and adaptive flag fall back to defaults.
     */
    @Override
    public final Object apply(Object obj) {
        Bundle bundle = (Bundle) obj;
        Bundle bundle2 = bundle.getBundle(TrackInfo.Entry.KEY_GROUP);
        // Fails with NullPointerException when the group sub-bundle is absent, before anything
        // else is decoded.
        bundle2.getClass();
        Y_2 group = Y_2.a(bundle2);
        int[] intArray = bundle.getIntArray(TrackInfo.Entry.KEY_SUPPORT);
        // Missing arrays are replaced by arrays of group.a entries, so a group with 4 tracks and
        // no stored arrays yields four 0 support codes and four false selections.
        int length = group.a;
        int[] iArr = new int[length];
        if (intArray == null) {
            intArray = iArr;
        }
        boolean[] booleanArray = bundle.getBooleanArray(TrackInfo.Entry.KEY_SELECTED);
        boolean[] zArr = new boolean[length];
        if (booleanArray == null) {
            booleanArray = zArr;
        }
        return new TrackInfo.Entry(group, bundle.getBoolean(TrackInfo.Entry.KEY_ADAPTIVE, false), intArray, booleanArray);
    }

    /**
     * Reads one JSON object into a FileEntry; keys other than filename and contents are skipped,
     * and a repeated key overwrites the earlier value.
     */
    @Override
    public final Object readFromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        byte[] bArr = null;
        String str = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            if (nextName.equals("filename")) {
                String nextString = jsonReader.nextString();
                if (nextString != null) {
                    str = nextString;
                } else {
                    throw new NullPointerException("Null filename");
                }
            } else if (nextName.equals("contents")) {
                // Flag 2 is Base64.NO_WRAP, so the text is decoded without expecting line breaks.
                byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                if (decode != null) {
                    bArr = decode;
                } else {
                    throw new NullPointerException("Null contents");
                }
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Both properties must have appeared; otherwise the message names each missing one, for
        // example only " contents" when the filename was present.
        if (str != null && bArr != null) {
            return new FileEntry(str, bArr);
        }
        StringBuilder sb = new StringBuilder();
        if (str == null) {
            sb.append(" filename");
        }
        if (bArr == null) {
            sb.append(" contents");
        }
        throw new IllegalStateException(Strings.join("Missing required properties:", sb));
    }

    /**
     * Whatever kind is set, the record is only null-checked, which throws NullPointerException on
     * null.
     */
    @Override
    public final void onRelease(Object obj) {
        Record record = (Record) obj;
        switch (this.kind) {
            case 6:
                record.getClass();
                return;
            case 7:
                record.getClass();
                return;
            default:
                record.getClass();
                return;
        }
    }

    /**
     * Does nothing when asked to disable or when FensaTix blocks Monitor; any Throwable while
     * starting is passed to FensaTix.handle instead of propagating.
     */
    @Override
    public final void enableLogging(boolean z) {
        if (z) {
            Monitor monitor = Monitor.INSTANCE;
            if (!FensaTix.isBlocked(Monitor.class)) {
                try {
                    // Devices that DeviceSupport rejects get FallbackMonitor and never have
                    // Monitor.enabled set.
                    if (!DeviceSupport.isSupported()) {
                        FallbackMonitor.start();
                        return;
                    }
                    Monitor.enabled.set(true);
                    Monitor.start();
                    return;
                } catch (Throwable t) {
                    FensaTix.handle(t, Monitor.class);
                    return;
                }
            }
        }
    }

    /**
     * Mirrors the curve around zero: the magnitude goes through a power branch at or above the
     * threshold or a linear branch below it, then takes the input's sign back.
     */
    @Override
    public final double toSrgb(double d) {
        double d2 = d < 0.0d ? -d : d;
        double d3;
        if (d2 >= 0.0031308049535603718d) {
            // An input of 1.0 maps to 1.0, since 1 minus 0.05213270142180095 equals the divisor
            // used on this branch.
            d2 = Math.pow(d2, 0.4166666666666667d) - 0.05213270142180095d;
            d3 = 0.9478672985781991d;
        } else {
            // Below the threshold the magnitude is divided by this constant, so -0.001 becomes
            // about -0.01292.
            d3 = 0.07739938080495357d;
        }
        return Math.copySign(d2 / d3, d);
    }

    /**
     * Ignores all three arguments and only selects kind 7.
     */
    public ResourceCodec(Record.Entry entry, SessionConfig sessionConfig, DecodeStats decodeStats) {
        this.kind = 7;
    }

    public ResourceCodec(Record.Entry entry, StateSnapshot stateSnapshot) {
        this.kind = 6;
    }

    public ResourceCodec(Record.Entry entry, boolean z) {
        this.kind = 8;
    }
}
