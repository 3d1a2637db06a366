/*
 * One-argument callback with seven branches chosen by kind, each using the two stored objects.
 * Depending on kind, it builds a magnifier modifier node, adds items to a lazy row, or registers a
 * child transition holder and returns a b1.n0_2 tied to both holders. Other kinds pass a stored
 * h1.k_2 to a stored h1.i_2, move a lifecycle observer to a new owner, build an n1.b0_2 from a
 * map, or forward a changed text-field value. The dedicated constructor always selects kind 1 and
 * stores its arguments in swapped fields.
 */
package app.core;

import android.os.Build;

import app.actions.TaggedLambda;
import app.actions.ValueTransform;
import app.book.ui.PostDetailItemsContent;
import app.screen.UserScreen;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.Map;

public final class WrappedLambda implements qa.l_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The state goes into second and the screen into first, matching how the kind 1 branch reads
     * them.
     */
    public WrappedLambda(D1.y0_2 state, UserScreen screen) {
        this.kind = 1;
        this.second = state;
        this.first = screen;
    }

    public WrappedLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object c(Object value) {
        switch (this.kind) {
            case 0: {
                qa.a_2 function0 = (qa.a_2) value;
                Object modifier = S1.j_2.a_2.w;
                ValueTransform valueTransform = new ValueTransform(2, function0);
                TaggedLambda taggedLambda = new TaggedLambda(1, (P2.c_2) this.first, (D1.y0_2) this.second);
                if (!d1.g0_2.a()) {
                    throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
                }
                // API 28 gets the u0_2 style and every later level gets v0_2.
                d1.t0_2 style = Build.VERSION.SDK_INT == 28 ? d1.u0_2.a : d1.v0_2.a;
                if (!d1.g0_2.a()) {
                    return modifier;
                } else {
                    return new d1.e0_2(valueTransform, taggedLambda, style);
                }
            }
            case 1: {
                l1.A_2 lazyListScope = (l1.A_2) value;
                ra.l_2.f(lazyListScope, "$this$LazyRow");
                D1.y0_2 mutableState = (D1.y0_2) this.second;
                // The item count is read from the state's current list on each call, so the row
                // gets exactly that many items, and an empty list adds none.
                int size = ((List) mutableState.getValue()).size();
                PostDetailItemsContent postDetailItemsContent = new PostDetailItemsContent(mutableState, (UserScreen) this.first);
                L1.f_2 composableLambda = new L1.f_2(1174056990, postDetailItemsContent, true);
                lazyListScope.b(size, l1.z_2.w, composableLambda);
                return ca.D_2.a;
            }
            case 2: {
                D1.X_2 coroutineScopeKey = (D1.X_2) value;
                b1.k0_2 transitionHolder = (b1.k0_2) this.first;
                Q1.o_2 observableList = transitionHolder.j;
                b1.k0_2 transitionHolder2 = (b1.k0_2) this.second;
                // The second holder is added to the first holder's list j before the returned
                // object is built from both.
                observableList.add(transitionHolder2);
                return new b1.n0_2(0, transitionHolder, transitionHolder2);
            }
            case 3: {
                Throwable throwable = (Throwable) value;
                // The Throwable argument is ignored; every call passes this subscription to b() on
                // the first object.
                h1.k_2 subscription = (h1.k_2) this.second;
                ((h1.i_2) this.first).b(subscription);
                return ca.D_2.a;
            }
            case 4: {
                D1.X_2 coroutineScopeKey2 = (D1.X_2) value;
                d5.g lifecycleBinder = (d5.q_2) this.first;
                lifecycleBinder.getClass();
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.second;
                ra.l_2.f(lifecycleOwner, "owner");
                g5.h_2 lifecycleSlot = lifecycleBinder.b;
                lifecycleSlot.getClass();
                // Nothing happens when the owner is unchanged; otherwise the observer is removed
                // from the old owner's lifecycle, if there is one, before being added to the new
                // owner's, so it moves rather than staying registered on both.
                if (!lifecycleOwner.equals(lifecycleSlot.o)) {
                    LifecycleOwner lifecycleOwner2 = lifecycleSlot.o;
                    g5.f_2 lifecycleObserver = lifecycleSlot.s;
                    if (lifecycleOwner2 != null) {
                        Lifecycle lifecycle = lifecycleOwner2.getLifecycle();
                        if (lifecycle != null) {
                            lifecycle.removeObserver(lifecycleObserver);
                        }
                    }
                    lifecycleSlot.o = lifecycleOwner;
                    lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
                }
                // A new e5.A_2 is returned whether or not the owner changed.
                return new e5.A_2();
            }
            case 5: {
                Map map = (Map) value;
                return new n1.b0_2((P1.f_2) this.first, map, (P1.e_2) this.second);
            }
            default: {
                I2.I_2 textFieldValue = (I2.I_2) value;
                // Forwards the value to the second callback only when it differs from the stored
                // first value under ra.l_2.a; equal values are dropped.
                if (!ra.l_2.a((I2.I_2) this.first, textFieldValue)) {
                    ((qa.l_2) this.second).c(textFieldValue);
                }
                return ca.D_2.a;
            }
        }
    }
}
