package app.status

/** Animates [scrollState] to the page at index 1. */
class ProfileEditScrollEffect(
    private val scrollState: o1.b_2
) : suspend (Ca.D_2) -> Unit {
    override suspend fun invoke(scope: Ca.D_2) {
        // Always targets page 1, regardless of the current page.
        scrollState.f(1, i8.a_2.M(7, null))
    }
}
