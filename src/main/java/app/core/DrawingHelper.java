/*
 * Collects stateless drawing, unit-conversion and feature-check helpers alongside one class that
 * implements many single-method callback interfaces, where the int kind fixed at construction
 * picks the branch each callback runs. Offsets and sizes travel as longs that pack two floats, the
 * first component in the high 32 bits and the second in the low 32, and minusOffset subtracts them
 * per component. The draw helpers take an int mask whose bits replace individual arguments with
 * fixed defaults before forwarding to the canvas or paint scope. The builder constructors ignore
 * their arguments and only set kind to 13, 14 or 15.
 */
package app.core;

import app.analytics.EventRecord;
import app.bundle.ChunkInfo;
import app.bundle.Projection;
import app.camera.session2.Channel;
import app.camera.session2.DataSink;
import app.camera.session2.Pipeline;
import app.capture.CameraDetails;
import app.capture.CaptureLog;
import app.capture.config.FeatureGroupResolver;
import app.capture.config.UseCaseConfig;
import app.capture.feature.GroupableFeature;
import app.capture.group.FeatureGroup;
import app.capture.resolution.ResolutionFailure;
import app.checks.Require;
import app.colors.ColorSpaces;
import app.colors.CurveFunction;
import app.fensatix.FensaTix;
import app.datatypes.DataCategory;
import app.drawing.CanvasScope;
import app.drawing.DrawDefaults;
import app.drawing.PaintScope;
import app.drawing.StrokeStyle;
import app.events.EventSink;
import app.features.FeatureCheck;
import app.fontscale.FontScaleConverter;
import app.fontscale.FontScaleConverters;
import app.functions.ChangeTracker;
import app.functions.ValueConsumer;
import app.geometry.Box;
import app.geometry.RoundedBox;
import app.graphics.ColorTint;
import app.graphics.Modifier;
import app.graphics.PaintSource;
import app.graphics.Picture;
import app.graphics.PlatformPath;
import app.graphics.ShapePath;
import app.handlers.Mapper;
import app.math.UnitPacking;
import app.media.TrackFormat;
import app.playback.Cancelable;
import app.playback.EventQueue;
import app.playback.PlaybackLog;
import app.rows.LayoutWeight;
import app.styles.InsertionAdapter;
import app.tasks.TaskQueue;
import app.tracking.EventFilterManager;
import app.ui.UiModifier;
import app.units.Preconditions;
import app.units.ScreenDensity;
import app.units.TextUnits;
import app.units.UnitTypes;

import java.util.LinkedHashSet;
import java.util.List;

public final class DrawingHelper implements SelectionAdjuster, ValueConsumer, Projection, Mapper, FeatureCheck.Callback, Cancelable, Channel.Receiver, CurveFunction, EventQueue.Handler {
    /**
     * Selects the branch taken by accept, handle and setEnabled; it is final, so it never changes
     * after construction.
     */
    public final int kind;

