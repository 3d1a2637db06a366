/*
 * Lists four gender values, each with a display string; OTHER shows as "OTHERS".
 */
package com.dalriza.sanatan.data

enum class Gender(val displayName: String) {
    NONE(""),
    MALE("MALE"),
    FEMALE("FEMALE"),
    OTHER("OTHERS")
}
