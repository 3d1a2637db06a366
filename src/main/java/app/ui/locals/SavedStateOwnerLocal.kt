/*
 * Gets Compose's saved-state owner local by reflection when first accessed. It falls back to a
 * static local whose default throws.
 */
package app.ui.locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.savedstate.SavedStateRegistryOwner

object SavedStateOwnerLocal {
    @Suppress("UNCHECKED_CAST")
    val localSavedStateOwner: ProvidableCompositionLocal<SavedStateRegistryOwner> = runCatching {
        // Any failure here yields null through runCatching, such as a missing class, a missing
        // method or a null class loader.
        val cls = SavedStateRegistryOwner::class.java.classLoader!!
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
        val method = cls.getMethod("getLocalSavedStateRegistryOwner")
        // A deprecated accessor is not used; the local default below takes its place
        if (method.annotations.any { it is Deprecated }) null
        else method.invoke(null) as? ProvidableCompositionLocal<SavedStateRegistryOwner>
    }.getOrNull() ?: staticCompositionLocalOf { error("no SavedStateOwner") }
}
