/*
 * A size resolver that also exposes the view it measures.
 */
package app.layout

import android.view.View

interface ViewSizeProvider<T : View> : SizeResolver {

   val view: T
}