    public DrawingHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Each feature in the group must pass its own isSupported check first, and the first failure
     * logs a warning and returns false without attempting resolution. Only then is the whole group
     * resolved, where an IllegalArgumentException or UnsupportedException means the combination is
     * rejected and false is returned.
     */
    public static boolean isFeatureGroupSupported(CameraDetails camera, FeatureGroup group, UseCaseConfig config) {
        for (GroupableFeature feature : (LinkedHashSet<GroupableFeature>) group.features) {
            if (!feature.isSupported(camera, config)) {
                CaptureLog.warn("CameraInfoInternal", feature + " is not supported.");
                return false;
            }
        }
        try {
            FeatureGroupResolver.resolve(camera, group, config);
            return true;
        } catch (IllegalArgumentException | ResolutionFailure.UnsupportedException e) {
            CaptureLog.error("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
            return false;
        }
    }

    public static float convertSpToPx(long value, ScreenDensity density) {
        // Values whose unit type is not Sp are reported through Preconditions.reportError before
        // any conversion happens.
        if (!UnitTypes.equal(TextUnits.typeOf(value), 4294967296L)) {
            Preconditions.reportError("Only Sp can convert to Px");
        }
        float[] scales = FontScaleConverters.scales;
        float amount;
        float fontScale;
        // From a font scale of 1.03 up, the non-linear converter for that scale is used when one
        // exists; otherwise, and always below 1.03, the result is the linear product. Example: 14
        // sp at font scale 1.2 with no converter gives 1.2 × 14 = 16.8.
        if (density.getFontScale() >= 1.03F) {
            FontScaleConverter converter = FontScaleConverters.forScale(density.getFontScale());
            amount = TextUnits.amountOf(value);
            if (converter != null) {
                return converter.toDp(amount);
            }
            fontScale = density.getFontScale();
        } else {
            amount = TextUnits.amountOf(value);
            fontScale = density.getFontScale();
        }
        return fontScale * amount;
    }

    public static long convertPxToSp(float px, ScreenDensity density) {
        float[] scales = FontScaleConverters.scales;
        // Inverse of convertSpToPx: below 1.03 the value is divided by the font scale, so 16.8 at
        // scale 1.2 packs 14. From 1.03 up the converter's toSp is used when present, with the
        // same linear fallback, and the result is packed with the unit type checked in
        // convertSpToPx.
        if ((density.getFontScale() >= 1.03F ? 1 : 0) == 0) {
            return UnitPacking.pack(px / density.getFontScale(), 4294967296L);
        }
        FontScaleConverter converter = FontScaleConverters.forScale(density.getFontScale());
        return UnitPacking.pack(converter != null ? converter.toSp(px) : px / density.getFontScale(), 4294967296L);
    }

    /**
     * Both arguments pack two floats, and each half is subtracted separately and repacked from raw
     * bits. Example: (10, 5) minus (3, 2) gives (7, 3), with no carry between the halves.
     */
    public static long minusOffset(long first, long second) {
        float x = Float.intBitsToFloat((int) (first >> 32)) - Float.intBitsToFloat((int) (second >> 32));
        // The low half is masked after widening so that a negative int bit pattern cannot
        // sign-extend into the high component.
        return (((long) Float.floatToRawIntBits(x)) << 32) | (((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (first & 4294967295L)) - Float.intBitsToFloat((int) (second & 4294967295L)))) & 4294967295L);
    }

