package app.screen

/**
 * Base of the slot entries a screen declares: the key its slot state must hold for it to show.
 */
open class ComponentSpec(val id: ComponentType)
