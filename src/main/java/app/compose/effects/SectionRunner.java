/*
 * Renders one of nine composable sections picked by id, passing two captured objects, the composer
 * and D1.u_2.e(1). Unlike the sibling classes, it implements kotlin.jvm.functions.Function2. Its
 * invoke casts the arguments once before the switch, so every id, the default included, needs a
 * D1.o_2 first argument and an Integer second.
 */
package app.compose.effects;

import app.camera.CameraController;
import app.camera.CameraPreviewKt;
import app.feed.actions.GodList;
import app.music.ui.MusicPageScreen;
import app.music.ui.MusicPlayerKt;
import app.music.ui.MusicScreen;
import app.music.ui.MusicScreenKt;
import app.payment.RubyBuyComponents;
import app.post.ui.RubyStatusScreen;
import app.screen.UserScreen;
import app.feed2.SearchScreenKt;
import app.wallpaper.WallpaperSectionsKt;
import com.dalriza.sanatan.data.AiPlan;
import com.dalriza.sanatan.data.MusicPageSection;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.User;
import com.dalriza.sanatan.data.WallpaperSection;

import java.util.LinkedHashMap;
import java.util.List;

// Composable content with two captured values; the id selects which one it renders.
public final class SectionRunner implements kotlin.jvm.functions.Function2 {
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * The only constructor. The leading int is ignored, so id alone selects the branch.
     */
    public SectionRunner(int unused, int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int id = this.id;
        D1.o_2 composer = (D1.o_2) p1;
        ((Integer) p2).getClass();
        switch (id) {
            case 0:
                // The bare name first reads the field, the same as this.first, since no local
                // shadows it.
                LoginScreenKt.UserInfo((LoginScreen) first, (User) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 1:
                WallpaperSection section = (WallpaperSection) this.second;
                WallpaperSectionsKt.renderWallpaperSection((UserScreen) first, section, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 2:
                // Only the raw List type is checked here; element types are not.
                GodList.showGods((UserScreen) first, (List) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 3:
                Post post = (Post) this.second;
                MusicPlayerKt.PostInfo((MusicPageScreen) first, post, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 4:
                MusicScreenKt.MusicSectionView((MusicScreen) first, (MusicPageSection) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 5:
                SearchScreenKt.PostCard((UserScreen) first, (Post) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 6:
                // The second captured object must be a qa.a_2 and is handed to CaptureCountdown
                // alongside the camera controller.
                CameraPreviewKt.CaptureCountdown((CameraController) first, (qa.a_2) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            case 7:
                RubyBuyComponents.planItem((RubyStatusScreen) first, (AiPlan) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
            // Covers id 8 and any other value, and expects a D1.K0_2 and a LinkedHashMap as the
            // captured objects.
            default:
                A1.n0_2.e((D1.K0_2) first, (LinkedHashMap) this.second, composer, D1.u_2.e(1));
                return ca.D_2.a;
        }
    }
}
