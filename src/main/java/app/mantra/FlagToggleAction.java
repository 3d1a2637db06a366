package app.mantra;

/**
 * Id 0 flips the Boolean state, so the state must already hold a non-null Boolean. Every other id
 * sets it to FALSE.
 */
public final class FlagToggleAction implements qa.a_2 {
    public final int $r8$classId;
    public final D1.y0_2 showLanguageSheet;

    public FlagToggleAction(D1.y0_2 mutableState, int i) {
        this.$r8$classId = i;
        this.showLanguageSheet = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.$r8$classId) {
            case 0:
                D1.y0_2 mutableState = this.showLanguageSheet;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return ca.D_2.a;
            case 1:
                Boolean bool = Boolean.FALSE;
                this.showLanguageSheet.setValue(bool);
                return ca.D_2.a;
            default:
                this.showLanguageSheet.setValue(Boolean.FALSE);
                return ca.D_2.a;
        }
    }
}
