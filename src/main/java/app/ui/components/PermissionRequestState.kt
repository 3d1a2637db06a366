/*
 * Lists the steps a permission request passes through.
 */
package app.ui.components

/**
 * Where a runtime permission request stands: REQUEST checks (and asks if needed), REQUESTING waits
 * for the system dialog, then GRANTED or DENIED.
 */
enum class PermissionRequestState {
    REQUEST,
    REQUESTING,
    GRANTED,
    DENIED
}