    public static void addPath(PlatformPath target, ShapePath source) {
        // Calling getClass throws a NullPointerException on a null target before anything else
        // runs.
        target.getClass();
        // Only platform-backed paths expose a native path that can be appended; any other
        // ShapePath implementation is rejected.
        if (!(source instanceof PlatformPath)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
        // Both offsets are 0.0f, so the source is appended without translation.
        target.path.addPath(((PlatformPath) source).path, Float.intBitsToFloat((int) 0), Float.intBitsToFloat((int) 0));
    }

    public static void drawRect(ShapePath shapePath, Box box) {
        shapePath.addBox(box);
    }

    public static void drawRoundRect(ShapePath shapePath, RoundedBox roundedBox) {
        shapePath.addRoundedBox(roundedBox);
    }

    /**
     * Each mask bit swaps one argument for a default: 16 uses size as the destination size, 32
     * forces alpha 1, 64 passes FILL instead of null, 256 selects blend mode 3 instead of 0, and
     * 512 forces filter quality 1. The source and destination offsets are always 0.
     */
    public static void drawImageRect(CanvasScope scope, Picture picture, long size, long dstSize, float alpha, ColorTint tint, int filterQuality, int mask) {
        scope.drawImage(picture, 0L, size, 0L, (mask & 16) != 0 ? size : dstSize, (mask & 32) != 0 ? 1.0f : alpha,
                (mask & 64) != 0 ? DrawDefaults.FILL : null, tint, (mask & 256) != 0 ? 3 : 0, (mask & 512) != 0 ? 1 : filterQuality);
    }

    public static void drawPath(PaintScope scope, Picture picture, PaintSource paintSource) {
        scope.drawImage(picture, DrawDefaults.FILL, paintSource);
    }

    /**
     * Mask bit 4 forces alpha 1, bit 8 replaces the style with FILL, and bit 32 selects blend mode
     * 3; without bit 32 the blend mode is 0.
     */
    public static void drawShape(CanvasScope scope, ShapePath shapePath, Modifier modifier, float f, StrokeStyle style, int mask) {
        if ((mask & 4) != 0) {
            f = 1.0f;
        }
        if ((mask & 8) != 0) {
            style = DrawDefaults.FILL;
        }
        int blendMode = 0;
        if ((mask & 32) != 0) {
            blendMode = 3;
        }
        scope.drawPath(shapePath, modifier, f, style, blendMode);
    }

    public static void drawPathWithOffset(PaintScope scope, PlatformPath path, long offset) {
        scope.drawPath(path, offset, DrawDefaults.FILL);
    }

    /**
     * Mask bit 2 moves the start to the origin, bit 4 makes the size run from the start to the
     * canvas edge, bit 8 forces alpha 1, bit 16 uses FILL, and bit 64 selects mode 3 instead of 9.
     * Example: on a 100×50 canvas, start (10, 5) with bit 4 gives size (90, 45).
     */
    public static void drawImageWithOffset(CanvasScope scope, Modifier modifier, long topLeft, long size, float f, InsertionAdapter insertionAdapter, int mask) {
        long start = (mask & 2) != 0 ? 0L : topLeft;
        // The size is computed from the already resolved start, so setting bits 2 and 4 together
        // fills the whole canvas.
        scope.fillRect(modifier, start, (mask & 4) != 0 ? minusOffset(scope.size(), start) : size, (mask & 8) != 0 ? 1.0f : f,
                (mask & 16) != 0 ? DrawDefaults.FILL : insertionAdapter, (mask & 64) != 0 ? 3 : 9);
    }

    /**
     * Uses the same mask layout as drawImageWithOffset, plus bit 32, which drops the tint. The
     * last argument is 3 with bit 64 and 0 otherwise.
     */
    public static void drawRectWithDefaults(CanvasScope scope, long color, long topLeft, long size, float f, StrokeStyle style, ColorTint tint, int mask) {
        if ((mask & 2) != 0) {
            topLeft = 0L;
        }
        scope.drawRect(color, topLeft, (mask & 4) != 0 ? minusOffset(scope.size(), topLeft) : size, (mask & 8) != 0 ? 1.0f : f,
                (mask & 16) != 0 ? DrawDefaults.FILL : style, (mask & 32) != 0 ? null : tint, (mask & 64) != 0 ? 3 : 0);
    }

    /**
     * Alpha is fixed at 1. Bits 2 and 4 resolve start and size as in drawImageWithOffset, bit 32
     * substitutes FILL, and the corner radius passes through unchanged.
     */
    public static void drawTextWithDefaults(PaintScope scope, Modifier modifier, long topLeft, long size, long cornerRadius, InsertionAdapter insertionAdapter, int mask) {
        long start = (mask & 2) != 0 ? 0L : topLeft;
        scope.fillRoundRect(modifier, start, (mask & 4) != 0 ? minusOffset(scope.size(), start) : size, cornerRadius, 1.0f,
                (mask & 32) != 0 ? DrawDefaults.FILL : insertionAdapter);
    }

    /**
     * Returns the builder's entire contents after appending, not just the characters appended
     * here.
     */
    public static String appendFloat(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Records the three flags in argument order, so the tracker sees z, z2 and z3 in that
     * sequence.
     */
    public static void writeBooleans(ChangeTracker tracker, boolean z, boolean z2, boolean z3) {
        tracker.record(z);
        tracker.record(z2);
        tracker.record(z3);
    }

    public static void emitChunkInfo(ChunkInfo.Builder builder, EventSink sink) {
        sink.emit(new ChunkInfo(builder));
    }

    public static void logConcat(String prefix, String suffix, String tag) {
        PlaybackLog.warn(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    /**
     * Maps codes 1 to 4 to their names; any other value, including 0 and negatives, returns the
     * text "null" rather than a null reference.
     */
    public static String dataTypeName(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        return "null";
                    }
                    return "CUSTOM_EVENTS";
                }
                return "CUSTOM_DATA";
            }
            return "APP_DATA";
        }
        return "USER_DATA";
    }

