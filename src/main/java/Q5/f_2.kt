/*
 * invokeSuspend saves the resume value in y, sets A's sign bit and calls z.a(null).
 */
package Q5

class f_2(val z: a_2) {
    var A = 0
    var w: a_2? = null
    var x: h_2.a_2? = null
    var y: Any? = null

    suspend fun invokeSuspend(value: Any?): Any? {
        y = value
        A = A or Int.MIN_VALUE
        return z.a(null)
    }
}
