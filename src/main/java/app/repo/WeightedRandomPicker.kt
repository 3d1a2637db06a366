/*
 * Picks an integer key at random with probability proportional to its weight, using prefix sums
 * built once and a binary search per pick.
 */
package app.repo

import kotlin.random.Random

class WeightedRandomPicker(weightedKeys: Map<Int, Double>) {

    private val keys = weightedKeys.keys.toList()
    private val cumulativeWeights = DoubleArray(keys.size)
    private var totalWeight = 0.0

    init {
        var currentWeight = 0.0
        for ((index, key) in keys.withIndex()) {
            currentWeight += weightedKeys[key] ?: 0.0
            cumulativeWeights[index] = currentWeight
        }
        totalWeight = currentWeight
    }

    @Synchronized
    fun pickRandomKey(): Int {
        val random = Random.nextDouble() * totalWeight
        val index = cumulativeWeights.binarySearch(random).let {
            // A miss returns -(insertion point) - 1, so this finds the first prefix sum not below
            // the draw; with weights 1 and 3, a draw of 2.5 gives index 1.
            if (it < 0) -it - 1 else it
        }
        return keys[index]
    }
}
