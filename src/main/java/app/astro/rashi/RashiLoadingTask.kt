/*
 * Marks the rashi component visible; MainComponentContent runs this once from its LaunchedEffect.
 */
package app.astro.rashi

public final class RashiLoadingTask(private val component: RashiComponent) {

    suspend operator fun invoke() {
        component.setVisible(true)
    }
}
