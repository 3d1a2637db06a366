/*
 * Renders profile settings as titled sections of rows. profileInfo maps the current user's name,
 * email, mobile and gender onto SettingData rows and passes them to settingsSection, which lays
 * out an optional heading and one settingItem per entry. Each row shows an optional icon, the
 * title, and at its end either the data text or, when data is null, a toggle surface.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette.AccentColors
import app.audio.playback.ColorPalette.MaterialColors
import app.audio.playback.ColorPalette.hintColor
import app.audio.playback.ColorUtils
import app.ui.components.ClickableSurface
import app.ui.components.ContextIcon
import app.ui.components.IconActionItem
import app.ui.components.StyledText
import app.ui.components.TextStyle
import androidx.compose.ui.draw.alpha
import app.ui.components.placeholder

@Composable
fun BasicInfoPage.profileInfo(){

    // Only the name row gets a click handler, an empty one, but that still makes the row clickable
    // and colours its value with hintColor instead of steel.
    val pageData = listOf(
        SettingData( title = basicInfo.name_title, data = userContext.user.name, onClick = { } ) ,
        SettingData( title = basicInfo.email_title, data = userContext.user.email ) ,
        SettingData( title = basicInfo.mobile_title, data = userContext.user.phone ) ,
        SettingData( title = basicInfo.gender_title, data = userContext.user.gender ) ,
    )

    settingsSection(basicInfo.title, pageData)

}

@Composable
fun settingsSection(tite: String?, settingData: List<SettingData>){
   Column ( Modifier.Companion.fillMaxWidth(), Arrangement.Top, Alignment.Companion.Start ){
       // A null title skips the heading, so the rows start directly at the top of the column.
       tite?.let {
           StyledText( it , TextStyle.TitleLargeB, Modifier.Companion.padding( start = 16.dp, top = 16.dp ), color = MaterialColors.charcoal )
       }
       settingData.forEach { settingData ->
           settingItem( settingData )
       }
       Spacer( Modifier.Companion.height( 12.dp ) )
   }

}

@Composable
fun settingItem( settingData: SettingData ){
    // The first padding spaces the card from its neighbours before the clip to 8dp corners, and
    // the second padding insets the content inside the clipped area.
    Column ( Modifier.Companion
        .fillMaxWidth()
        .alpha( 1f )
        .padding( horizontal = 16.dp , vertical = 4.dp )
        .clip( RoundedCornerShape(8.dp) )
        .background( ColorUtils.withAlpha(0f, AccentColors.tangerine) , RectangleShape )
        .padding( horizontal = 8.dp , vertical = 14.dp )
    , Arrangement.Top, Alignment.Companion.Start  ){

        Row (
            Modifier.Companion
            .fillMaxWidth()
            .let {
                // The click target is the inner Row, so taps on either padding around it do not
                // trigger onClick.
                if(settingData.onClick!=null) it.clickable { settingData.onClick() } else it
            }
            , Arrangement.SpaceBetween , Alignment.Companion.CenterVertically  ){

            // The 16dp spacer is added only with an icon, so the title sits at the row's start
            // when drawable is null.
            settingData.drawable?.let { icon ->
                ContextIcon( IconActionItem( icon, placeholder ) )
                Spacer( Modifier.Companion.width( 16.dp ) )
            }

            StyledText(
                text = settingData.title,
                TextStyle.LabelLargeD,
                color = hintColor,
                maxLines = 1
            )

            // Value or toggle, aligned to the end of the row
            Box(
                Modifier.Companion.weight(1f), Alignment.Companion.CenterEnd ){

                // data takes precedence, so a row that sets both data and toggle shows only the
                // text.
                settingData.data?.let { data ->
                    StyledText(
                        text = data,
                        TextStyle.BodySmallC,
                        color = if(settingData.onClick == null ) MaterialColors.steel else hintColor,
                        maxLines = 1
                    )
                }?: run {
                    // The toggle surface is passed an empty click action; when both data and
                    // toggle are null, the end of the row stays empty.
                    settingData.toggle?.let { isOn ->
                        ClickableSurface( isOn) {  }
                    }
                }

            }
        }
    }
}
