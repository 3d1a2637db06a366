/*
 * Packs five single-argument callbacks into one Function1 class, with kind choosing the behavior
 * and the two captured values cast to different types in each branch. Kinds 0 and 4 and the
 * default branch run as disposable-effect bodies: they register something or change window state,
 * then return an object built from the same captured values. Kinds 1 and 2 fill a lazy row or
 * column from a list. Kind 3 draws a dimmed crop overlay with an outlined window over the content
 * that has already been drawn.
 */
package app.dispatch2;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.animation.SizeModifierFactory;
import app.animation.StateAction;
import app.camera.ImageCropper;
import app.core.DrawingHelper;
import app.feed.CourseDestination;
import app.feed.ItemGetter;
import app.feed.PostItemRenderer;
import app.profile.FaqTypeLambda;
import app.profile.FeedBackScreen;
import app.profile.PostItemContent;
import app.screen.NoOpCallback;
import app.screen.UserScreen;
import app.workers.tasks.ComposableLambda;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;

import drawing.DrawContentScope;
import drawing.StrokeStyle;

import geometry.Bounds;
import geometry.SizeValue;

import graphics.BitmapHolder;
import graphics.CropShapeModifier;
import graphics.ShapePath;
import graphics.ShapePaths;

import holders.HolderRegistry;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import lists.ItemListScope;

import system.SystemBarsController;

import app.internal.util.InternalUtils;

public final class ComposeBlock implements Function1 {
    /**
     * Selects the branch in invoke; any value other than 0 to 4, negative ones included, takes the
     * default branch.
     */
    public final int kind;
    /**
     * Each branch casts first and second to its own types, so a kind paired with values of other
     * types fails with ClassCastException when invoked.
     */
    public final Object first;
    public final Object second;

