/*
 * Record with required _id and aid; state and daily_budget default to null when omitted.
 */
package com.dalriza.sanatan.data

data class UpdateAds(
    val _id:String,
    val aid:String,
    val state:String?= null,
    val daily_budget:Long?=null
)
