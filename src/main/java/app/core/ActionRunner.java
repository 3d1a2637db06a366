/*
 * Packs thirteen zero-argument actions into one Function0. The constructor fixes a kind selector
 * and a target, and invoke casts the target to the type that kind expects and runs one action.
 * Most kinds call a single method on the target and return Unit. Kinds 0, 3, 7, 8, 9 and 10 return
 * a computed value instead. Any Throwable leaving a case, checked or not, is rethrown unchanged
 * through sneakyThrow.
 */
package app.core;

import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRunner implements Function0 {
    /**
     * Selects the case in invoke; any value outside 0 to 11 falls to the default case, which
     * expects the target to be a v6.v_2.
     */
    public final int kind;
    public final Object target;

    public ActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                // The mask clears the sign bit of each 32-bit half, so a NaN pair with either sign
                // bit set still compares equal; the result is true only when a() holds a specified
                // value.
                case 0:
                    // the unspecified value is a packed pair of NaN floats
                    return (((r_2) this.target).a() & 0x7fffffff7fffffffL) != 9205357640488583168L;
                case 1:
                    ((D6.c_2) this.target).h.setValue(null);
                    return Unit.INSTANCE;
                case 2:
                    ((F6.b_2) this.target).z();
                    return Unit.INSTANCE;
                case 3:
                    return L6.s_2.c((l1.H_2) this.target);
                case 4: {
                    // Passes the constant SANKH_PLAY and the boxed long 200, in that order, to the
                    // target function.
                    M6.p_2 sound = M6.p_2.SANKH_PLAY;
                    Long delay = 200L;
                    ((Function2) this.target).invoke(sound, delay);
                    return Unit.INSTANCE;
                }
                case 5: {
                    y6.f_2 state = y6.f_2.x;
                    ((O6.c_2) this.target).o(state);
                    return Unit.INSTANCE;
                }
                case 6: {
                    y6.f_2 state = O6.P_2.k;
                    ((O6.P_2) this.target).o(state);
                    return Unit.INSTANCE;
                }
                case 7: {
                    Z.f_2 holder = (Z.f_2) this.target;
                    try {
                        // Only b0.a_2 is wrapped into h0.v_2; any other Throwable from b reaches
                        // the outer catch unchanged.
                        return holder.d.b(holder.c);
                    } catch (b0.a_2 e) {
                        throw new h0.v_2(e);
                    }
                }
                case 8: {
                    // A null capabilities array leaves supported false, so kind 8 then reports
                    // false instead of throwing.
                    int[] capabilities = ((a0.s0_2) this.target).a.a(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                    boolean supported = false;
                    if (capabilities != null) {
                        // 9: constrained high speed video capability
                        for (int capability : capabilities) {
                            if (capability == 9) {
                                supported = true;
                                break;
                            }
                        }
                    }
                    return supported;
                }
                case 9: {
                    d1.A0_2 state = (d1.A0_2) this.target;
                    return state.a.n() < state.e.n();
                }
                case 10: {
                    String link = ((d5.j_2) this.target).a;
                    Uri uri = Uri.parse(link);
                    Pair result;
                    // Returns null when the link has no fragment; otherwise d5.j_2.a fills the
                    // list and the builder from the fragment, and the pair holds that list and the
                    // builder's text.
                    if (uri.getFragment() == null) {
                        result = null;
                    } else {
                        ArrayList list = new ArrayList<>();
                        Uri fragmentUri = Uri.parse(link);
                        String fragment = fragmentUri.getFragment();
                        StringBuilder builder = new StringBuilder();
                        d5.j_2.a(fragment, list, builder);
                        String remainder = builder.toString();
                        result = new Pair<>(list, remainder);
                    }
                    return result;
                }
                case 11:
                    ((r1.r0_2) this.target).onCancel();
                    return Unit.INSTANCE;
                default: {
                    v6.v_2 player = (v6.v_2) this.target;
                    // Flips the boolean held in player.d through h, then calls e when b() is true
                    // and d otherwise, so b is read after the flip.
                    player.h(!(Boolean) player.d.getValue());
                    if (player.b()) {
                        player.e();
                    } else {
                        player.d();
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // invoke can end in a throw because sneakyThrow never returns normally; its cast
            // rethrows the original object, not a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
