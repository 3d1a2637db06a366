/*
 * One-argument callback whose behaviour is picked by actionId: it casts the argument and the
 * captured target to the types that id expects, then forwards to them. Most ids return Unit, but
 * some return an object for the caller, such as a draw result (4), a DraftResetCallback (5), the
 * object from A8.d_2.q after restoring saved state into it from a Bundle (9), or an index lookup
 * result (10 and the default).
 */
package app.compose.effects;

import android.content.Context;
import android.os.Bundle;

import app.book.ui.BookScreenComponent;
import app.book.ui.ItemKeyLookup;
import app.book.ui.SectionItems;
import app.camera.CameraComponent;
import app.camera.MediaType;
import app.mantra.MusicBasePlayer;
import app.profile.DraftResetCallback;
import app.profile.ProfileDrawResult;
import app.profile.ProfileScreen;
import app.profile.SupportChatScreen;
import app.state.SharedState;
import kotlin.Unit;
import com.dalriza.sanatan.data.BookSection;
import com.dalriza.sanatan.data.Language;
import kotlin.collections.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ComposeLambdaDispatcher implements Function1 {
   /**
    * Picks the branch; ids 0 to 14 have their own cases, and any other value uses the target as a
    * za.i_2 index lookup.
    */
   public final int actionId;
   public final Object target;

   public ComposeLambdaDispatcher(int actionId, Object target) {
      this.actionId = actionId;
      this.target = target;
   }

   @Override
   public Object invoke(Object arg) {
      switch (this.actionId) {
         case 0: {
            Language language = (Language)arg;
            // Only the language's id string reaches the target callback, not the Language itself.
            Intrinsics.checkNotNullParameter(language, "it");
            String languageId = language.get_id();
            ((Function1)this.target).invoke(languageId);
            return Unit.INSTANCE;
         }
         case 1: {
            // Only an argument of type Q1.v_2 gets u(4) called on it, and that happens before the
            // target's d receives the same argument; any other argument goes straight to d.
            if (arg instanceof Q1.v_2) {
               ((Q1.v_2)arg).u(4);
            }
            ((Y0.N_2)this.target).d(arg);
            return Unit.INSTANCE;
         }
         case 2: {
            l1.A_2 listScope = (l1.A_2)arg;
            Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
            BookScreenComponent component = (BookScreenComponent)this.target;
            // The section list is read once, and that same list feeds the item count, the key
            // lookup and the item content, so all three are indexed over the same entries.
            List<BookSection> sections = component.extra.getSection_new();
            int size = sections.size();
            ItemKeyLookup keyLookup = new ItemKeyLookup(sections);
            SectionItems sectionItems = new SectionItems(sections, component);
            listScope.b(size, keyLookup, new L1.f_2(802480018, sectionItems, true));
            return Unit.INSTANCE;
         }
         case 3: {
            // The argument must be a boxed Long; it is passed to F on the object returned by the
            // player provider's w().
            long position = (Long)arg;
            ((Y4.r_2)((MusicBasePlayer)this.target).playerProvider.w()).F(position);
            return Unit.INSTANCE;
         }
         case 4: {
            W1.f_2 cacheScope = (W1.f_2)arg;
            Intrinsics.checkNotNullParameter(cacheScope, "$this$drawWithCache");
            // The long from cacheScope.w.p() packs two float bit patterns: the high 32 bits give
            // the width and the low 32 bits the height, each truncated toward zero by the int
            // cast, so a width of 120.7 becomes 120.
            int width = (int)Float.intBitsToFloat((int)(cacheScope.w.p() >> 32));
            int height = (int)Float.intBitsToFloat((int)(cacheScope.w.p() & 0xffffffffL));
            return cacheScope.c(new ProfileDrawResult((ProfileScreen)this.target, width, height));
         }
         case 5: {
            Intrinsics.checkNotNullParameter((D1.X_2)arg, "$this$DisposableEffect");
            // The title is stored in SharedState.currentTitle when the effect runs, and a new
            // DraftResetCallback is returned as the effect's result.
            String title = ((SupportChatScreen)this.target).title;
            Intrinsics.checkNotNullParameter(title, "<set-?>");
            SharedState.currentTitle = title;
            return new DraftResetCallback();
         }
         case 6: {
            // The string's content is not read beyond the null check; every call sets the media
            // type to PHOTO.
            Intrinsics.checkNotNullParameter((String)arg, "it");
            MediaType mediaType = MediaType.PHOTO;
            ((CameraComponent)this.target).mediaTypeState.setValue(mediaType);
            return Unit.INSTANCE;
         }
         case 7: {
            b1.k_2 animation = (b1.k_2)arg;
            // The target receives the current value of animation.e and the result of b1.y0_2.a.b.c
            // applied to animation.f, in that order.
            Object value = animation.e.getValue();
            Object converted = b1.y0_2.a.b.c(animation.f);
            ((Function2)this.target).invoke(value, converted);
            return Unit.INSTANCE;
         }
         case 8: {
            D1.X_2 effectScope = (D1.X_2)arg;
            return new b1.r0_2((b1.k0_2)this.target);
         }
         case 9: {
            Bundle bundle = (Bundle)arg;
            // The bundle may be null; then no saved state is restored and the object from A8.d_2.q
            // is returned as is.
            d5.g navController = A8.d_2.q((Context)this.target);
            if (bundle != null) {
               // The class loader is set before any read, so bundles nested in the saved state are
               // unparcelled with the class loader of navController.a.
               bundle.setClassLoader(navController.a.getClassLoader());
            }
            g5.h_2 controllerState = navController.b;
            controllerState.getClass();
            boolean deepLinkDefault = false;
            if (bundle != null) {
               // Absent keys set d and e to null rather than keeping earlier values.
               controllerState.d = bundle.containsKey("android-support-nav:controller:navigatorState")
                       ? A1.n0_2.y("android-support-nav:controller:navigatorState", bundle) : null;
               controllerState.e = bundle.containsKey("android-support-nav:controller:backStack")
                       ? (Bundle[]) A1.n0_2.z("android-support-nav:controller:backStack", bundle)
                       .toArray(new Bundle[0]) : null;
               LinkedHashMap backStackStates = controllerState.n;
               // n is emptied before saved back-stack states are read, so only states present in
               // this bundle remain.
               backStackStates.clear();
               // Both the destination-id array and the id list must be present; if only one of
               // them exists, neither is read.
               if (bundle.containsKey("android-support-nav:controller:backStackDestIds")
                       && bundle.containsKey("android-support-nav:controller:backStackIds")) {
                  int[] destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds");
                  // A key that exists but holds no array makes keyNotFound run and then throw
                  // null, so restoration stops with an exception.
                  if (destIds == null) {
                     SharedState.keyNotFound("android-support-nav:controller:backStackDestIds");
                     throw null;
                  }
                  List backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds");
                  if (backStackIds == null) {
                     SharedState.keyNotFound("android-support-nav:controller:backStackIds");
                     throw null;
                  }
                  int index = 0;
                  // destIds and backStackIds are walked in parallel by index, so backStackIds
                  // needs at least as many entries as destIds. An empty string is stored as null:
                  // destIds [5, 7] with ids ["a", ""] puts 5 to "a" and 7 to null into m.
                  for (int destId : destIds) {
                     int nextIndex = index + 1;
                     Integer destKey = destId;
                     controllerState.m.put(destKey,
                             !Intrinsics.areEqual(backStackIds.get(index), "") ? (String) backStackIds.get(index) : null);
                     index = nextIndex;
                  }
               }
               if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                  Iterable stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates");
                  if (stateIds == null) {
                     SharedState.keyNotFound("android-support-nav:controller:backStackStates");
                     throw null;
                  }
                  for (String stateId : (Iterable<String>) stateIds) {
                     // Each state id has its own key; for id "x" the saved entries sit under
                     // "android-support-nav:controller:backStackStates:x", and ids without that
                     // key are skipped.
                     String stateKey = "android-support-nav:controller:backStackStates:" + stateId;
                     Intrinsics.checkNotNullParameter(stateKey, "key");
                     if (bundle.containsKey(stateKey)) {
                        List savedStates = A1.n0_2.z("android-support-nav:controller:backStackStates:" + stateId, bundle);
                        ArrayDeque entries = new ArrayDeque<>(savedStates.size());
                        for (Bundle entryBundle : (List<Bundle>) savedStates) {
                           // Entries keep their saved order because each wrapped bundle is
                           // appended at the end of the deque.
                           entries.addLast(new d5.f_2(entryBundle));
                        }
                        backStackStates.put(stateId, entries);
                     }
                  }
               }
            }
            if (bundle != null) {
               // Two reads with different defaults tell a stored false from a missing key: a
               // missing key gives false then true, so the value becomes null and e falls back to
               // false, while a stored true or false is used as is.
               boolean handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false);
               Boolean deepLinkHandled;
               if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                  deepLinkHandled = null;
               } else {
                  deepLinkHandled = handled;
               }
               navController.e = deepLinkHandled != null ? deepLinkHandled.booleanValue() : deepLinkDefault;
            }
            return navController;
         }
         case 10: {
            int index = (Integer)arg;
            return l1.y_2.J((l1.r_2)this.target, index);
         }
         case 11: {
            D1.X_2 effectScope = (D1.X_2)arg;
            return new n1.y_2(0, (n1.z_2.a_2)this.target);
         }
         case 12: {
            q2.k0_2.a_2 placementScope = (q2.k0_2.a_2)arg;
            ArrayList items = (ArrayList)this.target;
            int itemCount = items.size();
            for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
               o1.i_2 item = (o1.i_2)items.get(itemIndex);
               // An item whose l is still Integer.MIN_VALUE is reported with the message that
               // position() must be called first.
               if (item.l == Integer.MIN_VALUE) {
                  i1.b_2.a("position() should be called first");
               }
               List<q2.k0_2> placeables = item.b;
               int placeableCount = placeables.size();
               for (int placeableIndex = 0; placeableIndex < placeableCount; placeableIndex++) {
                  q2.k0_2 placeable = placeables.get(placeableIndex);
                  // Offsets hold an x, y pair per placeable, so placeable 2 reads offsets[4] and
                  // offsets[5]. x goes into the high 32 bits, and y is masked to its low 32 bits
                  // so a negative y cannot overwrite x through sign extension.
                  int offsetIndex = placeableIndex * 2;
                  int[] offsets = item.j;
                  long position = P2.j_2.d((long) offsets[offsetIndex] << 32 | offsets[offsetIndex + 1] & 0xffffffffL, item.c);
                  // item.h chooses between q2.k0_2.a_2.D and q2.k0_2.a_2.z for every placeable of
                  // that item.
                  if (item.h) {
                     q2.k0_2.a_2.D(placementScope, placeable, position);
                  } else {
                     q2.k0_2.a_2.z(placementScope, placeable, position);
                  }
               }
            }
            return Unit.INSTANCE;
         }
         case 13: {
            q0.p_2 processor = (q0.p_2)this.target;
            // The argument first goes through processor.n.apply_2, and k receives that result
            // rather than the raw argument.
            processor.k(processor.n.apply_2(arg));
            return Unit.INSTANCE;
         }
         case 14: {
            b2.b_2 drawScope = (b2.b_2)arg;
            Intrinsics.checkNotNullParameter(drawScope, "$this$onDrawWithContent");
            // j1 runs before C1.U_2.q is called with the target, so that call comes after it
            // within the same scope.
            drawScope.j1();
            C1.U_2.q(drawScope, (Z1.O)this.target, 0L, 0L, 0.0F, null, 62);
            return Unit.INSTANCE;
         }
         default: {
            // The argument must be a boxed Integer; its value goes unchanged to the target's e as
            // the index.
            int index = (Integer)arg;
            return ((za.i_2)this.target).e(index);
         }
      }
   }
}
