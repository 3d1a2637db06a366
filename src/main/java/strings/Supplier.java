/*
 * A generic source of values with a single get method; AbsentSupplier implements it without a type
 * argument.
 */
package strings;

public interface Supplier<T> {
  
  T get();
}
