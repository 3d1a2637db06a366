/*
 * Immutable response that carries only the wait, in milliseconds, before the next request, with
 * equals, hashCode and toString based on that value.
 */
package logging.model;

public final class LogResponse extends LogResponseBase {
  public final long nextRequestWaitMillis;

  public LogResponse(long nextRequestWaitMillis) {
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public long getNextRequestWaitMillis() {
    return nextRequestWaitMillis;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LogResponseBase)) {
      return false;
    }
    LogResponseBase that = (LogResponseBase) o;
    return this.nextRequestWaitMillis == that.getNextRequestWaitMillis();
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // For 5 ms: 1 * 1000003 = 1000003, the high half folds in as 0, and 1000003 ^ 5 = 1000006.
    h$ ^= (int) (nextRequestWaitMillis >>> 32) ^ (int) nextRequestWaitMillis;
    return h$;
  }

  @Override
  public String toString() {
    return "LogResponse{"
        + "nextRequestWaitMillis=" + nextRequestWaitMillis
        + "}";
  }
}
