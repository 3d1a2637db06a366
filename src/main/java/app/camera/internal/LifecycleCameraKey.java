/*
 * Value key that pairs a lifecycle owner's hash with a camera identifier and compares through the
 * AppContainer.Key getters, so any Key implementation with equal parts matches.
 */
package app.camera.internal;

import camera.core.CameraIdentifier;

/**
 * Key made of the hash of a lifecycle owner and a camera identifier.
 */
public final class LifecycleCameraKey extends AppContainer.Key {

  public final int lifecycleOwnerHash;
  public final CameraIdentifier cameraIdentifier;

  public LifecycleCameraKey(int lifecycleOwnerHash, CameraIdentifier cameraIdentifier) {
    this.lifecycleOwnerHash = lifecycleOwnerHash;
    // Rejecting null here lets equals, hashCode and toString use the identifier without checks.
    if (cameraIdentifier == null) {
      throw new NullPointerException("Null cameraIdentifier");
    }
    this.cameraIdentifier = cameraIdentifier;
  }

  @Override
  public final CameraIdentifier getCameraIdentifier() {
    return cameraIdentifier;
  }

  @Override
  public final int getLifecycleOwnerHash() {
    return lifecycleOwnerHash;
  }

  @Override
  public final boolean equals(Object obj) {
    if(obj==this)
      return true;
    // Compares through the interface getters rather than the concrete class, so a different Key
    // implementation with the same hash and identifier is equal.
    if(obj instanceof AppContainer.Key){
      AppContainer.Key key = (AppContainer.Key)obj;
      int tmpLifecycleOwnerHash = key.getLifecycleOwnerHash();
      if (lifecycleOwnerHash==tmpLifecycleOwnerHash && cameraIdentifier.equals(key.getCameraIdentifier())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes both parts with 1000003 and lets int arithmetic wrap. For example, owner hash 0 gives
    // 1000003 * 1000003 = 1000006000009, which wraps to -721379959 before the identifier's hash is
    // XORed in.
    int tmpHashCode = (lifecycleOwnerHash^1000003)*1000003;
    tmpHashCode^=cameraIdentifier.hashCode();
    return tmpHashCode;
  }

  @Override
  public final String toString() {
    return "Key{lifecycleOwnerHash=" + lifecycleOwnerHash + ", cameraIdentifier=" + cameraIdentifier + "}";
  }
}
