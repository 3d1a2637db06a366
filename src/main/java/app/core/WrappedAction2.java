/*
 * Two-argument callback whose kind picks one of nine actions on the stored target. Kind 0 and the
 * fallback path call a() on the layout coordinates and then store the second argument in field w
 * of the target. Kind 0 stores a packed offset into an ra.w_2, and the fallback stores a float
 * into an ra.u_2. Kinds 1 to 7 are recomposition entries: each takes a composer and an Integer and
 * calls one composable function again with the target and flags from D1.u_2.e(1).
 */
package app.core;

import app.camera.CameraComponent;
import app.camera.CameraController;
import app.camera.CameraPreviewKt;
import app.camera.CameraViewKt;
import app.mantra.MantraPlayer;
import app.mantra.MantraPlayerKt;
import app.mantra.MantraScreenComponent;
import app.mantra.MantraScreenKt;
import app.music.ui.MusicPageScreen;
import app.music.ui.MusicPlayerKt;
import app.music.ui.SupportChatModelsKt;
import app.music.ui.SupportMessageWindow;
import app.post.ui.RubyStatusScreen;
import app.post.ui.RubyStatusScreenKt;

import java.io.Serializable;

public final class WrappedAction2 implements qa.p_2 {
    public final int kind;
    public final Object target;

    /**
     * The first int is ignored; only the kind and the target are kept.
     */
    public WrappedAction2(int unused, int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The target is typed Serializable here, but j() still casts it per kind, the same as for the
     * other constructor.
     */
    public WrappedAction2(int kind, Serializable target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object j(Object context, Object value) {
        switch (this.kind) {
            case 0: {
                m2.w_2 layoutCoords = (m2.w_2) context;
                Y1.b_2 offset = (Y1.b_2) value;
                // The result of a() is discarded; only the offset's packed long is stored.
                layoutCoords.a();
                long raw = offset.a;
                ((ra.w_2) this.target).w = raw;
                return ca.D_2.a;
            }
            case 1: {
                D1.o_2 composedComposer = (D1.o_2) context;
                ((Integer) value).getClass();
                // The incoming Integer is only null-checked and its value is unused, so these
                // branches always pass flags from e(1) and never forward the caller's changed
                // bits.
                int updated = D1.u_2.e(1);
                MantraPlayerKt.LaunchDataEffects((MantraPlayer) this.target, composedComposer, updated);
                return ca.D_2.a;
            }
            case 2: {
                D1.o_2 composedComposer = (D1.o_2) context;
                ((Integer) value).getClass();
                int updated = D1.u_2.e(1);
                MantraScreenKt.PopularMantras((MantraScreenComponent) this.target, composedComposer, updated);
                return ca.D_2.a;
            }
            case 3: {
                D1.o_2 composedComposer = (D1.o_2) context;
                ((Integer) value).getClass();
                int updated = D1.u_2.e(1);
                MusicPlayerKt.Main((MusicPageScreen) this.target, composedComposer, updated);
                return ca.D_2.a;
            }
            case 4: {
                D1.o_2 composedComposer = (D1.o_2) context;
                ((Integer) value).getClass();
                int updated = D1.u_2.e(1);
                SupportChatModelsKt.ChatContent((SupportMessageWindow) this.target, composedComposer, updated);
                return ca.D_2.a;
            }
            case 5: {
                D1.o_2 composedComposer = (D1.o_2) context;
                ((Integer) value).getClass();
                int updated = D1.u_2.e(1);
                RubyStatusScreenKt.PunyaPointsRow((RubyStatusScreen) this.target, composedComposer, updated);
                return ca.D_2.a;
            }
            case 6: {
                D1.o_2 composedComposer = (D1.o_2) context;
                ((Integer) value).getClass();
                int updated = D1.u_2.e(1);
                CameraPreviewKt.RecordingIndicator((CameraController) this.target, composedComposer, updated);
                return ca.D_2.a;
            }
            case 7: {
                D1.o_2 composedComposer = (D1.o_2) context;
                ((Integer) value).getClass();
                int updated = D1.u_2.e(1);
                CameraViewKt.topBar((CameraComponent) this.target, composedComposer, updated);
                return ca.D_2.a;
            }
        }
        // Kinds outside 0 to 7 land here and treat the arguments as layout coordinates and a boxed
        // Float; a null value throws on unboxing.
        m2.w_2 layoutCoords = (m2.w_2) context;
        float size = (Float) value;
        layoutCoords.a();
        ((ra.u_2) this.target).w = size;
        return ca.D_2.a;
    }
}
