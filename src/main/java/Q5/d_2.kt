/*
 * Holds the arguments captured for one suspended call; invokeSuspend unwraps the three Ref cells,
 * casting z's element to P5.m_2, sets x to 1 and returns the result of a_2.b.
 */
package Q5

import kotlin.jvm.internal.Ref

class d_2(
    val y: a_2,
    val z: Ref.ObjectRef<P5.g>,
    val A: Ref.ObjectRef<K5.b_2>,
    val B: V5.f_2,
    val C: Any,
    val D: Ref.ObjectRef<V5.j_2>,
    val E: K5.c_2
) {
    var x = 0

    suspend fun invokeSuspend(value: Any?): Any? {
        val source = z.element as P5.m_2
        val components = A.element
        val options = D.element
        x = 1
        return a_2.b(y, source, components, B, C, options, E)
    }
}
