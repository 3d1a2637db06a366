/*
 * invokeSuspend saves the resume value in y, sets A's sign bit and calls z.c(null).
 */
package Q5

class i_2(val z: j_2) {
    var A = 0
    var w: j_2? = null
    var x: h_2? = null
    var y: Any? = null

    suspend fun invokeSuspend(value: Any?): Any? {
        y = value
        A = A or Int.MIN_VALUE
        return z.c(null)
    }
}
