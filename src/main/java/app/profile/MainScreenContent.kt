/*
 * Lays out the feedback screen's main area inside a full-size column padded by 16dp.
 * FeedbackTopSection sits above FeedbackBottomSection, and both are given the same view model.
 */
package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.screen.MainComponentScope

class MainScreenContent(val viewModel: FeedBackScreen) {
    @Composable
    operator fun invoke(scope: MainComponentScope) {

        val modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)

        // Two equally weighted sections stacked vertically
        Column(modifier = modifier) {
            // With weight(1f) on both boxes, the column's height after padding is split evenly, so
            // each section gets half however tall its content is.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                FeedbackTopSection(viewModel)
            }
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                FeedbackBottomSection(viewModel)
            }
        }

    }


}
