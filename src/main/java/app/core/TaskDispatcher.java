/*
 * Bundles fourteen two-argument callbacks behind one Function2, chosen by kind. Kind 0 fills a
 * text context menu. It reads the text and selection from a W0_2, uses a cached text
 * classification when one matches, and orders classifier actions around the items added by b0_2.
 * Every other kind treats its first argument as a composer and forwards both stored objects to one
 * rendering function, with flags from D1.u_2.e.
 */
package app.core;

import D1.N1_2;

import android.app.RemoteAction;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.Rashi;
import com.dalriza.sanatan.data.User;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TaskDispatcher implements Function2 {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * Fixes kind 0, storing the manager as first and the Ca.D_2 as second, which is later passed
     * to b0_2.
     */
    public TaskDispatcher(W0_2 manager, Ca.D_2 scope) {
        this.kind = 0;
        this.first = manager;
        this.second = scope;
    }

    /**
     * The first int is not stored. kind picks the case in invoke, and values past 12 reach the
     * default case.
     */
    public TaskDispatcher(int unused, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                t1.a_2 menuScope = (t1.a_2) obj;
                Context context = (Context) obj2;
                W0_2 manager = (W0_2) this.first;
                boolean editable = manager.j();
                D2.c_2 currentText = manager.m();
                TextClassification classification = null;
                String text;
                if (currentText != null) {
                    text = currentText.x;
                } else {
                    text = null;
                }
                D2.c0_2 selectionRange = manager.w;
                D2.c0_2 originOffset;
                if (selectionRange != null) {
                    r1.U0_2 coordinateConverter = manager.b;
                    long packedRange = selectionRange.a;
                    // The start is the high 32 bits and the end the low 32 bits of the packed
                    // range. Each is mapped through manager.b before ra.k_2.b repacks them, so a
                    // range packed as (3L << 32) | 7 is mapped from 3 and 7.
                    int start = (int) (packedRange >> 32);
                    start = coordinateConverter.a(start);
                    int end = (int) (packedRange & 0xffffffffL);
                    end = coordinateConverter.a(end);
                    long packed = ra.k_2.b(start, end);
                    originOffset = new D2.c0_2(packed);
                } else {
                    originOffset = null;
                }
                s_2 text2 = manager.i;
                b0_2 initialShowAction = new b0_2(manager, (Ca.D_2) this.second, context, 1);
                N1_2 compositionLocal = O.a;
                // The classifier path needs API level 28, where TextClassification.getActions
                // exists, plus non-null text, a range and an L_2 holder; if any is missing, the
                // else branch runs.
                if (Build.VERSION.SDK_INT >= 28 && text != null && originOffset != null && text2 != null && text2 instanceof L_2) {
                    L_2 classifierState = (L_2) text2;
                    La.b_2 valueAccessLock = classifierState.e;
                    // The cached classification is read only when valueAccessLock.f() returns
                    // true, and d(null) is called only in that case; otherwise classification
                    // stays null and the menu gets no classifier items.
                    if (valueAccessLock.f()) {
                        I0_2 cachedClassification = (I0_2) classifierState.g.getValue();
                        if (cachedClassification != null) {
                            long cachedRange = cachedClassification.b;
                            // reuse the cached result only when it was made for this text and selection
                            if (D2.c0_2.b(originOffset.a, cachedRange) && Intrinsics.areEqual(text, cachedClassification.a)) {
                                classification = cachedClassification.c;
                            } else {
                                classification = null;
                            }
                        } else {
                            classification = null;
                        }
                        valueAccessLock.d(null);
                    }
                    if (classification == null) {
                        initialShowAction.c(menuScope);
                    } else {
                        boolean noActions = classification.getActions().isEmpty();
                        Object menuOwner = classifierState.h;
                        int index = 0;
                        // With actions, the item for index 0 goes before the b0_2 items. Without
                        // actions, one item with index -1 is added, but only when the
                        // classification has an icon or a label and also an intent or a click
                        // listener.
                        if (!noActions) {
                            u1.h_2 item = new u1.h_2(menuOwner, classification, 0);
                            menuScope.a.g(item);
                        } else if ((classification.getIcon() != null
                                || !TextUtils.isEmpty(classification.getLabel())) && (classification.getIntent()
                                != null || classification.getOnClickListener() != null)) {
                            u1.h_2 item = new u1.h_2(menuOwner, classification, -1);
                            menuScope.a.g(item);
                        }
                        // The b0_2 items sit between the first classifier item and the remaining
                        // ones.
                        initialShowAction.c(menuScope);
                        List<RemoteAction> actions = classification.getActions();
                        int size = actions.size();
                        // the first action was already added above, the rest follow the default items
                        for (; index < size; index++) {
                            // B9.e_2.j runs on every action, including index 0.
                            B9.e_2.j(actions.get(index));
                            if (index > 0) {
                                u1.h_2 item = new u1.h_2(menuOwner, classification, index);
                                menuScope.a.g(item);
                            }
                        }
                    }
                    // This point is reached only with non-null text and range, so s1.d_2.a always
                    // runs on the classifier path; the else branch has to check both itself.
                    s1.d_2.a(menuScope, context, editable, text, originOffset.a);
                } else {
                    initialShowAction.c(menuScope);
                    if (text != null && originOffset != null) {
                        s1.d_2.a(menuScope, context, editable, text, originOffset.a);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                D1.o_2 composer = (D1.o_2) obj;
                // Cases 1 to 7, 9, 11, 12 and the default pass D1.u_2.e(1); cases 8 and 10 pass
                // D1.u_2.e(49).
                int changed = D1.u_2.e(1);
                C6.H_2.b((C6.I_2) this.first, (Function0) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                D1.o_2 composer = (D1.o_2) obj;
                int changed = D1.u_2.e(1);
                Rashi rashi = (Rashi) this.second;
                D6.m_2.f((D6.c_2) this.first, rashi, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                D1.o_2 composer = (D1.o_2) obj;
                int changed = D1.u_2.e(1);
                ((F6.w_2) this.first).D((List) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                D1.o_2 composer = (D1.o_2) obj;
                int changed = D1.u_2.e(1);
                M6.f_2.c((M6.c_2) this.first, (Post) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                D1.o_2 composer = (D1.o_2) obj;
                int changed = D1.u_2.e(1);
                N6.Z_2.c((N6.T_2) this.first, (String) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 6: {
                D1.o_2 composer = (D1.o_2) obj;
                int changed = D1.u_2.e(1);
                O6.n_2.b((O6.k_2) this.first, (String) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 7: {
                D1.o_2 composer = (D1.o_2) obj;
                int changed = D1.u_2.e(1);
                Post post = (Post) this.second;
                O6.T_2.c((O6.P_2) this.first, post, composer, changed);
                return Unit.INSTANCE;
            }
            case 8: {
                D1.o_2 composer = (D1.o_2) obj;
                int changed = D1.u_2.e(49);
                y6.g0_2 uiState = (y6.g0_2) this.second;
                ((P6.o0_2.a_2) this.first).a(uiState, composer, changed);
                return Unit.INSTANCE;
            }
            case 9: {
                D1.o_2 composer = (D1.o_2) obj;
                int changed = D1.u_2.e(1);
                S6.j_2.b((S6.g) this.first, (Function0) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 10: {
                D1.o_2 composer = (D1.o_2) obj;
                int changed = D1.u_2.e(49);
                // Unlike most cases, the Uri is in first and the T6.C_2 in second, matching the
                // argument order of T6.G_2.h.
                T6.G_2.h((Uri) this.first, (T6.C_2) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 11: {
                D1.o_2 composer = (D1.o_2) obj;
                int changed = D1.u_2.e(1);
                List list = (List) this.second;
                U6.x_2.c((U6.v_2) this.first, list, composer, changed);
                return Unit.INSTANCE;
            }
            case 12: {
                D1.o_2 composer = (D1.o_2) obj;
                int changed = D1.u_2.e(1);
                app.share.C_2.d((User) this.first, (Function0) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                D1.o_2 composer = (D1.o_2) obj;
                int changed = D1.u_2.e(1);
                x6.v_2 item = (x6.v_2) this.second;
                // The default case casts first to String and second to x6.v_2, so any kind above
                // 12 must be built with those types.
                y6.o_2.e((String) this.first, item, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
