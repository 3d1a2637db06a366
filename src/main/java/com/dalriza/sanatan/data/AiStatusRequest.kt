package com.dalriza.sanatan.data

/** Body of POST /post/create/aistatus: the post an AI status is asked for. */
data class AiStatusRequest(
    val post_id: String
)
