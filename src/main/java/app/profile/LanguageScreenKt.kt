package app.profile

import androidx.compose.runtime.Composable
import app.compose.effects.LanguageSelection

@Composable
fun LanguageScreen.LanguageContent() {
    // The selection shown comes from the user's stored language.
    LanguageSelection(selectedLang = userContext.user.getLang(), onLangChanged = { newLang -> })
}
