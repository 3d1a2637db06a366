/*
 * Groups the context, source URI and export listener that one video export uses.
 */
package app.dfile

import android.content.Context
import android.net.Uri

import androidx.media3.transformer.Transformer

class CompositionConfig(
    val context: Context,
    val uri: Uri,
    val listener: Transformer.Listener
)
