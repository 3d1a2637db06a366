package app.payment

/**
 * Configuration for buy button
 */
class BuyButtonConfig(
    val title: String?,
    val sourceId: String,
    val enabled: Boolean,
    val visible: Boolean,
    val onClick: (() -> Unit)?
)
