/*
 * Composable content that renders LanguageDetails for one language of a dictionary, passing the
 * stored enabled flag and selection callback along with the composer.
 */
package app.compose.effects;

import ca.Unit;
import com.dalriza.sanatan.data.Language;
import com.dalriza.sanatan.data.LanguageDict;
import qa.Function1;
import qa.Function2;

public final class LanguageItemContent implements Function2 {
   public final LanguageDict languageDict;
   public final Language language;
   public final boolean enabled;
   public final Function1 onSelect;
   public final int changeFlags;

   public LanguageItemContent(LanguageDict languageDict, Language language, boolean enabled, Function1 onSelect, int changeFlags) {
      this.languageDict = languageDict;
      this.language = language;
      this.enabled = enabled;
      this.onSelect = onSelect;
      this.changeFlags = changeFlags;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      D1.o_2 composer = (D1.o_2)composerArg;
      ((Integer)changedArg).intValue();
      // The stored changeFlags are ORed with 1 before D1.u_2.e, so changeFlags 6 becomes 7 and 0
      // becomes 1.
      int flags = D1.u_2.e(this.changeFlags | 1);
      LanguageSelectionKt.LanguageDetails(this.languageDict, this.language, this.enabled, this.onSelect, composer, flags);
      return Unit.INSTANCE;
   }
}
