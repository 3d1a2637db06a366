package com.dalriza.sanatan.data

import com.google.gson.annotations.SerializedName

/**
 * JSON uses short keys (i, n, an, c, p); category and parent are nullable.
 */
data class Emoji(
    @SerializedName("i")
    val _id: String, // מזהה
    @SerializedName("n")
    val name: String, // מחרוזת
    @SerializedName("an")
    val alt_names: List<String>, // רשימת מחרוזות
    @SerializedName("c")
    val category: String?, // מחרוזת, ניתנת ל-null
    @SerializedName("p")
    val parent: String? // מחרוזת, ניתנת ל-null
)
