/*
 * Runs one of fourteen small behaviours through a single c method, chosen by caseIndex fixed at
 * construction and applied to the captured object and the call's argument. Each branch casts both
 * to the types it expects, so a caseIndex paired with the wrong captured object fails with
 * ClassCastException. Most branches do one step: copying a conversion result into a list,
 * submitting a request, building a disposable, drawing a path or content, launching picked-media
 * work, formatting an option, finishing a crop, closing a sheet or checking a preference key. Case
 * 11 applies a drag delta to a lazy list's DragState, shifting the layout directly when it can and
 * updating focus observers, then reports how much was consumed.
 */
package app.dispatch;

import async.CoroutineScopes;

import workers.DispatcherKeys;
import workers.SchedulerDispatcher;

import app.functions.CoroutineScopeKey;
import app.functions.ShellHolder;
import app.functions.ShellRequest;

import app.convert.ConvertInput;
import app.convert.ConvertOptions;
import app.convert.ConvertResult;
import app.convert.ConvertSource;
import app.convert.ConvertSpec;
import app.convert.ConvertValue;

import app.astro.rashi.MediaPlayerReleaser;

import app.mantra.MantraScreenComponent;
import app.mantra.MantraSearchClearer;

import app.profile.PickedMediaCallback;

import options.OptionList;

import drawing.CropShapeModifier;
import drawing.PathCanvas;
import drawing.Paths;

import textlayout.LayoutSpacing;
import textlayout.LayoutStyle;

import fonts.FontLoader;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.coroutine.CoroutineHost;

import app.core.DrawingHelper;

import app.media.ActionRunnable;

import app.camera.CameraController;

import app.screen.BottomSheetComponentType;
import app.screen.CoreScreen;

import app.post.ui.RubyStatusScreen;

import app.payment.RubyBuyComponents;

import app.textmenu.AndroidTextContextMenuToolbar;

import theme.ThemeHolder;

import prefs.PreferenceSet;

import ca.D_2;

import lazyscroll.DragScrollHelper;
import lazyscroll.DragState;
import lazyscroll.FocusTracker;
import lazyscroll.ItemBounds;
import lazyscroll.LazyMeasureResult;
import lazyscroll.LazySnapshot;

import diagnostics.DebugLog;

import mathutil.FloatRounding;

import containers.ObserverList;

import observers.ItemObserver;

import listutil.ListItemUtils;

import scrolling.ScrollMath;

import jobs.CancellableJob;

import java.util.List;

/**
 * Holds no state beyond its two final fields, so one instance can be invoked repeatedly and each
 * call takes the same branch.
 */
public final class LambdaFunction implements qa.l_2 {
    /**
     * Selects the branch of c; values 0 through 12 pick their own case and any other value falls
     * through to the default drawing branch.
     */
    public final int caseIndex;
    /**
     * Cast to a different type in each branch; it must match the type that branch expects for
     * caseIndex, or c throws ClassCastException.
     */
    public final Object captured;

