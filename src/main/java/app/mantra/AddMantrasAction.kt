package app.mantra

import com.dalriza.sanatan.data.Post

// MantraScreenComponent: invoke() — pass the mantra ids to the view model, open the ALL player at the first one
internal class AddMantrasAction(val screen: MantraScreenComponent, val posts: ArrayList<Post>) : () -> Unit {
    override fun invoke() {
        // An empty list has no mantra to open.
        if (posts.isEmpty()) return
        screen.userContext.viewModel.countries = posts.map { it._id }
        screen.navigate("mantra/player/ALL/" + posts[0]._id)
    }
}
