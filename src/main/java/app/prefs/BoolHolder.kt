/*
 * Wraps one read-only Boolean, enabled, in its own object.
 */
package app.prefs

class BoolHolder(val enabled: Boolean)
