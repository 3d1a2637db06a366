/*
 * Produces a CameraSessionChecker for a given camera id.
 */
package app.camera.session;

public interface SessionFactory {
    CameraSessionChecker createSetup(String id);
}
