/*
 * Holds one untyped owner and implements several callback interfaces, each method casting owner to
 * the type it expects. Only c and i consult kind to pick a case, so the interface method called
 * decides how owner is read.
 */
package app.camera.session2;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiCallback implements Lifecycle.Call, S3.s_2.a_2, MessagingStore.Task,
        S3.k_2, U2.b_2.c_2, W.a_2, a2.i_2 {

    /**
     * Picks the case in c (1, 2, otherwise) and in i (6, 7, 8, otherwise); the other methods
     * ignore it.
     */
    public final int kind;
    public final Object owner;

    public MultiCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        ((DataSink)o).write((P3.G_2) owner);
    }

    @Override
    public Object apply_2(Object o) {
        a0.A0_2 oo = (a0.A0_2)owner;

        a0.b0_2 config = oo.d;

        // Work happens only in SESSION_INITIALIZED; in any other state the call just returns null.
        if (oo.i == a0.A0_2.a_2.SESSION_INITIALIZED) {
            List<o0.f0_2> surfaces = oo.h.b();
            final List<o0.V0_2> processorSurfaces = new ArrayList<>();
            for (o0.f0_2 surface : surfaces) {
                // Each surface's type is checked with E1.g.n before the cast below.
                E1.g.n("Surface must be SessionProcessorSurface", surface instanceof o0.V0_2);
                processorSurfaces.add((o0.V0_2) surface);
            }

            oo.g_3 = new a0.J_2(config, processorSurfaces);
            h0.Q_2.a("ProcessingCaptureSession",
                    "== onCaptureSessinStarted (id = " + oo.m + ")");
            oo.a.m();
            // The state moves on before the pending work is replayed, so a repeated call skips
            // this block.
            oo.i = a0.A0_2.a_2.ON_CAPTURE_SESSION_STARTED;
            // Work stored before start, in f and j, is applied now, and only j is cleared
            // afterwards.
            o0.S0_2 pendingSession = oo.f;
            if (pendingSession != null) {
                oo.d(pendingSession);
            }
            if (oo.j != null) {
                oo.g(oo.j);
                oo.j = null;
            }
        }
        return null;
    }

    @Override
    public void c(Object o) {
        P3.O.c_2 receiver = (P3.O.c_2)o;
        switch (kind) {
            case 1:
                receiver.l(((InfoHolder) owner).info);
                break;
            case 2:
                receiver.A(((OptionSet.Option) owner).source.status);
                break;
            default:
                receiver.r((R3.b_2) owner);
                break;
        }
    }

    @Override
    public void call(CallTarget target, int seq) throws RemoteException {

        Lifecycle owner2 = (Lifecycle)owner;
        VersionHolder holder = owner2.versionHolder;
        holder.getClass();
        int version = holder.source.version();
        Listener listener = owner2.listener;
        // Listeners at version 6 or above get a reset, and older ones get a zoom of 0 instead.
        if (version >= 6) {
            target.sendReset(listener, seq);
        } else {
            target.sendZoom(listener, seq, 0f);
        }
    }

    @Override
    public Object i(U2.b_2.a_2 completer) {
        switch (kind) {
            case 6: {
                a0.w_2 cameraController = (a0.w_2)owner;
                cameraController.y.execute(new P0.z_2(7, cameraController, completer));
                // The release runs on the controller's executor y, and the returned label carries
                // the next number taken from J on each call.
                return "Release[request=" + cameraController.J.getAndIncrement() + "]";
            }
            case 7: {
                ((a0.B_2.c_2) owner).b.i.c();
                completer.b(null);
                return "invokePostCaptureFuture";
            }
            case 8: {
                a0.D_2 applied = new a0.D_2(completer);
                ((AtomicReference) owner).set(applied);
                return "OnScreenFlashUiApplied";
            }
            default: {
                o0.f0_2 surface = (o0.f0_2) owner;
                synchronized (surface.a) {
                    // The completer is stored while holding the surface's lock object a.
                    surface.f = completer;
                }
                return "DeferrableSurface-close(" + surface + ")";
            }
        }
    }

    @Override
    public void run(ControllerInfo.Peer peer) {
        ((MessagingStore) owner).session.player.refresh();
    }

    @Override
    public double l(double value) {
        float[] table = a2.e_2.a;
        return a2.e_2.b((a2.p_2) owner, value);
    }
}
