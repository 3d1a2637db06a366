/*
 * Bundles many small callbacks into one class: a Bundle-to-SessionConfig decoder, a
 * GroupList-to-Bundle encoder, codec ranking, capture and stage checks, data-sink resets and
 * flushes, a tracking task launcher, component registration and a reflective constructor lookup.
 * apply and accept choose their branch from the kind field, which each constructor fixes; the
 * entry-taking constructors keep none of their other arguments. The static helpers stand alone,
 * and ordinalForCode, codeForOrdinal and eligibilityName together translate between stored codes,
 * ordinals and readable eligibility names.
 */
package app.bundle;

import I8.F_2;
import I8.o0_2;

import P3.Y_2;

import app.camera.session2.DataSink;
import app.camera.session2.Listener;
import app.camera.session2.PipelineStage;
import app.camera.session2.Stage;
import app.capture.CaptureUtil;
import app.codec.CodecFilter;
import app.fensatix.FensaTix;
import app.feature.FeatureGate;
import app.feature.FeatureUtil;
import app.function.Mapper;
import app.graphics.Transform;
import app.media.Record;
import app.service.Context;
import app.service.Registrar;
import app.source.SourceItem;
import app.tracking.Task;
import app.tracking.Tracker;
import app.tracks.GroupList;
import app.util.Keys;
import app.util.ListenerList;
import app.util.Platform;
import app.util.Receiver;

import android.graphics.Matrix;
import android.hardware.camera2.TotalCaptureResult;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.r_2;

import com.google.firebase.datatransport.TransportRegistrar;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import ra.l_2;

