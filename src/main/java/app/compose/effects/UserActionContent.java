/*
 * Two-argument callback whose meaning depends on actionId. Ids 0 to 9 treat the arguments as a
 * composer and a changed count and render one named composable with target. The measurer
 * constructor sets id 10, which reaches the default branch and treats the arguments as a size and
 * a layout direction. That branch returns a P2.j_2, while the composable branches return Unit.
 */
package app.compose.effects;

import app.astro.rashi.RashiScreenKt;
import app.feed2.SearchComponent;
import app.feed2.SearchScreenKt;
import app.mantra.MantraScreenComponent;
import app.mantra.MantraScreenKt;
import app.music.ui.MusicPageScreen;
import app.music.ui.MusicPlayerKt;
import app.music.ui.VideoMusicPlayerKt;
import app.music.ui.VideoPlaylist;
import app.payment.RubyBuyComponents;
import app.post.ui.RubyStatusScreen;
import app.profile.LanguageScreen;
import app.profile.LanguageScreenKt;
import app.status.StatusScreenKt;
import ca.Unit;
import com.dalriza.sanatan.data.DbPostScore;
import com.dalriza.sanatan.data.User;
import qa.Function1;
import qa.Function2;

public final class UserActionContent implements Function2 {
   public final int actionId;
   public final Object target;

   /**
    * Used for ids 0 to 9; passing 10 or more here also reaches the measuring branch, which then
    * expects target to be an S1.c_2.b_2.
    */
   public UserActionContent(int unusedFlags, int actionId, Object target) {
      this.actionId = actionId;
      this.target = target;
   }

   public UserActionContent(S1.c_2.b_2 measurer) {
      this.actionId = 10;
      this.target = measurer;
   }

   /**
    * The argument types depend on the id, so a composer passed to the measuring branch, or a size
    * passed to a composable branch, fails with a ClassCastException.
    */
   @Override
   public Object invoke(Object first, Object second) {
      switch (this.actionId) {
         case 0: {
            D1.o_2 composer = (D1.o_2)first;
            ((Integer)second).intValue();
            // Id 0 passes 7 to D1.u_2.e, while ids 1 to 9 pass 1.
            int flags = D1.u_2.e(7);
            LanguageSelectionKt.LanguageSelectorDefault((Function1)this.target, composer, flags);
            return Unit.INSTANCE;
         }
         case 1: {
            D1.o_2 composer = (D1.o_2)first;
            ((Integer)second).intValue();
            int flags = D1.u_2.e(1);
            MainScreenKt.PhoneOverlay((User)this.target, composer, flags);
            return Unit.INSTANCE;
         }
         case 2: {
            D1.o_2 composer = (D1.o_2)first;
            ((Integer)second).intValue();
            int flags = D1.u_2.e(1);
            RashiScreenKt.ScreenTitle((String)this.target, composer, flags);
            return Unit.INSTANCE;
         }
         case 3: {
            D1.o_2 composer = (D1.o_2)first;
            ((Integer)second).intValue();
            int flags = D1.u_2.e(1);
            MantraScreenKt.MantraSearchResult((MantraScreenComponent)this.target, composer, flags);
            return Unit.INSTANCE;
         }
         case 4: {
            D1.o_2 composer = (D1.o_2)first;
            ((Integer)second).intValue();
            int flags = D1.u_2.e(1);
            MusicPlayerKt.Background((MusicPageScreen)this.target, composer, flags);
            return Unit.INSTANCE;
         }
         case 5: {
            D1.o_2 composer = (D1.o_2)first;
            ((Integer)second).intValue();
            int flags = D1.u_2.e(1);
            VideoMusicPlayerKt.VideoListSection((VideoPlaylist)this.target, composer, flags);
            return Unit.INSTANCE;
         }
         case 6: {
            D1.o_2 composer = (D1.o_2)first;
            ((Integer)second).intValue();
            int flags = D1.u_2.e(1);
            LanguageScreenKt.LanguageContent((LanguageScreen)this.target, composer, flags);
            return Unit.INSTANCE;
         }
         case 7: {
            D1.o_2 composer = (D1.o_2)first;
            ((Integer)second).intValue();
            int flags = D1.u_2.e(1);
            SearchScreenKt.MainSearchScreen((SearchComponent)this.target, composer, flags);
            return Unit.INSTANCE;
         }
         case 8: {
            D1.o_2 composer = (D1.o_2)first;
            ((Integer)second).intValue();
            int flags = D1.u_2.e(1);
            StatusScreenKt.ViewCount((DbPostScore)this.target, composer, flags);
            return Unit.INSTANCE;
         }
         case 9: {
            D1.o_2 composer = (D1.o_2)first;
            ((Integer)second).intValue();
            int flags = D1.u_2.e(1);
            RubyBuyComponents.buyBottomSheet((RubyStatusScreen)this.target, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            P2.l_2 size = (P2.l_2)first;
            P2.m_2 layoutDirection = (P2.m_2)second;
            // The width is the high 32 bits of size.a read as an int, not as float bits. A size
            // whose high half is 300 gives width 300, and if a(0, 300, layoutDirection) returns
            // 120, the result holds 120L << 32, which is 515396075520.
            int width = (int)(size.a >> 32);
            // Packs the measured value into the high 32 bits, low bits stay zero.
            long packed = (long)((S1.c_2.b_2)this.target).a(0, width, layoutDirection) << 32 | 0 & 0xffffffffL;
            return new P2.j_2(packed);
         }
      }
   }
}
