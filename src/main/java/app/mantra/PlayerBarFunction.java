/*
 * Calls MantraPlayerKt.IconTextButton again with the icon string, int, modifier, zoom, color and
 * click callback captured at construction. It adds flags from D1.u_2.e($$changed | 1) and passes
 * the $$default mask through unchanged.
 */
package app.mantra;

public final class PlayerBarFunction implements qa.p_2 {
    public final String $icon;
    public final qa.a_2 $onClick;
    public final Z1.v_2 $padding;
    public final long $color;
    public final int $volume;
    public final float $zoom;
    public final int $$changed;
    public final int $$default;

    /**
     * The int goes to $volume and the modifier to $padding. IconTextButton receives them in the
     * same order as this constructor's parameters.
     */
    public PlayerBarFunction(String str, int i, Z1.v_2 modifier, float zoom, long color, qa.a_2 function0, int changed, int defaults) {
        this.$icon = str;
        this.$volume = i;
        this.$padding = modifier;
        this.$zoom = zoom;
        this.$color = color;
        this.$onClick = function0;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        D1.o_2 composer = (D1.o_2) obj;
        ((Integer) obj2).getClass();
        // Only $$changed gets the bit OR-ed in; $$default is forwarded exactly as given.
        int flags = D1.u_2.e(this.$$changed | 1);
        String str = this.$icon;
        int i = this.$volume;
        Z1.v_2 modifier = this.$padding;
        float zoom = this.$zoom;
        long color = this.$color;
        qa.a_2 function0 = this.$onClick;
        MantraPlayerKt.IconTextButton(str, i, modifier, zoom, color, function0, composer, flags, this.$$default);
        return ca.D_2.a;
    }
}
