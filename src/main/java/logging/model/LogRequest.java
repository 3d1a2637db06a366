/*
 * Immutable value for one upload request: request times, client info, a log source id or name, the
 * events it carries and a quality-of-service tier. Equality and hashing cover every field, the
 * tier included, and compare against any LogRequestBase.
 */
package logging.model;

import java.util.ArrayList;
import java.util.List;

public final class LogRequest extends LogRequestBase {
  public final long requestTimeMs;

  public final long requestUptimeMs;

  public final ClientInfo clientInfo;

  public final Integer logSource;

  public final String logSourceName;

  /**
   * A raw list returned by getLogEvents as List<LogEventBase> with no copy and no element check,
   * so callers see and can change this same list.
   */
  public final ArrayList logEvents;

  /**
   * Set to DEFAULT for every instance because neither constructor assigns it, so getQosTier and
   * this object's side of equals always use DEFAULT.
   */
  public final QosTier qosTier = QosTier.DEFAULT;

  public LogRequest(
      long requestTimeMs,
      long requestUptimeMs,
      ClientInfo clientInfo,
      Integer logSource,
      String logSourceName,
      ArrayList logEvents) {
    this.requestTimeMs = requestTimeMs;
    this.requestUptimeMs = requestUptimeMs;
    this.clientInfo = clientInfo;
    this.logSource = logSource;
    this.logSourceName = logSourceName;
    this.logEvents = logEvents;
  }

  // Always throws; not meant to be called.
  public LogRequest() {
    throw null;
  }

  @Override
  public long getRequestTimeMs() {
    return requestTimeMs;
  }

  @Override
  public long getRequestUptimeMs() {
    return requestUptimeMs;
  }

  @Override
  public ClientInfoBase getClientInfo() {
    return clientInfo;
  }

  @Override
  public Integer getLogSource() {
    return logSource;
  }

  @Override
  public String getLogSourceName() {
    return logSourceName;
  }

  @Override
  public List<LogEventBase> getLogEvents() {
    return logEvents;
  }

  @Override
  public QosTier getQosTier() {
    return qosTier;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LogRequestBase)) {
      return false;
    }
    LogRequestBase that = (LogRequestBase) o;
    // The event lists are compared with List.equals, so the same events in a different order make
    // two requests unequal.
    return this.requestTimeMs == that.getRequestTimeMs()
        && this.requestUptimeMs == that.getRequestUptimeMs()
        && (this.clientInfo == null
            ? that.getClientInfo() == null
            : this.clientInfo.equals(that.getClientInfo()))
        && (this.logSource == null
            ? that.getLogSource() == null
            : this.logSource.equals(that.getLogSource()))
        && (this.logSourceName == null
            ? that.getLogSourceName() == null
            : this.logSourceName.equals(that.getLogSourceName()))
        && (this.logEvents == null
            ? that.getLogEvents() == null
            : this.logEvents.equals(that.getLogEvents()))
        && (this.qosTier == null
            ? that.getQosTier() == null
            : this.qosTier.equals(that.getQosTier()));
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme as the other model classes; the list's
    // hash depends on element order and on each event's hashCode.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) (requestTimeMs >>> 32) ^ (int) requestTimeMs;
    h$ *= 1000003;
    h$ ^= (int) (requestUptimeMs >>> 32) ^ (int) requestUptimeMs;
    h$ *= 1000003;
    h$ ^= (clientInfo == null) ? 0 : clientInfo.hashCode();
    h$ *= 1000003;
    h$ ^= (logSource == null) ? 0 : logSource.hashCode();
    h$ *= 1000003;
    h$ ^= (logSourceName == null) ? 0 : logSourceName.hashCode();
    h$ *= 1000003;
    h$ ^= (logEvents == null) ? 0 : logEvents.hashCode();
    h$ *= 1000003;
    h$ ^= (qosTier == null) ? 0 : qosTier.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // The event list prints through its own toString, which shows each event's toString in turn.
    return "LogRequest{"
        + "requestTimeMs=" + requestTimeMs
        + ", requestUptimeMs=" + requestUptimeMs
        + ", clientInfo=" + clientInfo
        + ", logSource=" + logSource
        + ", logSourceName=" + logSourceName
        + ", logEvents=" + logEvents
        + ", qosTier=" + qosTier
        + "}";
  }
}
