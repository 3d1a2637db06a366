/*
 * One composable callback covering three views chosen by kind: 0 shows a file view, 1 the encoded
 * JSON viewer, and any other value a post search result. argument is cast per kind in j, so it
 * must be a ViewerContext for kinds 0 and 1 and a Post otherwise, or j throws ClassCastException.
 */
package app.audio;

import app.feed2.SearchScreenKt;

import com.dalriza.sanatan.data.Post;

public final class SwitchAction implements qa.p_2 {
    public final int kind;
    public final Object argument;
    public final int changedFlags;

    /**
     * The parameter order is flags, then kind, then argument.
     */
    public SwitchAction(int changedFlags, int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        int kind = this.kind;
        D1.o_2 composer = (D1.o_2) obj;
        Integer changed = (Integer) obj2;
        switch (kind) {
            case 0:
                changed.intValue();
                DfileViewerKt.DfileView((ViewerContext) this.argument, composer, D1.u_2.e(this.changedFlags | 1));
                return ca.D_2.a;
            case 1:
                changed.intValue();
                CompressedJsonViewerKt.showEncodedJsonViewer((ViewerContext) this.argument, composer, D1.u_2.e(this.changedFlags | 1));
                return ca.D_2.a;
            default:
                changed.intValue();
                SearchScreenKt.PostResultItem((Post) this.argument, composer, D1.u_2.e(this.changedFlags | 1));
                return ca.D_2.a;
        }
    }
}
