package app.screen

/**
 * A DialogScope implementation that adds no members of its own.
 */
class EmptyDialogListener :
    DialogScope
