/*
 * Carries the text for a membership offer, including a price line, a list of feature strings and
 * UPI labels, as an immutable value under BaseExtras.
 */
package com.dalriza.sanatan.data

data class RubyExtra(val title:String,
                     val membership_title:String,
                     val price_text:String,
                     val get_now:String,
                     val features:List<String>,
                     val buy_more_text:String,
                     val ai_status_title:String,
                     val lb_title:String,
                     val joined:String,
                     val upi_channel: String,
                     val upi_title: String
) : BaseExtras()
