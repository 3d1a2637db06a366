/*
 * Ties each of the twelve zodiac signs to its drawable image resource.
 */
package com.dalriza.sanatan.data

import com.dalriza.sanatan.R

enum class Rashi(val image: Int) {
    ARIES(R.drawable.aries),
    TAURUS(R.drawable.taurus),
    GEMINI(R.drawable.gemini),
    CANCER(R.drawable.cancer),
    LEO(R.drawable.leo),
    VIRGO(R.drawable.virgo),
    LIBRA(R.drawable.libra),
    SCORPIO(R.drawable.scorpio),
    SAGITTARIUS(R.drawable.sagittarius),
    CAPRICORN(R.drawable.capricorn),
    AQUARIUS(R.drawable.aquarius),
    PISCES(R.drawable.pisces);

    companion object {
        /**
         * Keys each constant by its exact name, so "LEO" finds LEO while "leo" or any unknown
         * string returns null.
         */
        val allRashi = values().associateBy { it.name }
    }
}
