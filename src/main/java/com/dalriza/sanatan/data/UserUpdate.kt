/*
 * Groups the name, gender and phone strings as one read-only object.
 */
package com.dalriza.sanatan.data

data class UserUpdate(val name: String,
                      val gender: String,
                      val phone: String)
