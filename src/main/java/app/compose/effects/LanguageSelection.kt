/*
 * Builds a language picker screen. LanguageSelection fetches a LanguageDict from UserRepository on
 * an IO coroutine, matches the incoming id to a Language, and passes both to LanguageList, which
 * shows a two-column grid of LanguageItem cells. Choices go back to the caller as the language's
 * _id string. With showContinue, a tap only marks a cell, and the continue button passes the id to
 * UserRepository.changeLanguage before calling back. Without it, a tap calls back at once.
 */
package app.compose.effects

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.repo.UserRepository
import app.audio.playback.ColorPalette.MaterialColors
import app.audio.playback.ColorPalette.SaffronColors
import app.audio.playback.clickable
import app.ui.components.ButtonsDemo
import app.ui.components.ChipButton
import app.ui.components.ClickableSurface
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Language
import com.dalriza.sanatan.data.LanguageDict
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun SettingSwitch(title: String, checked: Boolean, onChange: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable { onChange() }, verticalAlignment = Alignment.CenterVertically) {

        Box(modifier = Modifier.weight(1f)) {
            StyledText(title, TextStyle.LabelLargeD)
        }

        // A Spacer in a Row with only a height takes no width but makes the row at least 32dp
        // tall.
        Spacer(Modifier.height(32.dp))

        ClickableSurface(checked, { onChange() })
    }
}

@Composable
fun LanguageSelectorDefault(langSelect: (String) -> Unit) {
    // showContinue keeps its default of false, so each tap on a language reports its id straight
    // away.
    LanguageSelection(selectedLang = "", onSelect = remember { { langSelect(it) } })
}

@Composable
fun LanguageItem(lang: Language, selected: Boolean, onSelect:(Language)->Unit) {

    // Every cell is a fixed 80dp square with a 1dp rounded border. Only the selected cell gets the
    // saffron fill.
    Box(Modifier.fillMaxWidth()
        .background(if (selected) SaffronColors.saffronLight else Color.Transparent, RectangleShape)
        .clickable { onSelect(lang) }
        .border(BorderStroke(1.dp, MaterialColors.fog), RoundedCornerShape(8.dp))
        .size(80.dp),
        contentAlignment = Alignment.Center
    ) {

        Column(modifier = Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            StyledText(lang.display_name,
                TextStyle.TitleMediumB
            )


            StyledText(lang.english_name,
                TextStyle.LabelMediumD
            )
        }
        // check mark in the top-end corner, shown while the item is selected
        Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.TopEnd) {
            // The check icon scales in and out whenever selected flips.
            AnimatedVisibility(selected, enter = scaleIn(), exit = scaleOut()) {
                Icon(Icons.Filled.CheckCircle, contentDescription = null)
            }
        }
    }
}

@Composable
fun LanguageSelectionField(lang: String, onChange: (String) -> Unit) {
    LanguageSelection( selectedLang = lang, showContinue = true, onSelect = { onChange(it) })
}


@Composable
fun LanguageList(dict: LanguageDict, language: Language?, showContinue: Boolean, onSelect:(Language)->Unit) {
    var selected by remember {
         mutableStateOf(language)
    }

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(12.dp))
        StyledText(dict.title, TextStyle.TitleMediumB)
        // Shows the highlighted language's select_text, or nothing while none is highlighted.
        StyledText(selected?.select_text ?: "", TextStyle.BodyMediumC)
        Spacer(Modifier.height(12.dp))

        // weight(1f) gives the grid the leftover height, so the continue button stays visible
        // below it.
        LazyVerticalGrid(GridCells.Fixed(2), Modifier.fillMaxWidth().weight(1f),
            contentPadding= PaddingValues(horizontal = 16.dp),
            horizontalArrangement=Arrangement.spacedBy(16.dp),
            verticalArrangement=Arrangement.spacedBy(16.dp)
        ) {
            // A null language list shows an empty grid.
            items(dict.languages.orEmpty()) { lang ->
                // with a continue button a tap only marks the language, otherwise it is chosen at once
                LanguageItem(
                    lang, selected == lang,
                    if (showContinue) remember { { clang: Language -> selected = clang } }
                    else onSelect
                )
            }
        }

        if (showContinue) {
            // Falls back to the literal label when nothing is highlighted or its continue_text is
            // null.
            ChipButton(text= selected?.continue_text ?: "Continue", onClick = {
                CoroutineScope(Dispatchers.IO).launch {
                    // Runs on an IO thread. With nothing highlighted the tap does nothing, and
                    // onSelect runs only after changeLanguage returns.
                    selected?.let {
                        UserRepository.instance.changeLanguage(it._id)
                        onSelect(it)
                    }
                }
            })
            Spacer(Modifier.height(32.dp))
        }
    }
}

@Composable
fun
        LanguageSelection(selectedLang: String, showContinue: Boolean = false, onSelect: (String) -> Unit)
{
    // langDict stays null until the fetch finishes. Until then ButtonsDemo is shown in place of
    // the list.
    var langDict by remember { mutableStateOf<LanguageDict?>(null) }
    var selected by remember { mutableStateOf<Language?>(null) }

    // mah mirrors langDict and is recomputed each time langDict changes.
    val mah = remember(langDict) { langDict }

    Column(Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(48.dp))
        Image(painterResource(R.drawable.app_logo),
            "Sanatan",
            Modifier.size(64.dp)
        )

        Spacer(Modifier.height(32.dp))
        mah?.let {
             // LanguageList remembers its initial selection once, but it is first composed only
             // after langDict is set. By then selected already holds the resolved language.
             LanguageList(mah, selected, showContinue) { onSelect(it._id) }
        } ?: ButtonsDemo()
        LaunchedEffect(true) {
            CoroutineScope(Dispatchers.IO).launch {
                val dict = UserRepository.instance.fetchLanguageDict()
                // selected is set before langDict, so the list starts with the right highlight. An
                // id that matches no language leaves selected null and nothing highlighted.
                selected = dict?.languages?.firstOrNull { it._id == selectedLang }
                langDict = dict
            }
        }
    }
}
