package scte35;

/**
 * Represents a private command parsed from a SCTE-35 splice info section.
 */
public final class PrivateCommand extends SpliceCommand {

  /**
   * Field order differs from the constructor, which takes the identifier first.
   */
  public final long ptsAdjustment;
  public final long identifier;

  public PrivateCommand(long identifier, long ptsAdjustment) {
    this.ptsAdjustment = ptsAdjustment;
    this.identifier = identifier;
  }

  @Override
  public final String toString() {
    return "SCTE-35 PrivateCommand { ptsAdjustment=" + ptsAdjustment + ", identifier= " + identifier + " }";
  }
}
