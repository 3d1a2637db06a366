package memo;

import inject.BaseProvider;

/**
 * Source of a value of type T; adds nothing to BaseProvider.
 */
public interface Provider<T> extends BaseProvider<T> {}
