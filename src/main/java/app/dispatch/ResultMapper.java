/*
 * Turns one argument into a result through one of several callbacks chosen by kind, casting target
 * and argument per case. The largest case advances an animator on each frame time: it scales the
 * time since the previous value stored in I, steps the running animations, drops finished ones in
 * place, then steps the separate K entry. Other cases set a node flag, supply a fallback after a
 * corruption error, filter music posts by god, or wrap a predicate.
 */
package app.dispatch;

import B1.y_2;

import android.util.Log;

import app.animation.U_2;
import app.animation.k0_2;

import F9.G_2;
import F9.H_2;

import D1.w0_2;

import ca.Unit;

import com.dalriza.sanatan.data.MusicExtra;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import qa.Function1;

import ra.Intrinsics;

public final class ResultMapper implements Function1 {

    public final int kind;
    public final Object target;

    public ResultMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object var) {
        // Holds the true/false result in case 0 and the count of finished animations removed in
        // case 6.
        int count = 0;
        switch (kind) {
            case 0: {
                boolean booleanValue = (Boolean) var;
                y_2 node = (y_2) target;
                y_2.a_2 substitution = node.U;
                // With no substitution nothing is set or invalidated and FALSE is returned.
                if (substitution != null) {
                    substitution.c = booleanValue;
                    s2.k_2.f(node).Q();
                    s2.k_2.f(node).O();
                    s2.q_2.a(node);
                    count = 1;
                }
                return Boolean.valueOf(count != 0);
            }
            case 1: {
                s3.c_2 ex = (s3.c_2) var;
                Intrinsics.f(ex, "ex");
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", ex);
                H_2 serializer = (H_2) target;
                // After logging, returns a fresh G_2 from serializer.a.a(null) in place of the
                // unreadable data instead of rethrowing.
                return new G_2(serializer.a.a(null), null, null);
            }
            case 2:
                return Boolean.valueOf(((Collection) target).contains(var));
            case 3: {
                List list2 = (List) var;
                Intrinsics.f(list2, "it");
                Iterable iterable = list2;
                String god = (String) target;
                Collection arrayList = new ArrayList();
                for (Object obj2 : iterable) {
                    MusicExtra extra = ((PostWithScore) obj2).getPost().musicExtra();
                    // A post without music extra compares null against god, so it matches only
                    // when god is null.
                    if (Intrinsics.a(extra != null ? extra.getGod() : null, god)) {
                        arrayList.add(obj2);
                    }
                }
                List<PostWithScore> list3 = (List) arrayList;
                Collection arrayList2 = new ArrayList(da.n_2.Q(list3, 10));
                for (PostWithScore postWithScore : list3) {
                    arrayList2.add(postWithScore.getPost());
                }
                // Returns the plain posts of the matches, without scores, in input order.
                return (List) arrayList2;
            }
            case 4: {
                Q1.g snapshot = (Q1.g) ((Function1) target).invoke((Q1.k_2) var);
                synchronized (Q1.l_2.c) {
                    // Q1.l_2.d is replaced under the lock on Q1.l_2.c, after target has built the
                    // snapshot outside it.
                    Q1.l_2.d = Q1.l_2.d.r(snapshot.g());
                }
                return snapshot;
            }
            case 5: {
                int i5 = ((Integer) var).intValue();
                w0_2 sociallyAware = (w0_2) target;
                sociallyAware.l(i5);
                return Unit.a;
            }
            case 6: {
                long j = (Long) var;
                U_2 animator = (U_2) target;
                long elapsed = j - animator.I;
                animator.I = j;
                long deltaNanos = ta.a_2.c((double) elapsed / animator.M);
                Y0.U_2 animations = animator.J;
                if (animations.e()) {
                    Object[] items = animations.a;
                    int size = animations.b;
                    for (int i = 0; i < size; i++) {
                        U_2.a_2 animation = (U_2.a_2) items[i];
                        U_2.O(animation, deltaNanos);
                        // Every stepped entry is marked; entries still marked after transition.o()
                        // are removed below.
                        animation.c = true;
                    }
                    k0_2 transition = animator.B;
                    if (transition != null) {
                        transition.o();
                    }
                    int newSize = animations.b;
                    Object[] compacted = animations.a;
                    wa.b_2 range = wa.e_2.Q(0, newSize);
                    int index = range.w;
                    int last = range.x;
                    // Shifts the remaining entries left over the finished ones, counting the finished.
                    if (index <= last) {
                        // With entries [A done, B, C done, D], count ends at 2 and the array reads
                        // [B, D, C, D], so only the first two slots stay live.
                        while (true) {
                            compacted[index - count] = compacted[index];
                            if (((U_2.a_2) compacted[index]).c) {
                                count++;
                            }
                            if (index == last) {
                                break;
                            }
                            index++;
                        }
                    }
                    // Applied to the stale tail slots from newSize - count to newSize before the
                    // size shrinks.
                    t2.y_2.s(compacted, newSize - count, newSize);
                    animations.b -= count;
                }
                U_2.a_2 animatable = animator.K;
                if (animatable != null) {
                    animatable.g = animator.C;
                    U_2.O(animatable, deltaNanos);
                    animator.R(animatable.d);
                    // Reaching exactly 1.0f clears K, so later frames skip this block.
                    if (animatable.d == 1.0f) {
                        animator.K = null;
                    }
                    animator.Q();
                }
                return Unit.a;
            }
            default: {
                P1.f_2 predicate = (P1.f_2) target;
                // A null predicate accepts every value.
                return Boolean.valueOf(predicate == null || predicate.a(var));
            }
        }
    }
}
