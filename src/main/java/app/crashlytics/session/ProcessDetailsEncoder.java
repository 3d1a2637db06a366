/*
 * Serializes ProcessDetails as four keyed fields in a fixed order: processName as an object, pid
 * and importance as ints, defaultProcess as a boolean. The shared instance holds no state and is
 * reused for every call.
 */
package app.crashlytics.session;

import encoding.EncoderContext;
import encoding.FieldKey;
import encoding.ValueEncoder;

import java.io.IOException;

public final class ProcessDetailsEncoder implements ValueEncoder {

    public static final ProcessDetailsEncoder instance = new ProcessDetailsEncoder();

    public static final FieldKey processNameKey = FieldKey.of("processName");

    public static final FieldKey pidKey = FieldKey.of("pid");

    public static final FieldKey importanceKey = FieldKey.of("importance");

    public static final FieldKey defaultProcessKey = FieldKey.of("defaultProcess");

    @Override
    public final void encode(Object object, Object obj2) throws IOException {
        // A wrong argument type throws ClassCastException on these casts, before the context
        // receives any field.
        ProcessDetails details = (ProcessDetails) object;
        EncoderContext context = (EncoderContext) obj2;
        context.putObject(processNameKey, details.processName);
        context.putInt(pidKey, details.pid);
        context.putInt(importanceKey, details.importance);
        context.putBoolean(defaultProcessKey, details.defaultProcess);
    }
}
