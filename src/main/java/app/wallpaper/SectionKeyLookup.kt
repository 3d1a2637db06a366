package app.wallpaper

import com.dalriza.sanatan.data.WallpaperSection

// Content type lookup for the section list; every item has the null content type
class SectionKeyLookup(val p: List<WallpaperSection>): Function1<Int, Any?> {
    /**
     * Reading the element makes an index outside the list throw; otherwise null is returned.
     */
    override operator fun invoke(index: Int): Any? {
        p[index]
        return null
    }
}