    public ComposeBlock(int n, Object object, Object object2) {
        this.kind = n;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            // Adds the holder to the registry first, then hands the same registry and holder to
            // AppContainer, which becomes the effect's result.
            case 0: {
                DisposableEffectScope effectScope = (DisposableEffectScope)object;
                HolderRegistry registry = (HolderRegistry)this.first;
                RenderHolder holder = (RenderHolder)this.second;
                registry.register(holder);
                return new AppContainer(registry, holder);
            }
            // The count, the getter and the renderer all wrap the same list, and the renderer also
            // gets the course destination.
            case 1: {
                ItemListScope $this$LazyRow = (ItemListScope)object;
                Intrinsics.checkNotNullParameter($this$LazyRow, "$this$LazyRow");
                List items = (List)this.first;
                int size = items.size();
                ItemGetter itemGetter = new ItemGetter(items);
                PostItemRenderer renderer = new PostItemRenderer(items, (CourseDestination)this.second);
                $this$LazyRow.items(size, itemGetter, new ComposableLambda(802480018, renderer, true));
                return Unit.INSTANCE;
            }
            case 2: {
                ItemListScope $this$LazyColumn = (ItemListScope)object;
                Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
                // Reads the state's current list once, so the count, the getter and the content
                // object all see one snapshot even if the state changes later.
                List value = (List)((MutableState)this.first).getValue();
                int size = value.size();
                FaqTypeLambda itemGetter = new FaqTypeLambda(value);
                PostItemContent content = new PostItemContent(value, (FeedBackScreen)this.second);
                $this$LazyColumn.items(size, itemGetter, new ComposableLambda(802480018, content, true));
                return Unit.INSTANCE;
            }
            case 3: {
                DrawContentScope scope = (DrawContentScope)object;
                Intrinsics.checkNotNullParameter(scope, "$this$drawWithContent");
                // Content is drawn first so that the overlay and the outline paint on top of it.
                scope.drawContent();
                State sizeState = (MutableState)this.second;
                // Sizes are packed longs, with the width's float bits in the high 32 bits and the
                // height's in the low 32; the fitted size comes back in the same form.
                long fitted = ImageCropper.fitSizeToBitmap(((SizeValue)sizeState.getValue()).packed, (BitmapHolder)this.first);
                float fullWidth = Float.intBitsToFloat((int)(((SizeValue)sizeState.getValue()).packed >> 32));
                int fittedWidthBits = (int)(fitted >> 32);
                float widthGap = fullWidth - Float.intBitsToFloat(fittedWidthBits);
                float f = 2;
                // Centres the fitted rectangle: for a 1000x800 area and a fitted 600x800, left =
                // (1000 - 600) / 2 = 200, top = 0, right = 800, bottom = 800.
                float left = widthGap / f;
                float fullHeight = Float.intBitsToFloat((int)(((SizeValue)sizeState.getValue()).packed & 0xFFFFFFFFL));
                int fittedHeightBits = (int)(fitted & 0xFFFFFFFFL);
                float top = (fullHeight - Float.intBitsToFloat(fittedHeightBits)) / f;
                float right = Float.intBitsToFloat(fittedWidthBits) + left;
                float bottom = Float.intBitsToFloat(fittedHeightBits) + top;
                // Outer rectangle plus the centered image rectangle, filled as a cut-out.
                ShapePath path = ShapePaths.create();
                // A rectangle from offset 0 to the full packed size covers the whole drawing area.
                DrawingHelper.addRect(path, InternalUtils.toRectFromOffsets(0L, ((SizeValue)sizeState.getValue()).packed));
                DrawingHelper.addRect(path, new Bounds(left, top, right, bottom));
                path.setFillType(1);
                // Dims everything outside the inner rectangle with the base color at half alpha.
                DrawingHelper.drawPath(scope, path, CropShapeModifier.withAlpha(0.5f, CropShapeModifier.BASE));
                // Strokes an outline around the fitted rectangle, packing left and top back into
                // one long as its top-left, with a stroke width of 2 converted to pixels.
                DrawingHelper.drawRect(scope, CropShapeModifier.OUTLINE,
                        (long)Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xFFFFFFFFL, fitted,
                        0.0f, new StrokeStyle(scope.toPx(f), 0.0f, 0, 0, 30), null, 104);
                return Unit.INSTANCE;
            }
            // Appends the entry to the factory's list, so each invocation adds one more entry,
            // then wraps the pair in a StateAction of kind 0.
            case 4: {
                DisposableEffectScope effectScope = (DisposableEffectScope)object;
                SizeModifierFactory factory = (SizeModifierFactory)this.first;
                SizeModifierFactory.Entry entry = (SizeModifierFactory.Entry)this.second;
                factory.entries.add(entry);
                return new StateAction(0, factory, entry);
            }
            default: {
                Intrinsics.checkNotNullParameter((DisposableEffectScope)object, "$this$DisposableEffect");
                UserScreen screen = (UserScreen)this.first;
                // Marks the screen as not shown before the window is touched; this happens even
                // when no activity is found.
                screen.state.shown.setValue(Boolean.FALSE);
                Context context = (Context)this.second;
                Intrinsics.checkNotNullParameter(context, "<this>");
                // Walk the wrapped contexts up to the hosting activity, if any.
                Activity activity;
                // Activity is itself a ContextWrapper, so the Activity test sits inside the
                // wrapper case; the loop stops at the first Activity, or at the first context that
                // is not a wrapper and then yields null.
                while (true) {
                    if (!(context instanceof ContextWrapper)) {
                        activity = null;
                        break;
                    }
                    if (context instanceof Activity) {
                        activity = (Activity)context;
                        break;
                    }
                    context = ((ContextWrapper)context).getBaseContext();
                }
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        SystemBarsController controller = new SystemBarsController(window, decorView);
                        SystemBarsController.Impl impl = controller.impl;
                        // Hides two kinds of system bars and sets a behavior on the same
                        // controller that the returned StateAction keeps.
                        impl.hide(1);
                        impl.hide(2);
                        impl.setBehavior(2);
                        return new StateAction(1, screen, controller);
                    }
                }
                // Reached when no activity is found or the activity has no window; the system bars
                // are left as they were.
                return new NoOpCallback();
            }
        }
    }
}
