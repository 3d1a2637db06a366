package app.wallpaper

import app.collect.EmptyListHolder
import app.collect.ListBuilder
import app.effect.ShaderProgram
import app.effect.ShaderProgramFactory
import app.effect.Transform
import app.matrix.MatrixArrays
import app.video.FrameSize

import android.content.Context
import android.graphics.Matrix

class VideoTransformProvider(
    val videoHeight: Float,
    val videoWidth: Float,
) : Transform {
    // Scales the frame relative to a 720x1280 output and shifts it vertically.
    override fun matrix(): Matrix {
        val matrix = Matrix()
        // The video height is fitted to 1030. For example, a 1920x1080 video gives scale ≈0.954, x
        // ≈1831/720 ≈2.54, y 1030/1280 ≈0.805.
        val scale = 1030.0f / this.videoHeight
        matrix.setScale(this.videoWidth * scale / 720.0f, this.videoHeight * scale / 1280.0f)
        // The translation follows the scale, so the shift itself is not scaled.
        matrix.postTranslate(0.0f, -0.140625f)
        return matrix
    }

    override fun matrixArray(timeUs: Long): FloatArray {
        return MatrixArrays.fromTransform(this, timeUs)
    }

    // GL_LINEAR
    override fun textureFilter(): Int {
        return 9729
    }

    /**
     * Always false, so the transform is applied to every frame.
     */
    override fun isNoOp(width: Int, height: Int): Boolean {
        return false
    }

    override fun configure(width: Int, height: Int): FrameSize {
        return FrameSize(width, height)
    }

    override fun toShaderProgram(context: Context, useHdr: Boolean): ShaderProgram {
        return ShaderProgramFactory.create(context, ListBuilder.of(this), EmptyListHolder.EMPTY, useHdr)
    }

    override fun adjustTime(timeUs: Long): Long {
        return timeUs
    }
}
