/*
 * Hands out the calling thread's ThreadLocalRandom; nextIntBelow draws from 0 inclusive to
 * maxValue exclusive and throws when maxValue is not positive.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {
    override fun nextIntBelow(maxValue: Int): Int {
        return ThreadLocalRandom.current().nextInt(0, maxValue)
    }

    override fun platformRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
