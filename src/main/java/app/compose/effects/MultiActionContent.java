/*
 * Composable content callback that renders one screen fragment picked by actionId, using target
 * and payload as that id's arguments plus the composer. The two extra constructors fix the id: a
 * D1.s0_2 holder gives id 1, and a GodProfileScreen with text gives id 2. Ids 0 and 3 to 8 call
 * named composables, and every id above 8 shows the MultiMediaViewer.
 */
package app.compose.effects;

import app.camera.CameraComponent;
import app.camera.MultiMediaViewerKt;
import app.container.ScreenContainer;
import app.feed.actions.BannerListKt;
import app.mantra.MantraPlayer;
import app.mantra.MantraPlayerKt;
import app.mantra.MantraScreenComponent;
import app.mantra.MantraScreenKt;
import app.mantra.PostScreens;
import app.mantra.RingtoneScreen;
import app.profile.CallRequestScreen;
import app.profile.LanguageScreen;
import app.screen.UserContext;
import app.wallpaper.GodProfileKt;
import app.wallpaper.GodProfileScreen;
import ca.Unit;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;
import java.util.List;
import qa.Function1;
import qa.Function2;

public final class MultiActionContent implements Function2 {
   public final int actionId;
   /**
    * Holds the first argument for most ids, but for id 2 it holds the status text, not the screen.
    */
   public final Object target;
   public final Object payload;

   public MultiActionContent(int unusedFlags, int actionId, Object target, Object payload) {
      this.actionId = actionId;
      this.target = target;
      this.payload = payload;
   }

   public MultiActionContent(D1.s0_2 holder, Object preferences) {
      this.actionId = 1;
      this.target = holder;
      this.payload = preferences;
   }

   /**
    * The screen goes into payload and the text into target, which is the order in which the id 2
    * branch reads them back.
    */
   public MultiActionContent(GodProfileScreen screen, String text, int changed) {
      this.actionId = 2;
      this.payload = screen;
      this.target = text;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      int actionId = this.actionId;
      D1.o_2 composer = (D1.o_2)composerArg;
      // The changed value must be a boxed Integer; only id 1 uses its bits.
      Integer changed = (Integer)changedArg;
      switch (actionId) {
         case 0: {
            changed.intValue();
            int flags = D1.u_2.e(1);
            LanguageSelectionKt.LanguageSelectionField((String)this.target, (Function1)this.payload, composer, flags);
            return Unit.INSTANCE;
         }
         case 1: {
            int changedValue = changed;
            // Both arguments come from the low bits of changed: changed 2 gives 0 and false, and
            // changed 3 gives 1 and true. When C returns false, composer.u() runs and Unit is
            // returned.
            if (composer.C(changedValue & 1, (changedValue & 3) != 2)) {
               // Null check on the holder, then fails with a NullPointerException.
               ((D1.s0_2)this.target).getClass();
               throw null;
            }
            composer.u();
            return Unit.INSTANCE;
         }
         case 2: {
            changed.intValue();
            int flags = D1.u_2.e(1);
            GodProfileKt.showStatuses((GodProfileScreen)this.payload, (String)this.target, composer, flags);
            return Unit.INSTANCE;
         }
         case 3: {
            changed.intValue();
            int flags = D1.u_2.e(1);
            BannerListKt.BannerViewer((ScreenContainer)this.target, (Post)this.payload, composer, flags);
            return Unit.INSTANCE;
         }
         case 4: {
            changed.intValue();
            // Ids 4, 7 and 8 pass 49 to D1.u_2.e, while the other ids pass 1.
            int flags = D1.u_2.e(49);
            List numbers = (List)this.payload;
            MantraPlayerKt.NumberList((MantraPlayer)this.target, numbers, composer, flags);
            return Unit.INSTANCE;
         }
         case 5: {
            changed.intValue();
            int flags = D1.u_2.e(1);
            MantraScreenKt.MantraPostCard((MantraScreenComponent)this.target, (Post)this.payload, composer, flags);
            return Unit.INSTANCE;
         }
         case 6: {
            changed.intValue();
            int flags = D1.u_2.e(1);
            PostScreens.PostItem((RingtoneScreen)this.target, (PostWithScore)this.payload, composer, flags);
            return Unit.INSTANCE;
         }
         case 7: {
            changed.intValue();
            int flags = D1.u_2.e(49);
            UserContext userContext = (UserContext)this.payload;
            ((CallRequestScreen.Factory)this.target).show(userContext, composer, flags);
            return Unit.INSTANCE;
         }
         case 8: {
            changed.intValue();
            int flags = D1.u_2.e(49);
            UserContext userContext = (UserContext)this.payload;
            ((LanguageScreen.Companion)this.target).Show(userContext, composer, flags);
            return Unit.INSTANCE;
         }
         // Any id not matched above reaches this branch, so target must be a CameraComponent and
         // payload a List.
         default: {
            changed.intValue();
            int flags = D1.u_2.e(1);
            MultiMediaViewerKt.MultiMediaViewer((CameraComponent)this.target, (List)this.payload, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
