/*
 * Sets a given DataSink's mode to the stored code, and any other argument type fails the cast.
 */
package app.camera.session2;

public final class CodeConsumer implements S3.k_2 {

    public final int code;

    public CodeConsumer(int code) {
        this.code = code;
    }

    @Override
    public void accept(Object o) {
        ((DataSink)o).setMode(code);
    }
}
