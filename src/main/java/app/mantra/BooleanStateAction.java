/*
 * Performs one fixed operation on a single Boolean holder, picked by the constructor's int. 0 sets
 * it to false, 1 negates it, 2 returns its current value, and any other number sets it to true.
 * Every branch except 2 returns ca.D_2.a.
 */
package app.mantra;

public final class BooleanStateAction implements qa.a_2 {
    public final int $r8$classId;
    public final D1.y0_2 $selectedLanguageCode$delegate;

    public BooleanStateAction(D1.y0_2 mutableState, int i) {
        this.$r8$classId = i;
        this.$selectedLanguageCode$delegate = mutableState;
    }

    @Override
    public final Object a() {
        Object unit = ca.D_2.a;
        switch (this.$r8$classId) {
            case 0:
                Boolean bool = Boolean.FALSE;
                this.$selectedLanguageCode$delegate.setValue(bool);
                break;
            case 1:
                D1.y0_2 mutableState = this.$selectedLanguageCode$delegate;
                // The holder must already hold a non-null Boolean, or booleanValue() throws
                // NullPointerException.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            case 2:
                return (Boolean) this.$selectedLanguageCode$delegate.getValue();
            default:
                Boolean bool2 = Boolean.TRUE;
                this.$selectedLanguageCode$delegate.setValue(bool2);
                break;
        }
        return unit;
    }
}
