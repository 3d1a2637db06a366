/*
 * Compose restart lambda that calls WallpaperScreen.SetWallpaperButton again with the arguments
 * captured at construction and the composer it is given.
 */
package app.wallpaper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WallpaperSetDialogContent implements Function2 {
    public final String txt1;
    public final Post post;
    public final String txt2;
    public final String txt3;
    /**
     * These are the changed flags of the original call; invoke ORs in 1 before updateChangedFlags.
     * For example, 6 becomes 7, so bit 0 is always set when the lambda runs again.
     */
    public final int changed;
    public final boolean flag;
    public final WallpaperScreenState wallpaperScreenState;

    public WallpaperSetDialogContent(WallpaperScreenState wallpaperScreenState, String str, String str2, boolean z, Post post, String str3, int i) {
        this.wallpaperScreenState = wallpaperScreenState;
        this.txt1 = str;
        this.txt2 = str2;
        this.flag = z;
        this.post = post;
        this.txt3 = str3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        WallpaperScreenState wallpaperScreenState = this.wallpaperScreenState;
        String str = this.txt1;
        String str2 = this.txt2;
        boolean z = this.flag;
        Post post = this.post;
        String str3 = this.txt3;
        WallpaperScreen.SetWallpaperButton(wallpaperScreenState, str, str2, z, post, str3, composer, $changed);
        return Unit.INSTANCE;
    }
}
