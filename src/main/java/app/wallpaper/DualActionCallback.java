/*
 * Dispatches one rendering call, chosen by type, on two stored objects, passing along the D1.o_2
 * argument and a value derived from the stored changed field. Types 0 to 2 select specific
 * functions, and any other value renders VideoViewer. Every branch returns Unit.
 */
package app.wallpaper;

import app.audio.VideoViewerKt;
import app.audio.ViewerContext;
import app.container.ScreenContainer;
import app.feed.actions.PostItemsKt;
import com.dalriza.sanatan.data.Follower;
import com.dalriza.sanatan.data.SimpleDfile;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DualActionCallback implements Function2 {
    public final int type;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * Each stored object must match the casts of the branch its type selects, or invoke throws
     * ClassCastException.
     */
    public DualActionCallback(int changed, int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // This value is computed once, before the switch, by setting the lowest bit of changed.
        // Every branch gets the same value, and a changed of 4 becomes 5 before D1.u_2.e runs.
        int flags = D1.u_2.e(this.changed | 1);
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        switch (this.type) {
            case 0:
                GodTopProfileKt.GodTopProfile((GodProfileScreen) this.first, (Follower) this.second, composer, flags);
                break;
            case 1:
                PostItemsKt.showTypedPost((ScreenContainer) this.first, (Pair) this.second, composer, flags);
                break;
            case 2:
                C1.m0_2.b((C1.W0_2) this.first, (L1.f_2) this.second, composer, flags);
                break;
            default:
                VideoViewerKt.VideoViewer((ViewerContext) this.first, (SimpleDfile) this.second, composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
