/*
 * Turns a flat string map into a Notification via Gson, parsing its custom entry, itself a JSON
 * string, separately.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson

data class Notification(
    val type: String,
    val storage: String,
    val title: String,
    val text: String,
    val page: String?,
    val notification_uuid: String,
    var custom: Map<String, String>?
) {
    companion object {
        val gson: Gson = Gson();
        fun fromJson(map: MutableMap<String, String>): Notification {
            // Missing custom becomes an empty map; the key is removed from the caller's own map
            // before reserializing.
            val customJson = map["custom"] ?: "{}";
            map.remove("custom");

            val notificationJson = gson.toJson(map);
            val noti = gson.fromJson(notificationJson, Notification::class.java);
            noti.custom = gson.fromJson(customJson, HashMap<String, String>().javaClass)
            return noti;
        }
    }
}
