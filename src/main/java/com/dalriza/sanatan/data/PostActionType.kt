/*
 * Three post actions with Int codes 1 to 3, so each code is one above the constant's zero-based
 * ordinal, for example SEEN has ordinal 0 but type 1.
 */
package com.dalriza.sanatan.data

enum class PostActionType(val type: Int) {
    SEEN(1),
    LIKE(2),
    SHARE(3)
}
