package app.screen

/**
 * The top bar of a screen: BottomSheetSpec is the class (its type is TopBarComponentType.DEFAULT),
 * this is the name most screens use.
 */
typealias TopBarComponent = BottomSheetSpec
