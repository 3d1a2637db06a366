package app.feed2

/**
 * A type chip of the search: its label and the post types it keeps; "All" keeps every type.
 */
data class FilterOption(val title: String, val mtypes: List<Int>)
