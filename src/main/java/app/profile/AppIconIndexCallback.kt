package app.profile

class AppIconIndexCallback(
    val items: List<AppIcon>
) : Function1<Int, Any?> {
    // Every item has the same (null) content type
    override fun invoke(index: Int): Any? {
        // Kept for the bounds check: an index outside items throws here. The content type is
        // always null.
        items.get(index)
        return null
    }
}
