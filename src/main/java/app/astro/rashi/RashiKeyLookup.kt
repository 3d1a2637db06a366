package app.astro.rashi

import com.dalriza.sanatan.data.Rashi

/**
 * This is the grid's contentType. All cards share one type, so any card's composition can be
 * reused.
 */
public final class RashiKeyLookup(private val rashis: List<Rashi>) : Function1<Int, Any?> {

    // Every item shares the same (null) content type
    override fun invoke(index: Int): Any? {
        rashis.get(index)
        return null
    }
}
