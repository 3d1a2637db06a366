/*
 * Factory returning DefaultEnvironment.INSTANCE; Holder creates its single instance when first
 * accessed.
 */
package app.crashlytics.session;

import memo.Factory;

public final class SingletonProvider implements Factory {
    public static final class Holder {
        public static final SingletonProvider INSTANCE = new SingletonProvider();
    }

    @Override
    public final Object get() {
        return DefaultEnvironment.INSTANCE;
    }
}
