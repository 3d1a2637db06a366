/*
 * Wraps one read-only Boolean, active, in its own object.
 */
package app.prefs

class FlagHolder(val active: Boolean)
