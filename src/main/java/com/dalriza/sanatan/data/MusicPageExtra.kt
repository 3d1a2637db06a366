/*
 * Carries a music page's list of sections along with singer and composer names.
 */
package com.dalriza.sanatan.data

data class MusicPageExtra(
    val sections: List<MusicPageSection>,
    val singer: String,
    val composer: String
) : BaseExtras()
