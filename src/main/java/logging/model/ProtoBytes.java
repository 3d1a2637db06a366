/*
 * Abstract holder of two byte arrays; LogEvent returns this type for its experiment ids.
 */
package logging.model;

public abstract class ProtoBytes {
  public abstract byte[] getPrimaryBytes();
  
  public abstract byte[] getSecondaryBytes();
}
