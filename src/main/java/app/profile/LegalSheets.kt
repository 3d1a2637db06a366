/*
 * Holds four bottom-sheet type keys for legal pages and builds a sheet slot for any of them. The
 * slot shows the given URL in a web page on a white background, filling the full width and 80
 * percent of the available height.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.background
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.audio.playback.ColorPalette.MaterialColors
import app.screen.BottomSheetComponentType
import app.screen.ComponentSlot
import app.share.WebPage

object LegalSheets {

    /**
     * Each key wraps a distinct string, and a slot built by createLegalSheet is tagged with
     * whichever key is passed in.
     */
    val termsType = BottomSheetComponentType("TERMS")
    val privacyType = BottomSheetComponentType("PRIVACY")
    val contactUsType = BottomSheetComponentType("CONTACT_US")
    val refundType = BottomSheetComponentType("REFUND")

    /**
     * Type and URL are not checked against each other, so any key can be paired with any page
     * address.
     */
    fun createLegalSheet( type : BottomSheetComponentType, url : String ) =
        ComponentSlot(type) {
            Box( Modifier.fillMaxWidth().fillMaxHeight(0.8f).background(MaterialColors.white, RectangleShape), Alignment.TopStart ) {
                Column(
                    Modifier,
                    Arrangement.Top, Alignment.Companion.Start
                ) {
                    WebPage(url)
                }
            }
        }

}
