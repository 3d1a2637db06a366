/*
 * Runs a one-argument call c(arg) whose behaviour depends on kind, with target as the captured
 * context and arg as the value passed in at call time. The branches cover text and node updates,
 * sheet selection, post filtering, DataStore corruption logging, pager drag handling, list
 * scrolling, media seeking, drawable painting and string merging. Most branches cast both arg and
 * target, so the kind must be paired with matching types. Case 6 is the largest: it adds a drag
 * delta to the pager state, shifts or remeasures the layout, and schedules prefetching in the drag
 * direction. Branches that only cause side effects return ca.D_2.a.
 */
package app.actions;

import A1.u_2;

import D1.B0_2;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ActionMode;

import app.audio.MediaPlayerContext;
import app.compose.effects.LegalLinkText;
import app.compose.effects.LoginScreen;
import app.profile.LegalSheets;
import app.screen.BottomSheetComponentType;
import app.wallpaper.WallpaperGridScreen;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.List;

import n1.a0_2$a;

import r1.r0_2;

// One-argument actions over a captured target, selected by kind.
public final class ValueTransform implements qa.l_2 {
    /**
     * Chooses the branch in c(); a value with no case of its own runs the default string branch.
     */
    public final int kind;
    /**
     * Must match the cast made by the branch that kind selects.
     */
    public final Object target;

