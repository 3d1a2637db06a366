/*
 * One class implements many unrelated callback interfaces, and the int kind given at construction
 * selects the behavior of apply_2, c and k. The other methods do fixed work: string and map
 * helpers, a sink flush, a debug log line, the target SDK as text, an executor lookup, and a
 * static setup step in g. resolveSelection returns the previous selection when the dragged anchor
 * does not change, uses word adjustment when there is no previous selection, and widens a result
 * that would be empty. Apart from kind, no instance state is kept.
 */
package app.core;

import app.camera.session2.DataSink;
import app.camera.session2.Media1SessionStub;
import app.camera.session2.SessionController;
import app.camera.session2.SessionStubBase;
import app.camera.session2.SinkConnector;
import app.fensatix.FensaTix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import j$.util.DesugarCollections;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SwitchingHandler implements SelectionAdjuster, O7.l_2.a_2, D9.f_2.a_2, U8.d_2, u9.a_2.a_3, SinkConnector.Listener, S3.k_2, q7.j_2.a_2, S3.s_2.a_2, W.a_2, e4.p_2 {
   public final int kind;

   public SwitchingHandler(int kind) {
      this.kind = kind;
   }

   /**
    * The second argument is not stored; only kind is kept.
    */
   public SwitchingHandler(int kind, Object ignored) {
      this.kind = kind;
   }

   /**
    * Neither the owner nor the extra argument is stored; only kind is kept.
    */
   public SwitchingHandler(a4.b_2.a_2 owner, Object ignored, int kind) {
      this.kind = kind;
   }

   /**
    * True once position is equal to or beyond the value returned by source.b().
    */
   public static boolean hasReached(b1.h_2 source, long position) {
      return position >= source.b();
   }

   /**
    * Calls T and then L on the target, in that order, before returning the result of g.
    */
   public static Object finishAndGet(D1.r_2 target, boolean flag, int value) {
      target.T(flag);
      target.L(value);
      return target.g();
   }

   public static String concatWithInt(String prefix, int value, String suffix) {
      return new StringBuilder(prefix).append(value).append(suffix).toString();
   }

   public static String concat(String first, String second) {
      return new StringBuilder(first).append(second).toString();
   }

   public static String appendAll(StringBuilder builder, String s, String s1, String s2, String s3) {
      builder.append(s);
      builder.append(s1);
      builder.append(s2);
      builder.append(s3);
      return builder.toString();
   }

   /**
    * The map is copied first, so later changes to the argument do not appear in the returned
    * read-only view.
    */
   public static Map unmodifiableCopy(HashMap map) {
      return DesugarCollections.unmodifiableMap(new HashMap<>(map));
   }

   @Override
   public void a(u9.b_2 po) {
      ((E9.a_2)po.get()).a();
      // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for the
      // Crashlytics tag. The call to a() happens in every case.
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
         Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
      }
   }

   @Override
   public void accept(Object value) {
      DataSink sink = (DataSink)value;
      // prepare runs before the sink's channel is flushed.
      sink.prepare();
      sink.channel.flush();
   }

   @Override
   public Object apply_2(Object value) {
      switch(this.kind) {
         case 3:
            // For kind 3, the query selects each distinct transport context that has at least one
            // event. The cursor is handed to O7.l_2.Z together with a new O2.k_2(1). The empty
            // array means the query has no bound arguments.
            return (List)O7.l_2.Z(((SQLiteDatabase)value).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new O2.k_2(1));
         default:
            List list = (List)value;
            return null;
      }
   }

   @Override
   public void c(Object value) {
      // Kinds 12 to 15 only cast the value and call getClass on it, which throws if the value is
      // null. Every other kind calls a() on it.
      switch(this.kind) {
         case 12:
            ((a4.b_2)value).getClass();
            return;
         case 13:
            ((a4.b_2)value).getClass();
            return;
         case 14:
            ((a4.b_2)value).getClass();
            return;
         case 15:
            ((a4.b_2)value).getClass();
            return;
         default:
            ((b4.e_2.e_3)value).a();
      }
   }

   @Override
   public String e(Context context) {
      ApplicationInfo applicationInfo = context.getApplicationInfo();
      // Returns the target SDK level as decimal text; a target of 34 gives "34". With no
      // application info it returns an empty string.
      if(applicationInfo != null) {
         return String.valueOf(applicationInfo.targetSdkVersion);
      }
      return "";
   }

   @Override
   public TextSelection resolveSelection(SelectionSnapshot layout) {
      TextSelection previous = layout.previousSelection;
      if(previous == null) {
         return AdjustmentFunctions.adjust(layout, SelectionAdjuster.Defaults.Word.INSTANCE);
      }
      SelectableText info = layout.info;
      boolean isStart = layout.isStartHandle;
      TextSelection.Anchor previousEnd = previous.end;
      TextSelection.Anchor previousStart = previous.start;
      TextSelection.Anchor start;
      TextSelection.Anchor end;
      TextSelection.Anchor updated;
      TextSelection.Anchor replaced;
      // Only the anchor of the handle being dragged is recomputed. The other anchor is carried
      // over unchanged from the previous selection.
      if(isStart) {
         updated = AdjustmentFunctions.updateAnchor(layout, info, previousStart);
         start = updated;
         end = previousEnd;
         replaced = previousStart;
      } else {
         updated = AdjustmentFunctions.updateAnchor(layout, info, previousEnd);
         start = previousStart;
         end = updated;
         replaced = previousEnd;
      }
      // An unchanged anchor returns the same previous instance instead of building a new one that
      // is equal to it.
      if(Intrinsics.areEqual(updated, replaced)) {
         return previous;
      }
      // The handles count as crossed when the layout reports CROSSED, or when it reports COLLAPSED
      // and the start offset is greater than the end offset.
      TextSelection selection = new TextSelection(start, end, layout.crossStatus() == PostRepo.CROSSED || layout.crossStatus() == PostRepo.COLLAPSED && start.offset > end.offset);
      boolean crossed = false;
      SelectableText current = layout.info;
      TextSelection.Anchor first = selection.start;
      TextSelection.Anchor last = selection.end;
      boolean isEmpty;
      // Within one selectable, the selection is empty when both offsets match. Across selectables,
      // it counts as empty only when the end anchor (the start, if crossed) is at offset 0 and the
      // other anchor sits at the current text's length.
      if(first.selectableId == last.selectableId) {
         isEmpty = first.offset == last.offset;
      } else if((selection.handlesCrossed ? first : last).offset == 0 && current.layoutResult.a.a.x.length() == (selection.handlesCrossed ? last : first).offset) {
         new Ref.BooleanRef().element = true;
         isEmpty = true;
      } else {
         isEmpty = false;
      }
      // An empty selection is widened to the nearest boundary on the moving handle's side.
      if(isEmpty) {
         String text = current.layoutResult.a.a.x;
         TextSelection prior = layout.previousSelection;
         // No widening happens when there is no previous selection or when the current text is
         // empty.
         if(prior != null && text.length() != 0) {
            String fullText = current.layoutResult.a.a.x;
            int length = fullText.length();
            boolean startHandle = layout.isStartHandle;
            int rawOffset = current.rawOffset;
            // At offset 0, the boundary comes from t2.y_2.w(0, text). The result is marked crossed
            // for a start handle and uncrossed for an end handle.
            if(rawOffset == 0) {
               int boundary = t2.y_2.w(0, fullText);
               if(startHandle) {
                  selection = TextSelection.copy(selection, AdjustmentFunctions.moveAnchor(selection.start, current, boundary), null, true, 2);
               } else {
                  selection = TextSelection.copy(selection, null, AdjustmentFunctions.moveAnchor(selection.end, current, boundary), false, 1);
               }
            } else if(rawOffset == length) {
               int boundary = t2.y_2.x(length, fullText);
               if(startHandle) {
                  selection = TextSelection.copy(selection, AdjustmentFunctions.moveAnchor(selection.start, current, boundary), null, false, 2);
               } else {
                  selection = TextSelection.copy(selection, null, AdjustmentFunctions.moveAnchor(selection.end, current, boundary), true, 1);
               }
            } else {
               // In the middle of the text, the crossed state of the previous selection decides
               // which helper is used. If start-handle xor crossed, x is used; otherwise w is
               // used. For example, an end handle with an uncrossed prior selection uses w.
               if(prior != null && prior.handlesCrossed) {
                  crossed = true;
               }
               int boundary;
               if(startHandle ^ crossed) {
                  boundary = t2.y_2.x(rawOffset, fullText);
               } else {
                  boundary = t2.y_2.w(rawOffset, fullText);
               }
               if(startHandle) {
                  selection = TextSelection.copy(selection, AdjustmentFunctions.moveAnchor(selection.start, current, boundary), null, crossed, 2);
               } else {
                  selection = TextSelection.copy(selection, null, AdjustmentFunctions.moveAnchor(selection.end, current, boundary), crossed, 1);
               }
            }
         }
      }
      return selection;
   }

   @Override
   public void g(boolean enabled) {
      // Work happens only when enabled and only if FensaTix does not report f7.a_2 as shielded. It
      // sets the static flag on f7.a_2, builds its e7.a_2 from com.facebook.e_2.a(), and builds a
      // registration URL from com.facebook.e_2.s.
      if(enabled) {
         f7.a_2 instance = f7.a_2.a;
         if(!FensaTix.isShielded(f7.a_2.class)) {
            try {
                f7.a_2.c = true;
                f7.a_2.d = new e7.a_2(com.facebook.e_2.a());
                f7.a_2.e = "https://www." + com.facebook.e_2.s + "/privacy_sandbox/mobile/register/trigger";
                return;
            }
            catch(Throwable throwable) {
                // Any failure is handed to FensaTix and swallowed, so g never throws from here.
                FensaTix.shieldCrash(throwable, f7.a_2.class);
                return;
            }
        }
      }
   }

   @Override
   public Object h(U8.u_2 container) {
      // The container is not used; the executor is read from ExecutorsRegistrar.b and cast to
      // ScheduledExecutorService.
      return (ScheduledExecutorService)ExecutorsRegistrar.b.get();
   }

   @Override
   public Object k(SessionStubBase stub, SessionController.Command command, int code) {
      SessionStubBase session = (Media1SessionStub)stub;
      // Both branches send the command and then throw null, which raises a NullPointerException,
      // so k never returns normally.
      switch(this.kind) {
         default:
            session.send(command);
            throw null;
         case 8:
            session.send(command);
            throw null;
      }
   }
}
