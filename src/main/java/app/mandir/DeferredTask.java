/*
 * Runs one of seven deferred actions, chosen by the kind given to the constructor, when a is
 * called with no argument. The actions count clicks and fire a callback on the third, navigate to
 * a mantra player route, share a post, open the video overlay for a post, build an m1.m_2 from a
 * state value, launch a coroutine if a condition holds, or fetch a built value through a loader.
 * first and second are cast per branch, so a caller must pair the kind with matching objects.
 */
package app.mandir;

import A1.t_2;

import C1.f1_2;

import D1.S_2;
import D1.y0_2;

import app.mantra.MantraScreenComponent;
import app.music.ui.MusicPageScreen;
import app.profile.FeedBackScreen;
import app.repo.PostActionRepo;
import app.screen.UserScreen;

import ca.D_2;

import com.dalriza.sanatan.data.Post;

import java.util.ArrayList;

import m1.J_2;

import n1.c0_2;

import o1.N_2;
import o1.u_2;

import ra.x_2;

public final class DeferredTask implements qa.a_2 {
    public final Object first;
    public final Object second;

    public DeferredTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                y0_2 clickCount = (y0_2) second;
                // The counter is stored back in the state holder, so clicks are counted across
                // calls.
                clickCount.setValue(Integer.valueOf(((Number) clickCount.getValue()).intValue() + 1));
                // The callback fires on the third click.
                if (((Number) clickCount.getValue()).intValue() == 3) {
                    ((qa.p_2) first).j(MandirAction.SANKH, 0L);
                }
                return D_2.a;
            }
            case 1: {
                // The route uses only the list's first element; an empty list throws
                // IndexOutOfBoundsException.
                String route = "mantra/player/ALL_MANTRA/" + ((ArrayList) second).get(0);
                UserScreen.navigateWithoutCallback((MantraScreenComponent) first, route);
                return D_2.a;
            }
            case 2: {
                MusicPageScreen screen = (MusicPageScreen) first;
                PostActionRepo.INSTANCE.sharePost(screen.context.user, (Post) second);
                return D_2.a;
            }
            case 3: {
                FeedBackScreen screen = (FeedBackScreen) first;
                // The post id is stored before the overlay is added.
                screen.selectedPost.setValue(((Post) second).get_id());
                screen.addOverlay(FeedBackScreen.VIDEO_OVERLAY_KEY);
                return D_2.a;
            }
            case 4: {
                m1.i_2 value;
                value = (m1.i_2) ((S_2) first).getValue();
                J_2 owner = (J_2) second;
                c0_2 content = new c0_2((wa.d_2) owner.d.e.getValue(), value);
                return new m1.m_2(owner, value, content);
            }
            case 5: {
                N_2 state = (N_2) first;
                boolean started;
                // The boolean tells the caller whether a task was launched; nothing is launched
                // when state.d() is false.
                if (state.d()) {
                    u_2 task = new u_2(state, null);
                    C.d_2.v((Ca.D_2) second, null, task, 3);
                    started = true;
                } else {
                    started = false;
                }
                return started;
            }
            default: {
                w1.b_2 owner = (w1.b_2) first;
                A1.o_2 callback = owner.f;
                t_2 supplier = new t_2(15, (y1.f_2) second);
                x_2 result = new x_2();
                // The loader gets the result holder, and the value is read right after owner.e.d
                // returns, so it must be filled in by then.
                f1_2 loader = new f1_2(6, result, supplier);
                owner.e.d("dataBuilder", callback, loader);
                Object value = result.w;
                // An unset result fails here through ra.l_2.l and a throw instead of being
                // returned as null.
                if (value == null) {
                    ra.l_2.l("result");
                    throw null;
                }
                return (u1.c_2) value;
            }
        }
    }

    public final int kind;
}
