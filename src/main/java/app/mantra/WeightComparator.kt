/*
 * Orders pairs by their Double first element, largest first, nulls last.
 */
package app.mantra

import java.util.Comparator

class WeightComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val first = compareValues((o2 as Pair<*, *>).first as Double?, (o1 as Pair<*, *>).first as Double?)
        return first
    }
}
