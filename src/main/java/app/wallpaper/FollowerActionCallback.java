/*
 * Calls one of three rendering functions, chosen by type, on two stored objects, passing along the
 * D1.o_2 argument. The extra value is derived from changed with its lowest bit set. Type 0 renders
 * FollowButton and type 1 renders PdfViewer, and every other value calls w1.e_2.a. Every branch
 * returns Unit.
 */
package app.wallpaper;

import app.audio.PdfViewerKt;
import app.audio.ViewerContext;
import com.dalriza.sanatan.data.Follower;
import com.dalriza.sanatan.data.SimpleDfile;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FollowerActionCallback implements Function2 {
    public final int type;
    public final Object first;
    public final Object second;
    public final int changed;

    public FollowerActionCallback(int changed, int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // This value is computed once, before the switch, so all three branches receive the same
        // one. A changed of 0 becomes 1 before D1.u_2.e runs.
        int flags = D1.u_2.e(this.changed | 1);
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        switch (this.type) {
            case 0:
                GodTopProfileKt.FollowButton((GodProfileScreen) this.first, (Follower) this.second, composer, flags);
                break;
            case 1:
                PdfViewerKt.PdfViewer((ViewerContext) this.first, (SimpleDfile) this.second, composer, flags);
                break;
            default:
                w1.e_2.a((S1.j_2) this.first, (L1.f_2) this.second, composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
