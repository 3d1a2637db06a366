/*
 * Gathers several unrelated helpers behind one delegate field. Each instance method casts delegate
 * to the type it needs, so it works only on an instance built by the matching constructor and
 * otherwise throws ClassCastException: parseSettingsResponse needs the URL constructor, cacheEntry
 * the no-argument one, get() the AppContainer one, shouldUseFlashModeTorch the ServiceLocator one
 * and get(int) the VectorSource one. The two static methods stand alone and build request headers
 * and settings query parameters from AppInfo.
 */
package app.internal.util;

import app.core.StateFactory;

import app.crashlytics.session.SessionData;
import app.crashlytics.session.UserRepo;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;

import app.animation.LookupSample;
import app.animation.LookupTables;
import app.animation.PanZoomMath;
import app.animation.VectorLookup;
import app.animation.VectorSource;

import app.network.Providers;
import app.network.ScopedProvider;

import app.analytics.ResponseHandler;
import app.analytics.ResponseListener;

import appinfo.AppInfo;

import cache.CacheEntry;

import cameracompat.CameraSession;

import cameralog.Logger2;

import construct.ValueSupplier;

import crashlog.CrashlyticsLogger;

import http.AbstractFileCreator;
import http.HttpResponse;

import install.InstallationId;

import memo.Factory;
import memo.Provider;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SettingsClient implements Factory, ValueSupplier, VectorLookup, ResponseListener {
    // State chosen by the constructor: URL, map, provider, quirk, lookup table or samples.
    public final Object delegate;

    /**
     * Only the url is kept; a null url throws IllegalArgumentException. parseSettingsResponse
     * reads it back for its log messages.
     */
    public SettingsClient(String url, StateFactory stateFactory) {
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.delegate = url;
    }

    /**
     * Backs cacheEntry; the LinkedHashMap keeps first keys in insertion order.
     */
    public SettingsClient() {
        this.delegate = new LinkedHashMap();
    }

    /**
     * Builds a chain of scoped providers from one AppModule: the settings provider feeds the HTTP
     * module, which together with a service locator and the module feeds the settings factory,
     * wrapped by the holder. delegate is that outermost provider, read by get().
     */
    public SettingsClient(AppContainer appContainer) {
        AppModule appModule = new AppModule(0, appContainer);
        ScopedProvider settingsProvider = Providers.scoped(new SettingsModule(appModule));
        ScopedProvider httpProvider = Providers.scoped(new HttpModule(0, appModule, settingsProvider));
        this.delegate = Providers.scoped(new SettingsHolder(0, Providers.scoped(new SettingsFactory(httpProvider, Providers.scoped(new ServiceLocator(appModule)), appModule))));
    }

    /**
     * The lookup result may be null; shouldUseFlashModeTorch treats null as no quirk and answers
     * false.
     */
    public SettingsClient(ServiceLocator serviceLocator) {
        this.delegate = (TorchFlashRequiredFor3aUpdateQuirk) serviceLocator.get(TorchFlashRequiredFor3aUpdateQuirk.class);
    }

    /**
     * Fills delegate with a 101-entry table that maps progress i/100 to a fraction of the
     * quarter-ellipse angle. Mode 3, or a change below 0.001 on either axis, leaves all entries 0.
     */
    public SettingsClient(int mode, float time1, float time2, float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        this.delegate = new float[101];
        if (mode == 3 || Math.abs(dx) < 0.001f || Math.abs(dy) < 0.001f) {
            Math.hypot(dy, dx);
            return;
        }
        float negDy = y1 - y2;
        // samples is the shared static array LookupTables.samples, overwritten in place at indices
        // 1 to 90 on each build.
        float[] samples = LookupTables.samples;
        float prevY = negDy;
        int index = 1;
        float total = 0.0f;
        float prevX = 0.0f;
        // Accumulate the arc length over 90 steps of a quarter ellipse.
        while (true) {
            // index*90/90 equals index, so each step advances one degree from 1 to 90; the first
            // chord starts at (0, negDy), the angle-0 point.
            double radians = (float) Math.toRadians((index * 90.0d) / 90);
            float sin = (float) Math.sin(radians);
            float cos = (float) Math.cos(radians);
            float x = sin * dx;
            float y = cos * negDy;
            total += (float) Math.hypot(x - prevX, y - prevY);
            samples[index] = total;
            if (index == 90) {
                break;
            }
            index++;
            prevY = y;
            prevX = x;
        }
        int normIndex = 1;
        while (true) {
            // Dividing by the total makes samples[90] equal 1, so every progress value from 0 to 1
            // falls within the searched range.
            samples[normIndex] = samples[normIndex] / total;
            if (normIndex == 90) {
                break;
            }
            normIndex++;
        }
        // Invert the normalized arc length: progress (0..1) -> fraction of the arc angle.
        float[] table = (float[]) this.delegate;
        int length = table.length;
        for (int i = 0; i < length; i++) {
            float progress = i / 100.0f;
            int binarySearch = Arrays.binarySearch(samples, 0, 91, progress);
            // An exact hit k maps to k/90, and -1 means progress lies below samples[0] and maps to
            // 0. Otherwise insertion is the insertion point p plus 1, and the value is
            // interpolated between samples[p-1] and samples[p]. Progress 0.5 between samples[44]
            // and samples[45] returns -46, so lower is 44 and the result is (44 + fraction)/90.
            if (binarySearch >= 0) {
                table[i] = binarySearch / 90.0f;
            } else if (binarySearch == -1) {
                table[i] = 0.0f;
            } else {
                int insertion = -binarySearch;
                int lower = insertion - 2;
                float lowerValue = samples[lower];
                table[i] = (((progress - lowerValue) / (samples[insertion - 1] - lowerValue)) + lower) / 90.0f;
            }
        }
    }

    /**
     * Makes one LookupSample per vector, all sharing first and second; get(int) returns them by
     * index and throws for an index outside the vector count.
     */
    public SettingsClient(VectorSource vectorSource, float first, float second) {
        int size = vectorSource.size();
        LookupSample[] lookupSamples = new LookupSample[size];
        for (int i = 0; i < size; i++) {
            lookupSamples[i] = new LookupSample(first, second, vectorSource.get(i));
        }
        this.delegate = lookupSamples;
    }

    /**
     * The client type, client version and Accept headers are always added; app id, model, both OS
     * versions and the installation id only when non-null. The holder's get() result is
     * dereferenced, so it must not be null.
     */
    public static void addCrashlyticsHeaders(AbstractFileCreator abstractFileCreator, AppInfo appInfo) {
        String appId = appInfo.appId;
        if (appId != null) {
            abstractFileCreator.addHeader("X-CRASHLYTICS-GOOGLE-APP-ID", appId);
        }
        abstractFileCreator.addHeader("X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        abstractFileCreator.addHeader("X-CRASHLYTICS-API-CLIENT-VERSION", "20.0.4");
        abstractFileCreator.addHeader("Accept", "application/json");
        String model = appInfo.model;
        if (model != null) {
            abstractFileCreator.addHeader("X-CRASHLYTICS-DEVICE-MODEL", model);
        }
        String osBuildVersion = appInfo.osBuildVersion;
        if (osBuildVersion != null) {
            abstractFileCreator.addHeader("X-CRASHLYTICS-OS-BUILD-VERSION", osBuildVersion);
        }
        String osDisplayVersion = appInfo.osDisplayVersion;
        if (osDisplayVersion != null) {
            abstractFileCreator.addHeader("X-CRASHLYTICS-OS-DISPLAY-VERSION", osDisplayVersion);
        }
        InstallationId installationId = (InstallationId) appInfo.installationIdHolder.get();
        String id = installationId.id;
        if (id != null) {
            abstractFileCreator.addHeader("X-CRASHLYTICS-INSTALLATION-ID", id);
        }
    }

    /**
     * build_version, display_version and source, written as a decimal string, are always present;
     * instance is added only when non-null and non-empty.
     */
    public static HashMap buildSettingsParams(AppInfo appInfo) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", appInfo.buildVersion);
        hashMap.put("display_version", appInfo.displayVersion);
        hashMap.put("source", Integer.toString(appInfo.source));
        String instance = appInfo.instance;
        if (!TextUtils.isEmpty(instance)) {
            hashMap.put("instance", instance);
        }
        return hashMap;
    }

    /**
     * The first entry seen for a given first key wins; later entries with that key are ignored, as
     * are entries with an empty key array.
     */
    public void cacheEntry(CacheEntry cacheEntry) {
        long[] keys = cacheEntry.keys;
        if (keys.length > 0) {
            Map map = (LinkedHashMap) this.delegate;
            if (!map.containsKey(keys[0])) {
                map.put(cacheEntry.keys[0], cacheEntry);
            }
        }
    }

    /**
     * Forwards every argument unchanged to the delegate cast as ResponseHandler.
     */
    @Override
    public void onRequestFailed(String url, int code, IOException exception, byte[] body, Map headers) {
        ((ResponseHandler) this.delegate).handleRequestFailed(url, code, exception, body, headers);
    }

    /**
     * Only statuses 200 to 203 count as success; any other, e.g. 204 or 404, is logged at error
     * level when loggable and yields null. A body that does not parse as a JSON object also yields
     * null after the URL and body are logged, so null covers both failures.
     */
    public JSONObject parseSettingsResponse(HttpResponse httpResponse) {
        int statusCode = httpResponse.statusCode;
        CrashlyticsLogger.instance.info("Settings response code was: " + statusCode);
        String url = (String) this.delegate;
        if (statusCode != 200 && statusCode != 201 && statusCode != 202 && statusCode != 203) {
            String message = "Settings request failed; (status: " + statusCode + ") from " + url;
            if (CrashlyticsLogger.instance.isLoggable(6)) {
                Log.e("FirebaseCrashlytics", message, null);
            }
            return null;
        }
        String body = httpResponse.body;
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            CrashlyticsLogger.instance.error("Failed to parse settings JSON from " + url, e);
            CrashlyticsLogger.instance.error("Settings response " + body, null);
            return null;
        }
    }

    /**
     * True only when a quirk instance is present and, on SDK 28 or newer, readInt does not return
     * 5; below SDK 28 any present quirk gives true.
     */
    public boolean shouldUseFlashModeTorch() {
        boolean shouldUseTorch = false;
        TorchFlashRequiredFor3aUpdateQuirk torchFlashRequiredFor3aUpdateQuirk = (TorchFlashRequiredFor3aUpdateQuirk) this.delegate;
        if (torchFlashRequiredFor3aUpdateQuirk != null) {
            boolean hasQuirk = Build.VERSION.SDK_INT >= 28 ? CameraSession.readInt(torchFlashRequiredFor3aUpdateQuirk.a, 5) == 5 : false;
            if (!hasQuirk) {
                shouldUseTorch = true;
            }
        }
        Logger2.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: " + shouldUseTorch);
        return shouldUseTorch;
    }

    /**
     * Each call fetches SessionData from the provider and wraps it in a new UserRepo.
     */
    @Override
    public Object get() {
        SessionData sessionData = (SessionData) ((Provider) this.delegate).get();
        return new UserRepo(sessionData);
    }

    /**
     * Yields an empty EnumSet for a parameterized type whose argument is a Class, e.g.
     * EnumSet<Mode>; a raw type, or a wildcard or type-variable argument, throws the Gson
     * exception naming the type.
     */
    @Override
    public Object newInstance() {
        Type enumSetType = (Type) this.delegate;
        if (!(enumSetType instanceof ParameterizedType)) {
            throw new com.google.gson.m_2("Invalid EnumSet type: " + enumSetType.toString());
        }
        Type elementType = ((ParameterizedType) enumSetType).getActualTypeArguments()[0];
        if (elementType instanceof Class) {
            return EnumSet.noneOf((Class) elementType);
        }
        throw new com.google.gson.m_2("Invalid EnumSet type: " + enumSetType.toString());
    }

    @Override
    public PanZoomMath get(int i) {
        return ((LookupSample[]) this.delegate)[i];
    }
}
