/*
 * Decodes one SCTE-35 splice_info_section per input buffer into a metadata result holding zero or
 * one command. The header is read bit by bit for the 33-bit pts_adjustment, the command length and
 * the command type. The command body is then read byte by byte starting at byte 14. PTS values of
 * time-bearing commands are adjusted and passed through a timestamp adjuster that the parser keeps
 * between buffers.
 */
package scte35;

import P3.H_2;

import S3.B_2;
import S3.C_2;
import S3.L_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parses SCTE-35 splice commands from metadata input buffers.
 */
public final class SpliceCommandParser extends w4.c_2 {

  public final C_2 byteReader;
  public final B_2 bitReader;

  /**
   * Kept across calls so successive buffers share one adjuster; it is created lazily on the first
   * buffer and replaced when the check below fails.
   */
  public L_2 timestampAdjuster;

  /**
   * Creates a {@link SpliceCommandParser}.
   */
  public SpliceCommandParser() {
    byteReader = new C_2();
    bitReader = new B_2();
  }

  @Override
  public final H_2 h(w4.a_2 decoderBuffer, ByteBuffer buffer) {
    if (timestampAdjuster == null || decoderBuffer.E != timestampAdjuster.e()) {
      timestampAdjuster = new L_2(decoderBuffer.B);
      timestampAdjuster.a(decoderBuffer.B - decoderBuffer.E);
    }

    byte[] data = buffer.array();
    int limit = buffer.limit();
    byteReader.L(limit, data);
    bitReader.k(limit, data);
    bitReader.o(39);
    // In the SCTE-35 layout, pts_adjustment is 33 bits wide and follows 39 bits of header fields,
    // so its top bit is read alone and joined above the lower 32; top bit 1 with lower bits 0x10
    // gives 0x100000010.
    long ptsAdjustment = ((long) bitReader.g(1) << 32) | bitReader.g(32);
    bitReader.o(20);
    int spliceCommandLength = bitReader.g(12);
    int spliceCommandType = bitReader.g(8);

    SpliceCommand command = null;
    // Header bits total 39 + 33 + 20 + 12 + 8 = 112, which is 14 bytes, so the command body starts
    // at byte 14.
    byteReader.O(14);

    switch (spliceCommandType) {
      case 255: // private command
        {
          long identifier = byteReader.C();
          // The 4-byte identifier counts toward the command length, so the remaining private bytes
          // are the length minus 4; a length of 10 gives 6, which are read and discarded.
          int privateByteLength = spliceCommandLength - 4;
          byteReader.k(new byte[privateByteLength], 0, privateByteLength);
          command = new PrivateCommand(identifier, ptsAdjustment);
        }
        break;
      case 0: // splice null
        command = new SpliceNullCommand();
        break;
      case 5: // splice insert
        {
          L_2 adjuster = timestampAdjuster;
          byteReader.C();
          boolean eventCancelIndicator = (byteReader.A() & 0x80) != 0;
          List<SpliceInsertCommand.SpliceEvent> componentSplices = Collections.emptyList();
          long programSplicePts;
          if (!eventCancelIndicator) {
            int flags = byteReader.A();
            boolean programSpliceFlag = (flags & 0x40) != 0;
            boolean durationFlag = (flags & 0x20) != 0;
            boolean spliceImmediateFlag = (flags & 0x10) != 0;
            // A program-wide splice time is read only when the splice covers the whole program and
            // is not immediate; otherwise the PTS stays Long.MIN_VALUE + 1, the marker for no
            // time.
            programSplicePts =
                programSpliceFlag && !spliceImmediateFlag
                    ? TimeSignalCommand.readPts(ptsAdjustment, byteReader)
                    : -9223372036854775807L;
            // Without the program flag, each component carries a tag byte and, unless the splice
            // is immediate, its own splice time; those times go through the adjuster, but each
            // stored event is empty.
            if (!programSpliceFlag) {
              int componentCount = byteReader.A();
              ArrayList<SpliceInsertCommand.SpliceEvent> components = new ArrayList<>(componentCount);
              for (int i = 0; i < componentCount; i++) {
                byteReader.A();
                adjuster.b(
                    !spliceImmediateFlag
                        ? TimeSignalCommand.readPts(ptsAdjustment, byteReader)
                        : -9223372036854775807L);
                components.add(new SpliceInsertCommand.SpliceEvent());
              }
              componentSplices = components;
            }
            if (durationFlag) {
              byteReader.A();
              byteReader.C();
            }
            // These reads cover unique_program_id, avail_num and avails_expected, which the
            // standard places after the optional break_duration; none of them are kept.
            byteReader.H();
            byteReader.A();
            byteReader.A();
          } else {
            programSplicePts = -9223372036854775807L;
          }
          // A cancelled event still yields a command, carrying the no-time marker and an empty
          // event list.
          long programSplicePlaybackPositionUs = adjuster.b(programSplicePts);
          command =
              new SpliceInsertCommand(programSplicePts, programSplicePlaybackPositionUs, componentSplices);
        }
        break;
      case 4: // splice schedule
        {
          int spliceCount = byteReader.A();
          ArrayList<SpliceScheduleCommand.Event> events = new ArrayList<>(spliceCount);
          for (int i = 0; i < spliceCount; i++) {
            byteReader.C();
            // A cancelled schedule event still adds an Event, with no components.
            boolean eventCancelIndicator = (byteReader.A() & 0x80) != 0;
            ArrayList<SpliceScheduleCommand.Component> components = new ArrayList<>();
            if (!eventCancelIndicator) {
              int flags = byteReader.A();
              boolean programSpliceFlag = (flags & 0x40) != 0;
              boolean durationFlag = (flags & 0x20) != 0;
              if (programSpliceFlag) {
                byteReader.C();
              }
              if (!programSpliceFlag) {
                int componentCount = byteReader.A();
                components = new ArrayList<>(componentCount);
                for (int j = 0; j < componentCount; j++) {
                  byteReader.A();
                  byteReader.C();
                  components.add(new SpliceScheduleCommand.Component());
                }
              }
              if (durationFlag) {
                byteReader.A();
                byteReader.C();
              }
              byteReader.H();
              byteReader.A();
              byteReader.A();
            }
            events.add(new SpliceScheduleCommand.Event(components));
          }
          command = new SpliceScheduleCommand(events);
        }
        break;
      case 6: // time signal
        {
          L_2 adjuster = timestampAdjuster;
          long ptsTime = TimeSignalCommand.readPts(ptsAdjustment, byteReader);
          long playbackPositionUs = adjuster.b(ptsTime);
          command = new TimeSignalCommand(ptsTime, playbackPositionUs);
        }
        break;
      default:
        break;
    }

    // Any other command type, such as bandwidth reservation (7), leaves command null and yields an
    // empty result rather than an error.
    if (command == null) {
      H_2.a_2[] emptyChunk = new H_2.a_2[0];
      return new H_2(emptyChunk);
    } else {
      H_2.a_2[] listChunk = new H_2.a_2[1];
      listChunk[0] = command;
      return new H_2(
          listChunk);
    }
  }

}
