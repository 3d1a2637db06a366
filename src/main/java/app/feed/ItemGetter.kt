package app.feed

// Content type lookup for lazy items; every item has the null content type.
class ItemGetter(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here.
        items[index]
        return null
    }
}