public final class SwitchDispatcher implements Mapper, Listener.Guard, Receiver, FeatureGate.Callback,
        CaptureUtil.Filter.Callback, ListenerList.Event, CodecFilter.Ranker, Registrar, n4.j_2.a_2.a_3 {
    // Selects which behaviour the shared callbacks run.
    public final int kind;

    public SwitchDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Turns the transform's 3x3 Matrix into a 4x4 float array transposed into column-major order,
     * the layout android.opengl.Matrix works in.
     */
    public static float[] toGlMatrix(Transform transform, long time) {
        Matrix matrix = transform.getMatrix();
        float[] values = new float[9];
        matrix.getValues(values);
        float[] expanded = new float[16];
        // The z diagonal is 1 so the inserted z axis passes through unchanged.
        expanded[10] = 1.0F;
        // Spread the 3x3 values over a 4x4 matrix, leaving the z row and column empty.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Row and column 2 of the 3x3 move to index 3, so the translation terms land in
                // the fourth column: values[2] goes to expanded[3] and, after the transpose, to
                // result[12].
                expanded[(row == 2 ? 3 : row) * 4 + (col == 2 ? 3 : col)] = values[row * 3 + col];
            }
        }
        float[] result = new float[16];
        android.opengl.Matrix.transposeM(result, 0, expanded, 0);
        return result;
    }

    public static void checkOwner(r_2 owner) {
        l_2.f(owner, "owner");
    }

    // Maps a stored code to its ordinal; unknown codes give 0.
    public static int ordinalForCode(int code) {
        // Codes 0 to 8 shift up by one to ordinals 1 to 9 and codes 20 to 22 become 10 to 12, so
        // ordinal 0 stays free for anything unmatched, such as code 9.
        switch (code) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            default:
                switch (code) {
                    case 20:
                        return 10;
                    case 21:
                        return 11;
                    case 22:
                        return 12;
                    default:
                        return 0;
                }
        }
    }

    // Inverse of ordinalForCode.
    public static int codeForOrdinal(int ordinal) {
        // Ordinals outside 1 to 12, including the 0 that ordinalForCode returns for unknown codes,
        // reach throw null and raise NullPointerException.
        switch (ordinal) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            case 8:
                return 7;
            case 9:
                return 8;
            case 10:
                return 20;
            case 11:
                return 21;
            case 12:
                return 22;
            default:
                throw null;
        }
    }

    /**
     * Adds the seed to the float's raw bits and multiplies, with int overflow wrapping; 0.0f with
     * seed 17 and multiplier 31 gives 527, and because raw bits are used, 0.0f and -0.0f hash
     * differently.
     */
    public static int hashFloat(float value, int seed, int multiplier) {
        return (Float.floatToIntBits(value) + seed) * multiplier;
    }

    /**
     * Appends the three strings in order to the caller's builder, which keeps them, and returns
     * the builder's whole content, including any text it held before.
     */
    public static String appendAll(StringBuilder builder, String s1, String s2, String s3) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        return builder.toString();
    }

    /**
     * Zero raises a NullPointerException that is first handed to l_2.k with l_2's class name; any
     * other value returns quietly.
     */
    public static void requireNonZero(int i) {
        if (i == 0) {
            NullPointerException e = new NullPointerException();
            l_2.k(e, l_2.class.getName());
            throw e;
        }
    }

    /**
     * Takes the ordinals from ordinalForCode, so code 20 gives ordinal 10 and then
     * "SERVICE_FLAG_OFF"; ordinal 0 or anything above 12 throws NullPointerException.
     */
    public static String eligibilityName(int ordinal) {
        switch (ordinal) {
            case 1:
                return "CLIENT_UPLOAD_ELIGIBILITY_UNKNOWN";
            case 2:
                return "CLIENT_UPLOAD_ELIGIBLE";
            case 3:
                return "MEASUREMENT_SERVICE_NOT_ENABLED";
            case 4:
                return "ANDROID_TOO_OLD";
            case 5:
                return "NON_PLAY_MODE";
            case 6:
                return "SDK_TOO_OLD";
            case 7:
                return "MISSING_JOB_SCHEDULER";
            case 8:
                return "NOT_ENABLED_IN_MANIFEST";
            case 9:
                return "CLIENT_FLAG_OFF";
            case 10:
                return "SERVICE_FLAG_OFF";
            case 11:
                return "PINNED_TO_SERVICE_UPLOAD";
            case 12:
                return "MISSING_SGTM_SERVER_URL";
            default:
                throw null;
        }
    }

    /**
     * Throws NullPointerException when the stage reports itself enabled and returns normally
     * otherwise; the stage must be a PipelineStage or the cast fails.
     */
    @Override
    public final void checkNotEnabled(Stage stage) {
        if (((PipelineStage) stage).isEnabled()) {
            throw null;
        }
    }

    /**
     * Scores codecs by name: names starting with either of the two listed prefixes get 1, the one
     * listed raw audio decoder gets -1 only below API 26, and everything else 0.
     */
    @Override
    public final int rankCodec(Object obj) {
        app.codec.Info info = (app.codec.Info) obj;
        String str = info.name;
        if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
            return 1;
        }
        if (Build.VERSION.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return -1;
        }
        return 0;
    }

    @Override
    public final boolean isCaptureValid(TotalCaptureResult totalCaptureResult) {
        return CaptureUtil.isComplete(totalCaptureResult, true);
    }

    /**
     * All branches only null-check the record, so every kind behaves alike here.
     */
    @Override
    public final void onRelease(Object obj) {
        Record record = (Record) obj;
        switch (this.kind) {
            case 10:
                record.getClass();
                return;
            case 11:
                record.getClass();
                return;
            case 12:
                record.getClass();
                return;
            default:
                record.getClass();
                return;
        }
    }

    /**
     * Looks the extractor class up by name at run time and returns its public no-argument
     * constructor; ClassNotFoundException is thrown when the class is absent and
     * ClassCastException when it does not extend n4.m_2.
     */
    @Override
    public final Constructor b() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(n4.m_2.class).getConstructor();
    }

    /**
     * Kind 0 decodes a SessionConfig from a Bundle, kind 18 unwraps a SourceItem's payload, and
     * any other kind encodes a GroupList into a new Bundle.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Bundle bundle = (Bundle) obj;
                SessionConfig companion = SessionConfig.DEFAULT;
                SessionConfig.Builder sessionConfig = new SessionConfig.Builder();
                // The class loader is set before any parcelable is read so that nested parcelables
                // in the bundle can be resolved.
                if (bundle != null) {
                    ClassLoader classLoader = Keys.class.getClassLoader();
                    String name = Platform.NAME;
                    bundle.setClassLoader(classLoader);
                }
                // Each missing string or number falls back to the matching field of
                // SessionConfig.DEFAULT.
                String string = bundle.getString(SessionConfig.KEY_ID);
                SessionConfig companion2 = SessionConfig.DEFAULT;
                String str = companion2.id;
                if (string == null) {
                    string = str;
                }
                sessionConfig.id = string;
                String string2 = bundle.getString(SessionConfig.KEY_LABEL);
                String str2 = companion2.label;
                if (string2 == null) {
                    string2 = str2;
                }
                sessionConfig.label = string2;
                List parcelableArrayList = bundle.getParcelableArrayList(SessionConfig.KEY_LABELS);
                o0_2 labels;
                // With no label list, o0_2.A is used; otherwise each entry must carry a value,
                // because a missing one throws NullPointerException, while its language may be
                // null.
                if (parcelableArrayList == null) {
                    labels = o0_2.A;
                } else {
                    F_2.b_2 marker = F_2.x;
                    F_2.a_2 labelBuilder = new F_2.a_2<>();
                    for (int i1 = 0; i1 < parcelableArrayList.size(); i1++) {
                        BaseBundle labelBundle = (Bundle) parcelableArrayList.get(i1);
                        labelBundle.getClass();
                        String language = labelBundle.getString(TextLabel.KEY_LANGUAGE);
                        String value = labelBundle.getString(TextLabel.KEY_VALUE);
                        value.getClass();
                        labelBuilder.c(new TextLabel(language, value));
                    }
                    labels = labelBuilder.g();
                }
                sessionConfig.labels = F_2.v(labels);
                String string3 = bundle.getString(SessionConfig.KEY_LANGUAGE);
                String str3 = companion2.language;
                if (string3 == null) {
                    string3 = str3;
                }
                sessionConfig.language = string3;
                sessionConfig.selectionFlags = bundle.getInt(SessionConfig.KEY_SELECTION_FLAGS, companion2.selectionFlags);
                sessionConfig.roleFlags = bundle.getInt(SessionConfig.KEY_ROLE_FLAGS, companion2.roleFlags);
                sessionConfig.auxiliaryTrackType = bundle.getInt(SessionConfig.KEY_AUXILIARY_TRACK_TYPE, companion2.auxiliaryTrackType);
                sessionConfig.averageBitrate = bundle.getInt(SessionConfig.KEY_AVERAGE_BITRATE, companion2.averageBitrate);
                sessionConfig.peakBitrate = bundle.getInt(SessionConfig.KEY_PEAK_BITRATE, companion2.peakBitrate);
                String string4 = bundle.getString(SessionConfig.KEY_CODECS);
                String str4 = companion2.codecs;
                sessionConfig.codecs = string4 == null ? str4 : string4;
                String string5 = bundle.getString(SessionConfig.KEY_CONTAINER_MIME_TYPE);
                String str5 = companion2.containerMimeType;
                // The chosen MIME strings, stored or default, both pass through
                // ByteStrings.normalize before being kept.
                sessionConfig.containerMimeType = ByteStrings.normalize(string5 == null ? str5 : string5);
                String string6 = bundle.getString(SessionConfig.KEY_SAMPLE_MIME_TYPE);
                String str6 = companion2.sampleMimeType;
                sessionConfig.sampleMimeType = ByteStrings.normalize(string6 == null ? str6 : string6);
                sessionConfig.maxInputSize = bundle.getInt(SessionConfig.KEY_MAX_INPUT_SIZE, companion2.maxInputSize);
                ArrayList arrayList = new ArrayList();
                int i2 = 0;
                // Numbered entries are read until the first missing one.
                while (true) {
                    // Index suffixes are base 36, so keys run _0 to _9, then _a; a gap ends the
                    // list, so if _0 and _2 exist only _0 is read.
                    String str7 = SessionConfig.KEY_INITIALIZATION_DATA + "_" + Integer.toString(i2, 36);
                    byte[] byteArray = bundle.getByteArray(str7);
                    if (byteArray != null) {
                        arrayList.add(byteArray);
                        i2++;
                    } else {
                        sessionConfig.initializationData = arrayList;
                        // All remaining fields are read in the loop's exit branch, so the method
                        // returns from here once the first missing entry is found; DRM and
                        // projection data have no default and stay null when absent.
                        sessionConfig.drmInitData = (Parcelable2) bundle.getParcelable(SessionConfig.KEY_DRM_INIT_DATA);
                        sessionConfig.subsampleOffsetUs = bundle.getLong(SessionConfig.KEY_SUBSAMPLE_OFFSET_US, companion2.subsampleOffsetUs);
                        sessionConfig.width = bundle.getInt(SessionConfig.KEY_WIDTH, companion2.width);
                        sessionConfig.height = bundle.getInt(SessionConfig.KEY_HEIGHT, companion2.height);
                        sessionConfig.decodedWidth = bundle.getInt(SessionConfig.KEY_DECODED_WIDTH, companion2.decodedWidth);
                        sessionConfig.decodedHeight = bundle.getInt(SessionConfig.KEY_DECODED_HEIGHT, companion2.decodedHeight);
                        sessionConfig.frameRate = bundle.getFloat(SessionConfig.KEY_FRAME_RATE, companion2.frameRate);
                        sessionConfig.rotationDegrees = bundle.getInt(SessionConfig.KEY_ROTATION_DEGREES, companion2.rotationDegrees);
                        sessionConfig.pixelWidthHeightRatio = bundle.getFloat(SessionConfig.KEY_PIXEL_WIDTH_HEIGHT_RATIO, companion2.pixelWidthHeightRatio);
                        sessionConfig.projectionData = bundle.getByteArray(SessionConfig.KEY_PROJECTION_DATA);
                        sessionConfig.stereoMode = bundle.getInt(SessionConfig.KEY_STEREO_MODE, companion2.stereoMode);
                        sessionConfig.maxSubLayers = bundle.getInt(SessionConfig.KEY_MAX_SUB_LAYERS, companion2.maxSubLayers);
                        Bundle bundle3 = bundle.getBundle(SessionConfig.KEY_COLOR_INFO);
                        // Colour info is built only when its sub-bundle exists; each missing
                        // integer inside it becomes -1 and missing HDR info stays null.
                        if (bundle3 != null) {
                            Object defaults = PlayerViewModel.DEFAULT;
                            int colorSpace = bundle3.getInt(PlayerViewModel.KEY_COLOR_SPACE, -1);
                            int colorRange = bundle3.getInt(PlayerViewModel.KEY_COLOR_RANGE, -1);
                            int colorTransfer = bundle3.getInt(PlayerViewModel.KEY_COLOR_TRANSFER, -1);
                            byte[] hdrStaticInfo = bundle3.getByteArray(PlayerViewModel.KEY_HDR_STATIC_INFO);
                            int lumaBitdepth = bundle3.getInt(PlayerViewModel.KEY_LUMA_BITDEPTH, -1);
                            int chromaBitdepth = bundle3.getInt(PlayerViewModel.KEY_CHROMA_BITDEPTH, -1);
                            sessionConfig.colorInfo = new PlayerViewModel(colorSpace, colorRange, colorTransfer, lumaBitdepth, chromaBitdepth, hdrStaticInfo);
                        }
                        sessionConfig.channelCount = bundle.getInt(SessionConfig.KEY_CHANNEL_COUNT, companion2.channelCount);
                        sessionConfig.sampleRate = bundle.getInt(SessionConfig.KEY_SAMPLE_RATE, companion2.sampleRate);
                        sessionConfig.pcmEncoding = bundle.getInt(SessionConfig.KEY_PCM_ENCODING, companion2.pcmEncoding);
                        sessionConfig.encoderDelay = bundle.getInt(SessionConfig.KEY_ENCODER_DELAY, companion2.encoderDelay);
                        sessionConfig.encoderPadding = bundle.getInt(SessionConfig.KEY_ENCODER_PADDING, companion2.encoderPadding);
                        sessionConfig.accessibilityChannel = bundle.getInt(SessionConfig.KEY_ACCESSIBILITY_CHANNEL, companion2.accessibilityChannel);
                        sessionConfig.tileCountHorizontal = bundle.getInt(SessionConfig.KEY_TILE_COUNT_HORIZONTAL, companion2.tileCountHorizontal);
                        sessionConfig.tileCountVertical = bundle.getInt(SessionConfig.KEY_TILE_COUNT_VERTICAL, companion2.tileCountVertical);
                        sessionConfig.cryptoType = bundle.getInt(SessionConfig.KEY_CRYPTO_TYPE, companion2.cryptoType);
                        return new SessionConfig(sessionConfig);
                    }
                }
            case 18:
                return ((SourceItem) obj).payload;
            default:
                // Each group is converted with c() in list order and stored under KEY_GROUPS, so
                // the bundle keeps the GroupList order; an empty list still writes an empty array
                // list.
                GroupList info = (GroupList) obj;
                info.getClass();
                Bundle bundle4 = new Bundle();
                o0_2 groups = info.groups;
                int size = groups.z;
                ArrayList list = new ArrayList(size);
                I8.a_2 iterator = groups.listIterator(0);
                while (iterator.hasNext()) {
                    list.add(((Y_2) iterator.next()).c());
                }
                bundle4.putParcelableArrayList(GroupList.KEY_GROUPS, list);
                return bundle4;
        }
    }

    /**
     * Kind 4 resets the sink; every other kind flushes it.
     */
    @Override
    public final void accept(Object obj) {
        DataSink dataSink = (DataSink) obj;
        switch (this.kind) {
            case 4:
                dataSink.reset();
                return;
            default:
                dataSink.flush();
                return;
        }
    }

    /**
     * Runs only when enabling and when FensaTix does not block Tracker; the task goes to the
     * executor from e_2.c(), an Exception during submission is swallowed, and only non-Exception
     * throwables reach FensaTix.handle.
     */
    @Override
    public final void enableLogging(boolean z) {
        if (z) {
            Tracker tracker = Tracker.INSTANCE;
            if (!FensaTix.isBlocked(Tracker.class)) {
                try {
                    try {
                        com.facebook.e_2.c().execute(new Task(0));
                        return;
                    } catch (Exception e) {
                        FeatureUtil featureUtil = FeatureUtil.INSTANCE;
                        com.facebook.e_2 sdk = com.facebook.e_2.a;
                        return;
                    }
                } catch (Throwable t) {
                    FensaTix.handle(t, Tracker.class);
                }
            }
        }
    }

    @Override
    public final Object registerComponents(Context context) {
        return TransportRegistrar.a(context);
    }

    /**
     * Neither argument is kept; this constructor always yields kind 10, whereas the three-argument
     * form takes its kind from i.
     */
    public SwitchDispatcher(Record.Entry entry, int i) {
        this.kind = 10;
    }

    public SwitchDispatcher(Record.Entry entry, Object obj, int i) {
        this.kind = i;
    }

    /**
     * Only selects kind 11; the string and both longs are discarded.
     */
    public SwitchDispatcher(Record.Entry entry, String str, long l, long l1) {
        this.kind = 11;
    }
}
