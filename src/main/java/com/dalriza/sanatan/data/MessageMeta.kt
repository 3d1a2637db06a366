/*
 * Maps each Long key to its ReactionData, read from the JSON key "r".
 */
package com.dalriza.sanatan.data

import com.google.gson.annotations.SerializedName

class MessageMeta(@SerializedName("r") var reactions: MutableMap<Long, ReactionData>)
