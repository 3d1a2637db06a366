package app.ui.fade

// Default factory that yields null.
class EmptyLambda : Function0<Any?> {
    override fun invoke(): Any? = null
    companion object {
        /**
         * One shared instance; invoking it always returns null.
         */
        @JvmField
        val EMPTY_LAMBDA = EmptyLambda()
    }
}
