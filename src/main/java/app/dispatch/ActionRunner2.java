/*
 * Runs one of 22 no-argument actions against a single captured target, picking the body by the
 * integer fixed at construction. a() casts target to whatever type the chosen branch needs, so the
 * which/target pair set by the creator must match or the cast throws ClassCastException. Many
 * branches run a side effect and return the shared D_2.a value. Others return a computed value: a
 * maximum float, a resolved file, a size-derived result, a wrapped long, a boolean, or the target
 * itself.
 */
package app.dispatch;

import B1.y_2;

import Ca.E_2;
import Ca.U_2;
import Ca.g0_2;

import D1.Y_2;
import D1.y0_2;

import app.defaults.DefaultEntries;
import app.entry.EntryScreenModel;
import app.panel.PanelScreenModel;
import app.protocol.ProtocolScreenModel;
import app.provider.DeferredValue;
import app.screen.DialogOption;
import app.selection.SelectionViewModel;
import app.sheet.SheetActions;
import app.sheet.SheetScreenModel;

import android.content.Context;

import ca.D_2;

import d1.b0_2;
import d1.c0_2;
import d1.d0_2;
import d1.f0_2;

import java.io.File;
import java.util.ArrayList;

// Several no-argument lambdas merged into one class; "which" selects the body to run.
public final class ActionRunner2 implements qa.a_2 {
    /**
     * Selects the branch in a(). Any value outside 0 to 20 falls to the default branch, which
     * expects a DialogOption target.
     */
    public final int which;
    /**
     * The one object each branch works on. Its runtime type must be the type the selected branch
     * casts it to.
     */
    public final Object target;

