package app.status

/** Animates [scrollState] to the page after the current one. */
class StatusViewScrollEffect(
    private val scrollState: o1.b_2
) : suspend (Ca.D_2) -> Unit {
    override suspend fun invoke(scope: Ca.D_2) {
        val nextPage: Int = scrollState.k() + 1
        // Each run advances one page from k(), e.g. from 2 to 3.
        scrollState.f(nextPage, i8.a_2.M(7, null))
    }
}
