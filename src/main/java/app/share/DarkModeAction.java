/*
 * Turns a yes/no choice into a theme request and hands it to a launcher each time it is invoked.
 * True picks the dark mode and false the light one. PickRequests builds the request from that
 * mode, and launcher.launch receives it. The call returns Unit, so the object can serve as a
 * no-argument callback.
 */
package app.share;

import contract.ThemeMode;
import functions.Function0;
import lang.Unit;
import pick.PickRequest;
import pick.PickRequests;
import app.dispatch2.PermissionLauncher;

public final class DarkModeAction implements Function0 {
    public final PermissionLauncher launcher;
    public final boolean dark;

    public DarkModeAction(PermissionLauncher permissionLauncher, boolean z) {
        this.launcher = permissionLauncher;
        this.dark = z;
    }

    @Override // functions.Function0
    public final Object invoke() {
        ThemeMode themeMode;
        PickRequest pickRequest;
        if (this.dark) {
            themeMode = ThemeMode.Dark.INSTANCE;
        } else {
            themeMode = ThemeMode.Light.INSTANCE;
        }
        pickRequest = PickRequests.build(themeMode);
        this.launcher.launch(pickRequest);
        return Unit.INSTANCE;
    }
}
