/*
 * A tagged holder that pairs a kind number with one value and serves many unrelated roles: a
 * provider-backed factory, an encoder setup callback, a continuation that sends crash reports, a
 * settings parser, a route set, a log dispatcher and a bitmap rotation helper. Each constructor
 * fixes the kind and value, and every instance method casts value to the type its role needs. A
 * method called on an instance built for another role therefore fails with ClassCastException.
 * Only toString reads the kind.
 */
package app.network2;

import app.messaging.TaskDispatcher2;

import app.crashlytics.session.SessionComponent;

import camera.EncoderSessionCallback;

import app.media.EncoderInfo;

import core.AppInstance;

import routing.ConnectionRoute;

import pooling.IdleConnectionPool;

import scheduling.TaskScheduler;

import crashreport.CrashController;
import crashreport.CrashTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import settings.AppSettings;
import settings.DefaultSettingsTransform;
import settings.SettingsJsonTransform;
import settings.SettingsV3Transform;

import j$.util.Objects;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.HubContext;
import app.analytics.HubScope;
import app.analytics.LogEmitter;
import app.analytics.Logger2;
import app.analytics.MeasurementHub;
import app.analytics.StoredState;
import app.analytics.StoredStates;

import memo.Factory;
import memo.Provider;

import futures.ResultCallback;

import app.feature.ParcelWriter;

import tasks.Continuation;
import tasks.Result;
import tasks.Results;

public final class SessionHolder implements Factory, ResultCallback, Continuation {
    /**
     * Set by the constructor; the fixed-kind constructors use 5, 8, 10 and 11, and kind 2 changes
     * toString.
     */
    public final int kind;
    public final Object value;

    public SessionHolder(int kind, Object obj) {
        this.kind = kind;
        this.value = obj;
    }

    // Always throws; the suffix built for temporary files is discarded.
    public static String createTempName(ResponseFormat responseFormat, boolean temporary) {
        if (temporary) {
            ".temp".concat(responseFormat.extension);
        }
        throw null;
    }

    /**
     * Rotates the whole bitmap by the given degrees through a Matrix with filtering on, and throws
     * if createBitmap returns null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        return createBitmap;
    }

    /**
     * Fetches the app instance from the provider held in value, checks that it is not null, and
     * returns the session component for it.
     */
    @Override
    public Object get() {
        AppInstance firebaseApp = (AppInstance) ((Provider) this.value).get();
        Intrinsics.checkNotNullParameter(firebaseApp, "firebaseApp");
        SessionComponent.Companion.getClass();
        return SessionComponent.getInstance(firebaseApp);
    }

    /**
     * Only a one-character string is mapped through fromChar; null, empty or longer strings give
     * UNINITIALIZED, so "ab" yields UNINITIALIZED. The result has kind 10.
     */
    public static SessionHolder fromString(String str) {
        StoredState state;
        if (!TextUtils.isEmpty(str) && str.length() <= 1) {
            state = StoredStates.fromChar(str.charAt(0));
        } else {
            state = StoredState.UNINITIALIZED;
        }
        return new SessionHolder(10, state);
    }

    /**
     * The string argument is not kept; the task is stored with kind 8.
     */
    public SessionHolder(CrashTask crashTask, String str) {
        this(8, crashTask);
    }

    /**
     * With no settings, logs a warning and returns an already completed null result. Otherwise it
     * waits on both the pending-report send and a send through the report sender on the common
     * executor.
     */
    @Override
    public Result checkAppSettings(Object obj) {
        if (((AppSettings) obj) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return Results.forValue(null);
        }
        CrashTask crashTask = (CrashTask) this.value;
        CrashController controller = crashTask.controller;
        return Results.whenAll(Arrays.asList(new Result[]{CrashController.sendPendingReports(controller), controller.reportSender.send(null, controller.executors.common)}));
    }

    /**
     * A successful configuration needs no action; the info is only cast.
     */
    @Override
    public void onSuccess(Object obj) {
        EncoderInfo encoderInfo = (EncoderInfo) obj;
    }

    /**
     * Logs the failure first, then notifies the callback held in value.
     */
    @Override
    public void onFailure(Throwable throwable) {
        diagnostics.Logger2.error("VideoEncoderSession", "VideoEncoder configuration failed.", throwable);
        ((EncoderSessionCallback) this.value).onConfigureFailed();
    }

