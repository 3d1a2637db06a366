/*
 * Composable content that renders one LanguageSelection entry from the stored label, selected
 * flag, callback and index.
 */
package app.compose.effects;

import ca.Unit;
import qa.Function1;
import qa.Function2;

public final class SettingsItemContent implements Function2 {
   public final boolean selected;
   public final String label;
   public final Function1 onSelect;
   public final int changeFlags;
   public final int index;

   public SettingsItemContent(String label, boolean selected, Function1 onSelect, int changeFlags, int index) {
      this.label = label;
      this.selected = selected;
      this.onSelect = onSelect;
      this.changeFlags = changeFlags;
      this.index = index;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      D1.o_2 composer = (D1.o_2)composerArg;
      ((Integer)changedArg).intValue();
      // changeFlags is ORed with 1 before D1.u_2.e; the index is passed after the flags, since
      // LanguageSelection takes it last.
      int flags = D1.u_2.e(this.changeFlags | 1);
      Function1 onSelect = this.onSelect;
      int index = this.index;
      LanguageSelectionKt.LanguageSelection(this.label, this.selected, onSelect, composer, flags, index);
      return Unit.INSTANCE;
   }
}
