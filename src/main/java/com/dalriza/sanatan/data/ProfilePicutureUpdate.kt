/*
 * Wraps the dfile_id string that a profile picture update carries.
 */
package com.dalriza.sanatan.data

data class ProfilePicutureUpdate(val dfile_id: String)
