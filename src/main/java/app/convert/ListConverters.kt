/*
 * Null text gives a null list, empty text an empty list, and any other text its space-separated
 * parts.
 */
package app.convert

/** Room type converter of Post.topics: the list is stored as its words joined by single spaces. */
object ListConverters {
    @JvmStatic
    fun toStringList(value: String?): List<String>? =
        if (value == null) null else if (value.isEmpty()) emptyList() else value.split(" ")
}
