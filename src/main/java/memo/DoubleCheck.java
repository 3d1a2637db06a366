package memo;

/**
 * Caches the first value from a factory, using double-checked locking so the factory runs under
 * the lock.
 */
public final class DoubleCheck<T> implements Provider<T> {
  public static final Object UNINITIALIZED = new Object();

  public volatile Factory<T> provider;
  /**
   * Volatile so the unlocked read in get() sees a fully published value.
   */
  public volatile Object instance = UNINITIALIZED;

  private DoubleCheck(Factory<T> provider) {
    this.instance = UNINITIALIZED;
    this.provider = provider;
  }

  /** Returns a {@link Provider} that caches the value from the given factory. */
  public static <T> Provider<T> of(Factory<T> provider) {
    // An existing DoubleCheck is returned as is, since wrapping it again would only add a second
    // lock.
    return (((Object) provider instanceof DoubleCheck) ? provider : new DoubleCheck(provider));
  }

  /**
   * Returns the cached value, or uses the factory to provide and cache the first value.
   */
  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock, because another thread may have stored the value after the first
        // check.
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          Object currentInstance = instance;

          // Postconditions maintained:
          //   - We have a lock on `this`.
          //   - If the current value is not `UNINITIALIZED`, another thread must have
          //     already loaded it.
          //   - Otherwise, we have a reference to the result from `provider` by itself.
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". This is likely due to a "
                    + "circular dependency.");
          }

          instance = result;

          // Null out provider to free it. Postcondition: we keep a memoized reference to
          // its last result in `instance`.
          provider = null;
        }
      }
    }

    return (T) result;
  }
}
