/*
 * Binds a logger to a fixed level and two flags, then forwards messages with zero to three
 * arguments, passing null for every unused argument slot.
 */
package app.analytics;

import j$.util.Objects;

public final class LogEmitter {
    public final Logger2 logger;
    public final int level;
    public final boolean withDetails;
    public final boolean verbose;

    public LogEmitter(Logger2 logger2, int level, boolean withDetails, boolean verbose) {
        // A null logger fails here instead of at the first log call.
        Objects.requireNonNull(logger2);
        this.logger = logger2;
        this.level = level;
        this.withDetails = withDetails;
        this.verbose = verbose;
    }

    public final void logMessage(String str) {
        this.logger.log(this.level, this.withDetails, this.verbose, str, null, null, null);
    }

    public final void logValue(Object obj, String str) {
        this.logger.log(this.level, this.withDetails, this.verbose, str, obj, null, null);
    }

    public final void logPair(Object obj, Object obj2, String str) {
        this.logger.log(this.level, this.withDetails, this.verbose, str, obj, obj2, null);
    }

    public final void logFormat(String str, Object obj, Object obj2, Object obj3) {
        this.logger.log(this.level, this.withDetails, this.verbose, str, obj, obj2, obj3);
    }
}