    public LambdaFunction(int caseIndex, Object captured) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    /**
     * Returns D_2.a for the side-effect branches, and a Boolean, String, Float or newly built
     * object for the others. The locals applied and result are scratch values used only by cases
     * 11 and 0.
     */
    @Override
    public final Object c(Object arg) {
        float applied = 0.0f;
        Object result = null;
        Object target = this.captured;
        switch (this.caseIndex) {
            // Copies the state's current result, replacing only the spec's source with one freshly
            // created from the host context and CropShapeModifier.defaultShape; options and
            // timestamp carry over. The copy is appended to the argument list and true is
            // returned. With no current result the list is left as is and false is returned.
            case 0:
                List list = (List) arg;
                ConvertHost convertHost = (ConvertHost) target;
                ConvertResult convertResult = convertHost.getState().result;
                if (convertResult != null) {
                    ConvertSpec convertSpec = convertResult.spec;
                    ConvertInput convertInput = convertSpec.input;
                    ConvertSource create = ConvertSource.create(convertHost.context, CropShapeModifier.defaultShape);
                    LayoutStyle layoutStyle = convertSpec.style;
                    LayoutSpacing layoutSpacing = convertSpec.spacing;
                    List<ConvertInput.Item<ConvertValue>> items = convertSpec.items;
                    int count = convertSpec.count;
                    boolean flag = convertSpec.flag;
                    int mode = convertSpec.mode;
                    FontLoader fontLoader = convertSpec.fontLoader;
                    long duration = convertSpec.duration;
                    // The constructor takes style and spacing after mode, so the argument order
                    // differs from the order in which the fields are read above.
                    ConvertSpec convertSpec2 = new ConvertSpec(convertInput, create, items, count, flag, mode, layoutStyle, layoutSpacing, fontLoader, duration);
                    ConvertOptions convertOptions = convertResult.options;
                    long timestamp = convertResult.timestamp;
                    result = new ConvertResult(convertSpec2, convertOptions, timestamp);
                    list.add(result);
                }
                return Boolean.valueOf(result != null);
            case 1:
                // Hands only the request's payload to the holder's controller and returns whatever
                // submit returns.
                return ((ShellHolder) target).controller.submit(((ShellRequest) arg).payload);
            case 2:
                // The argument is only passed to the check; the result is a MediaPlayerReleaser
                // built around the captured player.
                ra.l_2.f((CoroutineScopeKey) arg, "$this$DisposableEffect");
                return new MediaPlayerReleaser((MediaPlayer) target);
            case 3:
                b2.d_2 drawScope = (b2.d_2) arg;
                ra.l_2.f(drawScope, "$this$Canvas");
                PathCanvas pathCanvas = drawScope.L0().a();
                Z1.n_2 path = Paths.create();
                // p() packs two floats into one long: the high 32 bits and the low 32 bits are
                // each reinterpreted as float bits. The coordinate pairs given to the path are (0,
                // low), (high, low) and (high, 0), in that order, before close(), and the path is
                // drawn on the scope's canvas with the captured object.
                path.h(0.0f, Float.intBitsToFloat((int) (drawScope.p() & 4294967295L)));
                path.m(Float.intBitsToFloat((int) (drawScope.p() >> 32)), Float.intBitsToFloat((int) (drawScope.p() & 4294967295L)));
                path.m(Float.intBitsToFloat((int) (drawScope.p() >> 32)), 0.0f);
                path.close();
                pathCanvas.drawPath(path, (Z1.T_2) target);
                return D_2.a;
            case 4:
                // Same shape as case 2, returning a MantraSearchClearer for the captured screen
                // component.
                ra.l_2.f((CoroutineScopeKey) arg, "$this$DisposableEffect");
                return new MantraSearchClearer((MantraScreenComponent) target);
            case 5:
                Uri uri = (Uri) arg;
                // A null Uri does nothing. Otherwise the picked-media work is launched on a new
                // scope created with DispatcherKeys.IO, and this call returns without waiting for
                // it.
                if (uri != null) {
                    SchedulerDispatcher defaultDispatcher = Ca.U_2.a;
                    CoroutineHost.launch(CoroutineScopes.create(DispatcherKeys.IO), null, new PickedMediaCallback((qa.p_2) target, uri, null), 3);
                }
                return D_2.a;
            case 6:
                int intValue = (Integer) arg;
                OptionList optionList = (OptionList) target;
                // Formats the option as its label, a colon and a space, then its description;
                // index 2 gives labels[2] + ": " + getOption(2).describe(). An index outside
                // labels throws ArrayIndexOutOfBoundsException.
                return optionList.labels[intValue] + ": " + optionList.getOption(intValue).describe();
            case 7:
                // The Context is only checked; the captured ThemeHolder is returned unchanged.
                ra.l_2.f((Context) arg, "it");
                return (ThemeHolder) target;
            case 8:
                Uri uri2 = (Uri) arg;
                ra.l_2.f(uri2, "croppedUri");
                CameraController cameraController = (CameraController) target;
                // The cropper is notified first, and only then is croppedUri reset to null,
                // clearing the pending crop result after it has been handled.
                cameraController.cropper.onImageCropped(uri2);
                cameraController.croppedUri.setValue(null);
                return D_2.a;
            case 9:
                ra.l_2.f((String) arg, "it");
                // The string argument is only checked; navigation is set to NONE before the
                // overlay tagged RubyBuyComponents.overlayTag is removed.
                BottomSheetComponentType bottomSheetComponentType = BottomSheetComponentType.NONE;
                CoreScreen coreScreen = (RubyStatusScreen) target;
                coreScreen.setNavigationState(bottomSheetComponentType);
                coreScreen.removeOverlay(RubyBuyComponents.overlayTag);
                return D_2.a;
            case 10:
                String key = (String) arg;
                ra.l_2.f(key, "key");
                // True when the key is absent from the preference set's values; a key already
                // stored gives false.
                return Boolean.valueOf(!((PreferenceSet) target).getValues().contains(key));
            case 11:
                // Scroll by a drag delta; returns the negated part that was consumed.
                float delta = -(Float) arg;
                DragState dragState = (DragState) target;
                // Proceeds only when the state can consume in the delta's direction; otherwise
                // applied stays 0, pendingScroll is untouched and the call returns zero. A zero
                // delta passes this check.
                if ((!(delta < 0.0f) || dragState.canConsumeNegative()) && (!(delta > 0.0f) || dragState.canConsumePositive())) {
                    // pendingScroll is expected to be within 0.5 of zero on entry; a larger
                    // leftover is only logged and then added to.
                    if (!(Math.abs(dragState.pendingScroll) <= 0.5f)) {
                        DebugLog.warn("entered drag with non-zero pending scroll");
                    }
                    // The delta accumulates into pendingScroll; while the total stays within 0.5
                    // no layout is attempted and it waits for later calls.
                    if (Math.abs(dragState.pendingScroll += delta) > 0.5f) {
                        float pending = dragState.pendingScroll;
                        // The accumulated value is rounded, e.g. -10.4 to -10, and the current
                        // snapshot is asked for a copy shifted by that amount, with the direction
                        // flag inverted from reverse.
                        int roundToInt = FloatRounding.roundToInt(pending);
                        LazySnapshot findItemAt = ((LazySnapshot) dragState.itemsState.getValue()).findItemAt(roundToInt, !dragState.reverse);
                        LazySnapshot snapshot = null;
                        if (findItemAt != null) {
                            // An existing pending item must shift by the same amount too; when it
                            // cannot, snapshot stays null and the remeasure path below is taken
                            // instead.
                            LazySnapshot lazySnapshot = dragState.pendingItem;
                            if (lazySnapshot != null) {
                                LazySnapshot shiftedPending = lazySnapshot.findItemAt(roundToInt, true);
                                if (shiftedPending != null) {
                                    dragState.pendingItem = shiftedPending;
                                    snapshot = findItemAt;
                                }
                            } else {
                                snapshot = findItemAt;
                            }
                        }
                        DragScrollHelper dragScrollHelper = dragState.scrollHelper;
                        FocusTracker focusTracker = dragState.tracker;
                        if (snapshot != null) {
                            // Scrolled without remeasuring: apply the shifted layout.
                            dragState.applyMeasure(snapshot, dragState.reverse, true);
                            dragState.updateTrigger.setValue(D_2.a);
                            // consumed is the part of pending that the layout step removed from
                            // pendingScroll; pending -10 with -3 left gives consumed -7.
                            float consumed = pending - dragState.pendingScroll;
                            // lastDelta is recorded whenever trackFocus is set, even when the
                            // snapshot has no items and the observers are untouched.
                            if (dragState.trackFocus) {
                                if (!snapshot.items().isEmpty()) {
                                    // A negative consumed amount counts as backward movement;
                                    // nothing else changes unless the limit index for that
                                    // direction is a valid item index.
                                    boolean backward = consumed < 0.0f;
                                    int findTargetIndex = FocusTracker.findTargetIndex(snapshot, backward);
                                    int findLimitIndex = FocusTracker.findLimitIndex(snapshot, backward);
                                    if (findLimitIndex >= 0 && findLimitIndex < snapshot.itemCount()) {
                                        int focusedIndex = focusTracker.focusedIndex;
                                        ObserverList observerList = focusTracker.observers;
                                        // When the target moves to a new non-negative index the
                                        // observer list is rebuilt from the helper's items for it;
                                        // observers are cancelled first only on a direction flip,
                                        // so same-direction observers are cleared without cancel.
                                        if (findTargetIndex != focusedIndex && findTargetIndex >= 0) {
                                            // Direction changed: drop the observers of the old direction.
                                            if (focusTracker.reverse != backward) {
                                                Object[] observerItems = observerList.items;
                                                int observerCount = observerList.size;
                                                for (int k = 0; k < observerCount; k++) {
                                                    ((ItemObserver) observerItems[k]).cancel();
                                                }
                                            }
                                            focusTracker.reverse = backward;
                                            focusTracker.focusedIndex = findTargetIndex;
                                            // Clearing first makes observerList.size zero, so the
                                            // new items are inserted starting at index 0.
                                            observerList.clear();
                                            observerList.insertAll(observerList.size, dragScrollHelper.getItemsFor(findTargetIndex));
                                        }
                                        // Backward: every observer is finished once offset + size
                                        // + padding - viewportEnd of the first item is below
                                        // -consumed; offset 0, size 100, padding 10 and
                                        // viewportEnd 100 finish them for consumed below -10.
                                        if (backward) {
                                            ItemBounds firstItemBounds = ListItemUtils.firstItemBounds(snapshot.items());
                                            // The bounds pack two ints in one long; the main-axis
                                            // size is the low 32 bits for Vertical and the high 32
                                            // bits otherwise.
                                            int mainAxisSize = (int) (snapshot.orientation() == f1.f0_2.Vertical ? firstItemBounds.packed() & 4294967295L : firstItemBounds.packed() >> 32);
                                            int contentPadding = snapshot.contentPadding();
                                            if (ScrollMath.mainAxisOffset(firstItemBounds, snapshot.orientation()) + mainAxisSize + contentPadding - snapshot.viewportEnd() < -consumed) {
                                                Object[] observerItems = observerList.items;
                                                int observerCount = observerList.size;
                                                for (int k = 0; k < observerCount; k++) {
                                                    ((ItemObserver) observerItems[k]).finish();
                                                }
                                            }
                                        } else {
                                            ItemBounds lastItemBounds = ListItemUtils.lastItemBounds(snapshot.items());
                                            // Forward: observers are finished when viewportSize
                                            // minus the last item's main-axis offset is below
                                            // consumed; viewport 500 and offset 480 finish them
                                            // for consumed above 20.
                                            if (snapshot.viewportSize() - ScrollMath.mainAxisOffset(lastItemBounds, snapshot.orientation()) < consumed) {
                                                Object[] observerItems = observerList.items;
                                                int observerCount = observerList.size;
                                                for (int k = 0; k < observerCount; k++) {
                                                    ((ItemObserver) observerItems[k]).finish();
                                                }
                                            }
                                        }
                                    }
                                }
                                focusTracker.lastDelta = consumed;
                            }
                        } else {
                            // No shifted snapshot was usable: any pending job is cancelled and no
                            // layout is applied here, then consumed is computed the same way and
                            // the focus steps above are repeated against currentMeasure instead of
                            // the snapshot.
                            CancellableJob pendingJob = dragState.pendingJob;
                            if (pendingJob != null) {
                                pendingJob.cancel();
                            }
                            float consumed = pending - dragState.pendingScroll;
                            LazyMeasureResult currentMeasure = dragState.currentMeasure();
                            if (dragState.trackFocus) {
                                if (!currentMeasure.items().isEmpty()) {
                                    boolean backward = consumed < 0.0f;
                                    int findTargetIndex = FocusTracker.findTargetIndex(currentMeasure, backward);
                                    int findLimitIndex = FocusTracker.findLimitIndex(currentMeasure, backward);
                                    if (findLimitIndex >= 0 && findLimitIndex < currentMeasure.itemCount()) {
                                        int focusedIndex = focusTracker.focusedIndex;
                                        ObserverList observerList = focusTracker.observers;
                                        if (findTargetIndex != focusedIndex && findTargetIndex >= 0) {
                                            if (focusTracker.reverse != backward) {
                                                Object[] observerItems = observerList.items;
                                                int observerCount = observerList.size;
                                                for (int k = 0; k < observerCount; k++) {
                                                    ((ItemObserver) observerItems[k]).cancel();
                                                }
                                            }
                                            focusTracker.reverse = backward;
                                            focusTracker.focusedIndex = findTargetIndex;
                                            observerList.clear();
                                            observerList.insertAll(observerList.size, dragScrollHelper.getItemsFor(findTargetIndex));
                                        }
                                        if (backward) {
                                            ItemBounds firstItemBounds = ListItemUtils.firstItemBounds(currentMeasure.items());
                                            int mainAxisSize = (int) (currentMeasure.orientation() == f1.f0_2.Vertical ? firstItemBounds.packed() & 4294967295L : firstItemBounds.packed() >> 32);
                                            int contentPadding = currentMeasure.contentPadding();
                                            if (ScrollMath.mainAxisOffset(firstItemBounds, currentMeasure.orientation()) + mainAxisSize + contentPadding - currentMeasure.viewportEnd() < -consumed) {
                                                Object[] observerItems = observerList.items;
                                                int observerCount = observerList.size;
                                                for (int k = 0; k < observerCount; k++) {
                                                    ((ItemObserver) observerItems[k]).finish();
                                                }
                                            }
                                        } else {
                                            ItemBounds lastItemBounds = ListItemUtils.lastItemBounds(currentMeasure.items());
                                            if (currentMeasure.viewportSize() - ScrollMath.mainAxisOffset(lastItemBounds, currentMeasure.orientation()) < consumed) {
                                                Object[] observerItems = observerList.items;
                                                int observerCount = observerList.size;
                                                for (int k = 0; k < observerCount; k++) {
                                                    ((ItemObserver) observerItems[k]).finish();
                                                }
                                            }
                                        }
                                    }
                                }
                                focusTracker.lastDelta = consumed;
                            }
                        }
                    }
                    // What remains in pendingScroll after the layout step counts as not consumed:
                    // it is subtracted from delta and cleared. Delta -10 with -3 left gives
                    // applied -7 and a return of 7.
                    if (!(Math.abs(dragState.pendingScroll) <= 0.5f)) {
                        delta -= dragState.pendingScroll;
                        dragState.pendingScroll = 0.0f;
                    }
                    // A leftover within 0.5 stays in pendingScroll for the next call, and the
                    // whole delta is reported as applied.
                    applied = delta;
                }
                return Float.valueOf(-applied);
            case 12:
                qa.a_2 block = (qa.a_2) arg;
                AndroidTextContextMenuToolbar androidTextContextMenuToolbar = (AndroidTextContextMenuToolbar) target;
                Handler handler = androidTextContextMenuToolbar.view.getHandler();
                // Run inline on the view's thread, otherwise post to its handler.
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    block.a();
                } else {
                    // If the view has no handler while the current thread has a Looper, the block
                    // is neither run nor posted. With no handler and no Looper on this thread,
                    // both sides of the check above are null and the block runs inline.
                    Handler handler2 = androidTextContextMenuToolbar.view.getHandler();
                    if (handler2 != null) {
                        handler2.post(new ActionRunnable(7, block));
                    }
                }
                return D_2.a;
            default:
                // Any caseIndex outside 0 to 12 lands here; j1 is called on the content scope
                // before the captured object is drawn through DrawingHelper with zero offsets.
                b2.b_2 contentDrawScope = (b2.b_2) arg;
                ra.l_2.f(contentDrawScope, "$this$onDrawWithContent");
                contentDrawScope.j1();
                DrawingHelper.drawImageWithOffset(contentDrawScope, (Z1.v_2) target, 0L, 0L, 0.0f, null, 62);
                return D_2.a;
        }
    }
}
