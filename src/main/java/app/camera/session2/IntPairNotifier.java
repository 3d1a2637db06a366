/*
 * Delivers a stored int pair two ways: accept sets a DataSink's size to first by second, and c
 * passes both to a receiver's o0.
 */
package app.camera.session2;

public final class IntPairNotifier implements S3.k_2, S3.s_2.a_2 {

    public final int first;
    public final int second;

    public IntPairNotifier(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object o) {
        ((DataSink)o).setSize(first, second);
    }

    @Override
    public void c(Object o) {
        ((P3.O.c_2)o).o0(first, second);
    }
}
