/*
 * A no-argument callback that picks its behaviour from an integer kind fixed at construction,
 * casts the stored target to the type that kind expects, and returns a per-case result. Kinds 1,
 * 4, 5 and 8 send a default UI event to a view model and return ca.Unit.a. Other kinds compute a
 * value, such as a data-store file, a check of declared service metadata or a list of high-speed
 * video sizes. Kind and target must agree: a mismatched pair fails with ClassCastException only
 * when invoke runs, and any kind outside 0 to 14 falls into the default branch.
 */
package app.actions;

import a0.s0_2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import common.EventConstants;

import detail.DetailViewModel;

import dialog.DialogState;

import events.EventViewModel;
import events.UiEvent;

import java.io.File;

import list.ListViewModel;

import main.MainViewModel;

import t2.U0_2;

public final class InitSupplier implements qa.Function0 {
   /**
    * Chooses the branch in invoke; its value decides which runtime type target must have.
    */
   public final int kind;
   /**
    * Receiver whose type depends on kind; it is cast again on every invoke.
    */
   public final Object target;

   public InitSupplier(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Object target = this.target;
      switch (this.kind) {
         case 0: {
            u_2 node = (u_2) target;
            r1.h0_2 state = node.O;
            X1.A_2 focus = node.T;
            // The result of state.b() picks the branch: when false the focus object is acted on,
            // otherwise the keyboard controller, and only if it is not null; TRUE is returned in
            // both cases.
            if (!state.b()) {
               X1.A_2.a(focus);
            } else {
               U0_2 keyboard = state.c;
               if (keyboard != null) {
                  keyboard.b();
               }
            }
            return Boolean.TRUE;
         }
         case 1: {
            UiEvent event = UiEvent.DEFAULT;
            ((MainViewModel) target).onEvent(event);
            return ca.Unit.a;
         }
         case 2: {
            // The file path is resolved against the given context, passed to F9.q_2.b, and then
            // returned as the result.
            File file = Ca.g0_2.u((Context) target, "firebaseSessions/sessionConfigsDataStore.data");
            F9.q_2.b(file);
            return file;
         }
         case 3: {
            int ignored = G.i_2.Q;
            G.i_2 owner = (G.i_2) target;
            G.C_2 result = new G.C_2(new G.b_2(0, owner));
            // Below API 33 no observer is registered and the result is returned as created.
            if (Build.VERSION.SDK_INT >= 33) {
               // registration has to happen on the main thread
               if (!ra.Intrinsics.a(Looper.myLooper(), Looper.getMainLooper())) {
                  // Posting defers the registration, so an off-main-thread caller gets result back
                  // before the observer has been added.
                  new Handler(Looper.getMainLooper()).post(new G.c_2(0, owner, result));
               } else {
                  G.d_2 observer = new G.d_2(result, owner);
                  owner.w.a(observer);
               }
            }
            return result;
         }
         case 4: {
            UiEvent event = UiEvent.DEFAULT;
            ((EventViewModel) target).onEvent(event);
            return ca.Unit.a;
         }
         case 5: {
            UiEvent event = DetailViewModel.DEFAULT_EVENT;
            ((DetailViewModel) target).onEvent(event);
            return ca.Unit.a;
         }
         case 6:
            ((DialogState) target).onAction.invoke();
            return ca.Unit.a;
         case 7:
            return ((R0.a_2) target).c.u(34);
         case 8: {
            UiEvent event = EventConstants.DEFAULT;
            ((ListViewModel) target).onEvent(event);
            return ca.Unit.a;
         }
         case 9: {
            Context context = ((Z.f_2) target).b;
            Object found = null;
            PackageInfo packageInfo;
            try {
               packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 132);
            } catch (PackageManager.NameNotFoundException e) {
               // A missing package leaves found at null, which is passed to the final comparison
               // as it stands.
               return ra.Intrinsics.a(found, Boolean.FALSE);
            }
            ServiceInfo[] services = packageInfo.services;
            if (services != null) {
               da.z_2 iterator = i8.a_2.z(services);
               BaseBundle metaData;
               // Walks the services until one has metadata holding the provider key; running out
               // of services sets found to FALSE.
               do {
                  if (!iterator.hasNext()) {
                     found = Boolean.FALSE;
                     return ra.Intrinsics.a(found, Boolean.FALSE);
                  }
                  metaData = ((ServiceInfo) iterator.next()).metaData;
               } while (metaData == null
                       || metaData.getString("androidx.camera.featurecombinationquery.PLAY_SERVICES_IMPL_PROVIDER_KEY")
                       == null);
               found = Boolean.TRUE;
            } else {
               // A package with no services array is handled the same way as one where no service
               // matches.
               found = Boolean.FALSE;
            }
            // true only when no service declares the provider key
            return ra.Intrinsics.a(found, Boolean.FALSE);
         }
         case 10: {
            Size[] highSpeedVideoSizes = ((s0_2) target).a.c().a.a.getHighSpeedVideoSizes();
            // A null size array is replaced by da.u_2.w rather than passed to da.l_2.L.
            return highSpeedVideoSizes != null ? da.l_2.L(highSpeedVideoSizes) : da.u_2.w;
         }
         case 11: {
            ca.m_2 value = (ca.m_2) ((ca.j_2) ((d5.j_2) target).h).getValue();
            // Returns the x field of the target's held value, or null when no value is held.
            return value != null ? (String) value.x : null;
         }
         case 12:
            return ((o1.N_2) target).n();
         case 13:
            return ca.Unit.a;
         case 14:
            return ((f6.b_2) target).h();
         // Every kind not listed, negative values included, casts the target to y1.f_2.
         default:
            return ((y1.f_2) target).r0();
      }
   }
}
