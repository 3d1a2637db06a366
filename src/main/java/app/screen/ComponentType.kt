package app.screen

/**
 * Key of a screen slot entry. Each slot of ScreenState holds one value of its own ComponentType
 * and shows the entry registered under an equal key.
 */
interface ComponentType
