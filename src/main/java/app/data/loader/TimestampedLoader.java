/*
 * Defers a read from source until invoked: invoke casts source to Z_2 and returns its
 * b(timestampUs), so every source passed in must also be a Z_2.
 */
package app.data.loader;

import Z1.Z_2;
import Z1.v_2;

import kotlin.jvm.functions.Function0;

public final class TimestampedLoader implements Function0 {
    public final v_2 source;
    public final long timestampUs;

    public TimestampedLoader(v_2 source, long timestampUs) {
        this.source = source;
        this.timestampUs = timestampUs;
    }

    @Override
    public final Object invoke() {
        return ((Z_2) source).b(timestampUs);
    }
}
