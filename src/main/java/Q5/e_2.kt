/*
 * invokeSuspend saves the resume value in E, sets G's sign bit and calls F.d with five null
 * arguments.
 */
package Q5

class e_2(val F: a_2) {
    var A: V5.j_2? = null
    var B: K5.c_2? = null
    var C: P5.h_2? = null
    var D = 0
    var E: Any? = null
    var G = 0
    var w: a_2? = null
    var x: K5.b_2? = null
    var y: V5.f_2? = null
    var z: Any? = null

    suspend fun invokeSuspend(value: Any?): Any? {
        E = value
        G = G or Int.MIN_VALUE
        return F.d(null, null, null, null, null)
    }
}
