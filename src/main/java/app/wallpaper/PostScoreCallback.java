/*
 * Renders one of three pieces of content, chosen by type, from a stored receiver, a context object
 * and a text value, passing along the D1.o_2 argument. Types 0 and 1 call Companion methods with
 * D1.u_2.e(385). Any other type calls SharesStat with D1.u_2.e(1) and puts the arguments in a
 * different order. Every branch returns Unit.
 */
package app.wallpaper;

import app.mantra.MantraPageScreen;
import app.mantra.MantraPlayerKt;
import app.screen.UserContext;
import app.screen.UserScreen;
import com.dalriza.sanatan.data.PostScore;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PostScoreCallback implements Function2 {
    public final int type;
    public final Object receiver;
    public final Object context;
    public final String text;

    /**
     * changed is accepted but not stored, so the flag values in invoke are fixed constants.
     */
    public PostScoreCallback(Object receiver, Object context, String text, int changed, int type) {
        this.type = type;
        this.receiver = receiver;
        this.context = context;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        switch (this.type) {
            case 0:
                // Both Companion branches pass 385 to D1.u_2.e, while the default branch passes 1.
                int flags = D1.u_2.e(385);
                ((WallpaperPageScreen.Companion) this.receiver).Content((UserContext) this.context, this.text, composer, flags);
                return Unit.INSTANCE;
            case 1:
                int flags2 = D1.u_2.e(385);
                ((MantraPageScreen.Companion) this.receiver).MantraListPage((UserContext) this.context, this.text, composer, flags2);
                return Unit.INSTANCE;
            default:
                // Here the receiver is cast to UserScreen and the context to PostScore. The flag
                // value comes first and the composer second, unlike the two Companion calls.
                MantraPlayerKt.SharesStat(D1.u_2.e(1), composer, (PostScore) this.context, this.text, (UserScreen) this.receiver);
                return Unit.INSTANCE;
        }
    }
}
