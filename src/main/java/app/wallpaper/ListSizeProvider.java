/*
 * Zero-argument function that returns the held list's size, read at call time, as a boxed Integer;
 * both switch branches are identical, so every kind value gives the same result.
 */
package app.wallpaper;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListSizeProvider implements Function0 {
    public final int kind;
    public final List list;

    public ListSizeProvider(int i, List list) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.list.size());
            default:
                return Integer.valueOf(this.list.size());
        }
    }
}
