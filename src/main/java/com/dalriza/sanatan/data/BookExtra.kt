package com.dalriza.sanatan.data

import androidx.annotation.Keep

/**
 * Sections and section_new share a type, but nothing here ties their contents or lengths together.
 */
@Keep
data class BookExtra(val premium_enabled : Boolean,
                     val sections : List<BookSection>,
                     val section_new : List<BookSection>,
                     // A pocket book post's own section name (the pbooks row it shows in).
                     val section : String? = null
      ) : BaseExtras()
