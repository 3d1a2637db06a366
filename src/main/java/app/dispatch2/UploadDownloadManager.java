/*
 * Serves as a single implementation of many small callback interfaces, choosing its behavior from
 * the integer selector fixed at construction. The instance methods apply_2, c and g switch on that
 * selector. Depending on its value, apply_2 rebuilds a state object from a nested Bundle, reads a
 * field, or encodes an element as UTF-8 bytes, and g starts one of two background routines. The
 * static helpers need no instance: intrinsic-size queries, string building, listener registration,
 * a parameter-presence check and lookups from a mode number to a name or a flag.
 */
package app.dispatch2;

import D1.p1_2;

import P3.E_2;
import P3.W_2;

import Y4.g2_2;

import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import com.google.firebase.datatransport.TransportRegistrar;

import d9.f0_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import o0.Z0_2;
import o0.a1_2;

import q2.B_2;
import q2.S_2;
import q2.U_2;
import q2.V_2;

import s2.H_2;

public final class UploadDownloadManager implements E7.j_2, H8.d_2, S3.k_2, q7.j_2.a_2, W.a_2, S3.s_2.a_2, a5.y_2, E7.g, U8.d_2, n4.j_2.a_2.a_3 {
   /**
    * Selector that picks the branch taken in apply_2, c and g; the constructors below fix it to
    * 11, 8 or a value the caller passes.
    */
   public final int ctrlData;

   public UploadDownloadManager(int kind) {
      this.ctrlData = kind;
   }

   /**
    * Wraps the measurable as a Max/Height query, builds packed constraints with size as the first
    * argument to P2.b_2.b, and runs the layout's i in a scope that carries the layout direction;
    * the height is read back through a().
    */
   public static int maxIntrinsicHeight(B_2 layout, H_2 scope, q2.s_2 measurable, int size) {
      S_2 wrapper = new S_2(measurable, U_2.Max, V_2.Height);
      long constraints = P2.b_2.b(size, 0, 13);
      return layout.i(new q2.x_2(scope, scope.getLayoutDirection()), wrapper, constraints).a();
   }

   /**
    * Same route as maxIntrinsicHeight, but size goes in the second constraint argument and the
    * width is read through b().
    */
   public static int maxIntrinsicWidth(B_2 layout, H_2 scope, q2.s_2 measurable, int size) {
      S_2 wrapper = new S_2(measurable, U_2.Max, V_2.Width);
      long constraints = P2.b_2.b(0, size, 7);
      return layout.i(new q2.x_2(scope, scope.getLayoutDirection()), wrapper, constraints).b();
   }

   /**
    * Min variant of the height query; it differs from maxIntrinsicHeight only in passing U_2.Min
    * to the wrapper.
    */
   public static int minIntrinsicHeight(B_2 layout, H_2 scope, q2.s_2 measurable, int size) {
      S_2 wrapper = new S_2(measurable, U_2.Min, V_2.Height);
      long constraints = P2.b_2.b(size, 0, 13);
      return layout.i(new q2.x_2(scope, scope.getLayoutDirection()), wrapper, constraints).a();
   }

   /**
    * Min variant of the width query, using the same constraint layout as maxIntrinsicWidth.
    */
   public static int minIntrinsicWidth(B_2 layout, H_2 scope, q2.s_2 measurable, int size) {
      S_2 wrapper = new S_2(measurable, U_2.Min, V_2.Width);
      long constraints = P2.b_2.b(0, size, 7);
      return layout.i(new q2.x_2(scope, scope.getLayoutDirection()), wrapper, constraints).b();
   }

   // True for modes 1, 4 and 5, false for 2, 3 and 6.
   public static boolean allowsWebLogin(int mode) {
      // Any mode outside 1..6 reaches throw null, which raises a NullPointerException.
      switch (mode) {
         case 1:
            return true;
         case 2:
         case 3:
            return false;
         case 4:
         case 5:
            return true;
         case 6:
            return false;
         default:
            throw null;
      }
   }

   /**
    * The listener is registered with owner before it is returned, so the caller holds the same
    * instance that owner now knows.
    */
   public static p1_2 registerListener(ga.f_2 callback, D1.r_2 owner) {
      p1_2 listener = new p1_2(callback);
      owner.E(listener);
      return listener;
   }

