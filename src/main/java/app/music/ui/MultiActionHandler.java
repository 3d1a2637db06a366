/*
 * Bundles three one-argument callbacks behind a kind code over shared Object fields. Kind 0
 * handles a tap on rendered text: it maps the tap position to a character offset and opens the
 * first URL annotation there with a VIEW intent. Kind 1 registers a keyed slot, rejects a key that
 * is already present, and returns a handle for the new slot. Any other kind draws an editable text
 * field: first the selection highlight, then an optional clip, then the paragraph text in its
 * style, with the canvas restored afterwards.
 */
package app.music.ui;

import adapters.InsertionAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import app.convert.AnnotatedText;
import app.convert.ParagraphPainter;
import app.convert.SelectionRange;
import app.convert.SpanAttributes;
import app.convert.TextLayoutConfig;
import app.convert.TextLayoutState;

import drawscope.DefaultSpec;
import drawscope.DrawContentScope;

import geometry.OffsetRect;
import geometry.OffsetValue;

import graphics.ColorValue;
import graphics.DrawCanvas;
import graphics.DrawPaint;
import graphics.PaintBrush;
import graphics.ShadowStyle;

import input.FieldValue;

import keys.KeyMap;
import keys.ReadOnlyKeyMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import rects.RectFactory;

import slots.KeyedSlot;
import slots.KeyedSlotRegistry;
import slots.SlotContent;
import slots.SlotHandle;

import textfield.EditorState;
import textfield.IntSink;
import textfield.TextLayoutHolder;

import textstyle.ForegroundSpec;
import textstyle.TextDecor;

public final class MultiActionHandler implements Function1 {

    public final int kind;
    public final Object target;
    public final Object store;
    public final Object extra;

