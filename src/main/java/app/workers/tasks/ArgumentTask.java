/*
 * Replays one of two calls from a target and three captured arguments. Kind 0 calls o on an f_2
 * target with a y1.a_2.a_3, a y1.f_2 and a content callback. Any other kind calls
 * StatusPageContent on a StatusProfileEditScreen.Companion with a UserContext and two strings.
 */
package app.workers.tasks;

import L1.f_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.screen.UserContext;
import app.status.StatusProfileEditScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ArgumentTask implements Function2 {
    public final int kind;
    /**
     * The receiver of the replayed call; the type it must have depends on kind.
     */
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    public ArgumentTask(Object target, Object first, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object input, Object changed) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) input;
                ((Integer) changed).getClass();
                // Kind 0 ORs 1 into the result of updateChangedFlags, so that bit is set whatever
                // the function returns; the other branch ORs 1 into flags before the call instead.
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(flags) | 1;
                y1.a_2.a_3 source = (y1.a_2.a_3) first;
                y1.f_2 config = (y1.f_2) second;
                Function0 content = (Function0) third;
                ((f_2) target).o(source, config, content, composer, changedBits);
                return Unit.INSTANCE;
            default:
                Composer composer1 = (Composer) input;
                ((Integer) changed).getClass();
                int changedBits1 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                UserContext userContext = (UserContext) first;
                String contentId = (String) second;
                String refId = (String) third;
                ((StatusProfileEditScreen.Companion) target).StatusPageContent(userContext, contentId, refId, composer1, changedBits1);
                return Unit.INSTANCE;
        }
    }
}