    public ActionRunner2(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (this.which) {
            case 0:
                y_2 node = (y_2) this.target;
                // The node's U reference is cleared before the two calls on its s2.k_2 handle and
                // the s2.q_2 call. The branch then reports Boolean.TRUE.
                node.U = null;
                s2.k_2.f(node).Q();
                s2.k_2.f(node).O();
                s2.q_2.a(node);
                return Boolean.TRUE;
            case 1:
                return ((D1.r_2) this.target).Q();
            case 2:
                // Linear scan for the entry whose a.b() float is largest. For values 1.5, 3.0,
                // 2.0, best starts at 1.5, switches to 3.0 at index 1 and stays there. An empty
                // list yields 0.0. Float.compare ranks NaN above every number, so a NaN entry
                // wins.
                ArrayList items = ((D2.o_2) this.target).e;
                D2.q_2 best = null;
                if (!items.isEmpty()) {
                    best = (D2.q_2) items.get(0);
                    float bestValue = best.a.b();
                    int lastIndex = da.m_2.L(items);
                    // Indices 1 through lastIndex are visited inclusive. The break after comparing
                    // lastIndex ends the loop, and a single-element list skips it entirely.
                    if (1 <= lastIndex) {
                        int i = 1;
                        while (true) {
                            D2.q_2 candidate = (D2.q_2) items.get(i);
                            float value = candidate.a.b();
                            if (Float.compare(bestValue, value) < 0) {
                                best = candidate;
                                bestValue = value;
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                }
                // The float is read again from best rather than taken from the cached bestValue.
                return best != null ? Float.valueOf(best.a.b()) : Float.valueOf(0.0f);
            case 3:
                ((EntryScreenModel) this.target).select(DefaultEntries.initial);
                return D_2.a;
            case 4:
                // The File resolved from the context and this relative name is passed to F9.q_2.b,
                // and that same File object is returned.
                File file = g0_2.u((Context) this.target, "firebaseSessions/sessionDataStore.data");
                F9.q_2.b(file);
                return file;
            case 5:
                N2.d_2 holder = (N2.d_2) this.target;
                // The holder's c state is read separately for each check and for the final call.
                // holder.a.b runs only when both checks pass; otherwise the branch yields null.
                long size = ((Y1.e_2) holder.c.getValue()).a;
                // skip the unspecified sentinel and empty sizes
                if (size != 9205357640488583168L && !Y1.e_2.e(((Y1.e_2) holder.c.getValue()).a)) {
                    long currentSize = ((Y1.e_2) holder.c.getValue()).a;
                    return holder.a.b(currentSize);
                }
                return null;
            case 6:
                ((qa.a_2) this.target).a();
                return D_2.a;
            case 7:
                ((ProtocolScreenModel) this.target).openOverlay(ProtocolScreenModel.overlayType);
                return D_2.a;
            case 8:
                Pa.f_2 descriptor = (Pa.f_2) this.target;
                return i8.a_2.v(descriptor, descriptor.k);
            case 9:
                ((PanelScreenModel) this.target).openOverlay(SheetScreenModel.overlayType);
                return D_2.a;
            case 10:
                Ja.c_2 dispatcher = U_2.a;
                // Hands a SheetActions.RefreshTask bound to the target sheet model to C.d_2.v,
                // with a scope built by E_2.a from Ja.b_2.y.
                C.d_2.v(E_2.a(Ja.b_2.y), null, new SheetActions.RefreshTask((SheetScreenModel) this.target, null), 3);
                return D_2.a;
            case 11:
                ((y0_2) this.target).setValue("UPIAPPS");
                return D_2.a;
            case 12:
                SelectionViewModel viewModel = (SelectionViewModel) this.target;
                // Acts as a two-step back. With nothing selected the model is closed; otherwise
                // only the selection is cleared and the model stays open.
                if (viewModel.getSelected() == null) {
                    viewModel.close();
                } else {
                    viewModel.selected.setValue(null);
                }
                return D_2.a;
            case 13:
                d1.a_2 clickableNode = (d1.a_2) this.target;
                Y_2 localIndication = c0_2.a;
                b0_2 indication = (b0_2) s2.i_2.a(clickableNode, localIndication);
                if (!(indication instanceof d0_2)) {
                    i1.b_2.a("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. The Indication instance provided here was: " + indication);
                }
                // The new factory is stored first. Only a non-null previous factory that ra.l_2.a
                // reports as different triggers a rebuild: the existing indication node is handed
                // to E1 and dropped, then N1 runs. That rebuild happens only when such a node
                // exists or b0 is false.
                d0_2 previousFactory = clickableNode.S;
                d0_2 newFactory = (d0_2) indication;
                clickableNode.S = newFactory;
                if (previousFactory != null && !ra.l_2.a(newFactory, previousFactory)) {
                    s2.j_2 indicationNode = clickableNode.U;
                    if (indicationNode != null || !clickableNode.b0) {
                        if (indicationNode != null) {
                            clickableNode.E1(indicationNode);
                        }
                        clickableNode.U = null;
                        clickableNode.N1();
                    }
                }
                return D_2.a;
            case 14:
                // Wraps the target's Y long in a Y1.b_2 value.
                long offset = ((f0_2) this.target).Y;
                return new Y1.b_2(offset);
            case 15:
                ((d5.j_2) this.target).getClass();
                return null;
            case 16:
                Object[] values = (Object[]) this.target;
                return i8.a_2.z(values);
            case 17:
                androidx.room.c_2 tracker = (androidx.room.c_2) this.target;
                // True when tracker.a.h() is false, or when j() is true.
                return Boolean.valueOf(!tracker.a.h() || tracker.a.j());
            case 18:
                D2.c_2 value = (D2.c_2) this.target;
                return value;
            case 19:
                // Wraps the packed long from b() in a P2.j_2 value.
                long packed = ((P2.k_2) this.target).b();
                return new P2.j_2(packed);
            case 20:
                DeferredValue deferredValue = (DeferredValue) this.target;
                // Delegates to the deferred value's compute and returns whatever it produces.
                return deferredValue.compute();
            default:
                ((DialogOption) this.target).onSelected.a();
                return D_2.a;
        }
    }
}
