/*
 * Maps each post event type to a counter key; only LIKE also has a negative key, unlikes.
 */
package com.dalriza.sanatan.data

enum class PostEventType(val key: String, val nkey: String?=null) {
    VIEW("views"),
    LIKE("likes", "unlikes"),
    SHARE("shares"),
    EXTRA("extras"),
    CLICK("clicks"),
    GROUP_VIEW("group_views"),
    SEEN("seen"),
}
