package com.dalriza.sanatan.data

import androidx.annotation.Keep

/**
 * Common base of the page and content extras that Post parses from its extra JSON.
 */
@Keep
open class BaseExtras
