/*
 * Adapts the measurement hub's task queue to the Executor interface, so every submitted Runnable
 * is handed to that queue's enqueue.
 */
package app.analytics;

import j$.util.Objects;

import java.util.concurrent.Executor;

public final class ExecutorWrapper implements Executor {
    public final MeasurementHolder handler;

    public ExecutorWrapper(MeasurementHolder measurementHolder) {
        Objects.requireNonNull(measurementHolder);
        this.handler = measurementHolder;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // The hub and its queue are looked up on each call rather than held, so the queue current
        // at submission is the one used.
        MeasurementHub measurementHub = this.handler.hub;
        TaskQueue taskQueue = measurementHub.taskQueue;
        MeasurementHub.checkInitialized(taskQueue);
        taskQueue.enqueue(runnable);
    }
}
