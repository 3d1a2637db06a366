package app.screen

/**
 * Receivers of the slot contents. They carry no members; each tells which slot a content is
 * drawn in.
 */
interface TopBarScope

/** Receiver of a main component's content. */
interface MainComponentScope

/** Receiver of a bottom sheet's content. */
interface BottomSheetScope

/** Receiver of a dialog's content. */
interface DialogScope

/** Receiver of a background's content. */
interface ComponentMarker
