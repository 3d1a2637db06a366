/*
 * Serializes a DataCollectionStatus as three keyed fields: performance and crashlytics as nested
 * objects, sessionSamplingRate as a double. The shared instance holds no state, so one copy serves
 * every call.
 */
package app.crashlytics.session;

import encoding.EncoderContext;
import encoding.FieldKey;
import encoding.ValueEncoder;

import java.io.IOException;

public final class PerformanceEncoder implements ValueEncoder {

    public static final PerformanceEncoder instance = new PerformanceEncoder();

    public static final FieldKey performanceKey = FieldKey.of("performance");

    public static final FieldKey crashlyticsKey = FieldKey.of("crashlytics");

    public static final FieldKey samplingRateKey = FieldKey.of("sessionSamplingRate");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Unchecked casts: passing any other types throws ClassCastException before anything is
        // written.
        DataCollectionStatus status = (DataCollectionStatus) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.putObject(performanceKey, status.performance);
        context.putObject(crashlyticsKey, status.crashlytics);
        context.putDouble(samplingRateKey, status.sessionSamplingRate);
    }
}
