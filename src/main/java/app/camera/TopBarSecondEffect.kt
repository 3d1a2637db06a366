/*
 * Calls the component's listener with an empty list; system back invokes it.
 */
package app.camera

suspend fun TopBarSecondEffect(component: CameraComponent) {
    component.listener(emptyList())
}
