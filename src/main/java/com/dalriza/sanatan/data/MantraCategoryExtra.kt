/*
 * Extends BaseExtras with one field, the ctype string.
 */
package com.dalriza.sanatan.data

data class MantraCategoryExtra(val ctype: String) : BaseExtras()
