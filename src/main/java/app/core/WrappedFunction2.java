/*
 * Recomposition callback that calls one of two composables again with its stored arguments. Kind 0
 * calls SelectionHandles.SelectionHandle with a modifier, a callback and a flag. Every other kind
 * calls PostItemsKt.showPostByType with a container, a post and a flag.
 */
package app.core;

import app.container.ScreenContainer;
import app.feed.actions.PostItemsKt;
import com.dalriza.sanatan.data.Post;

public final class WrappedFunction2 implements qa.p_2 {
    public final int kind;
    public final Object receiver;
    public final Object data;
    public final boolean force;
    public final int changedFlags;

    /**
     * changedFlags is kept so that each call can combine it with 1 before passing it on.
     */
    public WrappedFunction2(int changedFlags, int kind, Object receiver, Object data, boolean force) {
        this.kind = kind;
        this.receiver = receiver;
        this.data = data;
        this.force = force;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object j(Object composer, Object changedFlag) {
        int kind = this.kind;
        D1.o_2 inComposer = (D1.o_2) composer;
        ((Integer) changedFlag).getClass();
        switch (kind) {
            case 0: {
                // Sets bit 0 of the stored flags before D1.u_2.e; for example, stored flags 6
                // become 7. The incoming Integer was only null-checked and does not affect this
                // value.
                int updated = D1.u_2.e(this.changedFlags | 1);
                qa.a_2 action = (qa.a_2) this.data;
                boolean flag = this.force;
                SelectionHandles.SelectionHandle((S1.j_2) this.receiver, action, flag, inComposer, updated);
                return ca.D_2.a;
            }
            default: {
                int updated = D1.u_2.e(this.changedFlags | 1);
                Post post = (Post) this.data;
                boolean isList = this.force;
                PostItemsKt.showPostByType((ScreenContainer) this.receiver, post, isList, inComposer, updated);
                return ca.D_2.a;
            }
        }
    }
}
