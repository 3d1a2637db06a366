/*
 * Marks a Provider as a factory without adding members; DoubleCheck.of accepts only this type.
 */
package memo;

public interface Factory<T> extends Provider<T> {}
