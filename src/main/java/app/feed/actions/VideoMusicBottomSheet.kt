/*
 * Bottom sheet content that loads posts of category 302 in the current user's language and shows
 * them through showGods as a tappable grid.
 */
package app.feed.actions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.screen.BottomSheetScope
import app.feed.actions.GodList.showGods
import app.repo.PostRepo
import app.screen.UserScreen

internal class VideoMusicBottomSheet(private val container: UserScreen) {
	@Composable
	operator fun invoke(scope: BottomSheetScope) {
		// remember keeps the same LiveData across recompositions, so the DAO query is created once
		// while this sheet stays composed.
		val source = remember { PostRepo.postDao.getPostsByCategories(container.userContext.user.lang, listOf(302)) }
		// The list is empty until the LiveData first emits, so the grid starts out blank.
		val gods by source.observeAsState(emptyList())
		Column(Modifier.fillMaxWidth()) {
			Box(contentAlignment = Alignment.CenterStart) {
				container.showGods(gods)
			}
		}
	}
}
