/*
 * Defers the start of measurement: when the task configuration runs this task, execute asks the
 * held MeasurementHolder to start measurement.
 */
package app.analytics;

import j$.util.Objects;

public final class AppMeasurementStartup extends DeferredTask {
    public final MeasurementHolder measurement;

    public AppMeasurementStartup(MeasurementHolder measurementHolder, TaskConfig taskConfig) {
        super(taskConfig);
        Objects.requireNonNull(measurementHolder);
        this.measurement = measurementHolder;
    }

    @Override
    public final void execute() {
        this.measurement.startMeasurement();
    }
}
