/*
 * Static wrappers for three unrelated platform calls: a blur effect, a multi-resolution stream
 * descriptor and a codec name setter.
 */
package app.platform;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.hardware.camera2.params.MultiResolutionStreamInfo;
import android.media.metrics.TrackChangeEvent;

public final class RenderEffectHelper {
    public static RenderEffect createBlurEffect(float radiusX, float radiusY, RenderEffect input) {
        // CLAMP extends edge pixels past the bounds, so the blur never samples transparent space
        // outside the input.
        return RenderEffect.createBlurEffect(radiusX, radiusY, input, Shader.TileMode.CLAMP);
    }

    public static MultiResolutionStreamInfo createMultiResolutionStreamInfo(String physicalCameraId, int width, int height) {
        // The constructor takes width and height first, so the camera id moves from first to last
        // position here.
        return new MultiResolutionStreamInfo(width, height, physicalCameraId);
    }

    public static void setCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }
}
