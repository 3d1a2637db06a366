/*
 * Abstract batch that exposes its log requests as a list.
 */
package logging.model;

import java.util.List;

public abstract class LogEventBatch {
  public abstract List<LogRequestBase> getLogRequests();
}
