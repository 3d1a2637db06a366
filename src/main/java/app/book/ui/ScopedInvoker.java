/*
 * Passes an owner, two arguments and a callback with the composer to one of two composables. Kind
 * 0 renders BookReaderKt.EntryRow with a title and a subtitle. Any other kind calls a
 * HomeScreen.Section's Content with a user context and a PlaybackInfo.
 */
package app.book.ui;

import app.home.HomeScreen;

import app.media.PlaybackInfo;

import app.screen.UserContext;

public final class ScopedInvoker implements qa.p_2 {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    /**
     * callback is the only field with a fixed type, and both branches pass it on unchanged as the
     * last argument before the composer.
     */
    public final qa.a_2 callback;

    public ScopedInvoker(Object owner, Object first, Object second, qa.a_2 callback, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.callback = callback;
    }

    @Override
    public final Object j(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    D1.o_2 composer = (D1.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int changed = D1.u_2.e(1);
                    String title = (String) this.first;
                    String subtitle = (String) second;
                    qa.a_2 callback = this.callback;
                    BookReaderKt.EntryRow((BookReaderComponent) owner, title, subtitle, callback, composer, changed);
                    return ca.D_2.a;
                }
            default:
                {
                    D1.o_2 composer = (D1.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    // This branch derives changed from 3073 rather than from the 1 that kind 0
                    // uses.
                    int changed = D1.u_2.e(3073);
                    UserContext userContext = (UserContext) this.first;
                    PlaybackInfo info = (PlaybackInfo) second;
                    qa.a_2 callback = this.callback;
                    ((HomeScreen.Section) owner).Content(userContext, info, callback, composer, changed);
                    return ca.D_2.a;
                }
        }
    }
}
