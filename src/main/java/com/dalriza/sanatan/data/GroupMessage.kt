/*
 * Holds one group chat message. Its optional meta JSON string is turned into a MessageMeta only
 * when messageMeta is first read.
 */
package com.dalriza.sanatan.data

import com.google.gson.Gson

data class GroupMessage(
    val _id: String,
    val group_id: String,
    val msg: String,
    val user_id: Long,
    val user_name: String,
    val dfile_id: String?,
    val created_at: Double,
    val updated_at: Double,
    val deleted: Boolean,
    var reply_id: String? = null,
    var msg_type: String = "",
    var localMeta: String? = null,
    var meta: String? = null
){
    /**
     * Parsed once on first read and then cached, so later changes to meta do not change this
     * value. A null meta gives null.
     */
    val messageMeta by lazy {
        val messageMeta: MessageMeta? = if (meta!=null) {
            Gson().fromJson(meta, MessageMeta::class.java)
        } else{
            null
        }
        messageMeta
    }
}
