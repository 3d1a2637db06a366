package app.mantra

// MantraScreenComponent: run() — clear the search query on screen entry
internal class MainComponentCoroutine(val screen: MantraScreenComponent) {
    suspend fun run() {
        // Runs once each time the search body enters composition, so a query from an earlier visit
        // is cleared.
        screen.userContext.viewModel.searchQuery = ""
    }
}
