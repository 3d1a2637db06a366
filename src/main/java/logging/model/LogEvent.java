/*
 * Immutable value object for one logged event, holding timing, a code, compliance data, extension
 * payloads, network info and experiment ids behind the getters of LogEventBase. Equality, hashing
 * and toString are written out by hand so that the byte payload is compared, hashed and printed by
 * content rather than by reference. The nested Builder holds boxed, nullable counterparts of the
 * same fields.
 */
package logging.model;

import java.util.Arrays;

public final class LogEvent extends LogEventBase {
  public final long eventTimeMs;

  public final Integer eventCode;

  public final ComplianceData complianceData;

  public final long eventUptimeMs;

  /**
   * getSourceExtension returns this same array, so changes made through the getter alter this
   * event's equals and hashCode results.
   */
  public final byte[] sourceExtension;

  public final String sourceExtensionJsonProto3;

  public final long timezoneOffsetSeconds;

  public final NetworkConnectionInfo networkConnectionInfo;

  public final ExperimentIds experimentIds;

  public LogEvent(
      long eventTimeMs,
      Integer eventCode,
      ComplianceData complianceData,
      long eventUptimeMs,
      byte[] sourceExtension,
      String sourceExtensionJsonProto3,
      long timezoneOffsetSeconds,
      NetworkConnectionInfo networkConnectionInfo,
      ExperimentIds experimentIds) {
    this.eventTimeMs = eventTimeMs;
    this.eventCode = eventCode;
    this.complianceData = complianceData;
    this.eventUptimeMs = eventUptimeMs;
    this.sourceExtension = sourceExtension;
    this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
    this.timezoneOffsetSeconds = timezoneOffsetSeconds;
    this.networkConnectionInfo = networkConnectionInfo;
    this.experimentIds = experimentIds;
  }

  @Override
  public long getEventTimeMs() {
    return eventTimeMs;
  }

  @Override
  public Integer getEventCode() {
    return eventCode;
  }

  @Override
  public ComplianceDataBase getComplianceData() {
    return complianceData;
  }

  @Override
  public long getEventUptimeMs() {
    return eventUptimeMs;
  }

  @Override
  public byte[] getSourceExtension() {
    return sourceExtension;
  }

  @Override
  public String getSourceExtensionJsonProto3() {
    return sourceExtensionJsonProto3;
  }

  @Override
  public long getTimezoneOffsetSeconds() {
    return timezoneOffsetSeconds;
  }

  @Override
  public NetworkConnectionInfoBase getNetworkConnectionInfo() {
    return networkConnectionInfo;
  }

  @Override
  public ProtoBytes getExperimentIds() {
    return experimentIds;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any LogEventBase and compares through its getters; a nullable field matches when
    // both sides are null.
    if (!(o instanceof LogEventBase)) {
      return false;
    }
    LogEventBase that = (LogEventBase) o;
    // For another LogEvent the array is read straight from its field. Arrays.equals compares
    // contents and counts two null arrays as equal.
    return this.eventTimeMs == that.getEventTimeMs()
        && (this.eventCode == null
            ? that.getEventCode() == null
            : this.eventCode.equals(that.getEventCode()))
        && (this.complianceData == null
            ? that.getComplianceData() == null
            : this.complianceData.equals(that.getComplianceData()))
        && this.eventUptimeMs == that.getEventUptimeMs()
        && (Arrays.equals(this.sourceExtension,
            that instanceof LogEvent
                ? ((LogEvent) that).sourceExtension : that.getSourceExtension()))
        && (this.sourceExtensionJsonProto3 == null
            ? that.getSourceExtensionJsonProto3() == null
            : this.sourceExtensionJsonProto3.equals(that.getSourceExtensionJsonProto3()))
        && this.timezoneOffsetSeconds == that.getTimezoneOffsetSeconds()
        && (this.networkConnectionInfo == null
            ? that.getNetworkConnectionInfo() == null
            : this.networkConnectionInfo.equals(that.getNetworkConnectionInfo()))
        && (this.experimentIds == null
            ? that.getExperimentIds() == null
            : this.experimentIds.equals(that.getExperimentIds()));
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Each step multiplies by 1000003 and then XORs in one field. A long folds its two halves, so
    // an eventTimeMs of 0x100000002 contributes 1 ^ 2 = 3; null fields and a null array add 0.
    h$ ^= (int) (eventTimeMs >>> 32) ^ (int) eventTimeMs;
    h$ *= 1000003;
    h$ ^= (eventCode == null) ? 0 : eventCode.hashCode();
    h$ *= 1000003;
    h$ ^= (complianceData == null) ? 0 : complianceData.hashCode();
    h$ *= 1000003;
    h$ ^= (int) (eventUptimeMs >>> 32) ^ (int) eventUptimeMs;
    h$ *= 1000003;
    h$ ^= Arrays.hashCode(sourceExtension);
    h$ *= 1000003;
    h$ ^= (sourceExtensionJsonProto3 == null) ? 0 : sourceExtensionJsonProto3.hashCode();
    h$ *= 1000003;
    h$ ^= (int) (timezoneOffsetSeconds >>> 32) ^ (int) timezoneOffsetSeconds;
    h$ *= 1000003;
    h$ ^= (networkConnectionInfo == null) ? 0 : networkConnectionInfo.hashCode();
    h$ *= 1000003;
    h$ ^= (experimentIds == null) ? 0 : experimentIds.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the individual byte values, or null when the array is missing.
    return "LogEvent{"
        + "eventTimeMs=" + eventTimeMs
        + ", eventCode=" + eventCode
        + ", complianceData=" + complianceData
        + ", eventUptimeMs=" + eventUptimeMs
        + ", sourceExtension=" + Arrays.toString(sourceExtension)
        + ", sourceExtensionJsonProto3=" + sourceExtensionJsonProto3
        + ", timezoneOffsetSeconds=" + timezoneOffsetSeconds
        + ", networkConnectionInfo=" + networkConnectionInfo
        + ", experimentIds=" + experimentIds
        + "}";
  }

  /**
   * Boxed fields let each value stay null until it is set, unlike the primitive longs of LogEvent.
   */
  public static final class Builder extends LogEventBase.Builder {
    public Long eventTimeMs;
    public Integer eventCode;
    public ComplianceData complianceData;
    public Long eventUptimeMs;
    public byte[] sourceExtension;
    public String sourceExtensionJsonProto3;
    public Long timezoneOffsetSeconds;
    public NetworkConnectionInfo networkConnectionInfo;
    public ExperimentIds experimentIds;
  }
}
