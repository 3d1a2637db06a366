/*
 * Builds the mantra home screen as composable extensions of MantraScreenComponent, reading its
 * state (userContext, pageExtra, allMantras) and calling its actions such as openMantra,
 * playMantras, playMusic and navigate. MantraScreenContent shows either a scrolling stack of
 * sections or search results, depending on the view model's search query. Sections get posts from
 * the shared allMantras list or from PostRepo LiveData queries that are remembered once and
 * observed as Compose state. Search builds a MantraSearchIndex from one such query, reruns
 * whenever the index or query changes, and logs the query once typing pauses.
 */
package app.mantra

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import app.analytics.Analytics
import app.audio.DfileView
import app.audio.ViewerContext
import app.repo.PostRepo
import app.search.MantraSearchIndex
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.ui.components.CompactChipButton
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun MantraScreenComponent.MantraAlbum() {

	// The query is created once through remember and observed. Until it emits, posts is the empty
	// initial list, so only the title and spacer render.
	val posts by remember { PostRepo.postDao.getPostsByCategories(userContext.user.lang, listOf(232)) }.observeAsState(  emptyList())

	Column {
		StyledText(
			text = pageExtra.general_categories,
			style = TextStyle.TitleMediumB,
			modifier = Modifier.padding(horizontal = 16.dp),
		)
		Spacer(Modifier.size(4.dp))

		// two cards per row
		if (posts.isNotEmpty()) {
			// An odd final post gets a row of its own at half width. For example, 5 posts give 3
			// rows using indexes 0 to 4.
			val rows = (posts.size + 1) / 2
			for (i in 0 until rows) {
				Row( modifier = Modifier.padding(horizontal = 16.dp)) {
					// Row i shows posts 2i and 2i+1. When there is no right-hand post, the
					// weighted right Box still takes its share of the width, which keeps the left
					// card from stretching.
					Box(Modifier.weight(1f)) { MantraPostCard(post = posts[i*2]) }
					Spacer(Modifier.size(16.dp))
					Box(Modifier.weight(1f)) { if (i*2+1 < posts.size) MantraPostCard(post = posts[i*2+1]) }
				}
				// no gap after the last row
				if (i + 1 != rows) Spacer(Modifier.size(16.dp))
			}
		}
	}

}

@Composable
fun MantraScreenComponent.DailyMantraCard() {
	// The enum name is upper case, so MONDAY becomes "monday", the form used as the key into
	// iconByDay.
	val today = LocalDate.now().dayOfWeek.name.lowercase()

	// week is a pair, or null when the day has no entry. Its first value is matched against each
	// mantra's god_name, and its second is the drawable id for the corner image.
	val week =  remember(today) { MantraScreenComponent.iconByDay[today] }

	// This is recomputed only when the allMantras reference changes. If week is null, only mantras
	// whose mantraExtra or god_name is null match.
	val mantras = remember(allMantras) {
        allMantras.filter { p -> p.mantraExtra()?.god_name == week?.first }
	}

	// Tapping anywhere on the card plays the filtered list. aspectRatio(1.05f) is width over
	// height, so the card is slightly wider than it is tall.
	Box(
		modifier = Modifier.fillMaxWidth().aspectRatio(1.05f)
			.background(ColorPalette.MaterialColors.ivory, RoundedCornerShape(16.dp))
			.clickable { playMantras(mantras) }
	) {

		// Drawn before the text column, so the text sits on top of the image anchored at the
		// bottom-right corner.
		Box( modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd ) {
			Image(
				painter = painterResource(   id = week?.second ?: 0 ),
				contentDescription = "",
				modifier = Modifier.height(88.dp),
				contentScale = ContentScale.FillHeight,
			)
		}


		Column( modifier = Modifier.padding(horizontal = 12.dp).fillMaxHeight()) {
			Spacer(Modifier.size(8.dp))

			StyledText( text = pageExtra.daily_mantra, style = TextStyle.TitleSmallB, color = ColorPalette.MaterialColors.slate, maxLines = 1)

			// Together with the spacer at 127, the weighted spacers split the leftover height
			// equally, which centres the names between the title and the button.
			Spacer(Modifier.weight(1f))

			// Shows at most the first two matched names, and none when the list is empty.
			if(mantras.isNotEmpty())  StyledText(  text = mantras[0].dname(), style = TextStyle.BodyMediumC, color = ColorPalette.MaterialColors.slate, maxLines = 1)
	        if(mantras.size > 1 ) StyledText(  text = mantras[1].dname(), style = TextStyle.BodyMediumC, color = ColorPalette.MaterialColors.slate, maxLines = 1 )

			Spacer(Modifier.weight(1f))

			CompactChipButton(text = pageExtra.play, onClick = {})
			Spacer(Modifier.size(8.dp))
		}
	}
}

