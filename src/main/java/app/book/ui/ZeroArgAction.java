/*
 * A no-argument action that acts on its single captured target according to the kind. Some kinds
 * cause an effect (running, pausing, firing a callback, sending an event or opening a plan) and
 * return ca.D_2.a. The others return a value such as a list size, an ordinal-based index, a
 * boolean or an object built from the target. Kind 13 and any higher kind pause the music player.
 */
package app.book.ui;

import C1.z0_2;

import app.mandir.MandirEvent;
import app.mantra.MusicBasePlayer;
import app.music.ui.MusicPlayerCallbacks;
import app.payment.VipPlan;
import app.payment.VipPlanState;
import app.profile.ProfileActions;
import app.screen.NavigationTarget;

import java.util.List;

import r1.J0_2;

public final class ZeroArgAction implements qa.a_2 {
    public final int kind;
    public final Object target;

    public ZeroArgAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                ((PanZoomMath) this.target).run();
                return ca.D_2.a;
            case 1:
                // Returns the size boxed as an Integer; an empty list gives 0.
                return ((List) this.target).size();
            case 2:
                return ((F9.E_2) ((F9.C_2) this.target).e.getValue()).a;
            case 3:
                {
                    G.i_2 owner = (G.i_2) this.target;
                    A1.j_2 callback = new A1.j_2(5, owner);
                    G.i_2.c_2 state = owner.B;
                    // Pairs the owner's B state with a callback that also holds the owner.
                    return new G.y_2(state, callback);
                }
            case 4:
                {
                    MandirEvent event = MandirEvent.CHOOSE_FLOWER_START;
                    Long time = 0L;
                    ((qa.p_2) this.target).j(event, time);
                    return ca.D_2.a;
                }
            case 5:
                ((MusicPlayerCallbacks) this.target).onAttachment.a();
                return ca.D_2.a;
            case 6:
                ((ProfileActions) this.target).run();
                return ca.D_2.a;
            case 7:
                {
                    String moduleName = VipPlan.VIPPLUS.key;
                    ((qa.l_2) this.target).c(moduleName);
                    return ca.D_2.a;
                }
            case 8:
                ((VipPlanState) this.target).open(NavigationTarget.INSTANCE);
                return ca.D_2.a;
            case 9:
                {
                    int ordinal = ((j0.a_2) this.target).a().ordinal();
                    int result;
                    // Maps enum ordinals 0 to 3 onto the same numbers 0 to 3, so ordinal 2 returns
                    // 2. Any ordinal of 4 or more throws D5.c_2.
                    if (ordinal != 0) {
                        result = 1;
                        if (ordinal != 1) {
                            result = 2;
                            if (ordinal != 2) {
                                result = 3;
                                if (ordinal != 3) {
                                    throw new D5.c_2();
                                }
                            }
                        }
                    } else {
                        result = 0;
                    }
                    return result;
                }
            case 10:
                return ((z0_2) this.target).b();
            case 11:
                // True only when k() is strictly greater than zero; zero, negative values and NaN
                // all give false.
                return ((J0_2) this.target).a.k() > 0.0f;
            case 12:
                return ((p5.a_2.a_3) this.target).b(":memory:");
            default:
                ((MusicBasePlayer) this.target).pause();
                return ca.D_2.a;
        }
    }
}