    public static UiModifier weight(UiModifier modifier, float weight) {
        // The negated comparison also rejects NaN, because NaN > 0 is false.
        if (!(weight > 0.0)) {
            Require.fail("invalid weight; must be greater than zero");
        }
        // Values above Float.MAX_VALUE, such as positive infinity, are clamped to it before being
        // wrapped in a LayoutWeight chained after the given modifier.
        return modifier.chain(new LayoutWeight(weight > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true));
    }

    @Override
    public void accept(Object obj) {
        // Kind 7 expects a DataSink and flushes it. Every other kind expects a TaskQueue.Entry and
        // runs its task on the calling thread. An argument of the wrong type fails with
        // ClassCastException.
        switch (kind) {
            case 7:
                ((DataSink) obj).flush();
                return;
            default:
                ((TaskQueue.Entry) obj).task.run();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Returns the track format's descriptor field; any other argument type fails the cast.
        return ((TrackFormat) obj).descriptor;
    }

    @Override
    public void handle(Object obj) {
        EventRecord record = (EventRecord) obj;
        // Each branch only calls getClass, so the only possible effect is a NullPointerException
        // on a null record.
        switch (kind) {
            case 13:
                record.getClass();
                break;
            case 14:
                record.getClass();
                break;
            default:
                record.getClass();
                break;
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public void deliver(DataSink dataSink, Pipeline.Stage stage, List list) {
        // The pipeline stage is not consulted; the list goes straight to the sink.
        dataSink.write(list);
    }

    @Override
    public SelectionRange transform(SelectionSnapshot snapshot) {
        // Both ends are anchored at the entry's start and end offsets, and the third argument is
        // true exactly when crossState reports CROSSED.
        SelectableEntry info = snapshot.info;
        return new SelectionRange(info.anchorFor(info.startOffset), info.anchorFor(info.endOffset), snapshot.crossState() == PostRepo.CROSSED);
    }

    @Override
    public void setEnabled(boolean z) {
        // Kind 6 only sets a static flag on enable, while the other kinds refresh
        // EventFilterManager. A false argument does nothing in either branch, so this method never
        // switches filtering off.
        switch (kind) {
            case 6:
                if (z) {
                    com.facebook.e_2.o = true;
                }
                break;
            default:
                if (z) {
                    EventFilterManager manager = EventFilterManager.INSTANCE;
                    // Skipped entirely while the class is shielded. After a refresh, filtering
                    // turns on only if rules exist, and any throwable goes to FensaTix.
                    if (!FensaTix.isShielded(EventFilterManager.class)) {
                        try {
                            EventFilterManager.INSTANCE.refresh();
                            if (!EventFilterManager.rules.isEmpty()) {
                                EventFilterManager.enabled = true;
                            }
                        } catch (Throwable th) {
                            FensaTix.shieldCrash(th, EventFilterManager.class);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public double scale(double d) {
        float[] defaults = ColorSpaces.defaults;
        // Applies the shared ColorSpaces curve to d through ColorSpaces.transfer.
        return ColorSpaces.transfer(ColorSpaces.curve, d);
    }

    /**
     * The builder and value are ignored; only kind is set, and 13 selects its branch in handle.
     */
    public DrawingHelper(EventRecord.Builder builder, int value) {
        this.kind = 13;
    }

    /**
     * The arguments are ignored. Kind 15 matches no case in handle, so it takes the default branch
     * there.
     */
    public DrawingHelper(EventRecord.Builder builder, long value) {
        this.kind = 15;
    }

    /**
     * The arguments are ignored; kind 14 selects its own case in handle.
     */
    public DrawingHelper(EventRecord.Builder builder, DataCategory category) {
        this.kind = 14;
    }
}
