/*
 * Holds a time signal's PTS and playback position and provides the splice_time reader that the
 * parser also uses for splice inserts.
 */
package scte35;

import S3.C_2;

/**
 * Represents a time signal command.
 */
public final class TimeSignalCommand extends SpliceCommand {

  public final long ptsTime;
  public final long playbackPositionUs;

  public TimeSignalCommand(long ptsTime, long playbackPositionUs) {
    this.ptsTime = ptsTime;
    this.playbackPositionUs = playbackPositionUs;
  }

  public static long readPts(long ptsAdjustment, C_2 sectionData) {
    long firstByte = sectionData.A();
    long ptsTime;
    if ((firstByte & 0x80) != 0) {
      // The splice_time() structure contains a PTS time.
      long ptsMsb32 = ((firstByte & 0x01) << 32);
      long ptsLsb32 = sectionData.C();
      ptsTime = ptsMsb32 | ptsLsb32;
      ptsTime += ptsAdjustment;
      // PTS is a 33-bit counter, so the sum wraps modulo 2^33; 0x1FFFFFFF0 plus an adjustment of
      // 0x20 gives 0x200000010, which masks to 0x10.
      ptsTime &= 0x1FFFFFFFFL;
    } else {
      // No PTS time present.
      ptsTime = -9223372036854775807L;
    }
    return ptsTime;
  }


  @Override
  public final String toString() {
    return "SCTE-35 TimeSignalCommand { ptsTime=" + ptsTime + ", playbackPositionUs= " + playbackPositionUs + " }";
  }
}
