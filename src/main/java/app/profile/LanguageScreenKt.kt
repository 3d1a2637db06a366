package app.profile

import androidx.compose.runtime.Composable
import app.compose.effects.LanguageSelection

@Composable
fun LanguageScreen.LanguageContent() {
    // The selection shown comes from the user's stored language; continue stores the new one on the
    // server, then the screen closes.
    LanguageSelection(selectedLang = userContext.user.lang, showContinue = true, onSelect = { newLang -> goBack() })
}
