/*
 * Adapts many single-argument callbacks to Function1: kind picks a branch in invoke, and each
 * branch casts target and input to the types it needs. Branches are independent and share no state
 * besides target, and a target or input of the wrong type fails with ClassCastException. Most
 * branches act on target and return Unit.INSTANCE, while kinds 0, 1, 2, 8, 9, 11 and 12 return
 * values such as a bounding box, booleans, a consumed scroll delta or disposable objects. Any kind
 * outside 0 to 13 takes the final branch.
 */
package app.core;

import android.os.Bundle;

import app.animation.CompositeAction;
import app.book.ui.BookReaderComponent;
import app.book.ui.TtsStopOnDispose;
import app.camera.CameraComponent;
import app.camera.CaptureMode;
import app.capture.CaptureState;
import app.collections.ValueSet;
import app.convert.RangeDefaults;
import app.descriptors.DescriptorBuilder;
import app.functions.CoroutineScopeKey;
import app.functions.FloatState;
import app.geometry.Box;
import app.geometry.BoxFactory;
import app.geometry.OffsetValue;
import app.input.InputEvent;
import app.layout.CoordinateSupport;
import app.layout.Coordinates;
import app.layout.Measured;
import app.mantra.MantraScreenComponent;
import app.navhost.NavigatorState;
import app.navigation.Destination;
import app.nodes.ModifierNode;
import app.nodes.ObservingNode;
import app.observe.StateObserver;
import app.refs.IntHolder;
import app.refs.ObjectHolder;
import app.screen.DialogComponentType;
import app.screen.ScreenNotices;
import app.serializers.ClassSerializer;
import app.text.FieldValue;
import app.textfield.EditorState;
import app.textfield.LayoutResultHolder;
import app.textfield.OffsetTranslator;
import app.textfield.ScrollPosition;
import app.textmenu.AndroidTextContextMenuToolbar;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionDispatcher implements Function1 {
    /**
     * Selects the branch in invoke and fixes which types target and input must have.
     */
    public final int kind;
    /**
     * The object each branch casts and acts on; its type must match the kind.
     */
    public final Object target;

    public FunctionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            // Computes the area around the selection handles in the text field's coordinates and
            // maps it into the coordinates passed in. Returns null when there is no editor state
            // or it has no coordinates. The result stays Box.EMPTY unless both layouts are
            // attached.
            case 0: {
                Coordinates coordinates = (Coordinates) input;
                TextSelectionController controller = (TextSelectionController) this.target;
                EditorState state = controller.state;
                Box result = Box.EMPTY;
                Box bounds;
                if (state != null) {
                    // A detached editor is treated like a missing one, so the bounds stay
                    // Box.EMPTY.
                    if (state.detached) {
                        state = null;
                    }
                    if (state != null) {
                        OffsetTranslator offsetMap = controller.offsetMap;
                        long selection = controller.value().selection;
                        int rangeBase = RangeDefaults.base;
                        // The selection packs start in the high 32 bits and end in the low 32.
                        // Each end is translated through offsetMap before the layout lookups
                        // below.
                        int start = (int) (selection >> 32);
                        start = offsetMap.map(start);
                        OffsetTranslator endOffsetMap = controller.offsetMap;
                        FieldValue value = controller.value();
                        float endTop = 0.0F;
                        int end = (int) (value.selection & 0xffffffffL);
                        end = endOffsetMap.map(end);
                        EditorState startState = controller.state;
                        long endPosition = 0L;
                        long startPosition;
                        Coordinates startCoordinates;
                        // Each handle position falls back to 0L, meaning (0, 0), when the state or
                        // its coordinates are unavailable.
                        if (startState != null && (startCoordinates = startState.coordinates()) != null) {
                            startPosition = startCoordinates.mapPosition(controller.handlePosition(true));
                        } else {
                            startPosition = 0L;
                        }
                        EditorState endState = controller.state;
                        if (endState != null) {
                            Coordinates endCoordinates = endState.coordinates();
                            if (endCoordinates != null) {
                                endPosition = endCoordinates.mapPosition(controller.handlePosition(false));
                            }
                        }
                        EditorState startTopState = controller.state;
                        float startTop;
                        Coordinates startTopCoordinates;
                        // Maps the point (0, top of the line box at start) and keeps only the low
                        // 32 bits, which hold the mapped y. With no layout result, the top is
                        // taken as 0.
                        if (startTopState != null && (startTopCoordinates = startTopState.coordinates()) != null) {
                            LayoutResultHolder layout = state.layoutResult();
                            float boxTop = layout != null ? layout.result.boxAt(start).top : 0.0F;
                            long zeroBits = Float.floatToRawIntBits(0.0F);
                            startTop = Float.intBitsToFloat((int) (startTopCoordinates.mapPosition(Float.floatToRawIntBits(boxTop)
                                    & 0xffffffffL | zeroBits << 32) & 0xffffffffL));
                        } else {
                            startTop = 0.0F;
                        }
                        EditorState endTopState = controller.state;
                        if (endTopState != null) {
                            Coordinates endTopCoordinates = endTopState.coordinates();
                            if (endTopCoordinates != null) {
                                LayoutResultHolder layout = state.layoutResult();
                                float boxTop = layout != null ? layout.result.boxAt(end).top : 0.0F;
                                // Works like startTop but for the end offset. The halves are
                                // written in the opposite order, which yields the same packed
                                // long.
                                endTop = Float.intBitsToFloat((int) (endTopCoordinates.mapPosition((long) Float.floatToRawIntBits(0.0F) << 32
                                        | Float.floatToRawIntBits(boxTop) & 0xffffffffL) & 0xffffffffL));
                            }
                        }
                        // The box spans both handles horizontally, with its top at the smaller of
                        // the two line tops.
                        int startX = (int) (startPosition >> 32);
                        float startXValue = Float.intBitsToFloat(startX);
                        int endX = (int) (endPosition >> 32);
                        float left = Math.min(startXValue, Float.intBitsToFloat(endX));
                        float right = Math.max(Float.intBitsToFloat(startX), Float.intBitsToFloat(endX));
                        float top = Math.min(startTop, endTop);
                        float lowest = Math.max(Float.intBitsToFloat((int) (startPosition & 0xffffffffL)),
                                Float.intBitsToFloat((int) (endPosition & 0xffffffffL)));
                        // extends the box 25 density units below the lower handle
                        float bottom = state.delegate.density.getDensity() * 25 + lowest;
                        // Example: density 2 and handle y values of 100 and 120 give a bottom of 2
                        // × 25 + 120 = 170.
                        bounds = new Box(left, top, right, bottom);
                    } else {
                        bounds = result;
                    }
                } else {
                    bounds = result;
                }
                EditorState currentState = controller.state;
                if (currentState != null) {
                    Coordinates fieldCoordinates = currentState.coordinates();
                    if (fieldCoordinates != null) {
                        // Mapping happens only when both layouts are attached; otherwise Box.EMPTY
                        // is returned rather than null.
                        if (fieldCoordinates.isAttached() && coordinates.isAttached()) {
                            long topLeft = bounds.topLeft();
                            // The top-left is converted from the field's coordinates into the
                            // given ones while the size is kept, so the box moves but is not
                            // rescaled.
                            result = BoxFactory.fromOffsetAndSize(coordinates.positionOf(CoordinateSupport.resolve(fieldCoordinates), topLeft), bounds.size());
                        }
                        return result;
                    }
                }
                return null;
            }
            case 1:
                // The scope key is only null-checked; the result is a new TtsStopOnDispose over
                // the reader component, returned as the effect's disposable result.
                Intrinsics.checkNotNullParameter((CoroutineScopeKey) input, "$this$DisposableEffect");
                return new TtsStopOnDispose((BookReaderComponent) this.target);
            case 2:
                Void unused = (Void) input;
                // The input is ignored; returns the capture state's current value.
                return ((CaptureState) this.target).current;
            case 3:
                String str = (String) input;
                Intrinsics.checkNotNullParameter(str, "it");
                MantraScreenComponent mantraScreenComponent = (MantraScreenComponent) this.target;
                // Puts the chosen text into the input first, then closes the dialog by setting its
                // type to NONE.
                mantraScreenComponent.state.input.setText(str);
                mantraScreenComponent.showDialog(DialogComponentType.NONE);
                return Unit.INSTANCE;
            case 4:
                StateObserver observer = (StateObserver) this.target;
                observer.getClass();
                // Everything below runs under the observer's lock, so the value set is created and
                // registered for an entry at most once even with concurrent reads. A null current
                // entry or scope fails in checkNotNull.
                synchronized (observer.lock) {
                    StateObserver.ScopeEntry entry = observer.current;
                    Intrinsics.checkNotNull(entry);
                    Object scope = entry.scope;
                    Intrinsics.checkNotNull(scope);
                    int token = entry.token;
                    ValueSet<Object> values = entry.values;
                    if (values == null) {
                        values = new ValueSet<>(null);
                        entry.values = values;
                        // The new set is stored both on the entry and in valuesByScope under the
                        // current scope, so later reads in the same scope reuse it.
                        entry.valuesByScope.put(scope, values);
                        Unit unit = Unit.INSTANCE;
                    }
                    // Records the read value, along with the entry's token and scope, into that
                    // set.
                    entry.record(input, token, scope, values);
                }
                return Unit.INSTANCE;
            case 5:
                DescriptorBuilder builder = (DescriptorBuilder) input;
                Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
                ((ClassSerializer) this.target).getClass();
                // Only the annotations list is replaced, with an empty list; the serializer is
                // just null-checked.
                builder.annotations = EmptyList.INSTANCE;
                return Unit.INSTANCE;
            case 6:
                String str2 = (String) input;
                Intrinsics.checkNotNullParameter(str2, "it");
                CameraComponent cameraComponent = (CameraComponent) this.target;
                // An interactive camera refuses the switch and sets the notice text instead;
                // otherwise the media type becomes VIDEO.
                if (cameraComponent.interactive) {
                    ScreenNotices.ScreenQueryWriter.setQuery("Can't add Video here");
                } else {
                    CaptureMode mode = CaptureMode.VIDEO;
                    cameraComponent.mediaTypeState.setValue(mode);
                }
                return Unit.INSTANCE;
            case 7:
                OffsetValue offset = (OffsetValue) input;
                ModifierNode node = (ObservingNode) this.target;
                // The listener is notified only while the node is attached, so changes arriving
                // after detach are dropped.
                if (node.attached) {
                    node.listener.notifyChanged();
                }
                return Unit.INSTANCE;
            case 8:
                String key = (String) input;
                Intrinsics.checkNotNullParameter(key, "key");
                Object bundle = ((ObjectHolder) this.target).value;
                // True when there is no bundle or the bundle does not contain the key.
                return Boolean.valueOf(bundle == null || !((Bundle) bundle).containsKey(key));
            case 9:
                Destination destination = (Destination) input;
                Intrinsics.checkNotNullParameter(destination, "destination");
                // True when the navigator state has no entry under the destination's key.
                return Boolean.valueOf(!((NavigatorState) this.target).entries.containsKey(destination.details.key));
            case 10:
                // Places the measured content at the origin (0, 0).
                Measured.Scope.placeAt((Measured.Scope) input, (Measured) this.target, 0, 0);
                return Unit.INSTANCE;
            case 11:
                float floatValue = ((Float) input).floatValue();
                ScrollPosition scrollPosition = (ScrollPosition) this.target;
                FloatState offsetState = scrollPosition.offset;
                // Clamps the delta so the offset stays between 0 and maximum, applies it and
                // returns the part consumed. Example: offset 90, maximum 100 and delta 20 consume
                // 10 and leave 100; offset 5 and delta −20 consume −5 and leave 0.
                float next = offsetState.getValue() + floatValue;
                FloatState maximumState = scrollPosition.maximum;
                if (next > maximumState.getValue()) {
                    floatValue = maximumState.getValue() - offsetState.getValue();
                } else {
                    if (next < 0.0f) {
                        floatValue = -offsetState.getValue();
                    }
                }
                offsetState.setValue(offsetState.getValue() + floatValue);
                return Float.valueOf(floatValue);
            case 12:
                CoroutineScopeKey coroutineScopeKey = (CoroutineScopeKey) input;
                AndroidTextContextMenuToolbar androidTextContextMenuToolbar = (AndroidTextContextMenuToolbar) this.target;
                // The hide handler is reset before a CompositeAction of kind 2 over the toolbar is
                // returned.
                androidTextContextMenuToolbar.hideHandler.reset();
                return new CompositeAction(2, androidTextContextMenuToolbar);
            case 13:
                // The event is only null-checked; the stored Function0 runs for every event.
                Intrinsics.checkNotNullParameter((InputEvent) input, "it");
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                Coordinates measured = (Coordinates) input;
                Intrinsics.checkNotNullParameter(measured, "it");
                ((IntHolder) this.target).value = (int) (measured.getSize() & 4294967295L);
                return Unit.INSTANCE;
        }
    }
}
