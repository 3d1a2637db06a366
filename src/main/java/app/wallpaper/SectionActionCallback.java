/*
 * Renders one wallpaper section for a stored screen and section, passing along the D1.o_2
 * argument. Type 0 renders it as the gods section. Any other value renders it as a new section.
 * Both branches return Unit.
 */
package app.wallpaper;

import com.dalriza.sanatan.data.WallpaperSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionActionCallback implements Function2 {
    public final int type;
    public final WallpaperMainScreen screen;
    public final WallpaperSection section;

    /**
     * changed is accepted but not stored, so every call passes the fixed D1.u_2.e(1).
     */
    public SectionActionCallback(WallpaperMainScreen wallpaperMainScreen, WallpaperSection wallpaperSection, int changed, int type) {
        this.type = type;
        this.screen = wallpaperMainScreen;
        this.section = wallpaperSection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).intValue();
        switch (this.type) {
            case 0:
                WallpaperSectionsKt.renderGodsSection(this.screen, this.section, composer, D1.u_2.e(1));
                return Unit.INSTANCE;
            default:
                WallpaperSectionsKt.renderNewSection(this.screen, this.section, composer, D1.u_2.e(1));
                return Unit.INSTANCE;
        }
    }
}
