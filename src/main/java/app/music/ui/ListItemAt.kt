package app.music.ui

/**
 * Looks up the item at an index of the list and yields no content type.
 */
class ListItemAt(val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside the list throws. The item read is not returned.
        items[index]
        return null
    }
}
