/*
 * A pair of callbacks reporting either the binding of a BindRequest or an error for it.
 */
package app.prefs

import app.binding.BindRequest

interface BindCallback {
   fun onBind(bindRequest: BindRequest)
   fun onError(bindRequest: BindRequest)
}
