/*
 * Stores an owner, an extra value, a text and two more arguments, and on j passes them with the
 * composer to one of three composables picked by kind. Each constructor fixes its own kind. The
 * first sets kind 0, which calls the BookReaderComponent companion's Content with a user context
 * and three strings. The second sets kind 1, which renders ChatTextBoxKt.ChatTextBox with a style
 * and a modifier. The third sets kind 2, which falls to the default branch and renders
 * FormFieldKt.FormField, passing extra and second as onChange and onDone.
 */
package app.book.ui;

import app.chat.input.ChatTextBoxKt;

import app.form.FormFieldKt;

import app.screen.UserContext;
import app.screen.UserScreen;

import D1.c1_2;
import D1.y0_2;

public final class CallbackInvoker implements qa.p_2 {
    public final int kind;
    public final Object owner;
    /**
     * extra holds a UserContext for kind 0, a D1.y0_2 for kind 1 and a qa.l_2 for kind 2, and is
     * cast back to that type in j.
     */
    public final Object extra;
    /**
     * text is the one field with a fixed type, and every branch passes it on unchanged.
     */
    public final String text;
    public final Object first;
    public final Object second;

    public CallbackInvoker(BookReaderComponent.Companion owner, UserContext extra, String text, String first,
            String second, int flags) {
        kind = 0;
        this.owner = owner;
        this.extra = extra;
        this.text = text;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object j(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    D1.o_2 composer = (D1.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    // Each kind derives its changed value from a different constant, here 24577.
                    int changed = D1.u_2.e(24577);
                    UserContext userContext = (UserContext) this.extra;
                    String text = this.text;
                    String firstText = (String) first;
                    String secondText = (String) second;
                    ((BookReaderComponent.Companion) this.owner).Content(userContext, text, firstText, secondText,
                            composer, changed);
                    return ca.D_2.a;
                }
            case 1:
                {
                    D1.o_2 composer = (D1.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int changed = D1.u_2.e(3457);
                    c1_2 owner = (c1_2) this.owner;
                    X1.A_2 style = (X1.A_2) first;
                    S1.j_2 modifier = (S1.j_2) second;
                    // Here text is the first argument and the owner is a c1_2, not a screen or
                    // companion.
                    ChatTextBoxKt.ChatTextBox(this.text, owner, (y0_2) this.extra, style, modifier, composer, changed);
                    return ca.D_2.a;
                }
            default:
                {
                    D1.o_2 composer = (D1.o_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int changed = D1.u_2.e(24585);
                    qa.l_2 onChange = (qa.l_2) this.extra;
                    qa.a_2 onDone = (qa.a_2) second;
                    // first is cast to String here, while in kind 1 the same field holds an X1.A_2
                    // style.
                    FormFieldKt.FormField((UserScreen) this.owner, this.text, (String) first, onChange, onDone, composer,
                            changed);
                    return ca.D_2.a;
                }
        }
    }

    public CallbackInvoker(String text, c1_2 owner, y0_2 extra, X1.A_2 style, S1.j_2 modifier, int flags) {
        kind = 1;
        this.text = text;
        this.owner = owner;
        this.extra = extra;
        first = style;
        second = modifier;
    }

    /**
     * The parameter order is owner, text, first, extra, second, and FormField receives them in
     * that order as well.
     */
    public CallbackInvoker(UserScreen owner, String text, String first, qa.l_2 extra, qa.a_2 second, int flags) {
        kind = 2;
        this.owner = owner;
        this.text = text;
        this.first = first;
        this.extra = extra;
        this.second = second;
    }
}