   /**
    * The prefix comes first even though it is the second parameter, so concatInt(5, "id") returns
    * "id5".
    */
   public static String concatInt(int value, String prefix) {
      return new StringBuilder(prefix).append(value).toString();
   }

   public static String concatBuilder(String prefix, StringBuilder builder) {
      // The Object cast sends the builder through append(Object), which appends
      // String.valueOf(builder), so a null builder appends "null".
      return new StringBuilder(prefix).append((Object) builder).toString();
   }

   /**
    * Returns the builder rather than a String so that callers can keep appending.
    */
   public static StringBuilder startBuilder(String first, String second, String third) {
      return new StringBuilder(first).append(second).append(third);
   }

   /**
    * A present value of 0 means missing; the message comes from ra.l_2.j(name), and ra.l_2.k
    * receives the exception and that class's name before it is thrown.
    */
   public static void checkParameterPresent(int present, String name) {
      if (present == 0) {
         NullPointerException exception = new NullPointerException(ra.l_2.j(name));
         ra.l_2.k(exception, ra.l_2.class.getName());
         throw exception;
      }
   }

   /**
    * The pairs are added in argument order, first pair then second.
    */
   public static void addEntries(a1_2.d_2 firstKey, a1_2.b_2 firstValue, Z0_2 target, a1_2.d_2 secondKey, a1_2.b_2 secondValue) {
      target.a(a1_2.a(firstKey, firstValue));
      target.a(a1_2.a(secondKey, secondValue));
   }

   /**
    * Uses the same 1..6 numbering as allowsWebLogin, so for example mode 4 is "WEB_ONLY" and
    * allows web login, and any other value throws.
    */
   public static String behaviorName(int mode) {
      switch (mode) {
         case 1:
            return "NATIVE_WITH_FALLBACK";
         case 2:
            return "NATIVE_ONLY";
         case 3:
            return "KATANA_ONLY";
         case 4:
            return "WEB_ONLY";
         case 5:
            return "DIALOG_ONLY";
         case 6:
            return "DEVICE_AUTH";
         default:
            throw null;
      }
   }

   @Override
   public void a(Exception exception) {
   }

   /**
    * The value must be a g2_2, or the cast throws ClassCastException.
    */
   @Override
   public void accept(Object value) {
      ((g2_2) value).f0();
   }

