/*
 * Gives all splice commands fixed interface behaviour: a and c return null and b ignores its sink,
 * and because all three are final, subclasses vary only in their fields and toString.
 */
package scte35;

import P3.G_2;
import P3.H_2;
import P3.w_2;

/**
 * Base class for SCTE-35 splice commands.
 */
public abstract class SpliceCommand implements H_2.a_2 {

  @Override
  public final w_2 a() {
    return null;
  }

  @Override
  public final void b(G_2.a_2 sink) {
    // Do nothing.

  }

  @Override
  public final byte[] c() {
    return null;
  }

  @Override
  public String toString() {
    return "SCTE-35 splice command: type=" + getClass().getSimpleName();
  }

}
