/*
 * Pairs a Resolution with a SizeHolder, storing both references exactly as passed.
 */
package camera.sizes;

public final class SizePair {
    public final Resolution first;
    public final SizeHolder second;

    public SizePair(Resolution resolution, SizeHolder sizeHolder) {
        this.first = resolution;
        this.second = sizeHolder;
    }
}
