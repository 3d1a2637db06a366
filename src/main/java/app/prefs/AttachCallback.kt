/*
 * A pair of callbacks notified when an Attachable is attached or detached.
 */
package app.prefs

import app.binding.Attachable

interface AttachCallback {
   fun onAttached(type: Attachable)
   fun onDetached(type: Attachable)
}
