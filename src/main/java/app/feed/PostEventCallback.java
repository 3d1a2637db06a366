/*
 * Replays one of three calls from two captured objects and an int. Kind 0 draws
 * FeedScreenKt2.postFooter for a ReelsScreen and a PostWithScore. Kind 1 calls h on an o1.y_2
 * target. Any other kind draws DfileViewerKt.DfileContent for a ViewerContext and a SimpleDfile.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.audio.DfileViewerKt;
import app.audio.ViewerContext;

import com.dalriza.sanatan.data.PostWithScore;
import com.dalriza.sanatan.data.SimpleDfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PostEventCallback implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * Takes flags and kind ahead of the two objects; the o1.y_2 overload at the end fixes kind at
     * 1.
     */
    public PostEventCallback(int flags, int kind, Object first, Object second) {
        this.flags = flags;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object input, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) input;
        Integer changedInt = (Integer) changed;
        switch (kind) {
            case 0:
                changedInt.intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FeedScreenKt2.postFooter((ReelsScreen) this.first, (PostWithScore) this.second, composer, changedBits);
                return Unit.INSTANCE;
            case 1:
                changedInt.getClass();
                // Here flags is handed to h as an ordinary argument, so the changed bits come only
                // from the constant 1, not from flags with 1 ORed in as in the other two branches.
                int changedBits1 = RecomposeScopeImplKt.updateChangedFlags(1);
                int flags = this.flags;
                Object second = this.second;
                ((o1.y_2) this.first).h(flags, second, composer, changedBits1);
                return Unit.INSTANCE;
            default:
                changedInt.getClass();
                int changedBits2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SimpleDfile dfile = (SimpleDfile) this.second;
                DfileViewerKt.DfileContent((ViewerContext) this.first, dfile, composer, changedBits2);
                return Unit.INSTANCE;
        }
    }

    public PostEventCallback(o1.y_2 first, int flags, Object second, int i) {
        this.kind = 1;
        this.first = first;
        this.flags = flags;
        this.second = second;
    }
}
