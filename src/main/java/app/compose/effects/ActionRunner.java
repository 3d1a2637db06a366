/*
 * Packs several deferred actions into one no-argument function: kind picks the branch, and first
 * and second carry its inputs, cast to the types that branch expects. A kind paired with the wrong
 * objects fails only when the function runs, with a ClassCastException.
 */
package app.compose.effects;

import app.audio.playback.PressState;
import app.book.ui.BookReaderComponent;
import app.feed.GyanPostCallback;
import app.screen.UserScreen;
import com.dalriza.sanatan.data.Gender;
import com.dalriza.sanatan.data.Language;
import com.dalriza.sanatan.data.Post;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunner implements Function0 {
   public final int kind;
   public final Object first;
   public final Object second;

   public ActionRunner(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            ((Function1)this.first).invoke((Language) this.second);
            return Unit.INSTANCE;
         }
         case 1: {
            ((BookReaderComponent)this.first).getContentIdState().setValue((String) this.second);
            return Unit.INSTANCE;
         }
         case 2: {
            Post post = (Post) this.second;
            String id = post.get_id();
            UserScreen userScreen = (UserScreen) this.first;
            // Requests "gyan" content for this post's id, and passes a GyanPostCallback built from
            // the same post and screen.
            userScreen.requestEliteContent("gyan", id, true, new GyanPostCallback(0, post, userScreen));

            return Unit.INSTANCE;
         }
         case 3: {
            ((Function1)this.first).invoke((Gender) this.second);
            return Unit.INSTANCE;
         }
         case 4: // removed: library code (u1 internals) nothing in the app reaches
            return Unit.INSTANCE;
         case 5: {
            PressState pressState = (PressState)this.first;
            pressState.getClass();
            Intrinsics.checkNotNullParameter((Function0)this.second, "event");
            // ignore presses that come within 300 ms of the last accepted one
            long currentTime = System.currentTimeMillis();
            // Worked example: the last accepted press is stamped at 1000 ms; a press at 1250 gives
            // 250 and is dropped, while a press at 1300 gives 300 and runs.
            if (currentTime - pressState.timeMillis >= 300L) {
               ((Function0)this.second).invoke();
               // The clock is read again after the event has run, so time spent inside the event
               // extends the window for the next press.
               pressState.timeMillis = System.currentTimeMillis();
            }

            return Unit.INSTANCE;
         }
         default: // removed: kotlin.text.Regex internals (za.k_2, A1.n0_2) nothing in the app reaches
            return Unit.INSTANCE;
      }
   }
}