    /**
     * Field meaning depends on kind: for taps, target is the layout state holder, store the
     * annotated text and extra the Context; for slots, target is the registry, store the key and
     * extra the slot; for drawing, target is the editor state, store the field value and extra an
     * int sink.
     */
    public MultiActionHandler(final Object target, final Object store, final Object extra, final int kind) {
        this.kind = kind;
        this.target = target;
        this.store = store;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                OffsetValue offset = (OffsetValue) input;
                TextLayoutState layout = (TextLayoutState) ((MutableState) this.target).getValue();
                // A null layout means the tap is ignored and Unit is returned.
                if (layout != null) {
                    long position = offset.packedOffset;
                    int index = layout.painter.getOffsetForPosition(position);
                    // Start and end are both the tapped index, so only URL annotations covering
                    // that one offset match; if several do, the first wins and the rest are
                    // dropped.
                    AnnotatedText.Range range = (AnnotatedText.Range) CollectionsKt.firstOrNull(((AnnotatedText) this.store).getStringAnnotations("URL", index, index));
                    if (range != null) {
                        String url = (String) range.item;
                        Context context = (Context) this.extra;
                        // Any exception from parsing or starting the activity, such as having no
                        // app that can handle the URI, is logged and swallowed, so a failed link
                        // never propagates to the caller.
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Log.e("TextMessageView", "Failed to open link: ".concat(url), e);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                KeyedSlotRegistry registry = (KeyedSlotRegistry) this.target;
                ReadOnlyKeyMap keys = registry.keys;
                Object key = this.store;
                // A key already present in the registry's key map is rejected; the message names
                // the key, e.g. key 7 gives "Key 7 was used multiple times ".
                if (keys.containsKey(key)) {
                    String message = "Key " + key + " was used multiple times ";
                    throw new IllegalArgumentException(message.toString());
                }
                // The key is removed from pending before it is stored, so it is no longer pending
                // once it becomes active.
                registry.pending.remove(key);
                KeyMap<Object, SlotContent> slots = registry.keys;
                KeyedSlot slot = (KeyedSlot) this.extra;
                slots.set(key, slot);
                return new SlotHandle(registry, key, slot, 0);
            }
            default: {
                DrawContentScope drawScope = (DrawContentScope) input;
                EditorState state = (EditorState) this.target;
                TextLayoutHolder holder = state.getLayoutHolder();
                // Without a layout holder nothing is drawn, not even the selection.
                if (holder != null) {
                    DrawCanvas canvas = drawScope.getDrawContext().getCanvas();
                    long primaryRange = ((SelectionRange) state.selection.getValue()).packedValue;
                    long secondaryRange = ((SelectionRange) state.secondarySelection.getValue()).packedValue;
                    long selectionColor = state.color;
                    boolean collapsed = SelectionRange.isCollapsed(primaryRange);
                    TextLayoutState layout = holder.layoutState;
                    DrawPaint paint = state.highlightPaint;
                    IntSink sink = (IntSink) this.extra;
                    TextLayoutConfig config = layout.config;
                    // Only one highlight is drawn per call, chosen in priority order: the primary
                    // selection if it spans text, else the secondary selection, else the field
                    // value's own selection. Each chosen range reports its start and then its end
                    // to the sink.
                    if (!collapsed) {
                        paint.setColor(selectionColor);
                        int start = SelectionRange.getStart(primaryRange);
                        sink.accept(start);
                        int end = SelectionRange.getEnd(primaryRange);
                        sink.accept(end);
                        // The path is drawn only for a non-empty span, but both endpoints reach
                        // the sink either way.
                        if (start != end) {
                            canvas.drawPath(layout.getPathForRange(start, end), paint);
                        }
                    } else if (!SelectionRange.isCollapsed(secondaryRange)) {
                        // The secondary highlight reuses the text style's colour at a fifth of its
                        // alpha; e.g. a fully opaque style colour gives a highlight with alpha
                        // 0.2.
                        long styleColor = config.styleHolder.getColorValue();
                        ColorValue color = new ColorValue(styleColor);
                        // 16L is the packed value of an unspecified colour
                        if (styleColor == 16L) {
                            color = null;
                        }
                        long baseColor;
                        // When the style has no colour, the unspecified colour becomes the base
                        // and its alpha is scaled the same way.
                        if (color != null) {
                            baseColor = color.value;
                        } else {
                            baseColor = ColorValue.UNSPECIFIED;
                        }
                        paint.setColor(ColorValue.withAlpha(ColorValue.getAlpha(baseColor) * 0.2F, baseColor));
                        int start = SelectionRange.getStart(secondaryRange);
                        sink.accept(start);
                        int end = SelectionRange.getEnd(secondaryRange);
                        sink.accept(end);
                        if (start != end) {
                            canvas.drawPath(layout.getPathForRange(start, end), paint);
                        }
                    } else {
                        // The field value's selection is painted in the same selection colour as
                        // the primary range.
                        FieldValue fieldValue = (FieldValue) this.store;
                        if (!SelectionRange.isCollapsed(fieldValue.selection)) {
                            paint.setColor(selectionColor);
                            long selection = fieldValue.selection;
                            int start = SelectionRange.getStart(selection);
                            sink.accept(start);
                            int end = SelectionRange.getEnd(selection);
                            sink.accept(end);
                            if (start != end) {
                                canvas.drawPath(layout.getPathForRange(start, end), paint);
                            }
                        }
                    }
                    boolean clip;
                    // Clipping applies only when the text overflows its bounds and the overflow
                    // mode is not 3.
                    if (layout.hasOverflow() && config.overflow != 3) {
                        clip = true;
                    } else {
                        clip = false;
                    }
                    if (clip) {
                        // converts the packed integer size into a packed float size
                        long size = layout.size;
                        // Width comes from the high 32 bits and height from the low 32; e.g. a 200
                        // by 50 layout yields a clip rect from 0,0 to 200,50.
                        long width = Float.floatToRawIntBits((int) (size >> 32));
                        OffsetRect clipBounds = RectFactory.fromOffsets(0L,
                                Float.floatToRawIntBits((int) (size & 0xffffffffL)) & 0xffffffffL | width << 32);
                        // This save is paired with the restore in the finally block, so the clip
                        // is undone even if painting throws.
                        canvas.save();
                        canvas.clipRect(clipBounds);
                    }
                    SpanAttributes spanStyle = config.styleHolder.spanStyle;
                    TextDecor decorationOrNull = spanStyle.decoration;
                    ForegroundSpec foreground = spanStyle.foreground;
                    // A missing decoration, shadow or draw style falls back to NONE, DEFAULT or
                    // FILL, so painting always gets non-null values.
                    TextDecor decoration = decorationOrNull == null ? TextDecor.NONE : decorationOrNull;
                    ShadowStyle shadowOrNull = spanStyle.shadow;
                    ShadowStyle shadow = shadowOrNull == null ? ShadowStyle.DEFAULT : shadowOrNull;
                    InsertionAdapter drawStyleOrNull = spanStyle.drawStyle;
                    InsertionAdapter drawStyle = drawStyleOrNull == null ? DefaultSpec.FILL : drawStyleOrNull;
                    try {
                        PaintBrush brush = foreground.getBrush();
                        ForegroundSpec.Unspecified unspecified = ForegroundSpec.Unspecified.INSTANCE;
                        ParagraphPainter painter = layout.painter;
                        // A brush foreground is painted with its alpha, or with 1 for the
                        // Unspecified instance; otherwise the foreground colour is used, or the
                        // unspecified colour for the Unspecified instance.
                        if (brush != null) {
                            ParagraphPainter.paintBrush(painter, canvas, brush, foreground != unspecified ? foreground.getAlpha() : 1.0F, shadow, decoration, drawStyle);
                        } else {
                            ParagraphPainter.paintColor(painter, canvas, foreground != unspecified ? foreground.getColor() : ColorValue.UNSPECIFIED, shadow, decoration, drawStyle);
                        }
                    } finally {
                        if (clip) {
                            canvas.restore();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
