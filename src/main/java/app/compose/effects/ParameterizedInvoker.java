/*
 * Puts ten composable calls behind one two-argument function. The first argument is cast to the
 * composer, the second is ignored, and kind picks what to draw from value. Kinds 0 to 8 call a
 * composable with value and D1.u_2.e(1) and return Unit. The default branch, which the second
 * constructor selects with kind 9, returns a string label instead.
 */
package app.compose.effects;

import app.feed.actions.BannerListKt;
import app.wallpaper.GodProfileScreen;
import app.wallpaper.GodTopProfileKt;
import app.gyan.GyanLandscapeState;
import app.gyan.viewer.GyanLandscapeViewerKt;
import app.music.ui.MusicPageScreen;
import app.music.ui.MusicPlayerKt;
import app.music.ui.MusicScreen;
import app.music.ui.MusicScreenKt;
import app.mantra.PostScreens;
import app.screen.ScreenContainer;
import com.dalriza.sanatan.data.DbPostScore;
import com.dalriza.sanatan.data.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParameterizedInvoker implements Function2 {
   public final int kind;
   public final Object value;

   /**
    * The first int is not used; only kind and value are stored.
    */
   public ParameterizedInvoker(int i, int kind, Object value) {
      this.kind = kind;
      this.value = value;
   }

   /**
    * Fixes kind to 9, which falls to the default branch, so value must be a u1.d_2.
    */
   public ParameterizedInvoker(u1.d_2 value) {
      this.kind = 9;
      this.value = value;
   }

   @Override
   public final Object invoke(Object p1, Object integer) {
      D1.o_2 $composer = (D1.o_2)p1;
      switch(this.kind) {
      case 0:
         // Each branch casts value to the type its composable takes; if kind and value don't
         // match, a ClassCastException is thrown during composition.
         MainScreenKt.PhoneOverlay((User)this.value, $composer, D1.u_2.e(1));
         return Unit.INSTANCE;
      case 1:
         GodTopProfileKt.PostThumbnail((GodProfileScreen)this.value, $composer, D1.u_2.e(1));
         return Unit.INSTANCE;
      case 2:
         GyanLandscapeViewerKt.VideoListViewer((GyanLandscapeState)this.value, $composer, D1.u_2.e(1));
         return Unit.INSTANCE;
      case 3:
         BannerListKt.PremiumBannerView((ScreenContainer)this.value, $composer, D1.u_2.e(1));
         return Unit.INSTANCE;
      case 4:
         PostScreens.ExtrasBadge((DbPostScore)this.value, $composer, D1.u_2.e(1));
         return Unit.INSTANCE;
      case 5:
         MusicPlayerKt.PlayerControls((MusicPageScreen)this.value, $composer, D1.u_2.e(1));
         return Unit.INSTANCE;
      case 6:
         MusicScreenKt.MusicPageHeader((MusicScreen)this.value, $composer, D1.u_2.e(1));
         return Unit.INSTANCE;
      case 7:
         ((app.animation.H_2)this.value).a($composer, D1.u_2.e(1));
         return Unit.INSTANCE;
      case 8:
         e5.j_2.a((e5.l_2)this.value, $composer, D1.u_2.e(1));
         return Unit.INSTANCE;
      default:
         // Field b of the value is read between this call and $composer.D(). That field, not Unit,
         // is what the function returns.
         $composer.L(666084174);
         String label = ((u1.d_2)this.value).b;
         $composer.D();
         return label;
      }
   }
}
