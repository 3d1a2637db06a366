/*
 * Bottom sheet body that shows renderContactButton until its callback supplies an FAQItem, then
 * renderFaqItem for that item.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.dalriza.sanatan.data.FAQItem
import app.screen.BottomSheetScope

class BottomSheetContent2(val viewModel: FeedBackScreen) {
    @Composable
    operator fun invoke(scope: BottomSheetScope) {

        // Remembered across recompositions; starts null, and this code never sets it back to null.
        val selectedFaq = remember { mutableStateOf<FAQItem?>(null) }

        val value = selectedFaq.value
        if (value == null) {
            renderContactButton(viewModel) { selectedFaq.value = it }
        } else {
            renderFaqItem(value)
        }

    }


}
