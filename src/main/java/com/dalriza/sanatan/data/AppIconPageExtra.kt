/*
 * Title, text and button label of the app icon page's extra.
 */
package com.dalriza.sanatan.data

import androidx.annotation.Keep

@Keep
data class AppIconPageExtra(val title: String = "", val text: String = "", val button: String = "") : BaseExtras()
