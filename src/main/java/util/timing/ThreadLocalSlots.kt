package util.timing

/**
 * Four fixed slots, each holding a per-thread deque that stays null until it is set.
 */
internal object ThreadLocalSlots {

    const val BASE_INDEX = 0

    /**
     * Number of reserved ThreadLocal slots.
     */
    private const val RESERVED_SLOT_COUNT = 4

    /**
     * Backing ThreadLocal storage.
     */
    val SLOTS: Array<ThreadLocal<ArrayDeque<Any>>> = Array(RESERVED_SLOT_COUNT) { _ ->
        ThreadLocal()
    }
}