   @Override
   public Object apply_2(Object input) {
      // Selector 3 decodes a Bundle, 6 returns FALSE, 14 reads field b, and every other selector
      // serializes an element to bytes.
      switch (this.ctrlData) {
         case 3: {
            Bundle bundle = (Bundle) input;
            int index = bundle.getInt(W_2.b_2.h, 0);
            // Missing keys fall back to defaults: index 0, duration -9223372036854775807L
            // (Long.MIN_VALUE + 1), position 0 and placeholder false.
            long duration = bundle.getLong(W_2.b_2.i, -9223372036854775807L);
            long position = bundle.getLong(W_2.b_2.j, 0L);
            boolean placeholder = bundle.getBoolean(W_2.b_2.k, false);
            Bundle stateBundle = bundle.getBundle(W_2.b_2.l);
            P3.b_2 state;
            // Without a nested state bundle the shared P3.b_2.f object is used rather than a new
            // one.
            if (stateBundle != null) {
               ArrayList groupBundles = stateBundle.getParcelableArrayList(P3.b_2.h);
               P3.b_2.a_2[] groups;
               if (groupBundles == null) {
                  groups = new P3.b_2.a_2[0];
               } else {
                  groups = new P3.b_2.a_2[groupBundles.size()];
                  // Each group is read key by key; every absent array or list becomes an empty
                  // array, so the group constructor never receives null for states, items,
                  // durations, ids or markers.
                  for (int groupIndex = 0; groupIndex < groupBundles.size(); groupIndex++) {
                     Bundle groupBundle = (Bundle) groupBundles.get(groupIndex);
                     long timeValue = groupBundle.getLong(P3.b_2.a_2.m);
                     int firstCount = groupBundle.getInt(P3.b_2.a_2.n);
                     int secondCount = groupBundle.getInt(P3.b_2.a_2.t);
                     ArrayList uris = groupBundle.getParcelableArrayList(P3.b_2.a_2.o);
                     ArrayList itemBundles = groupBundle.getParcelableArrayList(P3.b_2.a_2.u);
                     int[] states = groupBundle.getIntArray(P3.b_2.a_2.p);
                     long[] durations = groupBundle.getLongArray(P3.b_2.a_2.q);
                     long offset = groupBundle.getLong(P3.b_2.a_2.r);
                     boolean firstFlag = groupBundle.getBoolean(P3.b_2.a_2.s);
                     ArrayList ids = groupBundle.getStringArrayList(P3.b_2.a_2.v);
                     List markerBundles = groupBundle.getParcelableArrayList(P3.b_2.a_2.x);
                     boolean secondFlag = groupBundle.getBoolean(P3.b_2.a_2.w);
                     if (states == null) {
                        states = new int[0];
                     }

                     // Item bundles take precedence over plain URIs.
                     E_2[] items;
                     if (itemBundles != null) {
                        items = new E_2[itemBundles.size()];
                        for (int j = 0; j < itemBundles.size(); j++) {
                           Bundle itemBundle = (Bundle) itemBundles.get(j);
                           // A null entry stays null at its index, keeping items aligned with the
                           // source list positions.
                           items[j] = itemBundle == null ? null : E_2.b(itemBundle);
                        }
                     } else if (uris != null) {
                        items = new E_2[uris.size()];
                        for (int j = 0; j < uris.size(); j++) {
                           Uri uri = (Uri) uris.get(j);
                           items[j] = uri == null ? null : E_2.c(uri);
                        }
                     } else {
                        items = new E_2[0];
                     }

                     if (durations == null) {
                        durations = new long[0];
                     }

                     // toArray(new String[0]) lets the list allocate a String[] of its own size.
                     String[] idArray = ids == null ? new String[0] : (String[]) ids.toArray(new String[0]);
                     P3.b_2.b_3[] markers;
                     if (markerBundles == null) {
                        markers = new P3.b_2.b_3[0];
                     } else {
                        markers = new P3.b_2.b_3[markerBundles.size()];
                        for (int j = 0; j < markerBundles.size(); j++) {
                           // Each marker is built from two longs and one string, and null entries
                           // keep their slot as null.
                           BaseBundle markerBundle = (Bundle) markerBundles.get(j);
                           markers[j] = markerBundle == null ? null
                                 : new P3.b_2.b_3(markerBundle.getLong(P3.b_2.b_3.d),
                                 markerBundle.getLong(P3.b_2.b_3.e), markerBundle.getString(P3.b_2.b_3.f));
                        }
                     }

                     // The eleven arguments are positional, so their order must match the
                     // P3.b_2.a_2 constructor exactly.
                     groups[groupIndex] = new P3.b_2.a_2(timeValue, firstCount, secondCount, states, items, durations, offset, firstFlag, idArray, markers, secondFlag);
                  }
               }

               // The state-level defaults mirror the outer ones: 0, Long.MIN_VALUE + 1 and a count
               // of 0.
               long firstValue = stateBundle.getLong(P3.b_2.i, 0L);
               long secondValue = stateBundle.getLong(P3.b_2.j, -9223372036854775807L);
               int count = stateBundle.getInt(P3.b_2.k, 0);
               state = new P3.b_2(groups, firstValue, secondValue, count);
            } else {
               state = P3.b_2.f;
            }

            W_2.b_2 result = new W_2.b_2();
            // The first two arguments are passed as null, and the decoded values fill the rest.
            result.i(null, null, index, duration, position, state, placeholder);
            return result;
         }
         case 6: {
            TotalCaptureResult captureResult = (TotalCaptureResult) input;
            int value = a0.B_2.h_2.h;
            return Boolean.FALSE;
         }
         case 14:
            return ((K4.c_2) input).b;
         default: {
            f0_2 element = (f0_2) input;
            // Calling getClass() on the static field throws NullPointerException if it is null,
            // before any encoding happens.
            h9.a_2.b.getClass();
            // The element is turned into a String by e9.a_2.a.c and then encoded with the UTF-8
            // charset.
            return e9.a_2.a.c(element).getBytes(Charset.forName("UTF-8"));
         }
      }
   }

