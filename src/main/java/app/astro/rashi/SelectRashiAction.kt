/*
 * Sets the component's selected rashi, which switches MainComponentContent from the grid to that
 * rashi's section.
 */
package app.astro.rashi

import com.dalriza.sanatan.data.Rashi

public final class SelectRashiAction(
    private val component: RashiComponent,
    private val rashi: Rashi
) : Function0<Unit> {

    override fun invoke() {
        component.selectedRashi.value = rashi
    }
}
