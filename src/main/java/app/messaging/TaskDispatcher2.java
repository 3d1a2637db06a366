/*
 * Bundles many small callback implementations in one class. The kind set at construction decides
 * what apply, accept, onStateChanged and onResult do, while the other interface methods behave the
 * same for every kind. apply converts raw values such as a media Bundle into Args.Media, accept
 * drives a Session, onStateChanged turns on tracking or crash handling and uploads stored crash
 * reports, and onResult answers worker requests. Static helpers build strings and chain
 * TaskBuilder steps for pipeline setup.
 */
package app.messaging;

import app.bundle.Args;
import app.bundle.ByteStrings;
import app.bundle.Descriptor;
import app.bundle.Header;
import app.bundle.Worker;
import app.camera.session2.Session;
import app.camera.session2.SessionEvents;
import app.camera.session2.SessionListener;
import app.convert.Converter;
import strings.Formatter;
import functions.Supplier;
import listeners.Controller;
import media.Frame;
import samples.Sample;
import pipeline.TaskBuilder;
import pipeline.TaskSteps;
import versions.Version;
import work.Outcome;
import work.Event;
import loading.Loader;
import tasks.Interceptor;
import tasks.Task;
import tasks.Emitter;
import events.Completable;
import events.Scheduler;
import support.Feature;
import support.Utility;
import support.Environment;
import instrument.CrashSwitch;
import instrument.CrashFiles;
import instrument.CrashFileFilter;
import instrument.CrashReport;
import instrument.CrashCallback;
import tracking.Tracker;
import crash.CrashHandler;
import app.fensatix.FensaTix;
import threads.ThreadCheck;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.e_2;
import com.facebook.f_2;
import com.facebook.h_2;
import com.facebook.i_2;
import com.facebook.o_2;
import com.google.firebase.FirebaseCommonRegistrar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskDispatcher2 implements Interceptor, Converter, Formatter, Loader.Callback, Emitter,
        SessionEvents.Handler, Completable, Feature.Callback, Scheduler.Event, Supplier {
    // Selects which behaviour the callbacks below perform.
    public final int kind;

    /**
     * Only this constructor takes kind as given; the constructors at the end of the class ignore
     * their arguments and fix it.
     */
    public TaskDispatcher2(int i)
    {
        kind = i;
    }

    /**
     * Returns 1 to 4 unchanged; any other value ends in a NullPointerException from throw null.
     */
    public static int normalizeKind(int i)
    {
        if (i == 1)
            return 1;
        if (i == 2)
            return 2;
        if (i == 3)
            return 3;
        if (i == 4)
            return 4;

        throw null;
    }

    /**
     * Mutates builder and returns its whole contents: builder "ab" with s "c" and ':' gives
     * "abc:".
     */
    public static String appendAndBuild(StringBuilder builder, String s, char c) {
        builder.append(s);
        builder.append(c);
        return builder.toString();
    }

    public static StringBuilder builderOf(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * Concatenates the five strings in argument order into a new builder.
     */
    public static StringBuilder joinBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    // Adds the step to the current builder, stores the finished one and starts a new builder.
    public static TaskBuilder addTask(TaskSteps.Kind stepKind, TaskSteps.Mode mode, TaskBuilder current,
                                      ArrayList list, TaskBuilder finished) {
        // The step goes into current, but the list receives finished, and a fresh empty builder is
        // returned for the following steps.
        current.add(TaskSteps.of(stepKind, mode));
        list.add(finished);
        return new TaskBuilder();
    }

    @Override
    public Object apply(Object raw) {
        switch(kind){
            // Returns the frame unchanged; the cast only rejects other types.
            case 2: {
                Frame frame = (Frame) raw;
                return frame;
            }
            case 5: {
                Sample sample = (Sample) raw;
                long timestampUs = sample.timestamp;
                // Only that exact value maps to 0. Numeric promotion makes both results long, so a
                // Long is returned either way.
                return timestampUs == -9223372036854775807L ? 0 : timestampUs;
            }
            // Kind 0 and every kind without its own case build media args from a Bundle.
            case 0:
            default: {
                Bundle bundle = (Bundle) raw;

                Uri uri = bundle.getParcelable(Args.Media.URI);
                // A missing URI throws NullPointerException before any other field is read.
                uri.getClass();
                String artwork = bundle.getString(Args.Media.ARTWORK);
                String title = bundle.getString(Args.Media.TITLE);

                // Absent ratings default to 0, and absent strings stay null.
                int rating = bundle.getInt(Args.Media.RATING, 0);
                int userRating = bundle.getInt(Args.Media.USER_RATING, 0);
                String artist = bundle.getString(Args.Media.ARTIST);
                String genre = bundle.getString(Args.Media.GENRE);
                Args.Media.Builder builder = new Args.Media.Builder();
                builder.uri = uri;
                builder.artworkData = ByteStrings.toBytes(artwork);
                builder.title = title;
                builder.rating = rating;
                builder.userRating = userRating;
                builder.artist = artist;
                builder.genre = genre;
                return new Args.Media(builder);
        }}
    }


    @Override
    public Object fallback(Task task){ return -1; }

    @Override
    public void accept(Object ignored){
        Session session = (Session) ignored;
        // Kind 10 resumes the session, kind 11 pauses it, and every other kind stops it.
        switch (kind){
            case 10: {
                session.resume();
                break;
            }
            case 11: {
                session.pause();
                break;
            }
            default: {
                session.stop();
                break;
            }
        }
    }

    @Override
    public double scale(double level) { return level; }


    @Override
    public void onEvent(SessionListener.Event ev, int bytes){
        // Only null-checks the event; the byte count is ignored.
        ev.getClass();
    }


    @Override
    public boolean matches(Version current, Version lastMinimum) { return lastMinimum.accepts(current.value());}


    @Override
    public String getInstallerSource(Context context){
        String installerPackageName =
                context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // An unknown installer gives an empty string instead of passing null on.
        return (installerPackageName != null) ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }


    @Override
    public void onFailure(Exception error){
        Log.e("FirebaseCrashlytics", "Error fetching settings.", error);
    }


    @Override
    public void onStateChanged(boolean enable){
        // Kind 13 starts the tracker, and every other kind installs crash handling; nothing
        // happens when enable is false.
        switch (this.kind){
            case 13:
            if (enable) {
                Tracker tracker = Tracker.INSTANCE;
                // Skipped entirely once FensaTix has shielded Tracker. A failure during start
                // shields it, so later calls skip it too.
                if (!FensaTix.isShielded(Tracker.class)) {
                    try {
                        Tracker.enabled = true;
                        Tracker.INSTANCE.start();
                    } catch (Throwable e) {
                        FensaTix.shieldCrash(e, Tracker.class);
                    }
                }
            }
                break;
           default:
                if (enable) {
                    // Under CrashHandler.LOCK at most one handler is installed. It wraps the
                    // previous default handler, and a second enable only logs a warning.
                    synchronized (CrashHandler.LOCK) {
                        e_2 sdk = e_2.a;
                        if (o_2.c())
                            CrashHandler.Installer.install();

                        if (CrashHandler.instance != null) {
                            Log.w("u7.b", "Already enabled!");
                        } else {
                            Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
                            CrashHandler.instance = new CrashHandler(previous);
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance);
                        }
                    }

                    // The report upload runs only when this feature is on, o_2.c() is true and the
                    // environment is not a test.
                    if (Feature.isEnabled(Feature.Key.FensaTix)) {
                        CrashSwitch.active = true;

                        if (o_2.c() && !Environment.isTest()) {
                            File directory = CrashFiles.directory();
                            // A missing directory or a failed listing both become an empty array,
                            // so no requests are built.
                            File[] files = (directory == null) ? new File[0] : directory.listFiles(new CrashFileFilter());
                            if (files == null)
                                files = new File[0];

                            ArrayList requests = new ArrayList<>();
                            for (File file : files) {
                                // Each valid report becomes one request to the instruments
                                // endpoint with the report text under crash_shield; a
                                // JSONException skips just that report.
                                CrashReport report = CrashReport.Factory.fromFile(file);
                                if (report.isValid()) {
                                    JSONObject params = new JSONObject();
                                    try {
                                        params.put("crash_shield", report.toString());
                                        String tag = f_2.j;
                                        String endpoint = String.format("%s/instruments",
                                                Arrays.copyOf(new Object[]{e_2.b()}, 1));
                                        requests.add(f_2.c_2.h(null, endpoint, params, new CrashCallback(report)));
                                    } catch (JSONException ignored) {
                                    }
                                }
                            }

                            // The batch is sent on e_2.c() only when at least one request was
                            // built.
                            if (!requests.isEmpty()) {
                                i_2 batch = new i_2(requests);
                                String tag = f_2.j;
                                Utility.logBatch(batch);
                                new h_2(batch).executeOnExecutor(e_2.c(), new Void[0]);
                            }
                        }
                        // Set even when no reports were found or the upload was skipped.
                        FensaTix.enabled = true;
                    }

                    if (Feature.isEnabled(Feature.Key.ThreadCheck)) {
                        int check = ThreadCheck.enabled;
                    }
                }
                break;
        }
    }

    @Override
    public void onResult(Object ignored){
        // Kinds 18, 19 and 20 and the default only null-check the controller; kind 14 answers the
        // worker request.
        switch (kind){
            case 18: {
                Controller controller = (Controller) ignored;

                controller.getClass();
                break;
            }
            case 19: {
                Controller controller = (Controller) ignored;

                controller.getClass();
                        break;
            }
            case 20: {
                Controller controller = (Controller) ignored;

                controller.getClass();
                break;
            }
            case 14: {
                Worker.Request request = (Worker.Request) ignored;

                // Kind 14 submits a fixed Event built from 2, an Outcome of 1 and 1003.
                int exitCode = 1003;
                Outcome outcome = new Outcome(1);
                request.submit(new Event(2, outcome, exitCode));
                break;
            }
            default: {
                Controller controller = (Controller) ignored;

                controller.getClass();
        }}
    }

    /**
     * Ignores its arguments and fixes kind to 20; the constructors below likewise fix 9, 19, 21
     * and 18.
     */
    public TaskDispatcher2(int i, long l, Controller.Info info) {
        kind = 20;
    }

    public TaskDispatcher2(Header header) {
        kind = 9;
    }

    public TaskDispatcher2(Controller.Info info, int i) {
        kind = 19;
    }

    public TaskDispatcher2(Controller.Info info, Args args, int i) {
        kind = 21;
    }

    public TaskDispatcher2(Controller.Info info, Descriptor descriptor) {
        kind = 18;
    }
}
