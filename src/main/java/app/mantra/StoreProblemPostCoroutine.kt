/*
 * Picks a random cached "problem" post for the user's language and saves its ID before publishing
 * the weight, so SuggestionContent recomposes with the new ID.
 */
package app.mantra

import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import app.core.sharedPreferences
import app.repo.PostRepo
import com.dalriza.sanatan.data.MantraWeight

suspend fun storeProblemPostCoroutine(
    viewModel: SuggestedMantraScreen,
    weight: MantraWeight,
    weightState: MutableState<MantraWeight?>,
) {
    val lang = viewModel.userContext.user.lang
    val id =
        PostRepo.postDao.getPostsByCategory(232, lang)
            .filter {
                // Posts without a category extra are dropped; if none match, random throws and
                // neither value is written.
                it.mantraCategoryExtra()?.ctype == "problem"
            }.random()._id
    sharedPreferences.edit {
        putString("PROBLEM_POST_ID", id)
    }
    weightState.value = weight
}
