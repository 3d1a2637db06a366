package app.music.ui

/**
 * Mode 0 looks up the item at an index of a list and yields no content type;
 * mode 1 applies a matrix to the target when it is attached.
 */
class ViewStateUpdater(val mode: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                (target as List<*>)[(value as Number).toInt()]
                return null
            }
            else -> {
                // value must be a Z1.P_2 and target a q2.y_2, or these casts throw.
                val values = (value as Z1.P_2).a
                val coordinates = target as q2.y_2
                // Nothing is applied unless coordinates.c() is true.
                if (coordinates.c()) {
                    ra.k_2.h(coordinates).k(coordinates, values)
                }
                return Unit
            }
        }
    }
}
