/*
 * BaseExtras subtype carrying calendar labels: lists for days, short_form_days and months, plus
 * seven strings such as today and start_date.
 */
package com.dalriza.sanatan.data

import androidx.annotation.Keep

/**
 * All ten fields are non-null and have no defaults, so every one must be supplied.
 */
@Keep
data class CalendarPageExtra(val days : List<String>,
                             val short_form_days : List<String>,
                             val months : List<String>,
                             val important_days : String,
                             val today : String,
                             val yesterday : String,
                             val tomorrow : String,
                             val calendar : String,
                             val start_date : String,
                             val end_date : String) : BaseExtras()
