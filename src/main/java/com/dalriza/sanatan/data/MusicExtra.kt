/*
 * Holds music credits in two forms, and each name method picks one according to the user's en_ver
 * flag.
 */
package com.dalriza.sanatan.data

data class MusicExtra(
    val singer: String?,
    val en_singer: String?,
    val composer: String?,
    val en_composer: String?,
    val producer: String?,
    val en_producer: String?,
    val god: String?,
    val type: String?,
    val cover: String?
) : BaseExtras() {
    /**
     * When en_ver is set, the en_ field is tried first, then the plain field, then an empty
     * string; otherwise only the plain field is used, so these methods never return null.
     */
    fun producerName(user: User): String {
        return if (user.en_ver) {
            en_producer
                ?: producer
                ?: ""
        } else {
            producer
                ?: ""
        }
    }

    fun composeName(user: User): String {
        return if (user.en_ver) {
            en_composer
                ?: composer
                ?: ""
        } else {
            composer
                ?: ""
        }
    }

    fun singerName(user: User): String {
        return if (user.en_ver) {
            en_singer
                ?: singer
                ?: ""
        } else {
            singer
                ?: ""
        }
    }
}
