/*
 * A one-argument callback whose behaviour is chosen by kind, with two captured values cast
 * differently in each case. Kind 0 inserts text into an editing node, either through an active
 * input session or by splicing it over the current selection. Other kinds update a stored size,
 * register counted, keyed items with a list scope for the wallpaper screens, draw a shape, save a
 * string preference or pass posts to the DAO's insertAdapter. Kind 0 returns whether the node took
 * the text; kinds 1 to 5 return ca.Unit.a and the last two return null.
 */
package app.actions;

import D1.y0_2;

import app.wallpaper.SectionKeyLookup;
import app.wallpaper.SectionItem;
import app.wallpaper.WallpaperKeyFn;
import app.wallpaper.WallpaperItemContent;
import app.wallpaper.GridRowLambda;
import app.wallpaper.GridRowContent;
import app.wallpaper.GodProfileScreen;
import app.wallpaper.WallpaperGridScreen;
import app.wallpaper.WallpaperMainScreen;

import com.dalriza.sanatan.data.Post;

import app.data.dao.PostQueryHelper;

import java.util.List;

public final class TaggedLambda implements qa.Function1 {
   /**
    * kind selects the branch; first and second mean different things per kind, such as the node in
    * kind 0 or the items list and screen in kinds 2 to 4.
    */
   public final int kind;
   public final Object first;
   public final Object second;

   public TaggedLambda(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object arg) {
      switch (this.kind) {
         case 0: {
            boolean handled = false;
            D2.c_2 text = (D2.c_2) arg;
            u_2 node = (u_2) this.first;
            // If node.P is false the text is ignored and false is returned.
            if (node.P) {
               I2.Q_2 session = node.O.e;
               if (session != null) {
                  // an input session is active: apply the text as edit commands
                  List commands = da.m_2.M(new I2.j_2[]{new I2.m_2(), new I2.b_2(text, 1)});
                  r1.h0_2 state = node.O;
                  I2.I_2 newValue = state.d.a(commands);
                  session.a(null, newValue);
                  state.v.c(newValue);
               } else {
                  // no session: replace the selected range and put the cursor after the inserted text
                  I2.I_2 current = node.N;
                  CharSequence currentText = current.a.x;
                  int ignored = D2.c0_2.c;
                  long selection = current.b;
                  int start = (int) (selection >> 32);
                  int end = (int) (0xffffffffL & selection);
                  // A reversed selection throws instead of building the string: a selection of
                  // 5..2 reports end 2 below start 5.
                  if (end < start) {
                     throw new IndexOutOfBoundsException(P0.L_2.e(end, start, "End index (",
                             ") is less than start index (", ")."));
                  }
                  // With text abcdef, selection 2..4 and inserted XY, the pieces are ab, XY and
                  // ef, giving abXYef.
                  String replaced = new StringBuilder().append(currentText, 0, start).append(text)
                          .append(currentText, end, currentText.length()).toString();
                  int selectionStart = (int) (node.N.b >> 32);
                  // For a selection start of 2 and a two-character insertion, cursor is 4, so the
                  // new range is the collapsed 4..4.
                  int cursor = text.x.length() + selectionStart;
                  long range = ra.k_2.b(cursor, cursor);
                  node.O.v.c(new I2.I_2(4, range, replaced));
               }
               handled = true;
            }
            return handled;
         }
         case 1:
            this.updateSize();
            return ca.Unit.a;
         case 2:
            this.buildWallpaperRow((l1.A_2) arg);
            return ca.Unit.a;
         case 3:
            this.buildGridColumn((l1.A_2) arg);
            return ca.Unit.a;
         case 4:
            this.buildSectionColumn((l1.A_2) arg);
            return ca.Unit.a;
         case 5:
            this.drawShape((b2.b_2) arg);
            return ca.Unit.a;
         case 6:
            return this.saveValue((w3.a_2) arg);
         default:
            return this.insertPosts((y5.a_2) arg);
      }
   }

   /**
    * first must be a Z1.U_2 and second a Z1.v_2; j1 is called on the scope before the draw call.
    */
   private void drawShape(b2.b_2 scope) {
      scope.j1();
      C1.U_2.o(scope, (Z1.U_2) this.first, (Z1.v_2) this.second, 0.0F, null, 60);
   }

   /**
    * second must be a Post[] array; it is handed with the connection to the helper's
    * insertAdapter, and the callback result is null.
    */
   private Object insertPosts(y5.a_2 connection) {
      ((PostQueryHelper) this.first).insertAdapter.M(connection, (Post[]) this.second);
      return null;
   }

   /**
    * Puts the value into preferences under the store's key d, then passes the same preferences and
    * value to store.h; the result is null.
    */
   private Object saveValue(w3.a_2 preferences) {
      s9.j_2 store = (s9.j_2) this.first;
      w3.d_2.a_2 key = s9.j_2.d;
      String value = (String) this.second;
      preferences.e(key, value);
      store.h(preferences, value);
      return null;
   }

   private void updateSize() {
      float high = P2.h_2.b(0L);
      P2.c_2 scale = (P2.c_2) this.first;
      int highPx = scale.U0(high);
      // The converted b value fills the upper 32 bits and the converted a value the lower 32: 10
      // and 20 pack to 0x0000000A00000014.
      long packed = 0xffffffffL & scale.U0(P2.h_2.a(0L)) | (long) highPx << 32;
      P2.l_2 size = new P2.l_2(packed);
      ((y0_2) this.second).setValue(size);
   }

   private void buildWallpaperRow(l1.A_2 scope) {
      List items = (List) this.first;
      int count = items.size();
      WallpaperKeyFn keys = new WallpaperKeyFn(items);
      WallpaperItemContent content = new WallpaperItemContent(items, (GodProfileScreen) this.second);
      // Count, key function and content all read the same items list, so positions line up across
      // the three.
      scope.b(count, keys, new L1.f_2(802480018, content, true));
   }

   /**
    * Same shape as the wallpaper row, using the grid row key and content classes bound to the grid
    * screen.
    */
   private void buildGridColumn(l1.A_2 scope) {
      List items = (List) this.first;
      int count = items.size();
      GridRowLambda keys = new GridRowLambda(items);
      GridRowContent content = new GridRowContent(items, (WallpaperGridScreen) this.second);
      scope.b(count, keys, new L1.f_2(802480018, content, true));
   }

   /**
    * Same shape again, with section keys and section content bound to the main wallpaper screen.
    */
   private void buildSectionColumn(l1.A_2 scope) {
      List items = (List) this.first;
      int count = items.size();
      SectionKeyLookup keys = new SectionKeyLookup(items);
      SectionItem content = new SectionItem(items, (WallpaperMainScreen) this.second);
      scope.b(count, keys, new L1.f_2(802480018, content, true));
   }
}
