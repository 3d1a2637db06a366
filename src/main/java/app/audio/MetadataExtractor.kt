/*
 * Base contract: subclasses read a file and return a ColorResolver.
 */
package app.audio

import android.content.Context
import java.io.File

abstract class MetadataExtractor {
    abstract fun extract(id: String, file: File, context: Context): ColorResolver
}
