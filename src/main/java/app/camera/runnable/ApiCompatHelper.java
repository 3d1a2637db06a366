/*
 * Static wrappers that each forward their arguments to a single platform call: building a font
 * family or codec performance point, setting render node rotation or scale, choosing offloaded
 * audio playback, or enforcing navigation bar contrast. Nothing is stored between calls, since the
 * caller passes in the object to change.
 */
package app.camera.runnable;

import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.view.Window;

public final class ApiCompatHelper {
    public static FontFamily.Builder createFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static void resetRotationY(RenderNode renderNode) {
        // Sets the Y rotation to zero outright rather than adjusting it from its current value.
        renderNode.setRotationY(0.0F);
    }

    public static void setScaleX(RenderNode renderNode, float scaleX) {
        renderNode.setScaleX(scaleX);
    }

    public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean value) {
        builder.setOffloadedPlayback(value);
    }

    public static void enableNavigationBarContrast(Window win) {
        win.setNavigationBarContrastEnforced(true);
    }
}
