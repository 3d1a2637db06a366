/*
 * Static wrappers around single Android platform calls with fixed arguments: a codec performance
 * point of 1280x720 at 60 frames per second, a foreground start using notification id 1001 and
 * type value 2, and setting a render node's ambient shadow color.
 */
package app.platform2;

import android.app.Notification;
import android.app.Service;
import android.graphics.RenderNode;
import android.media.MediaCodecInfo;

public final class ApiHelper {

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint() {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static void startForegroundNotification(Service service, Notification notification) {
        service.startForeground(1001, notification, 2);
    }

    public static void applyAmbientShadow(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }
}
