/*
 * Bundles three deferred data actions into one no-argument function, chosen by kind: saving a
 * profile, requesting wallpaper content, or scoring a post and then running a follow-up. The three
 * object fields are cast differently for each kind, so each caller must pass them in the order its
 * branch reads them.
 */
package app.compose.effects;

import android.content.Context;

import app.feature.DispatchTask;
import app.god.GodScreen;
import app.screen.CoreScreen;
import app.screen.ScreenContainer;
import app.screen.UserContext;
import app.screen.UserScreen;
import com.dalriza.sanatan.SanatanApplication;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DataLoadAction implements Function0 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Kind is the last parameter here, although it is stored first.
    */
   public DataLoadAction(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         User user0 = (User)this.first;
         D1.y0_2 imagePicker0 = (D1.y0_2)this.second;
         D1.y0_2 address0 = (D1.y0_2)this.third;
         // When offline, nothing is saved and the search query text is set to a notice instead.
         if (SanatanApplication.Companion.getInstance().internetConnected) {
            Ja.c_2 dispatcher = Ca.U_2.a;
            C.d_2.v(Ca.E_2.a(Ja.b_2.y), null, new MainScreenKt.SavePhoneProfile(user0, imagePicker0, address0, null), 3);
         } else {
            D1.K0_2 query = CoreScreen.searchQuery;
            CoreScreen.ScreenQueryWriter.setQuery("Internet not connected");
         }

         return Unit.INSTANCE;
      case 1:
         // Kind 1 needs first to be a GodScreen; any other UserScreen fails the cast.
         UserScreen user = (GodScreen)this.first;
         Post post = (Post)this.second;
         Context context = (Context)this.third;
         // Unlike the gyan request in ActionRunner, this one passes false and hands the result to
         // a DispatchTask of kind 1.
         user.requestEliteContent("wallpaper", post.get_id(), false, new DispatchTask(post, context, user, 1));
         return Unit.INSTANCE;
      default:
         UserContext userContext = ((ScreenContainer)this.first).userContext;
         // Records a score of 2.0 against the post's tags for the context's user, then runs the
         // callback held in third.
         userContext.viewModel.scoreRepo.addScore(userContext.user, ((Post)this.second).getTags(), 2.0);
         ((Function0)this.third).invoke();
         return Unit.INSTANCE;
      }
   }
}
