/*
 * Packs one of thirteen UI, lifecycle and media actions into a Runnable: kind picks a branch in
 * run(), and target is cast to the type that branch needs. The branches release an audio
 * recorder's source, recreate an Activity with a reflective relaunch on older platform levels,
 * reflow an overflow toolbar, complete or cancel deferred work, and refresh or stop camera and
 * recorder objects. Kinds 0 to 11 have their own branches, and any other value runs the Runner
 * branch.
 */
package app.messaging;

import state.MutableStateListener;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Method;
import java.util.ArrayList;

import audio.AudioRecorder;
import audio.AudioSource;
import compat.Helper;
import lifecycle.Compat;
import lifecycle.StopTask;
import lifecycle.UnregisterTask;
import overflow.OverflowLayout;
import device.CameraController;
import app.bundle.Bundler;
import capture.Deferred;
import recording.Attribute;
import recording.Recorder;
import postview.Holder;
import postview.PostviewInput;
import postview.Buffer;
import pipeline.Runner;
import completion.Completer;

public final class MainThreadTask implements Runnable {

    // Selects which action run() performs on target.
    public final int kind;
    public final Object target;


    public MainThreadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        // Loop index used by the overflow branch when it moves views into the dropdown.
        int i = 0;
        switch (kind) {
            case 0: {
                FirebaseMessaging realtime = (FirebaseMessaging) target;
                // realtime.i() runs only when realtime.f.b() returns true.
                var enabled = realtime.f.b();
                if (enabled) {
                    realtime.i();
                }
                return;
            }
            case 1: {
                AudioRecorder realtime = (AudioRecorder) target;
                realtime.stopped.set(false);
                AudioSource resource = realtime.source;
                // getAndSet(true) makes the release one-shot: only the first caller sees false and
                // releases the AudioRecord, and later calls skip it.
                var result = resource.released.getAndSet(true);
                if (!result) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // The callback is unregistered only on API 29 or higher, and only if one was
                    // set.
                    if (sdkInt >= 29) {
                        AudioSource.Callback callback = resource.callback;
                        if (callback != null) {
                            Helper.unregisterCallback(resource.record, callback);
                        }
                    }
                    resource.record.release();
                }
                Object object = realtime.lock;
                // Pending work and buffers are cleared while holding the recorder's lock, so any
                // code synchronizing on that lock sees both cleared together.
                synchronized (object) {
                realtime.pending = null;
                var executor = realtime.buffers;
                executor.clear();
                return;
        }}
            case 2: {
                Activity activity = (Activity) target;

                // A finishing activity is left alone.
                boolean finishing = activity.isFinishing();
                if (finishing) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 28) {
                    Class<?> threadClass = Compat.activityThreadClass;
                    activity.recreate();
                } else {
                    Class<?> threadClass = Compat.activityThreadClass;
                    // API 26 and 27 need the reflective relaunch method; the other older levels
                    // call recreate() inside the same callback setup.
                    boolean relaunchNeeded = ((sdkInt == 26) || (sdkInt == 27)) ? true : false;
                    Method method = Compat.relaunchMethod;
                    // The reflective path needs the relaunch method when on 26 or 27, and at least
                    // one stop method in every case; if either is missing, the branch falls
                    // through to the plain recreate() below.
                    if ((!relaunchNeeded || (method != null)) && !((Compat.stopMethodAlt == null) && (Compat.stopMethod == null))) {
                        try {
                            Object token = Compat.tokenField.get(activity);
                            if (token != null) {
                                Object activityThread = Compat.threadField.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    // Lifecycle callbacks are registered before the relaunch, and
                                    // a StopTask carrying the activity token is posted on
                                    // Compat.handler.
                                    Compat.Callbacks callbacks = new Compat.Callbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = Compat.handler;
                                    handler.post(new StopTask(callbacks, token));
                                    try {
                                        if (!((sdkInt == 26) || (sdkInt == 27))) {
                                            activity.recreate();
                                        } else {
                                            // Apart from the token, the arguments are fixed null,
                                            // zero and false values.
                                            method.invoke(activityThread, new Object[]{token, null, null, Integer.valueOf(0), Boolean.valueOf(false), null, null, Boolean.valueOf(false), Boolean.valueOf(false)});
                                        }
                                    } finally {
                                        // This is posted from the finally block, so the callbacks
                                        // are unregistered even when recreate() or invoke()
                                        // throws.
                                        UnregisterTask unregisterTask = new UnregisterTask(application, callbacks);
                                        handler.post(unregisterTask);
                                    }
                                    // Returning here keeps the fallback recreate() below from
                                    // running a second time.
                                    return;
                                }
                            }
                        } catch (Throwable th) {
                        }
                    }
                    // Reached when a needed member is missing, when the token or thread is null,
                    // or when any reflective step threw.
                    activity.recreate();
                }
                return;
            }
            case 3 :{
                Bundler.Loader realtime = (Bundler.Loader) target;
                realtime.load();
                return;
            }
            case 4:{
                MutableStateListener listener = (MutableStateListener) target;
                listener.outer.sink.drop(listener.item);
                return;
            }
            case 5: {
                OverflowLayout overlayWidget = (OverflowLayout) target;
                ViewGroup topbar = overlayWidget.bar;
                if (topbar == null) {
                    return;
                }
                ViewGroup dropdown = overlayWidget.overflowMenu;
                if (dropdown == null) {
                    return;
                }
                View container = overlayWidget.root;
                // Usable width is the root's width minus its left and right padding.
                int containerWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                // Move everything but the last overflow entry back into the bar.
                while (dropdown.getChildCount() > 1) {
                    // Index count - 2 is the entry just before the last one, which stays in the
                    // dropdown. Each moved child goes to position 0 of the bar, so a dropdown of
                    // [A, B, X] restores A and B, in that order, at the bar's front.
                    int index = dropdown.getChildCount() - 2;
                    View child = dropdown.getChildAt(index);
                    dropdown.removeViewAt(index);
                    topbar.addView(child, 0);
                }
                View layout = overlayWidget.overflowButton;
                if (!(layout == null)) {
                    // 8 is View.GONE; the button is shown again with 0 (View.VISIBLE) only if the
                    // items overflow.
                    layout.setVisibility(8);
                }
                int spacerWidth = OverflowLayout.measure(overlayWidget.leadingView);
                // The bar's last child is left out of the width sum and is never moved.
                int barCount = topbar.getChildCount() - 1;
                for (int index = 0; index < barCount; index++) {
                    spacerWidth = spacerWidth + OverflowLayout.measure(topbar.getChildAt(index));
                }

                if (spacerWidth > containerWidth) {
                    if (!(layout == null)) {
                        layout.setVisibility(0);
                        spacerWidth = spacerWidth + OverflowLayout.measure(layout);
                    }

                    // Collect leading bar children until the rest fits.
                    var arrayList = new ArrayList<View>();
                    // Subtracts widths from the front until the rest fits. With a usable width of
                    // 300 and a total of 380, first children of 50 and 40 give 330 and then 290,
                    // so two children move.
                    for (int j = 0; j < barCount; j++) {
                        View child = topbar.getChildAt(j);
                        spacerWidth = spacerWidth - OverflowLayout.measure(child);
                        arrayList.add(child);
                        if (spacerWidth <= containerWidth) {
                            break;
                        }
                    }

                    if (!arrayList.isEmpty()) {
                        topbar.removeViews(0, arrayList.size());
                        while (i < arrayList.size()) {
                            // Each one is inserted before the dropdown's last child, so [X]
                            // becomes [A, X] and then [A, B, X], keeping the order and the last
                            // entry last.
                            int position = dropdown.getChildCount() - 1;
                            dropdown.addView(arrayList.get(i), position);
                            i++;
                        }
                    }
                } else {
                    // When everything fits, a visible hint starts its show animation unless it is
                    // already running, cancelling any hide animation first.
                    View prompt = overlayWidget.hint;
                    if (!(prompt == null)) {
                        var visibility = prompt.getVisibility();
                        if ((visibility == 0)) {
                            ValueAnimator animator = overlayWidget.showAnimator;
                            var started = animator.isStarted();
                            if (!started) {
                                overlayWidget.hideAnimator.cancel();
                                animator.start();
                            }
                }}}
                return;
            }
            case 6:{
                Deferred task = (Deferred) target;
                Completer.Callback<Void> completer = task.completer;
                // The completer is cleared after completing, so the deferred task is completed at
                // most once.
                if (completer != null) {
                    completer.complete(null);
                    task.completer = null;
                }
                return;
            }
            case 7:{
                Attribute attribute = (Attribute) target;
                attribute.flush();
                return;
            }
            case 8: {
                Holder holder = ((Holder) target);
                PostviewInput dynamicInput = holder.inner.input;
                if (dynamicInput != null) {
                    dynamicInput.pipeline.cancel();
                }
                return;
            }
            case 9:{
                Buffer dynamicBuffer = (Buffer) target;
                // The callback is cleared before reset() runs.
                dynamicBuffer.callback = null;
                dynamicBuffer.reset();
                return;
            }
            case 10:{
                CameraController.Callback realtime = (CameraController.Callback) target;
                // Refreshes only while the controller is OPENED.
                if (realtime.outer.state == CameraController.CameraState.OPENED) {
                    realtime.outer.refresh();
                }
                return;
            }
            case 11:{
                Recorder realtime = (Recorder) target;
                realtime.stop();
                return;
            }
            // Any kind other than 0 to 11 runs the Runner.
            default:{
                Runner task2 = (Runner) target;
                task2.execute();}
}}}
