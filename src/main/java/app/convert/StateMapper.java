/*
 * Maps its arguments to a saveable value by kind: kind 0 unwraps a decoration mask's value, kind 1
 * returns the second argument unchanged, kind 2 saves a registry and returns null for an empty
 * map, and other kinds call PremiumBadge with a composer.
 */
package app.convert;

import java.util.Map;

import app.functions.ChangedFlags;
import app.functions.Composer;
import app.registry.SaveableRegistry;
import app.share.UserBadges;
import app.style.DecorationMask;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateMapper implements Function2 {
    public final int kind;

    public StateMapper(int i6) {
        // Sets kind 3 whatever is passed, so this constructor always yields the PremiumBadge
        // branch.
        this.kind = 3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch(kind) {
            case 0:
                return ((DecorationMask)p1).value;
            case 1:
                return p1;
            case 2:
                Map map = ((SaveableRegistry)p1).performSave();
                return map.isEmpty() ? null : map;
            default:
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int i8 = ChangedFlags.update(1);
                UserBadges.PremiumBadge(composer, i8);
                return Unit.INSTANCE;
        }
    }

    public StateMapper(int i6, byte b) {
        this.kind = i6;
    }
}