    public ValueTransform(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c(Object arg) {
        switch (kind) {
            case 0:
                D2.c_2 changedText = (D2.c_2) arg;
                u_2 field = (u_2) target;
                u_2.G1(field.O, changedText.x, field.P);
                return Boolean.TRUE;
            case 1:
                boolean enabled = (Boolean) arg;
                B1.q_2 node = (B1.q_2) target;
                B1.q_2.a_2 current = node.Z;
                boolean handled;
                // When Z is null nothing runs and false is returned.
                if (current == null) {
                    handled = false;
                } else {
                    qa.l_2 listener = node.V;
                    if (listener != null) {
                        listener.c(current);
                    }
                    // Z is read again after the listener call, so the flag goes onto whatever Z
                    // holds at that point; it is skipped if Z is now null.
                    B1.q_2.a_2 latest = node.Z;
                    if (latest != null) {
                        latest.c = enabled;
                    }
                    // Calls Q, then O, on the object from s2.k_2.f(node), then s2.q_2.a(node), and
                    // only then reports the call as handled.
                    s2.k_2.f(node).Q();
                    s2.k_2.f(node).O();
                    s2.q_2.a(node);
                    handled = true;
                }
                return handled;
            case 2:
                P2.c_2 scopeArg = (P2.c_2) arg;
                // Returns the result of the target's a(), cast to Y1.b_2; the scope argument is
                // cast but plays no part in the result.
                return (Y1.b_2) ((qa.a_2) target).a();
            case 3:
                String initialValue = (String) arg;
                ra.l_2.f(initialValue, "it");
                // Looks up the tapped link key in LegalLinkText.linkTargets; an unknown key, or
                // one mapped to null, falls back to LegalSheets.privacyType.
                BottomSheetComponentType initialState = (BottomSheetComponentType) LegalLinkText.linkTargets.get(initialValue);
                if (initialState == null) {
                    initialState = LegalSheets.privacyType;
                }
                ((LoginScreen) target).showBottomSheet(initialState);
                return ca.D_2.a;
            case 4:
                // Keeps only posts tagged with the screen's category.
                Iterable iterable = (List) arg;
                ra.l_2.f(iterable, "it");
                ArrayList arrayList = new ArrayList<>();
                for (Object next : iterable) {
                    PostWithScore item = (PostWithScore) next;
                    Post post = item.getPost();
                    List<String> topics = post.getTopics();
                    // Posts whose topics list is null are dropped. The result is a new list in
                    // input order, and an empty input gives an empty list.
                    if (topics != null && topics.contains(((WallpaperGridScreen) target).category)) {
                        arrayList.add(next);
                    }
                }
                return arrayList;
            case 5:
                s3.c_2 exception = (s3.c_2) arg;
                ra.l_2.f(exception, "ex");
                // The log tag is the class name obtained through ra.y_2 for k9.e_2. The message
                // includes the target's a field and the current process id, and the branch then
                // returns a new w3.a_2(1, true).
                Log.w(ra.y_2.a(k9.e_2.class).b(),
                        "CorruptionException in " + ((k9.e_2) target).a + " DataStore running in process "
                        + android.os.Process.myPid(), exception);
                return new w3.a_2(1, true);
            case 6:
                // Applies a drag delta to the pager, prefetching the next item in the drag direction.
                float delta = -(Float) arg;
                l1.H_2 state = (l1.H_2) target;
                // A negative delta when d() is false, or a positive one when b() is false,
                // consumes nothing, and the method returns zero.
                if (delta < 0.0F && !state.d() || delta > 0.0F && !state.b()) {
                    delta = 0.0F;
                } else {
                    // The pending h should be within 0.5 before this drag starts; otherwise
                    // i1.b_2.c is called with the message.
                    if (!(Math.abs(state.h) <= 0.5F)) {
                        i1.b_2.c("entered drag with non-zero pending scroll");
                    }
                    boolean forward = true;
                    state.d = true;
                    // The delta builds up in h, and the layout only moves once |h| exceeds 0.5, so
                    // small drags just add to h.
                    if (Math.abs(state.h += delta) > 0.5F) {
                        float pending = state.h;
                        // Rounds to the nearest whole item offset; for example, h = 2.6 gives 3,
                        // and h = −0.7 gives −1.
                        int offset = Math.round(pending);
                        l1.w_2 layout = ((l1.w_2) state.f.getValue()).o(offset, !state.b);
                        qa.l_2<Object, ca.D_2> readObserver = null;
                        if (layout != null) {
                            // When c is set, it must also shift by the same offset. If it cannot,
                            // layout is set to null, which sends control to the remeasure branch.
                            l1.w_2 approach = state.c;
                            if (approach != null) {
                                l1.w_2 shifted = approach.o(offset, true);
                                if (shifted != null) {
                                    state.c = shifted;
                                } else {
                                    layout = null;
                                }
                            }
                        }
                        l1.D_2 prefetchScope = state.q;
                        l1.a_2 prefetch = state.a;
                        if (layout != null) {
                            // f applies the shifted layout, and v is set to ca.D_2.a; consumed is
                            // the difference between h before and after the f call.
                            state.f(layout, state.b, true);
                            ca.D_2 unit = ca.D_2.a;
                            state.v.setValue(unit);
                            float consumed = pending - state.h;
                            if (state.j) {
                                prefetch.getClass();
                                if (!layout.l().isEmpty()) {
                                    // forward stays true only when consumed is negative; zero or a
                                    // positive consumed value means the backward direction.
                                    if (!(consumed < 0.0F)) {
                                        forward = false;
                                    }
                                    int index = l1.a_2.a(layout, forward);
                                    // The prefetch index must lie in [0, i()); otherwise no
                                    // request is made or finished.
                                    if (index >= 0 && index < layout.i()) {
                                        if (index != prefetch.a) {
                                            // A change of direction cancels the outstanding handle
                                            // and resets a to −1 before the new index is stored.
                                            if (prefetch.c != forward) {
                                                prefetch.a = -1;
                                                n1.T_2.b_2 handle = prefetch.b;
                                                if (handle != null) {
                                                    handle.cancel();
                                                }
                                                prefetch.b = null;
                                            }
                                            prefetch.c = forward;
                                            prefetch.a = index;
                                            l1.H_2 owner = prefetchScope.a;
                                            Q1.g snapshot = Q1.g.a_2.a();
                                            if (snapshot != null) {
                                                readObserver = snapshot.e();
                                            }
                                            // owner.f is read between Q1.g.a_2.b and Q1.g.a_2.e,
                                            // and the finally block restores the previous snapshot
                                            // and read observer even if getValue throws.
                                            Q1.g previous = Q1.g.a_2.b(snapshot);
                                            l1.w_2 measured;
                                            try {
                                                measured = (l1.w_2) owner.f.getValue();
                                            } finally {
                                                Q1.g.a_2.e(snapshot, previous, readObserver);
                                            }
                                            long constraints = measured.j;
                                            boolean dragging = owner.d;
                                            B0_2 onPrefetch = new B0_2(index, measured);
                                            // The returned handle is kept in prefetch.b so that a
                                            // later direction change can cancel it or the edge
                                            // checks below can call a() on it.
                                            prefetch.b = owner.p.a(index, constraints, dragging, onPrefetch);
                                        }
                                        if (forward) {
                                            l1.l_2 lastItem = da.s_2.n0(layout.l());
                                            int spacing = layout.j();
                                            int size = lastItem.a();
                                            // For example, with o() 900, item size 200, spacing 10
                                            // and g() 1000, the left side is 110; a consumed value
                                            // of −150 gives 110 < 150, so the handle's a() is
                                            // called.
                                            if (lastItem.o() + size + spacing - layout.g() < -consumed) {
                                                n1.T_2.b_2 handle = prefetch.b;
                                                if (handle != null) {
                                                    handle.a();
                                                }
                                            }
                                        } else {
                                            l1.l_2 firstItem = da.s_2.f0(layout.l());
                                            // Backward case: the handle's a() is called when k()
                                            // minus the first item's a() is below consumed.
                                            if (layout.k() - firstItem.a() < consumed) {
                                                n1.T_2.b_2 handle = prefetch.b;
                                                if (handle != null) {
                                                    handle.a();
                                                }
                                            }
                                        }
                                    }
                                }
                                // Records the latest consumed amount whenever prefetching is
                                // enabled, even if no index qualified.
                                prefetch.e = consumed;
                            }
                        } else {
                            // This branch runs when no shifted layout was produced. It calls k.l()
                            // when k is present, then repeats the same prefetch steps using the
                            // info from state.g() in place of the shifted layout.
                            s2.A_2 remeasurement = state.k;
                            if (remeasurement != null) {
                                remeasurement.l();
                            }
                            float consumed = pending - state.h;
                            l1.u_2 info = state.g();
                            if (state.j) {
                                prefetch.getClass();
                                if (!info.l().isEmpty()) {
                                    if (!(consumed < 0.0F)) {
                                        forward = false;
                                    }
                                    int index = l1.a_2.a(info, forward);
                                    if (index >= 0 && index < info.i()) {
                                        if (index != prefetch.a) {
                                            if (prefetch.c != forward) {
                                                prefetch.a = -1;
                                                n1.T_2.b_2 handle = prefetch.b;
                                                if (handle != null) {
                                                    handle.cancel();
                                                }
                                                prefetch.b = null;
                                            }
                                            prefetch.c = forward;
                                            prefetch.a = index;
                                            l1.H_2 owner = prefetchScope.a;
                                            Q1.g snapshot = Q1.g.a_2.a();
                                            if (snapshot != null) {
                                                readObserver = snapshot.e();
                                            }
                                            Q1.g previous = Q1.g.a_2.b(snapshot);
                                            l1.w_2 measured;
                                            try {
                                                measured = (l1.w_2) owner.f.getValue();
                                            } finally {
                                                Q1.g.a_2.e(snapshot, previous, readObserver);
                                            }
                                            long constraints = measured.j;
                                            boolean dragging = owner.d;
                                            B0_2 onPrefetch = new B0_2(index, measured);
                                            prefetch.b = owner.p.a(index, constraints, dragging, onPrefetch);
                                        }
                                        if (forward) {
                                            l1.l_2 lastItem = da.s_2.n0(info.l());
                                            int spacing = info.j();
                                            int size = lastItem.a();
                                            if (lastItem.o() + size + spacing - info.g() < -consumed) {
                                                n1.T_2.b_2 handle = prefetch.b;
                                                if (handle != null) {
                                                    handle.a();
                                                }
                                            }
                                        } else {
                                            l1.l_2 firstItem = da.s_2.f0(info.l());
                                            if (info.k() - firstItem.a() < consumed) {
                                                n1.T_2.b_2 handle = prefetch.b;
                                                if (handle != null) {
                                                    handle.a();
                                                }
                                            }
                                        }
                                    }
                                }
                                // Records consumed here as well, so prefetch.e always reflects the
                                // latest drag step.
                                prefetch.e = consumed;
                            }
                        }
                    }
                    // Any h still above 0.5 is taken off the delta and cleared. For example, a
                    // delta of 3 that leaves h at 0.8 reports 2.2, which is returned as −2.2.
                    if (!(Math.abs(state.h) <= 0.5F)) {
                        delta -= state.h;
                        state.h = 0.0F;
                    }
                }
                return -delta;
            case 7:
                int targetIndex = (Integer) arg;
                n1.a0_2 listState = (n1.a0_2) target;
                n1.B_2 itemProvider = (n1.B_2) listState.K.a();
                // An index outside [0, d()) is passed to i1.b_2.a with the bounds in the message;
                // the scroll is then launched on p1() with a0_2$a, and TRUE is returned.
                if (targetIndex < 0 || targetIndex >= itemProvider.d()) {
                    i1.b_2.a(("Can't scroll to index " + targetIndex) + ", it is out of bounds [0, " + itemProvider.d() + ')');
                }
                C.d_2.v(listState.p1(), null, new a0_2$a(listState, targetIndex, null), 3);
                return Boolean.TRUE;
            case 8:
                long position = ((Y1.b_2) arg).a;
                C1.U_2 handleAnchor = C1.X_2.a_2.a;
                ((r0_2) target).a(position, handleAnchor);
                return ca.D_2.a;
            case 9:
                long duration = ((Long) arg).longValue();
                ((MediaPlayerContext) target).seekTo((int) duration);
                return ca.D_2.a;
            case 10:
                ActionMode actionMode = ((w1.b_2) target).h;
                // When no action mode is active, nothing is invalidated.
                if (actionMode != null) {
                    actionMode.invalidateContentRect();
                }
                return ca.D_2.a;
            case 11:
                // The packed size holds width in the high 32 bits and height in the low 32 bits.
                b2.d_2 drawScope = (b2.d_2) arg;
                Z1.x_2 canvas = drawScope.L0().a();
                // The cast to int truncates toward zero, so a width of 300.7 sets the bounds to
                // 300.
                int width = (int) Float.intBitsToFloat((int) (drawScope.p() >> 32));
                int height = (int) Float.intBitsToFloat((int) (drawScope.p() & 0xffffffffL));
                Drawable drawable = (Drawable) target;
                drawable.setBounds(0, 0, width, height);
                // The drawable paints onto the platform canvas obtained through Z1.f_2.a from the
                // draw scope's canvas.
                drawable.draw(Z1.f_2.a(canvas));
                return ca.D_2.a;
            case 12:
                D1.X_2 ignoredArg = (D1.X_2) arg;
                // Builds a new n1.G_2 with 1 and the target on every call; the argument plays no
                // part.
                return new n1.G_2(1, (y1.a_2) target);
            default:
                String text = (String) arg;
                ra.l_2.f(text, "it");
                boolean blank = za.u_2.z(text);
                String prefix = (String) target;
                // When za.u_2.z(text) is true, text becomes the prefix only if it is shorter than
                // the prefix; otherwise the result is A3.a_2.p(prefix, text).
                if (blank) {
                    if (text.length() < prefix.length()) {
                        text = prefix;
                    }
                } else {
                    text = A3.a_2.p(prefix, text);
                }
                return text;
        }
    }
}
