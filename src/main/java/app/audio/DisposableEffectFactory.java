/*
 * Builds a new PlayerReleaser from the stored source, enabled flag and player each time c is
 * invoked; the incoming argument is cast and handed to ra.l_2.f but never given to the releaser.
 */
package app.audio;

public final class DisposableEffectFactory implements qa.l_2 {
    public final String source;
    public final boolean enabled;
    public final MediaPlayerContext player;

    public DisposableEffectFactory(String source, boolean enabled, MediaPlayerContext player) {
        this.source = source;
        this.enabled = enabled;
        this.player = player;
    }

    @Override
    public final Object c(Object obj) {
        D1.X_2 effectScope = (D1.X_2) obj;
        ra.l_2.f(effectScope, "$this$DisposableEffect");
        return new PlayerReleaser(this.source, this.enabled, this.player);
    }
}
