/*
 * Renders one whole screen or control per kind by passing the single stored target and the
 * composer to a top-level function. Kind 0 calls BookScreenKt.Content, 1 ChatTextBoxKt.ChatButton,
 * 2 MusicList, 3 MantraScreen, 4 MusicBasePlayer, 5 ProfileContent and 6 RubyStatus. Any other
 * value calls StatusProfileEdit. Every branch derives its changed value from the same constant 1
 * and returns ca.D_2.a.
 */
package app.book.ui;

import app.chat.input.ChatTextBoxKt;

import app.feed2.SearchComponent;

import app.mantra.MantraScreenComponent;
import app.mantra.MantraScreenKt;
import app.mantra.MusicBasePlayerKt;
import app.music.MusicListComponent;
import app.music.MusicListKt;

import app.profile.ProfileScreen;
import app.profile.ProfileScreenKt;

import app.post.ui.RubyStatusScreen;
import app.post.ui.RubyStatusScreenKt;

import app.status.ProfileEditScreen;
import app.status.StatusProfileEditKt;

public final class RouteInvoker implements qa.p_2 {
    public final int kind;
    /**
     * The required type of target depends on kind: for kind 1 it is a qa.a_2 rather than a screen
     * or component, and for kind 4 it is a SearchComponent.
     */
    public final Object target;

    /**
     * The parameter order is flags, kind, target, and only kind and target are kept.
     */
    public RouteInvoker(int flags, int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object j(Object composerArg, Object changedArg) {
        int kind = this.kind;
        D1.o_2 composer = (D1.o_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                {
                    int changed = D1.u_2.e(1);
                    BookScreenKt.Content((BookScreen) target, composer, changed);
                    return ca.D_2.a;
                }
            case 1:
                {
                    int changed = D1.u_2.e(1);
                    ChatTextBoxKt.ChatButton((qa.a_2) target, composer, changed);
                    return ca.D_2.a;
                }
            case 2:
                {
                    int changed = D1.u_2.e(1);
                    MusicListKt.MusicList((MusicListComponent) target, composer, changed);
                    return ca.D_2.a;
                }
            case 3:
                {
                    int changed = D1.u_2.e(1);
                    MantraScreenKt.MantraScreen((MantraScreenComponent) target, composer, changed);
                    return ca.D_2.a;
                }
            case 4:
                {
                    int changed = D1.u_2.e(1);
                    MusicBasePlayerKt.MusicBasePlayer((SearchComponent) target, composer, changed);
                    return ca.D_2.a;
                }
            case 5:
                {
                    int changed = D1.u_2.e(1);
                    ProfileScreenKt.ProfileContent((ProfileScreen) target, composer, changed);
                    return ca.D_2.a;
                }
            case 6:
                {
                    int changed = D1.u_2.e(1);
                    RubyStatusScreenKt.RubyStatus((RubyStatusScreen) target, composer, changed);
                    return ca.D_2.a;
                }
            // Any kind outside 0 to 6, negatives included, lands here and casts target to
            // ProfileEditScreen, which throws ClassCastException if target has another type.
            default:
                {
                    int changed = D1.u_2.e(1);
                    StatusProfileEditKt.StatusProfileEdit((ProfileEditScreen) target, composer, changed);
                    return ca.D_2.a;
                }
        }
    }
}