@Composable
fun MantraScreenComponent.LikedMantraSection() {
	// Fills whatever size its parent gives it. In MantraOverview this is the weighted space below
	// DailyMantraCard.
	Box(
		modifier = Modifier
			.fillMaxSize()
			.background(ColorPalette.SaffronColors.saffronLight, RoundedCornerShape(16.dp))
			.clickable { openLikedMantras() }
	) {
		Row(
			modifier = Modifier
				.padding(horizontal = 12.dp, vertical = 8.dp)
				.fillMaxHeight(),
			verticalAlignment = Alignment.CenterVertically
		) {
			Image(
				painter = painterResource( id = R.drawable.ic_favorite ),
				contentDescription = "",
				modifier = Modifier.size(24.dp),
				contentScale = ContentScale.Fit,
				colorFilter = ColorFilter.tint(ColorPalette.MaterialColors.slate),
			)
			Spacer(Modifier.size(4.dp))

			StyledText(
				text = pageExtra.liked_mantra,
				style = TextStyle.LabelMediumD,
				color = ColorPalette.MaterialColors.slate,
				maxLines = 1,
			)
		}
	}
}

@Composable
fun MantraScreenComponent.MantraPostCard(post: Post) {
	// With an aspect ratio of 2.6, a 160dp wide card is about 61.5dp tall. The clip rounds the
	// image drawn by DfileView as well.
	Box( modifier = Modifier.fillMaxWidth().aspectRatio(2.6f).clip(RoundedCornerShape(8.dp)).clickable { openMantra(post) } ) {

		// The image is drawn first across the whole card, and the Row is drawn over it. On a 160
		// by 61.5dp card, the square spacer takes about 61.5dp, leaving the title roughly 98.5dp
		// of width.
		val imageState = ViewerContext.rememberViewerContext(post, false)
		DfileView(imageState)

		Row( modifier = Modifier.fillMaxWidth() ) {
			// keeps the left square free for the image
			Box(Modifier.aspectRatio(1f).fillMaxHeight())

			Box(
				modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(horizontal = 4.dp, vertical = 2.dp),
				contentAlignment = Alignment.TopEnd
			) {
				Column( modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center ) {
					StyledText(
						text = post.dname(),
						style = TextStyle.LabelMediumD,
						color = ColorPalette.MaterialColors.slate,
						maxLines = 2,
						textAlign = TextAlign.Center,
					)
				}
			}
		}

	}
}

@Composable
fun MantraScreenComponent.MantrasOfGod() {
	// This is the same category query as MantraAlbum. Each emitted post is shown as one album
	// tile.
	val albums by remember { PostRepo.postDao.getPostsByCategories(userContext.user.lang, listOf(232)) }.observeAsState(  emptyList())

	Column {
		StyledText( text = pageExtra.mantras_of_god, style = TextStyle.TitleMediumB, modifier = Modifier.padding(horizontal = 16.dp) )
		Spacer(Modifier.size(4.dp))

		LazyRow(
			modifier = Modifier.height(112.dp),
			contentPadding = PaddingValues(start = 8.dp),
		) {
			items(albums) { album ->
				Column(
					modifier = Modifier.width(96.dp).clickable {
						// The album's display name is compared with each mantra's topics. The tap
						// navigates to "mantra/list/" plus the album id only when at least one
						// mantra matches; otherwise it does nothing.
						val mantras = allMantras.filter { it.topics?.contains(album.name()) == true }
						if (mantras.isNotEmpty()) {
							navigate("mantra/list/" + album._id)
						}
					},
					horizontalAlignment = Alignment.CenterHorizontally
				) {
					Box( modifier = Modifier.size(80.dp) ) {
						DfileView(ViewerContext.rememberViewerContext(album))
					}
					StyledText( text = album.dname(), style = TextStyle.LabelSmallC, color = ColorPalette.MaterialColors.silver, maxLines = 1 )
				}
			}
		}
	}
}

