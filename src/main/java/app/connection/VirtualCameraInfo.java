/*
 * Presents an existing camera source under its own id and with an adjustable rotation offset.
 * Rotation queries go to the source, and the offset is subtracted before the result is normalized.
 */
package app.connection;

import java.util.UUID;

import app.camera.base.BaseInfo;
import app.camera.base.CameraSource;
import app.camera.math.Rotation;

public final class VirtualCameraInfo extends BaseInfo {

    public VirtualCameraInfo(CameraSource source) {
        super(source);
        // The random UUID suffix gives two wrappers of the same source distinct ids.
        this.virtualId = "virtual-" + source.getCameraId() + "-" + UUID.randomUUID().toString();
    }

    @Override
    public final String getCameraId() {
        return virtualId;
    }

    @Override
    public final int getRotation(int targetRotationDegrees) {
        // The difference can go negative, for example 90 - 180 = -90, which is why it passes
        // through Rotation.normalize.
        int rotation = source.getRotation(targetRotationDegrees) - offset;
        return Rotation.normalize(rotation);
    }

    @Override
    public final int getSensorRotation() {
        // Sensor rotation is the offset-adjusted rotation for a target of 0 degrees.
        return getRotation(0);
    }

    /**
     * Defaults to 0, so until it is set the rotation matches the source's own value.
     */
    public int offset;
    public final String virtualId;
}
