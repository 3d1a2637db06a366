package app.screen

/**
 * Default empty component marker
 */
class DefaultComponent : ComponentMarker
