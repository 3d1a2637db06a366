/*
 * Passes an owner and two arguments with the composer to one of five rendering functions chosen by
 * kind. Kind 0 renders BookReaderKt.PostEntry, 1 renders PostCardKt.PostCard, 2 renders
 * ConfirmDialogKt.ConfirmDialog, and 3 calls the ProfileHeader companion's Content. Any other kind
 * renders RubyStatusScreenKt.RubyStatusList. The field types differ per kind and are cast back in
 * j, so a caller must pair the kind with matching arguments.
 */
package app.book.ui;

import app.dialog.ConfirmDialogKt;
import app.dialog.ConfirmDialogState;

import app.post.PostCardKt;

import app.profile.ProfileHeader;

import app.post.ui.RubyStatusScreen;
import app.post.ui.RubyStatusScreenKt;

import app.screen.UserContext;
import app.screen.UserScreen;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostScore;

import java.util.List;

public final class PostActionInvoker implements qa.p_2 {
    public final int kind;
    public final Object owner;
    public final Object second;
    public final Object first;

    /**
     * Constructor for the confirm dialog only: it fixes kind at 2 and stores the message text in
     * second and the confirm action in first.
     */
    public PostActionInvoker(ConfirmDialogState owner, String second, qa.a_2 first, int flags) {
        kind = 2;
        this.owner = owner;
        this.second = second;
        this.first = first;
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
                    // For kinds 0 and 1, first holds the Post; second holds a text for kind 0 and
                    // a PostScore for kind 1.
                    Post post = (Post) this.first;
                    String text = (String) this.second;
                    BookReaderKt.PostEntry((BookReaderComponent) owner, post, text, composer, changed);
                    return ca.D_2.a;
                }
            case 1:
                {
                    int changed = D1.u_2.e(1);
                    Post post = (Post) this.first;
                    PostScore score = (PostScore) this.second;
                    PostCardKt.PostCard((UserScreen) owner, post, score, composer, changed);
                    return ca.D_2.a;
                }
            case 2:
                {
                    int changed = D1.u_2.e(1);
                    String text = (String) this.second;
                    qa.a_2 onConfirm = (qa.a_2) this.first;
                    ConfirmDialogKt.ConfirmDialog((ConfirmDialogState) owner, text, onConfirm, composer, changed);
                    return ca.D_2.a;
                }
            case 3:
                {
                    // Kind 3 derives changed from 385, not the 1 used by the other kinds, and its
                    // owner is the ProfileHeader companion rather than a screen.
                    int changed = D1.u_2.e(385);
                    UserContext userContext = (UserContext) this.first;
                    String text = (String) this.second;
                    ((ProfileHeader.Companion) owner).Content(userContext, text, composer, changed);
                    return ca.D_2.a;
                }
            default:
                {
                    int changed = D1.u_2.e(1);
                    // In the default branch both first and second are lists, passed in that order
                    // after the owner.
                    List firstList = (List) this.first;
                    List secondList = (List) this.second;
                    RubyStatusScreenKt.RubyStatusList((RubyStatusScreen) owner, firstList, secondList, composer, changed);
                    return ca.D_2.a;
                }
        }
    }

    /**
     * General constructor; its parameter order is owner, first, second, while the kind-2
     * constructor takes second before first.
     */
    public PostActionInvoker(Object owner, Object first, Object second, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }
}
