/*
 * Gathers small static string and map helpers with a class that implements several single-method
 * callbacks, where the kind set at construction selects the branch in handle and setEnabled.
 * getParamName and paymentModeName turn integer codes into fixed names and throw
 * NullPointerException, through throw null, for unknown codes. The builder constructors ignore
 * their arguments and set kind to 10 or 11.
 */
package app.core;

import app.analytics.EventRecord;
import app.appevents.EventUtility;
import app.bundle.ChunkEntry;
import app.bundle.ChunkInfo;
import app.camera.session2.Lifecycle;
import app.camera.session2.Listener;
import app.camera.session2.Registry;
import app.components.Container;
import app.components.ExecutorFactory;
import app.compose.ComposeNodeIntSetter;
import app.compose.ComposeNodeSetMemoize;
import app.fensatix.FensaTix;
import app.datatypes.DataKind;
import app.extractor.FrameScanner;
import app.features.FeatureCheck;
import app.functions.ComposeHelper;
import app.functions.Composer;
import app.handlers.Mapper;
import app.media.RegistryCallback;
import app.playback.EventQueue;
import app.tracking.ParamFilterManager;
import app.uploads.UploadQueue;

import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class MiscHelper implements SelectionAdjuster, FrameScanner.Matcher, ExecutorFactory, FeatureCheck.Callback, Listener.Attacher, EventQueue.Handler, Mapper {
    public final int kind;

    public MiscHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Codes 1 to 17 map to parameter names; any other code, including 0, throws
     * NullPointerException through throw null.
     */
    public static String getParamName(int type) {
        switch (type) {
            case 1:
                return "anon_id";
            case 2:
                return "fb_login_id";
            case 3:
                return "madid";
            case 4:
                return "page_id";
            case 5:
                return "page_scoped_user_id";
            case 6:
                return "ud";
            case 7:
                return "advertiser_tracking_enabled";
            case 8:
                return "application_tracking_enabled";
            case 9:
                return "consider_views";
            case 10:
                return "device_token";
            case 11:
                return "extInfo";
            case 12:
                return "include_dwell_data";
            case 13:
                return "include_video_data";
            case 14:
                return "install_referrer";
            case 15:
                return "installer_package";
            case 16:
                return "receipt_data";
            case 17:
                return "url_schemes";
            default:
                throw null;
        }
    }

    public static String concat4(String s1, String s2, String s3, String s4) {
        return new StringBuilder(s1).append(s2).append(s3).append(s4).toString();
    }

    /**
     * Returns the builder's entire contents after appending the boolean text and the char.
     */
    public static String appendBoolean(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Applies the int setter on the first composer before the memoized setter on the second.
     */
    public static void applyNodeSetters(int i, Composer composer, ComposeNodeIntSetter composeNodeIntSetter, Composer composer2, ComposeNodeSetMemoize composeNodeSetMemoize) {
        ComposeHelper.applyInt(composer, i, composeNodeIntSetter);
        ComposeHelper.applyMemo(composer2, composeNodeSetMemoize);
    }

    /**
     * Both ints are autoboxed to Integer. If s1 equals s2, the second put overwrites the first,
     * leaving secondValue.
     */
    public static void putPair(int firstValue, HashMap hashMap, String s1, int secondValue, String s2) {
        hashMap.put(s1, firstValue);
        hashMap.put(s2, secondValue);
    }

    /**
     * Only codes 1 to 6 are accepted; any other code throws NullPointerException.
     */
    public static String paymentModeName(int i) {
        if (i == 1) {
            return "UPI_INTENT";
        }
        if (i == 2) {
            return "PPE_INTENT";
        }
        if (i == 3) {
            return "UPI_COLLECT";
        }
        if (i == 4) {
            return "NET_BANKING";
        }
        if (i == 5) {
            return "PAY_PAGE";
        }
        if (i != 6) {
            throw null;
        }
        return "CARD";
    }

    @Override
    public boolean matchesPrefix(int samPos, int c0, int c1, int c2, int c3) {
        // Matches one of two fixed four-value sequences. When samPos is 2 the fourth value is not
        // checked, so the first three values are enough.
        return (c0 == 67 && c1 == 79 && c2 == 77 && (c3 == 77 || samPos == 2))
                || (c0 == 77 && c1 == 76 && c2 == 76 && (c3 == 84 || samPos == 2));
    }

    @Override
    public Object apply(Object obj) {
        // Returns the chunk entry's payload; any other argument type fails the cast.
        return ((ChunkEntry) obj).payload;
    }

    @Override
    public void handle(Object obj) {
        // Kinds 10 and 11 only null-check the record; any other kind expects an UploadQueue.Item
        // and completes it.
        switch (kind) {
            case 10:
                ((EventRecord) obj).getClass();
                break;
            case 11:
                ((EventRecord) obj).getClass();
                break;
            default:
                ((UploadQueue.Item) obj).complete();
                break;
        }
    }

    @Override
    public SelectionRange transform(SelectionSnapshot snapshot) {
        // Delegates to BoundaryAdjustment using the Words preset.
        return BoundaryAdjustment.adjust(snapshot, SelectionAdjuster.Presets.Words.INSTANCE);
    }

    @Override
    public void setEnabled(boolean z) {
        // Kind 4 only sets a static flag on enable, while other kinds refresh ParamFilterManager.
        // A false argument does nothing in either branch.
        switch (kind) {
            case 4:
                if (z) {
                    com.facebook.e_2.p = true;
                }
                break;
            default:
                if (z) {
                    ParamFilterManager manager = ParamFilterManager.INSTANCE;
                    // Skipped while the class is shielded. Filtering is on when either the event
                    // rules or the param rules are non-empty, and a throwable goes to FensaTix.
                    if (!FensaTix.isShielded(ParamFilterManager.class)) {
                        try {
                            ParamFilterManager.INSTANCE.refresh();
                            ParamFilterManager.enabled = !ParamFilterManager.eventRules.isEmpty() || !ParamFilterManager.paramRules.isEmpty();
                        } catch (Throwable th) {
                            FensaTix.shieldCrash(th, ParamFilterManager.class);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public Object getExecutor(Container container) {
        // The container is not consulted; the value from the registrar's get call is cast to
        // ScheduledExecutorService.
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }

    @Override
    public void attach(Lifecycle lifecycle) {
        // The lifecycle's registry is read twice: the callback is built over the second read and
        // registered on the first.
        Registry register = lifecycle.getRegistry();
        Registry registry = lifecycle.getRegistry();
        register.register(new RegistryCallback(2, registry));
    }

    /**
     * The arguments are ignored; kind 10 selects its branch in handle.
     */
    public MiscHelper(EventRecord.Builder builder, ChunkInfo chunkInfo, DataKind dataKind) {
        this.kind = 10;
    }

    /**
     * The arguments are ignored; kind 11 selects its branch in handle.
     */
    public MiscHelper(EventRecord.Builder builder, EventUtility appEventUtility) {
        this.kind = 11;
    }
}
