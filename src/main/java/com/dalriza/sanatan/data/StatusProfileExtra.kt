/*
 * Extras bundling the display strings for a profile form, all required: field titles, camera and
 * gallery labels, and save, continue and skip action texts.
 */
package com.dalriza.sanatan.data

data class StatusProfileExtra(val title_status: String, val title_business: String, val name_title:String,
                              val bname_title: String, val bmobile_title: String,
                              val bdesc: String, val add_photo_title:String,
                              val camera_title: String, val gallery_title: String,
                              val save_profile: String, val continue_text:String, val skip_text: String): BaseExtras()