   // Returns the FLAC extractor constructor when the FLAC library reports itself available, else null.
   @Override
   public Constructor b() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      // Reflection keeps the media3 FLAC classes optional at compile time; if they are absent,
      // ClassNotFoundException propagates, and if isAvailable does not return TRUE the result is
      // null.
      if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
         return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(n4.m_2.class).getConstructor(int.class);
      }
      return null;
   }

   @Override
   public void c(Object value) {
      // Every branch only casts the value and calls getClass(), so a non-a4.b_2 value throws
      // ClassCastException and null throws NullPointerException.
      int kind = this.ctrlData;
      a4.b_2 listener = (a4.b_2) value;
      switch (kind) {
         case 8: {
            listener.getClass();
            return;
         }
         case 9: {
            listener.getClass();
            return;
         }
         case 10: {
            listener.getClass();
            return;
         }
         default: {
            listener.getClass();
            return;
         }
      }
   }

   @Override
   public void g(boolean enabled) {
      switch (this.ctrlData) {
         case 5:
            if (enabled) {
               d7.a_2 instance = d7.a_2.a;
               // The call runs only when v7.a_2.b returns false for d7.a_2, and any Throwable it
               // throws is passed to v7.a_2.a with that class.
               if (!v7.a_2.b(d7.a_2.class)) {
                  try {
                     d7.a_2.b = true;
                     d7.a_2.a.a();
                  } catch (Throwable error) {
                     v7.a_2.a(error, d7.a_2.class);
                  }
               }
            }
            return;
         default:
            if (enabled) {
               AtomicBoolean started = t7.d_2.a;
               Class<t7.d_2> owner = t7.d_2.class;
               // Locking on the t7.d_2 class object makes concurrent callers enter one at a time.
               synchronized (owner) {
                  if (!v7.a_2.b(owner)) {
                     done: {
                        scheduled: {
                           Throwable error;
                           failed: {
                              try {
                                 // getAndSet(true) lets only the first caller proceed; later calls
                                 // leave through done with nothing else run.
                                 if (t7.d_2.a.getAndSet(true)) {
                                    break done;
                                 }
                                 com.facebook.e_2 sdk = com.facebook.e_2.a;
                                 // t7.d_2.a() runs only when com.facebook.o_2.c() is true, while
                                 // the scheduling below does not depend on it.
                                 if (com.facebook.o_2.c()) {
                                    t7.d_2.a();
                                 }
                                 int value = t7.b_2.a;
                                 if (v7.a_2.b(t7.b_2.class)) {
                                    break scheduled;
                                 }
                              } catch (Throwable caught) {
                                 error = caught;
                                 break failed;
                              }
                              try {
                                 // Schedules t7.b_2.d with no initial delay and 500 ms between the
                                 // end of one run and the start of the next.
                                 t7.b_2.b.scheduleWithFixedDelay(t7.b_2.d, 0L, 500L, TimeUnit.MILLISECONDS);
                                 break scheduled;
                              } catch (Throwable caught) {
                                 // A scheduling failure is reported against t7.b_2; if that report
                                 // throws too, the error falls through to be reported against
                                 // t7.d_2.
                                 try {
                                    v7.a_2.a(caught, t7.b_2.class);
                                    break scheduled;
                                 } catch (Throwable inner) {
                                    error = inner;
                                 }
                              }
                           }
                           // Reached from the failed block or from the inner catch, and in both
                           // cases the error is reported against t7.d_2.
                           v7.a_2.a(error, owner);
                        }
                     }
                  }
               }
            }
            return;
      }
   }

   @Override
   public Object h(U8.u_2 container) {
      // Delegates straight to TransportRegistrar.b with the container.
      return TransportRegistrar.b(container);
   }

   public UploadDownloadManager(a4.b_2.a_2 source, long value) {
      // Fixes the selector to 11.
      this.ctrlData = 11;
   }

   public UploadDownloadManager(a4.b_2.a_2 source, Object payload, int kind) {
      // The selector is the caller's kind.
      this.ctrlData = kind;
   }

   public UploadDownloadManager(a4.b_2.a_2 source, String name, long first, long second) {
      // Fixes the selector to 8, which makes c take its case 8 branch.
      this.ctrlData = 8;
   }
}
