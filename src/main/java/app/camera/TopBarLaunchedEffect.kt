/*
 * Calls the component's listener with an empty list; tapping close invokes it.
 */
package app.camera

suspend fun TopBarLaunchedEffect(component: CameraComponent) {
    component.listener(emptyList())
}
