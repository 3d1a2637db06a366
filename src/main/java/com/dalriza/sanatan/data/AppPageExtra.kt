package com.dalriza.sanatan.data

import androidx.annotation.Keep

/**
 * apps maps an app key to its title; its key order is the order the apps are shown in.
 */
@Keep
data class AppPageExtra(val title: String? = null, val apps: Map<String, String>? = null) : BaseExtras()
