/*
 * Returns, when invoked, the index of the layout line that holds the captured offset. The index is
 * read from the paragraph data at call time, not at construction.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class IndexedSupplier implements Function0 {
   public final SelectableText info;
   public final int offset;

   public IndexedSupplier(SelectableText info, int offset) {
      this.info = info;
      this.offset = offset;
   }

   @Override
   public final Object invoke() {
      return this.info.layoutResult.b.d(this.offset);
   }
}
