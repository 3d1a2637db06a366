/*
 * Lifecycle observer that keeps the shared player and a loading flag in step with this screen. On
 * event ordinal 2 it resumes playback for its key, and on ordinal 3 it pauses it. It reports each
 * change through $onChange with TRUE or FALSE.
 */
package app.feed.actions;

import D1.y0_2;
import app.navigation.ScreenContainer;
import app.screen.UserScreen;

public final class LifecycleStateObserver implements androidx.lifecycle.p_2 {
    public final boolean $enabled;
    public final y0_2 $loading;
    public final String $key;
    public final qa.l_2 $onChange;
    public final ScreenContainer $viewModel;

    public LifecycleStateObserver(ScreenContainer screenContainer, String str, qa.l_2 function1, boolean z, y0_2 mutableState) {
        this.$viewModel = screenContainer;
        this.$key = str;
        this.$onChange = function1;
        this.$enabled = z;
        this.$loading = mutableState;
    }

    @Override
    public final void t(androidx.lifecycle.r_2 lifecycleOwner, androidx.lifecycle.k_2.a_2 event) {
        int ordinal = event.ordinal();
        qa.l_2 function1 = this.$onChange;
        ScreenContainer screenContainer = this.$viewModel;
        String str = this.$key;
        y0_2 mutableState = this.$loading;
        // Only reacts while the player is on this screen's key
        switch (ordinal) {
            case 2:
                // Resuming also requires $enabled, and $loading is cleared only after resume() has
                // been called.
                if (this.$enabled && ra.l_2.a(((UserScreen) screenContainer).userContext.media.player.currentId(), str)) {
                    ((UserScreen) screenContainer).userContext.media.player.resume();
                    mutableState.setValue(Boolean.FALSE);
                    function1.c(Boolean.TRUE);
                    return;
                }
                return;
            case 3:
                // Pausing skips the $enabled check, and $loading is set to TRUE before pause()
                // runs. Both cases cast the container to UserScreen, so any other ScreenContainer
                // throws ClassCastException.
                if (ra.l_2.a(((UserScreen) screenContainer).userContext.media.player.currentId(), str)) {
                    mutableState.setValue(Boolean.TRUE);
                    ((UserScreen) screenContainer).userContext.media.player.pause();
                    function1.c(Boolean.FALSE);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
