/*
 * Supplies the items of a lazy vertical grid: it reads the languages from the dictionary and
 * registers one item per language, with a key factory and an item content built from that same
 * list.
 */
package app.compose.effects;

import ca.Unit;
import com.dalriza.sanatan.data.Language;
import com.dalriza.sanatan.data.LanguageDict;
import java.util.List;
import qa.Function1;
import ra.Intrinsics;

public final class LanguageGridContent implements Function1 {
   public final LanguageDict languageDict;
   public final boolean enabled;
   public final Function1 onLanguageSelected;
   public final D1.y0_2 dictionaryState;

   public LanguageGridContent(LanguageDict languageDict, boolean enabled, Function1 onLanguageSelected, D1.y0_2 dictionaryState) {
      this.languageDict = languageDict;
      this.enabled = enabled;
      this.onLanguageSelected = onLanguageSelected;
      this.dictionaryState = dictionaryState;
   }

   @Override
   public Object invoke(Object scopeArg) {
      m1.B_2 gridScope = (m1.B_2)scopeArg;
      // The argument must be the grid scope; a null one fails the parameter check before anything
      // is read.
      Intrinsics.checkNotNullParameter(gridScope, "$this$LazyVerticalGrid");
      List<Language> languages = this.languageDict.getLanguages();
      int size = languages.size();
      LanguageSelectionKt.IndexedLanguageClick keyFactory = new LanguageSelectionKt.IndexedLanguageClick(languages);
      D1.y0_2 dictionaryState = this.dictionaryState;
      boolean enabled = this.enabled;
      Function1 onLanguageSelected = this.onLanguageSelected;
      LanguageSelectionKt.LanguageListItem itemContent = new LanguageSelectionKt.LanguageListItem(languages, enabled, onLanguageSelected, dictionaryState);
      // The count passed is the list size, which matches the list behind both the key factory and
      // the item content.
      gridScope.c(size, keyFactory, new L1.f_2(-1117249557, itemContent, true));
      return Unit.INSTANCE;
   }

}
