/*
 * Works as a Function2 that takes a Composer and an Integer and renders one composable. The choice
 * depends on kind, which is fixed at construction. The two stored arguments are cast to the types
 * that branch needs and passed on with the composer and a bitmask from ComposerUtils.changedBits.
 * Every branch returns Unit, and a stored argument of the wrong type throws ClassCastException
 * only when invoke runs.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.ProfilePageExtra;
import com.dalriza.sanatan.data.User;

import app.share.UserProfilePicKt;
import app.book.ui.BookComposablesKt;
import app.workers.tasks.ComposableLambda;
import app.compose.effects.LoginScreen;
import app.compose.effects.LoginScreenKt;
import app.modifier.Modifier;
import app.music.ui.MusicScreen;
import app.music.ui.MusicScreenKt;
import app.profile.ProfileScreen;
import app.profile.ProfileScreenKt;
import app.functions.Composer;
import app.runtime.ComposerUtils;
import app.screen.UserScreen;
import app.textmenu.TextMenuRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResultConsumer implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                // Kinds 0 and 3 and the default branch pass changedBits(49); kinds 1, 2, 4 and 5
                // pass changedBits(1).
                int changed = ComposerUtils.changedBits(49);
                ComposableHelper.render((Modifier) this.objectArg0, (ComposableLambda) this.objectArg1, composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = ComposerUtils.changedBits(1);
                LoginScreenKt.LoginDetails((LoginScreen) this.objectArg0, (String) this.objectArg1, composer, changed2);
                return Unit.INSTANCE;
            case 2:
                int changed3 = ComposerUtils.changedBits(1);
                BookComposablesKt.PostItem((UserScreen) this.objectArg0, (Post) this.objectArg1, composer, changed3);
                return Unit.INSTANCE;
            case 3:
                int changed4 = ComposerUtils.changedBits(49);
                MusicScreenKt.CategorySection((MusicScreen) this.objectArg0, (String) this.objectArg1, composer, changed4);
                return Unit.INSTANCE;
            case 4:
                int changed5 = ComposerUtils.changedBits(1);
                ProfileScreenKt.profileSections((ProfileScreen) this.objectArg0, (ProfilePageExtra) this.objectArg1, composer, changed5);
                return Unit.INSTANCE;
            case 5:
                int changed6 = ComposerUtils.changedBits(1);
                UserProfilePicKt.ProfilePicBitmap((User) this.objectArg0, (Bitmap) this.objectArg1, composer, changed6);
                return Unit.INSTANCE;
            // Any kind outside 0 to 5 lands here, so objectArg0 must then be a TextMenuRenderer
            // and objectArg1 a Drawable.
            default:
                int changed7 = ComposerUtils.changedBits(49);
                ((TextMenuRenderer) this.objectArg0).show((Drawable) this.objectArg1, composer, changed7);
                return Unit.INSTANCE;
        }
    }

    public ResultConsumer(int ignored, int i, Object obj, Object obj2) {
        // kind comes from the second parameter; only it and the two objects are kept.
        this.kind = i;
        this.objectArg0 = obj;
        this.objectArg1 = obj2;
    }

    public final int kind;
    /**
     * These are untyped and are cast per kind inside invoke.
     */
    public final Object objectArg0;
    public final Object objectArg1;
}
