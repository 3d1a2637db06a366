/*
 * Bundles the factories and providers of the sessions component; the two accessors only forward to
 * sessionsHolderProvider and sessionsProvider, and the other fields are not read by this class.
 */
package app.crashlytics.session;

import config.ConfigCache;
import config.ConfigSource;
import config.SessionConfig;

import memo.InstanceFactory;
import memo.Provider;

import storage.PersistentStore;

public final class ComponentHolder implements SessionsComponent {

    public InstanceFactory crashlyticsCore;

    public InstanceFactory installationId;

    public InstanceFactory sessionsCore;

    public InstanceFactory sessionIdProvider;

    public InstanceFactory appInfo;

    public Provider<ApplicationInfo> settingsProvider;

    public Provider<ConfigCache> eventProvider;

    public Provider<SettingsSource> sessionProvider;

    public Provider<SessionNotifier> reportsProvider;

    public Provider<SessionSource> logProvider;

    public Provider<DefaultSessionHandler> sessionsProvider;

    public Provider<ConfigSource> reportProvider;

    public Provider<PersistentStore<StoredSession>> reportSenderProvider;

    public Provider<PlayerViewModel> sessionsHolderProvider;

    public Provider<EnvironmentInfo> deviceProvider;

    public Provider<SessionConfig> processInfo;

    @Override
    public final PlayerViewModel getPlayerViewModel() {
        // Each call asks the provider again, so whether this yields a shared or a fresh
        // PlayerViewModel is up to the provider.
        return sessionsHolderProvider.get();
    }

    @Override
    public final SessionHandler getSessionHandler() {
        // Returns the DefaultSessionHandler supplied by sessionsProvider, seen through its
        // SessionHandler interface.
        return sessionsProvider.get();
    }
}
