/*
 * Writes into one shared state holder, with the variant picking the input type and conversion. The
 * variants are: a layout size stored as is, the same size turned into float halves, a text value,
 * or a focus flag. Variant 3 instead returns a handler built from a context and the state, and
 * writes nothing itself.
 */
package app.camera;

import D1.y0_2;

import android.content.Context;

import app.context.ContextStateHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StateUpdateLambda implements Function1 {
    public final int variant;
    public final y0_2 state;

    public StateUpdateLambda(y0_2 mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    q2.y_2 coordinates = (q2.y_2) obj;
                    Intrinsics.checkNotNullParameter(coordinates, "it");
                    // The packed size from coordinates.a() is stored as an integer size without
                    // any conversion.
                    long size = coordinates.a();
                    P2.l_2 intSize = new P2.l_2(size);
                    this.state.setValue(intSize);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    long packed = ((P2.l_2) obj).a;
                    // Convert both packed int halves to float bits
                    long sizeBits = (long) Float.floatToRawIntBits((int) (packed >> 32)) << 32
                            | 0xffffffffL & Float.floatToRawIntBits((int) (packed & 0xffffffffL));
                    // For example, a size of 1080 by 1920 has halves 1080 and 1920. Each half is
                    // widened to float, so the stored value holds 1080.0f and 1920.0f in the same
                    // halves.
                    Y1.e_2 floatSize = new Y1.e_2(sizeBits);
                    this.state.setValue(floatSize);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String text = (String) obj;
                    Intrinsics.checkNotNullParameter(text, "it");
                    this.state.setValue(text);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Context context = (Context) obj;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // A new handler is made on each call, and the state is only passed to it.
                    return new ContextStateHandler(context, this.state);
                }
            default:
                {
                    // Any variant other than 0 to 3 lands here and expects an X1.G_2. Its Boolean
                    // from a() replaces the state's value.
                    X1.G_2 focusState = (X1.G_2) obj;
                    Intrinsics.checkNotNullParameter(focusState, "it");
                    Boolean value = focusState.a();
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
        }
    }
}
