/*
 * Shows a list of posts as a three-column lazy grid of circular thumbnails with a name under each.
 * Tapping a cell sends the host screen to a "god/" route built from that post's id. showGods is an
 * extension on UserScreen, so it can only be called with a screen as receiver, which supplies
 * navigation.
 */
package app.feed.actions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.Post
import app.screen.UserScreen
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.audio.DfileView
import app.audio.ViewerContext

object GodList {
	@Composable
	fun UserScreen.showGods(gods: List<Post>) {
		// Inside the grid and item lambdas, `this` is the grid's own scope, so the screen is
		// captured here to reach navigate.
		val container = this

		// The three columns share the width left after 16dp of padding and spacing, so thumbnail
		// cells shrink on narrow screens.
		LazyVerticalGrid(
			columns = GridCells.Fixed(3),
			contentPadding = PaddingValues(16.dp),
			horizontalArrangement = Arrangement.spacedBy(16.dp),
			verticalArrangement = Arrangement.spacedBy(16.dp)
		) {
			items(gods) { post ->
				Box(
					modifier = Modifier.fillMaxWidth().clickable {
						// Every "_small" in the id is removed, so an id of "x_small" routes to
						// "god/x".
						container.navigate("god/"+post._id.replace("_small",""))
					},
					contentAlignment = Alignment.TopCenter
				) {
					Column(
						horizontalAlignment = Alignment.CenterHorizontally
					) {
						// The clip comes before the border, so the image is cut to the circle and
						// the 2dp ring is drawn over its edge.
						Box(
							modifier = Modifier.size(96.dp)
								.clip(CircleShape)
								.border(BorderStroke(2.dp, ColorPalette.SaffronColors.saffronGlow), CircleShape)
						) {
							DfileView(ViewerContext.rememberViewerContext(post, false))
						}
						Spacer(Modifier.height(8.dp))
						StyledText(post.dname(), TextStyle.LabelMediumD)
						// This 16dp is added on top of the grid's 16dp row spacing.
						Spacer(Modifier.height(16.dp))
					}
				}
			}
		}
	}
}
