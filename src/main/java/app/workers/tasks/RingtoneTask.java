/*
 * Replays one of two calls whose arguments share the same fields under different types. Kind 0
 * calls n on an f_2 target with the title, a Boolean, an e1.d_2 and two untyped objects. Kind 1
 * draws PostComposables.setRingtoneButton for a UserScreen, a RingtoneExtra, a Post, a ButtonConf,
 * the title and a d1.n0_2.
 */
package app.workers.tasks;

import L1.f_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.mantra.PostComposables;
import app.screen.UserScreen;
import app.ui.components.ButtonConf;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.RingtoneExtra;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RingtoneTask implements Function2 {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object post;
    public final Object callback;
    public final Object context;
    public final int flags;
    public final String title;

    /**
     * Kind 0 constructor: the Boolean goes into extra and the e1.d_2 into post, and invoke casts
     * them back from there.
     */
    public RingtoneTask(f_2 target, String title, Boolean extra, e1.d_2 post, Object callback, Object context, int flags) {
        this.kind = 0;
        this.target = target;
        this.title = title;
        this.extra = extra;
        this.post = post;
        this.callback = callback;
        this.context = context;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object input, Object changed) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) input;
                ((Integer) changed).getClass();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(flags) | 1;
                Boolean extraValue = (Boolean) extra;
                Object context = this.context;
                ((f_2) target).n(title, extraValue, (e1.d_2) post, callback, context, composer, changedBits);
                return Unit.INSTANCE;
            default:
                Composer composer1 = (Composer) input;
                ((Integer) changed).getClass();
                int changedBits1 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                String title = this.title;
                // context holds the d1.n0_2 given to the kind 1 constructor, and here title is
                // passed fifth rather than first.
                d1.n0_2 color = (d1.n0_2) this.context;
                PostComposables.setRingtoneButton((UserScreen) target, (RingtoneExtra) extra, (Post) post, (ButtonConf) callback, title, color, composer1, changedBits1);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1 constructor; the field types it stores must match the casts in invoke's default
     * branch.
     */
    public RingtoneTask(UserScreen target, RingtoneExtra extra, Post post, ButtonConf callback, String title, d1.n0_2 context, int flags) {
        this.kind = 1;
        this.target = target;
        this.extra = extra;
        this.post = post;
        this.callback = callback;
        this.title = title;
        this.context = context;
        this.flags = flags;
    }
}
