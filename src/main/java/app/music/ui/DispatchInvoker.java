/*
 * Calls one of seven composable functions again with a stored target and argument, acting as a
 * two-argument Compose callback that receives a Composer. The kind selects the function and
 * decides how target and argument are cast. Every case passes the incoming Composer through with
 * changed flags freshly computed by updateChangedFlags, and returns Unit.
 */
package app.music.ui;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.camera.CameraOverlay;
import app.camera.CameraPreviewKt;
import app.camera.MediaItem;
import app.camera.MultiMediaViewerKt;

import app.screen.DialogContentKt;
import app.screen.UserContext;

import app.status.StatusProfileEditScreen;
import app.status.StatusScreenKt;

import cameracontrol.CameraHandle;
import cameracontrol.CameraOptions;

import dialoghost.DialogHost;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import snapshots.StateHolder;

public final class DispatchInvoker implements Function2 {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchInvoker(final int arg, final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // Kinds 0 to 5 map to one call each, and any other value falls to the default, which
        // renders DialogContent with a StateHolder and a LinkedHashMap; a kind whose target has
        // another type fails with ClassCastException.
        switch (kind) {
            case 0:
                MusicScreenKt.SectionHeader((MusicScreen) target, (String) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                StatusScreenKt.UserStatusList((StatusProfileEditScreen) target, (List) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                CameraPreviewKt.CameraPreview((CameraHandle) target, (CameraOptions) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                // Cases 3 and 4 share a flag constant that differs from the one used by cases 0 to
                // 2 and the default, so keep each constant paired with its call when editing.
                MultiMediaViewerKt.MediaViewer((Uri) target, (MediaItem) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 4: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(49);
                // The target here is the companion object itself, so Content is called on that
                // instance rather than through a static function.
                UserContext context = (UserContext) this.argument;
                ((CameraOverlay.Companion) target).Content(context, composer, flags);
                return Unit.INSTANCE;
            }
            // The argument is a no-argument callback handed to the dialog host's route method,
            // together with the Composer.
            case 5:
                ((DialogHost) target).route((Function0) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                DialogContentKt.DialogContent((StateHolder) target, (LinkedHashMap) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
