/*
 * Supplies a media3 matrix effect that shrinks and shifts every video frame by the same amount,
 * whatever its timestamp. getMatrix builds the android Matrix, and getGlMatrixArray converts it
 * for GL. toGlShaderProgram wraps this object in a DefaultShaderProgram so the effect pipeline
 * applies it, and the output size stays equal to the input size.
 */
package app.wallpaper

import androidx.media3.common.util.Size
import androidx.media3.effect.BaseGlShaderProgram
import androidx.media3.effect.DefaultShaderProgram
import androidx.media3.effect.GlMatrixTransformation
import androidx.media3.effect.MatrixTransformation
import androidx.media3.effect.MatrixUtils
import com.google.common.collect.ImmutableList

import android.content.Context
import android.graphics.Matrix

class VideoTransformProvider(
    val videoHeight: Float,
    val videoWidth: Float,
) : MatrixTransformation {
    // Scales the frame relative to a 720x1280 output and shifts it vertically.
    override fun getMatrix(presentationTimeUs: Long): Matrix {
        val matrix = Matrix()
        // The vertical factor is always 1030/1280 ≈ 0.805, whatever the height. The horizontal
        // factor is videoWidth*1030/(videoHeight*720), so 1080x1920 also gives ≈ 0.805 and a 9:16
        // video scales evenly.
        val scale = 1030.0f / this.videoHeight
        matrix.setScale(this.videoWidth * scale / 720.0f, this.videoHeight * scale / 1280.0f)
        // postTranslate applies after the scale, so the shift is not shrunk by it.
        matrix.postTranslate(0.0f, -0.140625f)
        return matrix
    }

    override fun getGlMatrixArray(timeUs: Long): FloatArray {
        return MatrixUtils.getGlMatrixArray(getMatrix(timeUs))
    }

    // GL_LINEAR
    override fun getGlTextureMinFilter(): Int {
        return 9729
    }

    override fun isNoOp(width: Int, height: Int): Boolean {
        return false
    }

    override fun configure(width: Int, height: Int): Size {
        return Size(width, height)
    }

    override fun toGlShaderProgram(context: Context, useHdr: Boolean): BaseGlShaderProgram {
        return DefaultShaderProgram.create(context, ImmutableList.of<GlMatrixTransformation>(this), ImmutableList.of(), useHdr)
    }

    fun adjustTime(timeUs: Long): Long {
        return timeUs
    }
}
