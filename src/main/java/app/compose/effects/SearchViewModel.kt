package app.compose.effects

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import android.graphics.Picture
import app.mantra.MusicBasePlayer
import app.payment.BuyButtonConfig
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
    /** The purchase a premium or elite request waits on while the purchase overlay shows. */
    @JvmField
    val selectedItem = mutableStateOf<BuyButtonConfig?>(null)
    /** The status picked for sharing, with the frame style its card is drawn in. */
    @JvmField
    val selectedPost = mutableStateOf<Pair<com.dalriza.sanatan.data.Post, app.status.FrameParameter>?>(null)
    /** cdata of the last PageRequest MainScreen opened (the address the webview route shows). */
    var cdata by mutableStateOf("")
    /**
     * A plain field, not snapshot state: changing it does not recompose readers.
     */
    private var lastQuery: String = ""

    val pending = PostContainer()

    val picture : Picture = Picture()

}
