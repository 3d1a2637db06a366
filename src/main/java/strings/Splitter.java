/*
 * Splits a character sequence into an unmodifiable list of strings. The on methods pick a
 * SplitStrategy: a character or a one-character string uses a character predicate, and a longer
 * string uses a SeparatorIterator. split asks the strategy for an iterator over the input and
 * drains it into a list.
 */
package strings;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.Preconditions;

public final class Splitter {
  public final SplitStrategy strategy;
  public final CharClass.Matcher strategyMatcher;
  public final int limit;

  /**
   * Every splitter built here uses the ANY matcher and a limit of Integer.MAX_VALUE, which each
   * SplitterIterator copies.
   */
  public Splitter(SplitStrategy strategy) {
      strategyMatcher = CharClass.Matcher.ANY;
      limit = Integer.MAX_VALUE;
    this.strategy = strategy;
  }

  public static Splitter on(char separator) {
    CharClass.CharPredicate characterMatcher = new CharClass.CharPredicate(separator);
    return new Splitter(new CharSplitStrategy(characterMatcher));
  }

  public static Splitter on(final String separator) {
    // An empty separator is rejected before any splitter is built, and a null one throws
    // NullPointerException on length.
    Preconditions.checkArgument("The separator may not be the empty string.", separator.length() != 0);
    
    // A one-character string is routed to the character splitter, so "," and ',' split the same
    // way.
    if (separator.length() == 1) {
      return Splitter.on(separator.charAt(0));
    }

    return new Splitter(
        new SplitStrategy() {
          @Override
          public Iterator iterator(Splitter splitter, CharSequence toSplit) {
            return new SeparatorIterator(separator, splitter, toSplit);
          }
        });
  }
  
  /**
   * Subclasses find separators through separatorStart and separatorEnd; offset is the position in
   * toSplit and starts at 0.
   */
  public abstract static class SplitterIterator extends AbstractIterator<String> {
    public final CharSequence toSplit;
    public final CharClass.Matcher matcher;
    public int offset = 0;
    public int limit;
    
    public SplitterIterator(Splitter splitter, CharSequence toSplit) {
      state = AbstractIterator.State.NOT_READY;
      this.matcher = splitter.strategyMatcher;
      this.limit = splitter.limit;
      this.toSplit = toSplit;
    }

    public abstract int separatorStart(int start);

    public abstract int separatorEnd(int separatorPosition);
  }

  public final List<String> split(CharSequence sequence) {
    // Null input throws NullPointerException here before the strategy runs.
    sequence.getClass();

    Iterator<String> iterator = strategy.iterator(this, sequence);
    List<String> parts = new ArrayList<>();
    while (iterator.hasNext()) {
      parts.add(iterator.next());
    }
    return DesugarCollections.unmodifiableList(parts);
  }

    public interface SplitStrategy {

        Iterator<String> iterator(Splitter splitter, CharSequence toSplit);
    }
}
