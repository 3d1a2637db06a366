package app.music.ui

/**
 * Mode 0 looks up the item at an index of a list and yields no content type;
 * mode 1 stores a boolean flag on the target, if one is set.
 */
class SwitchCallback : (Any?) -> Any? {
    val mode: Int
    var target: Any? = null

    constructor() {
        mode = 1
    }

    /**
     * The list becomes the target, and mode 0 only reads it.
     */
    constructor(items: List<*>) {
        mode = 0
        target = items
    }

    override fun invoke(value: Any?): Any? {
        when (mode) {
            // value must be a Number. An index outside the list throws, and the item read is not
            // returned.
            0 -> {
                (target as List<*>)[(value as Number).toInt()]
                return null
            }
            else -> {
                val flag = value as Boolean
                // With the no-argument constructor, target stays null until it is set, and the
                // flag is ignored until then.
                val node = target as m2.D_2?
                if (node != null) {
                    node.y = flag
                }
                return Unit
            }
        }
    }
}