    /**
     * getInt throws JSONException if settings_version is missing or not an integer. Only version 3
     * gets the V3 transform; any other version logs an error and falls back to defaults. The value
     * is passed to the transform as a ParcelWriter.
     */
    public AppSettings parseSettings(JSONObject json) throws JSONException {
        int i = json.getInt("settings_version");
        SettingsJsonTransform transform;
        if (i != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
            transform = new DefaultSettingsTransform();
        } else {
            transform = new SettingsV3Transform();
        }
        return transform.parse((ParcelWriter) this.value, json);
    }

    /**
     * LinkedHashSet is not thread-safe, so removal holds this holder's lock; the set comes from
     * the int constructor with 6.
     */
    public synchronized void removeRoute(ConnectionRoute route) {
        Intrinsics.checkNotNullParameter(route, "route");
        ((LinkedHashSet) this.value).remove(route);
    }

    // Picks the log channel for the level and flags, then logs with as many arguments as given.
    public void dispatchCommand(int level, String message, List args, boolean flagged, boolean secondary) {
        // Shifts the level to zero-based: level 1 uses levelOneLog, 2 the level-two logs, 4
        // levelFourLog, 5 the level-five logs, and 3 or any other level the default log.
        int i2 = level - 1;
        HubContext hubContext = (HubScope) this.value;
        LogEmitter emitter;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        Logger2 logger2 = hubContext.hub.log;
                        MeasurementHub.ensureInitialized(logger2);
                        emitter = logger2.defaultLevelLog;
                    } else if (flagged) {
                        Logger2 logger2 = hubContext.hub.log;
                        MeasurementHub.ensureInitialized(logger2);
                        emitter = logger2.levelFiveFlaggedLog;
                    } else if (secondary) {
                        Logger2 logger2 = hubContext.hub.log;
                        MeasurementHub.ensureInitialized(logger2);
                        emitter = logger2.levelFiveSecondaryLog;
                    } else {
                        Logger2 logger2 = hubContext.hub.log;
                        MeasurementHub.ensureInitialized(logger2);
                        emitter = logger2.levelFivePrimaryLog;
                    }
                } else {
                    Logger2 logger2 = hubContext.hub.log;
                    MeasurementHub.ensureInitialized(logger2);
                    emitter = logger2.levelFourLog;
                }
            } else if (flagged) {
                Logger2 logger2 = hubContext.hub.log;
                MeasurementHub.ensureInitialized(logger2);
                emitter = logger2.levelTwoFlaggedLog;
            } else if (secondary) {
                Logger2 logger2 = hubContext.hub.log;
                MeasurementHub.ensureInitialized(logger2);
                emitter = logger2.levelTwoSecondaryLog;
            } else {
                Logger2 logger2 = hubContext.hub.log;
                MeasurementHub.ensureInitialized(logger2);
                emitter = logger2.levelTwoPrimaryLog;
            }
        } else {
            Logger2 logger2 = hubContext.hub.log;
            MeasurementHub.ensureInitialized(logger2);
            emitter = logger2.levelOneLog;
        }
        // One, two or three arguments choose logValue, logPair or logFormat; with none or more
        // than three, only the message is logged and the arguments are dropped. For example, level
        // 5 with only secondary set and two arguments calls levelFiveSecondaryLog.logPair.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    emitter.logMessage(message);
                    return;
                }
                emitter.logFormat(message, args.get(0), args.get(1), args.get(2));
                return;
            }
            emitter.logPair(args.get(0), args.get(1), message);
            return;
        }
        emitter.logValue(args.get(0), message);
    }

    /**
     * Kind 2 builds its text from "<", the string value and '>'; every other kind uses the default
     * Object text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                return TaskDispatcher2.appendWithSuffix(new StringBuilder("<"), (String) this.value, '>');
            default:
                return super.toString();
        }
    }

    /**
     * Rejects a null scope before storing it with kind 11.
     */
    public SessionHolder(HubScope hubScope) {
        this(11, Objects.requireNonNull(hubScope));
    }

    /**
     * Keeps only the context's content resolver, with kind 5.
     */
    public SessionHolder(Context context) {
        this(5, context.getContentResolver());
    }

    /**
     * Kind 6 holds an empty insertion-ordered route set; any other kind gets an idle connection
     * pool on the default scheduler. The TimeUnit line only checks a constant for null.
     */
    public SessionHolder(int i) {
        this.kind = i;
        switch (i) {
            case 6:
                this.value = new LinkedHashSet();
                return;
            default:
                TimeUnit timeUnit = TimeUnit.MINUTES;
                Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
                IdleConnectionPool connectionPool = new IdleConnectionPool(TaskScheduler.DEFAULT);
                this.value = connectionPool;
                return;
        }
    }
}
