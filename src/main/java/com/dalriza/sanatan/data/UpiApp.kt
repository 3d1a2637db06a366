/*
 * Bundles a name, a pkg string and a Drawable into one immutable value.
 */
package com.dalriza.sanatan.data

import android.graphics.drawable.Drawable

data class UpiApp(val name: String, val pkg: String, val drawable: Drawable)
