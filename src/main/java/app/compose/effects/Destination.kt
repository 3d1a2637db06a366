/*
 * Lets a class serve as a route's content lambda: it implements the four-argument function type
 * that a navigation composable route takes and forwards each call into Content.
 */
package app.compose.effects

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavBackStackEntry

/**
 * Body of a route: NavHostBuilder hands it to composable(route) as the route's content, and it
 * shows the route's screen for the back-stack entry in Content.
 */
abstract class Destination : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    abstract fun Content(entry: NavBackStackEntry)

    /**
     * Built once per instance; invoke passes 0 for changed, so Compose gets no stability hints
     * about the entry.
     */
    private val body: @Composable (NavBackStackEntry) -> Unit = { Content(it) }

    /**
     * The navigation host calls this with its composer; Content runs as a composable lambda. (A
     * cast to a Kotlin function type would check the lambda's arity and fail, so it goes through
     * the ComposableLambda the compiler made of body.)
     */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        (body as ComposableLambda).invoke(entry, composer, 0)
    }
}
