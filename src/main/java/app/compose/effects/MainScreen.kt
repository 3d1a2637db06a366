/*
 * Roots the app's UI. It shows a toast for each message posted on CoreScreen.searchQuery and
 * chooses between the login and the navigation host from the user StateFlow. For the host's routes
 * it keeps one UserContext per user and controller and one AppNavigator per controller. An initial
 * PageRequest opens after composition and is then reported consumed. DataUpdater ties a resume
 * observer to the lifecycle, and UpdateUserJob wraps refreshUser as a suspend job.
 */
package app.compose.effects

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.repo.UserRepository
import app.screen.CoreScreen
import app.screen.UserContext
import com.dalriza.sanatan.data.User
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** A page to open: a route of the navigation host, and content data for its screen (the webview route shows it as an address). */
data class PageRequest(val route: String, val cdata: String)

/**
 * The app's screen. With no stored user it shows the login (language picker, then sign-in). With
 * one it shows the navigation host, which starts at "home"; a given page opens over it, and then
 * onPageConsumed is called.
 */
@Composable
fun MainScreen(initialPage: PageRequest?, onPageConsumed: () -> Unit) {
    // A message a screen posts with CoreScreen.setSearchQuery shows once as a toast.
    val context = LocalContext.current
    /**
     * Resetting to empty after showing reruns the effect with nothing to show, so one posted
     * message produces one toast.
     */
    val message = CoreScreen.searchQuery.value
    LaunchedEffect(message) {
        if (message != "") {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            CoreScreen.searchQuery.value = ""
        }
    }
    val user by UserRepository.instance.userState.collectAsState()
    val current = user
    /**
     * The early return keeps the nav host and its controller out of composition until a user is
     * stored.
     */
    if (current == null) {
        LoginScreen.showLoginScreen(null)
        return
    }
    // The activity's view model, the one MainActivity hands intents to.
    val viewModel: SearchViewModel = viewModel()
    val navController = rememberNavController()
    /**
     * Keyed on user and controller, so a changed user object gives every destination a new
     * context.
     */
    val userContext = remember(current, navController) { UserContext(current, navController, viewModel) }
    val navigator = remember(navController) { AppNavigator(navController, viewModel) }
    DataUpdater(current)
    NavHost(navController, "home") { NavHostBuilder(userContext, navigator, onPageConsumed, 0).invoke(this) }
    // The mini player shows over any route while something plays (app.mantra.MantraScreen).
    app.mantra.MantraScreen()
    /**
     * Runs after the host is composed and is keyed on initialPage, so one request opens once;
     * onPageConsumed lets the caller clear it.
     */
    LaunchedEffect(initialPage) {
        if (initialPage != null) {
            navigator.open(initialPage)
            onPageConsumed()
        }
    }
}

/**
 * Refreshes the user and syncs content when the app resumes, at most every 15 minutes
 * (ResumeRefresher). A new language starts the count again, so its content syncs at once.
 */
@Composable
fun DataUpdater(user: User) {
    val owner = LocalLifecycleOwner.current
    // Keyed on user.lang, so a new language gives a fresh LongRef holding 0, and the next resume
    // counts as overdue at once.
    val lastUpdate = remember(user.lang) { Ref.LongRef() }
    // When the user changes, the observer is registered again with the new user but keeps the same
    // timestamp holder.
    DisposableEffect(owner, user) {
        val observer = ResumeRefresher(lastUpdate, user)
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

/** Fetches the user from the server and stores it (GET /user). */
class UpdateUserJob : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UserRepository.instance.refreshUser()
    }
}
