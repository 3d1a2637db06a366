/*
 * Renders one of four composables, chosen by type, from three stored objects and the D1.o_2
 * argument. The branches cover the wallpaper grid content, mandir foreground speech, a mantra
 * music card and the crop overlay. Types 0 and 1 pass D1.u_2.e(385), the others pass D1.u_2.e(1),
 * and every branch returns Unit.
 */
package app.wallpaper;

import android.net.Uri;

import app.camera.CropOverlayKt;
import app.mandir.MandirDetailScreen;
import app.mandir.MandirScreenKt;
import app.mantra.MantraScreenKt;
import app.post.ui.RubyStatusScreen;
import app.screen.UserContext;
import app.screen.UserScreen;
import com.dalriza.sanatan.data.Post;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class UriActionCallback implements Function2 {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * changed is accepted but not stored, so the flag values in invoke are fixed constants.
     */
    public UriActionCallback(Object first, Object second, Object third, int changed, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        switch (this.type) {
            case 0:
                // The first field must be the WallpaperGridScreen Companion, with a UserContext
                // and a String in the other two fields.
                int flags = D1.u_2.e(385);
                ((WallpaperGridScreen.Companion) this.first).Content((UserContext) this.second, (String) this.third, composer, flags);
                return Unit.INSTANCE;
            case 1:
                int flags2 = D1.u_2.e(385);
                MandirScreenKt.ForegroundSpeech((MandirDetailScreen) this.first, (Post) this.second, (Function0) this.third, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                // The third field must be an ArrayList here, a Function0 for type 1, and an
                // ImageListener for the default branch. Any other type fails the cast.
                MantraScreenKt.MusicCard((UserScreen) this.first, (Post) this.second, (ArrayList) this.third, composer, D1.u_2.e(1));
                return Unit.INSTANCE;
            default:
                CropOverlayKt.CropOverlay((RubyStatusScreen) this.first, (Uri) this.second, (ImageListener) this.third, composer, D1.u_2.e(1));
                return Unit.INSTANCE;
        }
    }
}
