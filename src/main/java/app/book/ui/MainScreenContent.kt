/*
 * Places a BookReaderScreen's reader content inside a plain column within a MainComponentScope.
 */
package app.book.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.screen.MainComponentScope

@Composable
fun MainComponentScope.MainScreenContent(state: BookReaderScreen) {
    Column(modifier= Modifier) {
        state.ReaderContent()
    }
}