@Composable
fun MantraScreenComponent.MantraScreenContent() {
	// Any non-empty query replaces every section with MantraSearchResult.
	if (userContext.viewModel.searchQuery.isEmpty()) {
		Column( modifier = Modifier.verticalScroll(rememberScrollState()) ) {
			// Sections appear in this fixed order with 16dp gaps, including one after the last
			// section to leave space at the bottom of the scroll.
			MantrasOfGod()
			Spacer(Modifier.size(16.dp))
			MantraOverview()
			Spacer(Modifier.size(16.dp))
			PopularMantras()
			Spacer(Modifier.size(16.dp))
			MantraAlbum()
			Spacer(Modifier.size(16.dp))
			NewMantras()
			Spacer(Modifier.size(16.dp))
		}
	} else {
		MantraSearchResult()
	}

	// Clears the search query whenever this content leaves composition, whichever branch was
	// showing.
	DisposableEffect(Unit) {
		onDispose { userContext.viewModel.searchQuery = "" }
	}
}

@Composable
fun MantraScreenComponent.MantraSearchResult() {
	StyledText( text = pageExtra.mantra_list,  style = TextStyle.TitleSmallB,  modifier = Modifier.padding(16.dp) )

	// Holds the last non-null search result. It starts empty, so the list shows nothing until the
	// index exists and a search has run.
	val results = remember { mutableStateOf(emptyList<Post>()) }
	val searchIndex by remember {
		// The map step builds a fresh index each time the query emits a new list. searchIndex is
		// null until the first emission.
		PostRepo.postDao.getPostsByCategories(userContext.user.lang, listOf(231)).map { MantraSearchIndex(it) }
	}.observeAsState(null)

	// Each row renders PostItem with the tag "ALL" and the ids of all current results, in result
	// order.
	MantraList(results.value, ArrayList(results.value)) { index ->
		PostItem(results.value[index], "ALL", results.value.map { p -> p._id })
	}

	// A change to the index or the query restarts this effect and cancels the pending delay. When
	// typing "shiva" quickly, only the final text survives the two seconds and reaches the logging
	// step.
	LaunchedEffect(searchIndex, userContext.viewModel.searchQuery) {
		val found = searchIndex?.search(userContext.viewModel.searchQuery)
		// A null result, which happens while the index is still being built, keeps the previous
		// results instead of clearing them.
		if (found != null) results.value = found
		delay(2000)
		// report the query once typing has paused
		CoroutineScope(Dispatchers.IO).launch {
			// The query is read again at logging time and must be at least 4 characters, so "om"
			// is never logged.
			if (userContext.viewModel.searchQuery.length > 3)
				// resultCount is "0" when the index was not ready.
				Analytics.instance.logEvent("SEARCH_QUERY_MANTRA", mapOf(
					"query" to userContext.viewModel.searchQuery,
					"resultCount" to (found?.size ?: 0).toString(),
				))
		}
	}
}

@Composable
fun MantraScreenComponent.MantraOverview() {
	Row( modifier = Modifier.padding(horizontal = 16.dp) ) {

		// 0.71428573 is width over height, so each half is 1.4 times as tall as it is wide. For
		// example, 150dp wide gives 210dp tall.
		Box(
			modifier = Modifier.weight(1f).aspectRatio(0.71428573f).clip(RoundedCornerShape(16.dp))
				.clickable { openYourMantras() }
		) {
			YourMantra()
		}
		Spacer(Modifier.size(16.dp))

		Column( modifier = Modifier.weight(1f).aspectRatio(0.71428573f) ) {
			// The daily card's height comes from its own 1.05 ratio. In a 150 by 210dp column it
			// is about 142.9dp tall, then 8dp of gap, leaving about 59.1dp for the liked section.
			DailyMantraCard()
			Spacer(Modifier.size(8.dp))
			Box( modifier = Modifier.weight(1f) ) {
				LikedMantraSection()
			}
		}
	}
}

