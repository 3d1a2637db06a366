/*
 * Makes this package's Provider a javax.inject.Provider without adding anything.
 */
package memo;


public interface Provider<T> extends javax.inject.Provider<T> {}
