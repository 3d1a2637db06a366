/*
 * Immutable pair of network type and mobile subtype, both of which may be null, compared and
 * hashed by value against any NetworkConnectionInfoBase.
 */
package logging.model;

public final class NetworkConnectionInfo extends NetworkConnectionInfoBase {
  public final NetworkConnectionInfoBase.NetworkType networkType;

  public final NetworkConnectionInfoBase.MobileSubtype mobileSubtype;

  public NetworkConnectionInfo(
      NetworkConnectionInfoBase.NetworkType networkType,
          NetworkConnectionInfoBase.MobileSubtype mobileSubtype) {
    this.networkType = networkType;
    this.mobileSubtype = mobileSubtype;
  }

  @Override
  public NetworkConnectionInfoBase.NetworkType getNetworkType() {
    return networkType;
  }

  @Override
  public NetworkConnectionInfoBase.MobileSubtype getMobileSubtype() {
    return mobileSubtype;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NetworkConnectionInfoBase)) {
      return false;
    }
    NetworkConnectionInfoBase that = (NetworkConnectionInfoBase) o;
    // Each field matches when both sides are null or when equals returns true for the other side's
    // getter value.
    return (this.networkType == null
            ? that.getNetworkType() == null
            : this.networkType.equals(that.getNetworkType()))
        && (this.mobileSubtype == null
            ? that.getMobileSubtype() == null
            : this.mobileSubtype.equals(that.getMobileSubtype()));
  }

  @Override
  public int hashCode() {
    // With both fields null the hash is 1000003 * 1000003 in int arithmetic, which wraps around to
    // -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (networkType == null) ? 0 : networkType.hashCode();
    h$ *= 1000003;
    h$ ^= (mobileSubtype == null) ? 0 : mobileSubtype.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Each field prints through its own toString, or as null.
    return "NetworkConnectionInfo{"
        + "networkType=" + networkType
        + ", mobileSubtype=" + mobileSubtype
        + "}";
  }
}
