package app.ui.fade

import D1.N1_2

object EmptyStateHolder {
    /**
     * Built once from the shared null-returning factory, then reused everywhere.
     */
    @JvmField
    val EMPTY_STATE = N1_2(EmptyLambda.Companion.EMPTY_LAMBDA)
}
