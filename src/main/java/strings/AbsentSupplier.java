/*
 * A supplier with no value: every call to get throws IllegalStateException.
 */
package strings;

public final class AbsentSupplier implements Supplier {
  public AbsentSupplier() {}

  @Override
  public final Object get() {
    throw new IllegalStateException();
  }
}