@Composable
fun MantraScreenComponent.MusicCard( post: Post, ids: ArrayList<String>) {
	Box( modifier = Modifier.clickable { playMusic(post, ids) } ) {
		// Keyed on post so that a reused card looks up its own cover. While the observed cover is
		// null, the fog placeholder shows.
		val coverPost by remember( post ) { PostRepo.getPostById(post.musicExtra()?.cover ?: "") }.observeAsState()

		Box( modifier = Modifier.size(150.dp).clip(RoundedCornerShape(16.dp)) ) {
			val cover = coverPost
			if (cover != null) {
				DfileView(ViewerContext.rememberViewerContext(cover))
			} else {
				Box(Modifier.fillMaxSize().background(ColorPalette.MaterialColors.fog))
			}
		}
	}
}

@Composable
fun MantraScreenComponent.NewMantras() {
	// Sorted newest first by created_at, and recomputed only when allMantras changes.
	val newSongs = remember(allMantras) { allMantras.sortedByDescending { it.created_at } }
	Column {
		StyledText( text = pageExtra.new_mantras, style = TextStyle.TitleMediumB, modifier = Modifier.padding(horizontal = 16.dp) )
		Spacer(Modifier.size(4.dp))

		LazyRow(
			contentPadding = PaddingValues(horizontal = 16.dp),
			horizontalArrangement = Arrangement.spacedBy(16.dp),
		) {
			// Each card receives its own post plus the ids of the whole row in display order.
			items(newSongs) { post ->
				MusicCard(post, newSongs.map { it._id } as ArrayList<String>)
			}
		}
	}
}

@Composable
fun MantraScreenComponent.PopularMantras() {
	Column {
		StyledText( text = pageExtra.popular_mantras, style = TextStyle.TitleMediumB, modifier = Modifier.padding(horizontal = 16.dp))
		Spacer(Modifier.size(4.dp))

		LazyRow(
			contentPadding = PaddingValues(horizontal = 16.dp),
			horizontalArrangement = Arrangement.spacedBy(16.dp),
		) {
			// Uses allMantras in its given order, unlike the sorted NewMantras row.
			items(allMantras) { post ->
				MusicCard(post, allMantras.map { it._id } as ArrayList<String>)
			}
		}
	}
}

@Composable
fun MantraScreenComponent.YourMantra() {
	// YourMantra is called inside a Box, so this image fills the box and the column below is drawn
	// over it.
	Image(
		painter = painterResource( id = R.drawable.ic_micro_phone ),
		contentDescription = "",
		modifier = Modifier.fillMaxSize(),
	)

	Column( modifier = Modifier.padding(12.dp) ) {
		StyledText( text = pageExtra.your_mantra, style = TextStyle.TitleSmallB, color = ColorPalette.MaterialColors.slate, maxLines = 1 )
		Spacer(Modifier.size(4.dp))

		Box( modifier = Modifier.fillMaxWidth().height(80.dp), contentAlignment = Alignment.Center ) {
			Image(
				painter = painterResource( id = R.drawable.your_mantra ),
				contentDescription = "",
				modifier = Modifier.fillMaxSize(),
				contentScale = ContentScale.FillHeight,
			)
		}
		Spacer(Modifier.size(4.dp))

		StyledText( text = pageExtra.solution_to_problem, style = TextStyle.BodyMediumC, color = ColorPalette.MaterialColors.slate )
		Spacer(Modifier.size(12.dp))
		// The button runs the same action as tapping the enclosing card in MantraOverview.
		CompactChipButton(text = pageExtra.add_now, onClick = { openYourMantras() })
	}
}
