/*
 * Bundles the context, source uri and listener that AudioCreator uses to start its Transformer.
 */
package app.dfile

import android.content.Context
import android.net.Uri
import androidx.media3.transformer.Transformer

class AudioTransformConfig(
    val context: Context,
    val uri: Uri,
    val listener: Transformer.Listener,
)
