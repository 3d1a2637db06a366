/*
 * Calls a() on the wrapped onClick and returns ca.D_2.a, discarding onClick's own result. All four
 * $r8$classId branches do the same thing, so the id does not change behaviour.
 */
package app.mantra;

public final class DelegatingAction implements qa.a_2 {
    public final int $r8$classId;
    public final qa.a_2 onClick;

    public DelegatingAction(int i, qa.a_2 function0) {
        this.$r8$classId = i;
        this.onClick = function0;
    }

    @Override
    public final Object a() {
        switch (this.$r8$classId) {
            case 0:
                this.onClick.a();
                return ca.D_2.a;
            case 1:
                this.onClick.a();
                return ca.D_2.a;
            case 2:
                this.onClick.a();
                return ca.D_2.a;
            default:
                this.onClick.a();
                return ca.D_2.a;
        }
    }
}
