/*
 * Runs one of seven actions picked by actionId on the payload and context captured at
 * construction. Each id expects its own runtime types for those two objects, so a mismatched pair
 * fails with a ClassCastException only when invoke runs. Ids 0 to 4 return Unit, id 5 returns a
 * Boolean, and every other id goes to WebView back handling with a fallback callback.
 */
package app.compose.effects;

import android.webkit.WebView;

import app.container.ScreenContainer;
import app.feed.actions.PostSelection;
import app.mantra.MantraScreenComponent;
import app.screen.UserScreen;
import ca.Unit;
import com.dalriza.sanatan.data.BannerExtra;
import com.dalriza.sanatan.data.Post;
import da.CollectionsKt;
import java.util.ArrayList;
import java.util.List;
import qa.Function0;
import qa.Function1;

public final class ActionRunner2 implements Function0 {
   /**
    * Picks the branch in invoke; any value other than 0 to 5 falls into the default WebView
    * branch.
    */
   public final int actionId;
   public final Object payload;
   public final Object context;

   public ActionRunner2(int actionId, Object payload, Object context) {
      this.actionId = actionId;
      this.payload = payload;
      this.context = context;
   }

   @Override
   public Object invoke() {
      boolean launched = false;
      Object context = this.context;
      Object payload = this.payload;
      switch (this.actionId) {
         case 0: {
            Ja.c_2 dispatcher = Ca.U_2.a;
            Ha.c_2 scope = Ca.E_2.a(Ja.b_2.y);
            // Id 0 expects the context to be the D1.y0_2 state and the payload the Function1
            // callback; both go into the SelectLanguageCoroutine.
            D1.y0_2 state = (D1.y0_2)context;
            Function1 onSelected = (Function1)payload;
            C.d_2.v(scope, null, new LanguageSelectionKt.SelectLanguageCoroutine(onSelected, state, null), 3);
            return Unit.INSTANCE;
         }
         case 1: {
            String data = ((BannerExtra)context).getData();
            UserScreen.navigateWithoutCallback((ScreenContainer)payload, data);
            return Unit.INSTANCE;
         }
         case 2: {
            String postId = ((PostSelection)context).postId;
            int navFlags = UserScreen.defaultNavFlags;
            A1.h0_2 options = new A1.h0_2(12);
            ((ScreenContainer)payload).navigate(postId, options);
            return Unit.INSTANCE;
         }
         case 3: {
            Iterable posts = (List)payload;
            int capacity = CollectionsKt.collectionSizeOrDefault(posts, 10);
            ArrayList postIds = new ArrayList<>(capacity);
            for (Post post : (Iterable<Post>)posts) {
               postIds.add(post.get_id());
            }
            // An empty post list leaves the view model untouched and does not navigate. With ids
            // ["p1", "p2"] the view model gets both ids and the route becomes
            // "mantra/player/ALL/p1".
            if (!postIds.isEmpty()) {
               UserScreen screen = (MantraScreenComponent)context;
               screen.userContext.viewModel.setPostIds(postIds);
               screen.navigate("mantra/player/ALL/" + postIds.get(0), new A1.h0_2(12));
            }
            return Unit.INSTANCE;
         }
         case 4: {
            ((Ea.e_2)payload).f(context);
            return Unit.INSTANCE;
         }
         case 5: {
            o1.N_2 loader = (o1.N_2)payload;
            // The o1.t_2 task is built and passed with the context to C.d_2.v only when loader.b()
            // is true; otherwise false is returned.
            if (loader.b()) {
               o1.t_2 loadTask = new o1.t_2(loader, null);
               C.d_2.v((Ca.D_2)context, null, loadTask, 3);
               launched = true;
            }
            // Reports whether a load was started.
            return launched;
         }
         default: {
            WebView webView = (WebView)payload;
            // A null payload or a WebView with no history falls through to the fallback, and a
            // null fallback makes the action do nothing.
            if (webView != null && webView.canGoBack()) {
               webView.goBack();
            } else {
               Function0 fallback = (Function0)context;
               if (fallback != null) {
                  fallback.invoke();
               }
            }
            return Unit.INSTANCE;
         }
      }
   }
}
