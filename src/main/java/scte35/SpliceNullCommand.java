package scte35;

/**
 * Represents a splice null command.
 */
public final class SpliceNullCommand extends SpliceCommand {

  /**
   * Has no fields; the parser builds one for splice command type 0.
   */
  public SpliceNullCommand() {}
}
