package app.mantra;

/**
 * Id 0 sets the held state to TRUE. Any other id clears it to null rather than FALSE.
 */
public final class FlagSetterAction implements qa.a_2 {
    public final int $r8$classId;
    public final D1.y0_2 isLoading;

    public FlagSetterAction(D1.y0_2 mutableState, int i) {
        this.$r8$classId = i;
        this.isLoading = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.$r8$classId) {
            case 0:
                Boolean bool = Boolean.TRUE;
                this.isLoading.setValue(bool);
                return ca.D_2.a;
            default:
                this.isLoading.setValue(null);
                return ca.D_2.a;
        }
    }
}
