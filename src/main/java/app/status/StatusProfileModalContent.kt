package app.status

import D1.Q1_2
import D1.o_2
import app.widgets.CameraOption
import app.widgets.GalleryOption
import j1.k0_2

/** Modal body offering the camera and gallery options of the image picker. */
class StatusProfileModalContent(
    private val viewModel: ImagePickerModal
) : (j1.v_2, o_2, Int) -> Unit {
    override fun invoke(column: j1.v_2, composer: o_2, changed: Int) {
        if ((changed and 17) == 16 && composer.s()) {
            composer.u()
        } else {
            val modifier = S1.j_2.a_2.w
            val spacing = 32f
            Q1_2.k(composer, k0_2.g(modifier, spacing))
            val fillWidth = k0_2.a
            val alignment = S1.c_2.a_2.k
            val measurePolicy = j1.g0_2.a(j1.b_2.f, alignment, composer, 54)
            val keyHashLong = composer.v()
            // Folds the 64-bit value into an Int by XOR-ing its high half into its low half, e.g.
            // 0x1_00000002 becomes 3.
            val keyHash = (keyHashLong xor (keyHashLong ushr 32)).toInt()
            val locals = composer.A()
            val rowModifier = S1.h_2.c(composer, fillWidth)
            val factory = s2.g.a_2.b_4
            // A null from composer.t() throws NullPointerException before any row node is started.
            if (composer.t() == null) {
                i8.a_2.x()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.J(factory)
            } else {
                composer.B()
            }
            Q1_2.x(composer, measurePolicy, s2.g.a_2.e_4)
            Q1_2.x(composer, locals, s2.g.a_2.d_4)
            Q1_2.t(composer, keyHash, s2.g.a_2.f)
            Q1_2.v(composer, s2.g.a_2.g_3)
            Q1_2.x(composer, rowModifier, s2.g.a_2.c_4)
            val picker = viewModel
            val cameraTitle = picker.extra.camera_title
            composer.L(-393451829)
            val pickerChanged = composer.l(picker)
            var onCamera = composer.g()
            // The camera lambda is rebuilt only when picker changed or the slot still holds the
            // o_2.a_2.a sentinel; otherwise the stored one is reused.
            if (pickerChanged || onCamera === o_2.a_2.a) {
                onCamera = A1.j_2(11, picker)
                composer.E(onCamera)
            }
            val onCameraClick = onCamera as () -> Unit
            composer.D()
            CameraOption(cameraTitle, false, onCameraClick, composer, 0, 2)
            val galleryTitle = picker.extra.gallery_title
            val imageListener = picker.imageListener
            // The gallery option gets picker.imageListener directly rather than a remembered
            // lambda.
            GalleryOption(galleryTitle, false, imageListener, composer, 0, 2)
            composer.I()
            // Repeats the 32f spacing so the row has the same gap below as above.
            Q1_2.k(composer, k0_2.g(modifier, spacing))
        }
    }
}
