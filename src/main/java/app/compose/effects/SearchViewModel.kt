package app.compose.effects

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import android.graphics.Picture
import app.mantra.MusicBasePlayer
import app.repo.PostContainer

class SearchViewModel : ViewModel() {
    /**
     * Each mutableStateOf property is Compose snapshot state, so composables reading it recompose
     * when it is assigned.
     */
    var countries by mutableStateOf<List<String>>(emptyList())
    var isLoading by mutableStateOf(false)
    var errorMessage by mutableStateOf<String?>(null)
    val helper = MusicBasePlayer()

    var searchQuery by mutableStateOf("")
    var filterType by mutableStateOf("all")
    var selectedId by mutableStateOf<String?>(null)
    var selectedItem by mutableStateOf<String?>(null)
    /**
     * A plain field, not snapshot state: changing it does not recompose readers.
     */
    private var lastQuery: String = ""

    val pending = PostContainer()

    val picture : Picture = Picture()

}
