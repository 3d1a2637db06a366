/*
 * Holds the program splice PTS and playback position from a splice insert, plus one placeholder
 * event per component; toString prints the two times but not the events.
 */
package scte35;

import j$.util.DesugarCollections;

import java.util.List;

/**
 * Represents a splice insert command.
 */
public final class SpliceInsertCommand extends SpliceCommand {

  public final long programSplicePts;
  public final long programSplicePlaybackPositionUs;
  public final List<SpliceEvent> events;

  public SpliceInsertCommand(
      long programSplicePts,
      long programSplicePlaybackPositionUs,
      List<SpliceEvent> events) {
    this.programSplicePts = programSplicePts;
    this.programSplicePlaybackPositionUs = programSplicePlaybackPositionUs;
    // The list is wrapped as unmodifiable, so the events cannot be changed through this field.
    this.events = DesugarCollections.unmodifiableList(events);
  }

  @Override
  public final String toString() {
    return "SCTE-35 SpliceInsertCommand { programSplicePts=" + programSplicePts +
            ", programSplicePlaybackPositionUs= " + programSplicePlaybackPositionUs + " }";
  }

  /**
   * Holds splice event data.
   */
  public static final class SpliceEvent {


    public SpliceEvent() {
    }

  }
}
