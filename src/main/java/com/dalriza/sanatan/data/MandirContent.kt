/*
 * Describes one content item by its name, subtitle, type and data strings.
 */
package com.dalriza.sanatan.data

data class MandirContent(val name: String, val subtitle: String, val type: String, val data: String)
