/*
 * A factory that returns the same object on every get. The of method rejects null with
 * NullPointerException.
 */
package memo;

public final class InstanceFactory implements Factory {
  /** Creates a new instance factory. */
  public static InstanceFactory of( Object instance) {
    if(instance == null)
      throw new NullPointerException("instance cannot be null");
    return new InstanceFactory(instance);
  }

  public final Object instance;

  public InstanceFactory( Object instance) {
    this.instance = instance;
  }

  @Override
  public Object get() {
    return this.instance;
  }
}
