package app.screen

/**
 * The main component of a screen: DialogSpec is the class, this is the name most screens use.
 */
typealias MainComponent = DialogSpec
