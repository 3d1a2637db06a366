/*
 * Declares a suspending a that takes an optional j_2, and a nested a_2 that yields a V5.f_2.
 */
package Q5

interface h_2 {
    suspend fun a(chain: j_2?): Any?

    interface a_2 {
        fun a(): V5.f_2
    }
}
