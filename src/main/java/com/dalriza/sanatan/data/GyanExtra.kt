/*
 * Carries one nullable string that every constructor call must supply, null allowed.
 */
package com.dalriza.sanatan.data

data class GyanExtra(
    val container_id:String?
):BaseExtras()
