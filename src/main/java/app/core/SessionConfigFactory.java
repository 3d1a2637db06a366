/*
 * Creates a camera2 SessionConfiguration of type 0, the platform's regular session type, from the
 * given outputs, executor and state callback; the raw ArrayList must hold OutputConfiguration
 * entries.
 */
package app.core;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.concurrent.Executor;

import java.util.ArrayList;

public final class SessionConfigFactory {
    public static SessionConfiguration createSessionConfiguration(ArrayList outputConfigs, Executor executor, CameraCaptureSession.StateCallback stateCallback) {
        return new SessionConfiguration(0, outputConfigs, executor, stateCallback);
    }
}
