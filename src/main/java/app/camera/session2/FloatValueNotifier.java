/*
 * When invoked through c, passes the stored float to the receiver's w.
 */
package app.camera.session2;

public final class FloatValueNotifier implements S3.s_2.a_2 {

    public final float value;

    public FloatValueNotifier(float value) {
        this.value = value;
    }

    @Override
    public void c(Object o) {
        ((P3.O.c_2)o).w(value);
    }
}
