/*
 * Wraps one call to MandirListScreen.Companion.Show as a two-argument function, with a stored
 * target and key and a fixed flags value.
 */
package app.mandir;

import D1.u_2;

import app.screen.UserContext;

import ca.D_2;

public final class ProfileSaveAction implements qa.p_2 {
    public final MandirListScreen.Companion saver;

    public final UserContext target;

    public final String key;

    public ProfileSaveAction(MandirListScreen.Companion saver, UserContext target, String key, int flags) {
        this.saver = saver;
        this.target = target;
        this.key = key;
    }

    @Override
    public final Object j(Object composer, Object changed) {
        int changedFlags;

        // The changed argument is not read; the flags come from the constant 385 on every call.
        changedFlags = u_2.e(385);
        this.saver.Show(this.target, this.key, (D1.o_2) composer, changedFlags);
        return D_2.a;
    }
}
