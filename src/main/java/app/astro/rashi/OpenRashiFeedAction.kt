package app.astro.rashi

import com.dalriza.sanatan.data.Rashi

public final class OpenRashiFeedAction(
    private val component: RashiComponent,
    private val rashi: Rashi
) : Function0<Unit> {

    override fun invoke() {
        // Selection is deferred to the SelectRashiAction handed to the elite gate.
        component.requestEliteContent(
            "rashifal",
            onClick = SelectRashiAction(
                component,
                rashi
            )
        )
    }
}
