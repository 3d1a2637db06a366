/*
 * Passes its five long values unchanged to the `a_2` superclass constructor.
 */
package media;

import C4.a_2;

public final class TimeSpan extends a_2 {
    public TimeSpan(long first, long second, long third, long fourth, long fifth) {
        super(first, second, third, fourth, fifth);
    }
}
