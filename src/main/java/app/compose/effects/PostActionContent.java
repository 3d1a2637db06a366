/*
 * Composable content with two forms chosen by constructor: the settings form (id 0) renders a
 * SettingSwitch and the post form (id 1) shows a video post. Both pass changeFlags ORed with 1
 * through D1.u_2.e.
 */
package app.compose.effects;

import app.container.ScreenContainer;
import app.feed.actions.PostItemsKt;
import ca.Unit;
import com.dalriza.sanatan.data.Post;
import qa.Function0;
import qa.Function2;

public final class PostActionContent implements Function2 {
   public final int actionId;
   public final Object target;
   /**
    * Holds the Post for id 1 but the Function0 change callback for id 0.
    */
   public final Object post;
   /**
    * For id 0 this carries the switch's checked state.
    */
   public final boolean enabled;
   public final int changeFlags;

   public PostActionContent(ScreenContainer container, Post post, boolean enabled, int changeFlags) {
      this.actionId = 1;
      this.target = container;
      this.post = post;
      this.enabled = enabled;
      this.changeFlags = changeFlags;
   }

   public PostActionContent(String title, boolean isChecked, Function0 onCheckedChange, int changeFlags) {
      this.actionId = 0;
      this.target = title;
      this.enabled = isChecked;
      this.post = onCheckedChange;
      this.changeFlags = changeFlags;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      int actionId = this.actionId;
      D1.o_2 composer = (D1.o_2)composerArg;
      Integer changed = (Integer)changedArg;
      switch (actionId) {
         case 0: {
            changed.intValue();
            int flags = D1.u_2.e(this.changeFlags | 1);
            LanguageSelectionKt.SettingSwitch((String)this.target, this.enabled, (Function0)this.post, composer, flags);
            return Unit.INSTANCE;
         }
         // Reached by id 1 and any other id, so target must be a ScreenContainer and post a Post.
         default: {
            changed.intValue();
            int flags = D1.u_2.e(this.changeFlags | 1);
            Post post = (Post)this.post;
            boolean enabled = this.enabled;
            PostItemsKt.showVideoPost((ScreenContainer)this.target, post, enabled, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
