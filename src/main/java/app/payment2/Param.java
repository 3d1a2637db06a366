/*
 * Base for named request parameters; each subclass supplies its value through getValue.
 */
package app.payment2;

public abstract class Param {
    public final String name;

    public final Object value;

    public Param(Object t, String str) {
        this.name = str;
        this.value = t;
    }

    public abstract Object getValue();
}
