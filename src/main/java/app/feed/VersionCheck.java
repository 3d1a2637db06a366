/*
 * Returns true when counter.k() no longer equals expected or the pager holds more than one page;
 * for example, expected 3 with k() returning 3 and a single page gives false.
 */
package app.feed;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class VersionCheck implements Function0 {
    public final o1.b_2 counter;
    public final int expected;
    public final ReelsScreen viewState;

    public VersionCheck(int expected, o1.b_2 counter, ReelsScreen viewState) {
        this.expected = expected;
        this.counter = counter;
        this.viewState = viewState;
    }

    @Override
    public final Object invoke() {
        int count = counter.k();
        return this.expected != count || ((List) this.viewState.pagerState.pages.getValue()).size() > 1;
    }
}
