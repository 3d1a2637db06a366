/*
 * Computes, only when invoked, the anchor that a dragged handle snaps to. It takes the word around
 * the handle offset, clamps both ends of that word to the handle's current line, and then picks
 * one end. The current line comes from a Lazy, so that lookup also runs only once invoke needs it.
 */
package app.core;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class CursorOffsetResolver implements Function0 {
   public final SelectableText info;
   public final int offset;
   public final int otherOffset;
   public final SelectionSnapshot layout;
   public final Object currentLine;

   public CursorOffsetResolver(SelectableText info, int offset, int otherOffset, SelectionSnapshot layout, Lazy currentLine) {
       this.info = info;
       this.offset = offset;
       this.otherOffset = otherOffset;
       this.layout = layout;
       this.currentLine = currentLine;
   }

   @Override
   public final Object invoke() {
       int line = ((Number) ((Lazy) this.currentLine).getValue()).intValue();
       SelectionSnapshot layout = this.layout;
       boolean crossed = layout.crossStatus() == PostRepo.CROSSED;
       SelectableText info = this.info;
       D2.a0_2 result = info.layoutResult;
       int offset = this.offset;
       long wordRange = result.j(offset);
       int rangeMarker = D2.c0_2.c;
       // The packed range holds the word start in the high 32 bits and the end in the low 32 bits.
       // For example, high 5 and low 9 give start 5 and end 9.
       int start = (int) (wordRange >> 32);
       D2.a0_2 layoutResult = info.layoutResult;
       D2.m_2 paragraphs = layoutResult.b;
       int startLine = paragraphs.d(start);
       int lineCount = paragraphs.f;
       // Word boundaries outside the current line are clamped to that line.
       if (startLine != line) {
           // A line index at or past the line count falls back to the last line, for both the
           // start and the end.
           if (line >= lineCount) {
               start = layoutResult.g(lineCount - 1);
           } else {
               start = layoutResult.g(line);
           }
       }
       int end = (int) (wordRange & 0xffffffffL);
       if (paragraphs.d(end) != line) {
           if (line >= lineCount) {
               end = paragraphs.c(lineCount - 1, false);
           } else {
               end = paragraphs.c(line, false);
           }
       }
       int other = this.otherOffset;
       // If either end of the word already equals the other handle's offset, the opposite end is
       // returned so that the selection does not collapse to nothing.
       if (start == other) {
           return info.anchorAt(end);
       }
       if (end == other) {
           return info.anchorAt(start);
       }
       // When the handle is the start xor the handles are crossed, an offset past end picks end.
       // Otherwise an offset at or after start picks end. For example, an uncrossed end handle at
       // 7 in word 5..9 gives 9, and an uncrossed start handle at 7 gives 5.
       return info.anchorAt((layout.isStartHandle ^ crossed ? offset > end : offset >= start) ? end : start);
   }
}
