/*
 * Factory that assembles a DefaultSessionHandler from seven providers. Each get resolves every
 * provider anew and passes the results straight to the handler constructor, so nothing is cached
 * here; whether dependencies end up shared depends on the providers themselves.
 */
package app.crashlytics.session;

import config.SessionConfig;

import execution.ExecutionContext;

import memo.Factory;
import memo.Provider;

import storage.PersistentStore;

public final class RuntimeComponentFactory implements Factory {
    public final Provider sessionProvider;

    public final Provider crashProvider;

    public final Provider processProvider;

    public final Provider dispatcherProvider;

    public final Provider eventProvider;

    public final Provider settingsProvider;

    public final Provider dataProvider;

    /**
     * Parameters come in a different order from the fields: the second is processProvider and the
     * third crashProvider, so callers must follow this parameter order, not the field order.
     */
    public RuntimeComponentFactory(final Provider sessionProvider, final Provider processProvider, final Provider crashProvider, final Provider settingsProvider, final Provider eventProvider, final Provider dataProvider, final Provider dispatcherProvider) {
        this.sessionProvider = sessionProvider;
        this.processProvider = processProvider;
        this.crashProvider = crashProvider;
        this.settingsProvider = settingsProvider;
        this.eventProvider = eventProvider;
        this.dataProvider = dataProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        final SessionConfig sessionConfig = (SessionConfig) sessionProvider.get();
        // Field names do not match what they yield: processProvider supplies the SessionSource,
        // crashProvider the SessionPublisher, eventProvider the PersistentStore and dataProvider
        // the SessionStore.
        final SessionSource sessionSource = (SessionSource) processProvider.get();
        final SessionPublisher sessionPublisher = (SessionPublisher) crashProvider.get();
        final SettingsSource settingsSource = (SettingsSource) settingsProvider.get();
        final PersistentStore persistentStore = (PersistentStore) eventProvider.get();
        final SessionStore sessionStore = (SessionStore) dataProvider.get();
        final ExecutionContext dispatcher = (ExecutionContext) dispatcherProvider.get();
        return new DefaultSessionHandler(sessionConfig, sessionSource, sessionPublisher, settingsSource, persistentStore, sessionStore, dispatcher);
    }
}
